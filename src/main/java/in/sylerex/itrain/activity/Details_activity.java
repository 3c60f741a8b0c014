/*
 * Shows the route of one train, given by the train_no extra. onCreate wires the text views and the
 * stop list to mAdapter and calls fetchData once. On a "200" response, fetchData writes the train
 * number and name, the first and last stations, the available classes, the running days and the
 * last stop's distance into the text views. It then refills stops and notifies mAdapter. On "204"
 * a dialog lets the user retry, which calls fetchData again, or leave the activity.
 */
package in.sylerex.itrain.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.sylerex.itrain.R;
import in.sylerex.itrain.adapter.Details_adapter;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.model.Train_detail_Model;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Details_activity extends AppCompatActivity {

    Toolbar mToolbar;
    RecyclerView recyclerView;
    ArrayList<Train_detail_Model> stops;
    Details_adapter mAdapter;
    String train_no, modifiedDate, to;
    TextView from_station, to_station, status, distance, class_av, days;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_activity);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        stops = new ArrayList<>();
        // fetchData clears and refills this same stops list, then notifies mAdapter.
        mAdapter = new Details_adapter(getApplicationContext(), stops);
        from_station = (TextView) findViewById(R.id.current_station);
        to_station = (TextView) findViewById(R.id.next_station);
        status = (TextView) findViewById(R.id.location);
        distance = (TextView) findViewById(R.id.distance);
        class_av = (TextView) findViewById(R.id.class_available);
        days = (TextView) findViewById(R.id.days);
        Intent intent = getIntent();
        // The launching intent must carry a "train_no" extra. It is the only input to the request.
        train_no = intent.getExtras().getString("train_no");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        Date date = new Date();
        modifiedDate = new SimpleDateFormat("dd-MM").format(date);
        // Runs once per creation. Later requests come only from the Retry button.
        fetchData();

    }

    private void fetchData() {
        // Each call, including each Retry, creates and shows a new dialog that only its own
        // callbacks close.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // For train_no "12345" this gives baseURL + "route/train/12345/apikey/" + the key + "/".
        String url = Url_Uttil.baseURL + "route/train/" + train_no + "/apikey/" + Url_Uttil.getApiKey + "/";

        final JsonObjectRequest syncRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    Log.d("Response", response.toString());

                    // "200" fills the screen and "204" offers a retry dialog. Any other value only
                    // closes the progress dialog.
                    if (response.getString("response_code").equalsIgnoreCase("200")) {
                        try {


                            if (response.getString("response_code").equalsIgnoreCase("200")) {

                                // stops is cleared here, but class_av and days below are appended
                                // to rather than reset.
                                stops.clear();
                                //Train details

                                JSONObject train_detail = response.getJSONObject("train");
                                // The train header is written before the route is read, so it
                                // stays even if a later key is missing.
                                status.setText(train_detail.getString("number") + " - " + train_detail.getString("name"));

                                JSONArray oJsonArray = response.getJSONArray("route");

                                JSONObject from_code = oJsonArray.getJSONObject(0);
                                // The first and last route entries give the end stations. An empty
                                // route makes getJSONObject(0) throw JSONException, which the
                                // inner catch handles.
                                JSONObject to_code = oJsonArray.getJSONObject(oJsonArray.length() - 1);
                                from_station.setText(from_code.getString("fullname") + "-" + from_code.getString("code") + "  to  " + to_code.getString("fullname") + "-" + to_code.getString("code"));

                                JSONArray class_array = train_detail.getJSONArray("classes");
                                JSONArray day_array = train_detail.getJSONArray("days");
                                for (int n = 0; n < class_array.length(); n++) {
                                    JSONObject class_obj = class_array.getJSONObject(n);
                                    if (class_obj.getString("available").equals("Y")) {
                                        // Each available class-code is added after two spaces to
                                        // the view's current text. For classes X and Z marked "Y",
                                        // the text gains "  X  Z".
                                        class_av.setText(class_av.getText().toString() + "  " + class_obj.getString("class-code"));

                                    }
                                }
                                for (int l = 0; l < day_array.length(); l++) {
                                    JSONObject day_obj = day_array.getJSONObject(l);
                                    if (day_obj.getString("runs").equals("Y")) {
                                        // Days are appended the same way: each day-code whose runs
                                        // is "Y" is added after two spaces.
                                        days.setText(days.getText().toString() + "  " + day_obj.getString("day-code"));

                                    }
                                }


                                Train_detail_Model showDetails;

                                for (int i = 0; i < oJsonArray.length(); i++) {

                                    JSONObject ojsonObject1 = oJsonArray.getJSONObject(i);
                                    showDetails = new Train_detail_Model();
                                    showDetails.setName(ojsonObject1.getString("fullname"));
                                    showDetails.setArrival(ojsonObject1.getString("scharr"));
                                    showDetails.setDeparture(ojsonObject1.getString("schdep"));
                                    showDetails.setCode(ojsonObject1.getString("code"));
                                    // day, distance and no are read as ints, and each stop's no is
                                    // stored as its id.
                                    showDetails.setDay(ojsonObject1.getInt("day"));
                                    showDetails.setDistance(ojsonObject1.getInt("distance"));
                                    showDetails.setId(ojsonObject1.getInt("no"));
                                    // This is overwritten on each stop, so the view ends with the
                                    // last stop's distance. For distances 0, 120 and 450 it shows
                                    // "450  kms".
                                    distance.setText(String.valueOf(ojsonObject1.getInt("distance")) + "  kms");
                                    stops.add(showDetails);
                                }
                                progressDialog.dismiss();
                                mAdapter.notifyDataSetChanged();


                            }

                        } catch (JSONException e) {
                            // Only the dialog is closed here. mAdapter is not notified, and views
                            // already set keep their text.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            progressDialog.dismiss();

                        }
                    } else if (response.getString("response_code").equalsIgnoreCase("204")) {

                        // The progress dialog is closed before the alert opens. Because the alert
                        // is not cancelable, the user must choose Cancel or Retry.
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(Details_activity.this);
                        builder.setTitle("Oops!! an Error");
                        builder.setMessage("Try Again Once pls...:)");
                        builder.setCancelable(false);
                        builder.setIcon(R.drawable.train_icon)
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Cancel closes this activity.
                                        finish();
                                    }
                                })
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Retry repeats the same request with the same train_no.
                                        fetchData();

                                    }
                                });
                        builder.create();
                        builder.show();
                    } else {
                        // Any other code only closes the dialog and leaves the views as they were.
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // Reached when response_code is missing from the response.
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors close the dialog without a message, and no retry is offered.
                progressDialog.dismiss();
            }
        });
        // The request joins the queue held by the Application singleton, and its callbacks run
        // after onCreate has returned.
        Application.getInstance().addToRequestQueue(syncRequest);
    }


}
