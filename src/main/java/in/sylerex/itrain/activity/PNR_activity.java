/*
 * Shows the live status of one PNR and stores it as a trip. onCreate reads the PNR from the
 * launching intent, binds the views and starts fetchData. fetchData sends a Volley request and
 * branches on the JSON "response_code". On "200" it fills the header views and the passenger list,
 * then saves a Trip_Model built from those views into Realm. On "410" or "204"/"404" it shows a
 * blocking dialog that closes the screen or retries, and on other codes it shows a toast. The
 * add-trip button and the Refresh menu item reuse the same save and fetch steps.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import in.sylerex.itrain.R;
import in.sylerex.itrain.adapter.PNR_Adapter;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.model.PNR_Model;
import in.sylerex.itrain.model.Trip_Model;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.uttils.Url_Uttil;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PNR_activity extends AppCompatActivity {

  /**
   * Set once from the intent; used as the toolbar title, inside the request URL, and parsed with
   * Long.valueOf when a trip is saved, which throws NumberFormatException for non-digit text.
   */
  String pnr_no;
  Toolbar mToolbar;
  RecyclerView recyclerView;
  /**
   * The adapter holds this same list instance, so it is cleared and refilled in place and the
   * adapter is then notified, never handed a new list.
   */
  ArrayList<PNR_Model> passengerList;
  PNR_Adapter mAdapter;
  Realm realm;
  LinearLayout chart_layout;
  TextView from_station, to_station, from_name, to_name, train_name, class_type, passengers,
      jour_date, start_date;
  /**
   * modifiedDate holds today as day-month with two digits each, e.g. "05-03" for 5 March.
   */
  String modifiedDate, to;

  ImageView tick;
  Button addtrip;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pnr_activity);

    Intent intent = getIntent();
    // Requires a "pnr" extra; if the intent carries no extras bundle, getExtras() returns null and
    // this line throws.
    pnr_no = intent.getExtras().getString("pnr");

    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    mToolbar.setTitle(pnr_no);
    mToolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);

    setSupportActionBar(mToolbar);

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    passengerList = new ArrayList<>();
    // Realm Controller
    realm = Realm.getDefaultInstance();
    realm.close();
    // This is the Realm instance that addTrip and the response handler write through.
    realm = RealmController.with(this).getRealm();

    // Views for Trip
    from_station = (TextView) findViewById(R.id.from);
    to_station = (TextView) findViewById(R.id.to);
    from_name = (TextView) findViewById(R.id.from_name);
    to_name = (TextView) findViewById(R.id.to_name);
    train_name = (TextView) findViewById(R.id.train_name);
    start_date = (TextView) findViewById(R.id.date);
    class_type = (TextView) findViewById(R.id.class_type);
    jour_date = (TextView) findViewById(R.id.journey_date);
    passengers = (TextView) findViewById(R.id.passengers);
    chart_layout = (LinearLayout) findViewById(R.id.cur_layout);
    tick = (ImageView) findViewById(R.id.tick);
    addtrip = (Button) findViewById(R.id.addtptrip);

    addtrip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        addTrip();
      }
    });

    mAdapter = new PNR_Adapter(getApplicationContext(), passengerList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(mAdapter);
    Date date = new Date();
    // Example: for 5 March the pattern "dd-MM" gives "05-03".
    modifiedDate = new SimpleDateFormat("dd-MM").format(date);

    fetchData();
  }

  /**
   * Builds the trip from whatever the views show at the moment of the click. Before a "200"
   * response has filled them, Integer.valueOf on the passengers text throws if that text is not a
   * number.
   */
  private void addTrip() {
    Trip_Model p = new Trip_Model();
    p.setPNR(Long.valueOf(pnr_no));
    p.setTrain_detail(train_name.getText().toString());
    p.setFrom(from_station.getText().toString());
    p.setTo(to_station.getText().toString());
    p.setDate(jour_date.getText().toString());
    p.setFrom_st(from_name.getText().toString());
    p.setTo_st(to_name.getText().toString());
    p.setNo(Integer.valueOf(passengers.getText().toString()));

    realm.beginTransaction();
    // copyToRealmOrUpdate replaces any stored object that has the same primary key instead of
    // adding a second copy.
    realm.copyToRealmOrUpdate(p);
    realm.commitTransaction();

  }

  /**
   * This function fetches data from the server
   */
  private void fetchData() {
    // Not cancelable, so it stays up until a callback dismisses it; every branch of both listeners
    // below dismisses it.
    final ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("Please wait .... !!!");
    progressDialog.setTitle("Fetching Data...");
    progressDialog.setCancelable(false);
    progressDialog.show();
    // Resulting form: baseURL + "pnr_status/pnr/<pnr>/apikey/<key>/".
    String url = Url_Uttil.baseURL + "pnr_status/pnr/" + pnr_no + "/apikey/" + Url_Uttil.getApiKey + "/";

    // With a null request body, Volley's JsonObjectRequest sends a GET.
    JsonObjectRequest syncRequest = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
      @Override public void onResponse(JSONObject response) {

        try {
          Log.d("Response", response.toString());
          if (response.getString("response_code").equalsIgnoreCase("200")) {
            try {

              if (response.getString("response_code").equalsIgnoreCase("200")) {
                // Clearing first makes a Refresh replace the earlier passengers instead of
                // appending to them.
                passengerList.clear();

                JSONObject from = response.getJSONObject("boarding_point");
                JSONObject date = response.getJSONObject("train_start_date");
                from_station.setText(from.getString("code"));
                from_name.setText(from.getString("name"));
                to_station.setText(response.getJSONObject("reservation_upto").getString("code"));
                to_name.setText(response.getJSONObject("reservation_upto").getString("name"));
                class_type.setText(response.getString("class"));
                passengers.setText(String.valueOf(response.getInt("total_passengers")));
                jour_date.setText(response.getString("doj"));
                train_name.setText(response.getString("train_name") + " - " + response.getString("train_num"));
                // Day, month and year are concatenated as plain ints with no zero padding.
                start_date.setText("Start Date : " + date.getInt("day") + "-" + date.getInt("month") + "-" + date.getInt("year"));

                // Only the exact string "Y" counts as a prepared chart; "N", "y" or any other
                // value takes the red branch.
                if (response.getString("chart_prepared").equals("Y")) {
                  chart_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_bg));
                  tick.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
                } else {
                  chart_layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_status_red));
                  tick.setImageDrawable(getResources().getDrawable(R.drawable.ic_cancel_black_24dp));
                }

                JSONArray oJsonArray = response.getJSONArray("passengers");
                PNR_Model pnrModel;
                for (int i = 0; i < oJsonArray.length(); i++) {

                  JSONObject object = oJsonArray.getJSONObject(i);
                  pnrModel = new PNR_Model();
                  pnrModel.setNo(object.getInt("no"));
                  pnrModel.setPosition(object.getInt("coach_position"));
                  pnrModel.setBooking(object.getString("booking_status"));
                  pnrModel.setCurrent(object.getString("current_status"));
                  passengerList.add(pnrModel);
                }
                // Built from the views just filled above, so the stored trip mirrors this
                // response. Every successful fetch saves it, even without pressing the add-trip
                // button.
                Trip_Model p = new Trip_Model();
                p.setPNR(Long.valueOf(pnr_no));
                p.setTrain_detail(train_name.getText().toString());
                p.setFrom(from_station.getText().toString());
                p.setTo(to_station.getText().toString());
                p.setDate(jour_date.getText().toString());
                p.setFrom_st(from_name.getText().toString());
                p.setTo_st(to_name.getText().toString());
                // The passengers text was written from an int at the total_passengers step, so
                // this parse succeeds here.
                p.setNo(Integer.valueOf(passengers.getText().toString()));

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(p);
                realm.commitTransaction();
                // The list is refreshed only after the trip is stored. If parsing fails earlier,
                // the catch below notifies the adapter of the cleared list.
                progressDialog.dismiss();
                mAdapter.notifyDataSetChanged();
                Log.d("Response", response.toString());
              }
            } catch (JSONException e) {
              progressDialog.dismiss();
              e.printStackTrace();
              progressDialog.dismiss();
              mAdapter.notifyDataSetChanged();
              Log.d("Response", response.toString());
            }
          } else if (response.getString("response_code").equalsIgnoreCase("410")) {

            Toast.makeText(PNR_activity.this, "Flushed PNR / PNR not yet generated", Toast.LENGTH_SHORT).show();

            progressDialog.dismiss();

            AlertDialog.Builder builder = new AlertDialog.Builder(PNR_activity.this);

            builder.setTitle("Oops!!");
            builder.setMessage("PNR you are trying is either too old or PNR not yet generated !");
            builder.setCancelable(false);

            builder.setIcon(R.drawable.ic_confirmation_number_black_24dp).setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                PNR_activity.this.finish();

              }
            });

            builder.create();
            builder.show();

          } else if ((response.getString("response_code").equalsIgnoreCase("204")) || (response.getString("response_code").equalsIgnoreCase("404"))) {
            Toast.makeText(PNR_activity.this, "Service Down!!", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(PNR_activity.this);

            builder.setTitle("Sorry :(");
            builder.setMessage("Service Down, Try Again!");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.ic_confirmation_number_black_24dp)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                  @Override public void onClick(DialogInterface dialogInterface, int i) {
                    PNR_activity.this.finish();
                  }
                })
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int id) {
                    fetchData();
                  }
                });

            builder.create();
            builder.show();
          } else {
            // Any other code is not requested again on its own; the Refresh item asks again.
            progressDialog.dismiss();
            Toast.makeText(PNR_activity.this, "Server Error", Toast.LENGTH_SHORT).show();
          }
        } catch (JSONException e) {
          progressDialog.dismiss();
          Log.d("Response", response.toString());
        }
      }
    }, new Response.ErrorListener() {
      // Network, timeout and HTTP errors only dismiss the dialog and log. The screen keeps
      // whatever it showed before.
      @Override public void onErrorResponse(VolleyError error) {

        progressDialog.dismiss();
        Log.d("Response", error.toString());
      }
    });

    // The request goes on the application-wide queue; its listeners run on the main thread, so
    // they can touch views directly.
    Application.getInstance().addToRequestQueue(syncRequest);

    // Allows up to 3 retries with Volley's default timeout and backoff multiplier.
    syncRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate menu to add items to action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_pnr, menu);
    return true;
  }

  /**
   * Refresh repeats the whole fetch, which clears and rebuilds the passenger list and saves the
   * trip again.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == R.id.action_refresh) {
      fetchData();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
