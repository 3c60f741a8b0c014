/*
 * Lists the trains running between two stations on a chosen day. onCreate reads the from and to
 * station codes from the launching intent, shows today's date on the date button and calls
 * fetchData. Picking a date calls onDateSet, which updates the button and calls fetchData again.
 * Each fetchData call sends one GET request. On a "200" response it rebuilds trains in place and
 * notifies mAdapter, so the request callback and the list share that list and adapter.
 */
package in.sylerex.itrain.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import in.sylerex.itrain.R;
import in.sylerex.itrain.adapter.Live_adapter;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.model.Live_Model;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Between_sattion_Activity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    Toolbar mToolbar;
    RecyclerView recyclerView;
    ArrayList<Live_Model> trains;
    Live_adapter mAdapter;
    /**
     * from and to hold the station codes from the intent and go into every request URL;
     * modifiedDate holds the dd-MM day last requested.
     */
    String from, to, date_new, modifiedDate;
    Button date_but;

    String demo = "https://trains.example/trainbw.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_bw_station);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        date_but = (Button) findViewById(R.id.date);
        trains = new ArrayList<>();
        // mAdapter is given the trains list. fetchData clears and refills this same list object
        // and then calls notifyDataSetChanged, and the shown code never assigns trains again.
        mAdapter = new Live_adapter(getApplicationContext(), trains);
        Intent intent = getIntent();
        // The launching intent must carry extras with "from" and "to". getExtras() returns null
        // when there are none, and the call on it would then throw.
        from = intent.getExtras().getString("from");
        to = intent.getExtras().getString("to");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);

        Date date = new Date();
        // Formats today in the default locale as day and month only, so 5 March gives "05-03"; no
        // year is sent with the request.
        modifiedDate = new SimpleDateFormat("dd-MM").format(date);


        date_but.setText(modifiedDate);


        fetchData(modifiedDate);

        date_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker always opens on today's date, not on the last picked one. Calendar
                // months are 0-based, the same base that onDateSet receives.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        Between_sattion_Activity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)

                );
                // This tag must match the one onResume looks up.
                dpd.show(getFragmentManager(), "Datepickerdialog");
            }
        });

    }

    /**
     * Shows a non-cancelable progress dialog, then rebuilds trains from the response. The dialog
     * is dismissed on success, on another response code, on a JSON parse error and on a Volley
     * error.
     */
    private void fetchData(String date) {
        // Each call creates its own dialog, and the callbacks below capture and close that dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // For from "A", to "B" and date "05-03" this gives baseURL +
        // "between/source/A/dest/B/date/05-03/apikey/" + the key + "/".
        String url = Url_Uttil.baseURL + "between/source/" + from + "/dest/" + to + "/date/" + date + "/apikey/" + Url_Uttil.getApiKey + "/";

        // A null request body makes Volley send this as a GET. Listeners run on the main thread,
        // so touching trains and the adapter here is allowed.
        final JsonObjectRequest syncRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    Log.d("Response", response.toString());

                    // response_code is compared as a string. Only "200" repopulates the list; any
                    // other code only closes the dialog.
                    if (response.getString("response_code").equalsIgnoreCase("200")) {
                        try {


                            if (response.getString("response_code").equalsIgnoreCase("200")) {

                                // The list is cleared only once a "200" response arrives, so the
                                // previous results stay on screen while a request is pending.
                                trains.clear();
                                //Train details

                                JSONArray oJsonArray = response.getJSONArray("train");

                                Live_Model showDetails;

                                // Any missing key in an entry throws JSONException and abandons
                                // the loop. Rows added before that stay in trains, and the catch
                                // below notifies the adapter.
                                for (int i = 0; i < oJsonArray.length(); i++) {

                                    JSONObject ojsonObject1 = oJsonArray.getJSONObject(i);
                                    showDetails = new Live_Model();
                                    // These locals shadow the from and to fields. Inside the loop
                                    // they are the entry's station objects, not the codes from the
                                    // intent.
                                    JSONObject to, from;
                                    to = ojsonObject1.getJSONObject("to");
                                    from = ojsonObject1.getJSONObject("from");
                                    JSONArray date_array = ojsonObject1.getJSONArray("days");
                                    JSONArray class_array = ojsonObject1.getJSONArray("classes");

                                    // Joins the day-code of each day whose runs is "Y" with two
                                    // spaces, so days A and B running give "A  B". The first code
                                    // is stored alone only while getMn() returns null.
                                    for (int l = 0; l < date_array.length(); l++) {
                                        JSONObject jsonObject_dates = date_array.getJSONObject(l);
                                        if (jsonObject_dates.getString("runs").equals("Y")) {
                                            if (showDetails.getMn() == null) {
                                                showDetails.setMn(jsonObject_dates.getString("day-code"));
                                            } else
                                                showDetails.setMn(showDetails.getMn() + "  " + jsonObject_dates.getString("day-code"));

                                        }
                                    }
                                    // Classes are joined the same way: each class-code whose
                                    // available is "Y" is stored through setSu.
                                    for (int n = 0; n < class_array.length(); n++) {
                                        JSONObject jsonObject_classes = class_array.getJSONObject(n);
                                        if (jsonObject_classes.getString("available").equals("Y")) {
                                            if (showDetails.getSu() == null) {
                                                showDetails.setSu(jsonObject_classes.getString("class-code"));
                                            } else
                                                showDetails.setSu(showDetails.getSu() + "  " + jsonObject_classes.getString("class-code"));

                                        }
                                    }

                                    showDetails.setPosition(ojsonObject1.getString("travel_time"));


                                    // The row line reads departure time : source code ---> arrival
                                    // time : destination code,  Time : travel time.
                                    showDetails.setArrival(ojsonObject1.getString("src_departure_time") + " : " + from.getString("code") + " ---> " + ojsonObject1.getString("dest_arrival_time") + " : " + to.getString("code") + ",  Time : " + ojsonObject1.getString("travel_time"));
                                    showDetails.setStation(ojsonObject1.getString("number") + "  -  " + ojsonObject1.getString("name"));
                                    // The number is kept on its own as well as inside the station
                                    // label.
                                    showDetails.setTrain_no(ojsonObject1.getString("number"));
                                    trains.add(showDetails);
                                }
                                progressDialog.dismiss();
                                mAdapter.notifyDataSetChanged();


                            }

                        } catch (JSONException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            progressDialog.dismiss();
                            mAdapter.notifyDataSetChanged();

                        }

                    } else {
                        // trains is left unchanged here, so the previous results stay listed.
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    // Reached when response_code is missing. The list is left as it was.
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors close the dialog without a message and leave trains
                // unchanged.
                progressDialog.dismiss();
            }
        });
        // The request goes into the queue held by the Application singleton. Its callbacks run
        // later, after onCreate or onDateSet has returned.
        Application.getInstance().addToRequestQueue(syncRequest);
    }


    @Override
    public void onResume() {
        super.onResume();

        // A picker shown before the activity was recreated is found by the tag used in onClick and
        // gets this instance as its listener, so a date picked afterwards reaches this onDateSet.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {


        // The picker counts months from 0. The picked day is requested as dd-MM, as modifiedDate
        // is, and shown on the button.
        modifiedDate = String.format("%02d-%02d", dayOfMonth, monthOfYear + 1);
        date_but.setText(modifiedDate);
        // Each pick sends a new request, and each request shows its own progress dialog.
        fetchData(modifiedDate);

    }
}
