/*
 * Shows the live running status of one train, whose number comes in the "train_no" intent extra,
 * for a journey date the user can change. fetchData builds a request URL from that number and a
 * yyyyMMdd date and queues a Volley JSON request. A "200" reply refills the static stops list,
 * fills the spinner's station lists on the first successful load only, and calls setData to show
 * the stop at position_live. Picking a spinner entry calls setData again, while refresh, retry and
 * onDateSet call fetchData. The current station's number and distance from the reply stay in
 * fields that setData uses for the next-station and distance text.
 */
package in.sylerex.itrain;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import in.sylerex.itrain.adapter.Live_adapter;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.map.Map_Acivity;
import in.sylerex.itrain.model.Live_Model;
import in.sylerex.itrain.uttils.Url_Uttil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Rebuilt on every fetchData call from the train number and the date passed in.
     */
    private static String endpoint;
    private Toolbar mToolbar;
    private Live_adapter mAdapter;
    public CheckBox arrival_chk;
    public static ArrayList<Live_Model> stops;
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Read once in onCreate; used in every request URL and passed on to the map screen.
     */
    private String train_no;
    private TextView cur_station,next_station,distance_btwn,location;
    public TextView train_position,station,arrival,departure,arr_exp;
    public CardView cardView;
    public ImageView has_arrived,has_departed;
    public LinearLayout departed_status,arrived_status;
    Button map;
    private Spinner spinner;
    /**
     * Spinner labels in route order, as "<code>  - <name>"; code and distance below hold the
     * matching station code and route distance at the same index.
     */
    List<String> categories;
    List<String> code;
    List<Integer> distance;
    /**
     * Backs the spinner with categories; it is attached to the spinner only after the first
     * successful load.
     */
    ArrayAdapter<String> dataAdapter;
    /**
     * Distance of the current station from the last reply; setData subtracts it from a route
     * distance.
     */
    int dis_current;
    Button date_but;
    /**
     * Stays 0 until the first successful load, then becomes 1; while 0, loads append to the
     * station lists and the spinner gets its adapter.
     */
    int count=0;
    /**
     * Index into stops of the stop shown in the detail card; 0 until the user picks a spinner
     * entry.
     */
    int position_live=0;
    /**
     * Journey date in yyyyMMdd; refresh and Retry reuse it, and onDateSet replaces it.
     */
    private String modifiedDate;
    private String date_new;
    ImageButton refresh;
    /**
     * Current station's "no" from the reply, used by setData as an index into code and distance.
     */
    int stationno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        Intent intent = getIntent();
        // The activity must be started with a "train_no" extra, because getExtras() returns null
        // when there are no extras.
        train_no = intent.getExtras().getString("train_no");
        date_but=(Button)findViewById(R.id.date);
        location=(TextView)findViewById(R.id.location);
        cur_station=(TextView)findViewById(R.id.current_station);
        categories=new ArrayList<>();
        code =new ArrayList<>();
        distance=new ArrayList<>();
        spinner=(Spinner)findViewById(R.id.spinner);
        map=(Button)findViewById(R.id.map);
        refresh=(ImageButton)findViewById(R.id.refresh);
        train_position=(TextView)findViewById(R.id.position_train);
        station=(TextView)findViewById(R.id.station);
        arrival=(TextView)findViewById(R.id.arrival);
        departure=(TextView)findViewById(R.id.depart);
        arrival_chk=(CheckBox)findViewById(R.id.arrival_chk);
        cardView=(CardView)findViewById(R.id.card);
        next_station=(TextView)findViewById(R.id.next_station);
        distance_btwn=(TextView)findViewById(R.id.distance);
        arr_exp=(TextView)findViewById(R.id.arr_exp);
        has_arrived=(ImageView)findViewById(R.id.has_arrived);
        has_departed=(ImageView)findViewById(R.id.har_dep);
        departed_status=(LinearLayout)findViewById(R.id.departed_status);
        arrived_status=(LinearLayout)findViewById(R.id.arrived_status);

        Date date=new Date();
        /*get details from current system */
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
        // Today's date is the default journey date for the first load.
        modifiedDate=sdf.format(date);
        SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd");
        date_new=sdf2.format(date);
        dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_adapter, R.id.spinner_text, categories);
        // stops is static and shared. Each successful response clears and refills it, and setData
        // reads it by position_live.
        stops=new ArrayList<>();
        // The adapter wraps the same stops list that fetchData clears and refills, so it is
        // notified after each refill.
        mAdapter=new Live_adapter(getApplicationContext(),stops);
        fetchData(modifiedDate);
        date_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // The picker opens on today's date, and because the activity is the listener, the
                // chosen date goes to onDateSet.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        MainActivity.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                // The tag must match the lookup in onResume so the listener can be re-attached
                // after the activity is recreated.
                dpd.show(getFragmentManager(),"Datepickerdialog");
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads for the last chosen date, not for today.
                fetchData(modifiedDate);
            }
        });
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,Map_Acivity.class);
                intent.putExtra("train_no",train_no);
                startActivity(intent);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner index is used directly as an index into stops. This holds only
                // while each load returns the route in the same order and length as the first,
                // because the spinner lists are never rebuilt.
                position_live=i;
                setData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Copies the stop at position_live into the detail card and sets the green or red arrived and
     * departed badges; the next-station and distance text come from the current-station fields,
     * not from the selected stop; stops must already hold an entry at position_live.
     */
    private void setData() {
        Live_Model stop = stops.get(position_live);
        train_position.setText(stop.getPosition());
        station.setText(stop.getStation());
        arrival.setText(stop.getArrival());
        arr_exp.setText(stop.getArrival_exp());
        departure.setText(stop.getDeparture());
        // stationno is used only when it is a valid index into code and distance, which are as
        // long as categories; with 10 stations, stationno 9 passes and 10 is skipped, leaving the
        // previous text.
        if (categories.size()-1>=stationno) {
            next_station.setText(code.get(stationno));
            // Example: distance.get(stationno) of 150 with dis_current 120 shows "30 KMs".
            distance_btwn.setText(String.valueOf(distance.get(stationno)-dis_current)+" KMs");
        }

        // A stop that has arrived gets the green background and a check icon, otherwise red with a
        // cancel icon; departure follows the same rule.
        if (stop.isArrived()){
            arrived_status.setBackgroundResource(R.drawable.status_bg);
            has_arrived.setImageResource(R.drawable.ic_check_circle_black_24dp);
        }
        else {
            arrived_status.setBackgroundResource(R.drawable.bg_status_red);
            has_arrived.setImageResource(R.drawable.ic_cancel_black_24dp);
        }
        if (stop.isDeparted()){
            departed_status.setBackgroundResource(R.drawable.status_bg);
            has_departed.setImageResource(R.drawable.ic_check_circle_black_24dp);
        }
        else {
            departed_status.setBackgroundResource(R.drawable.bg_status_red);
            has_departed.setImageResource(R.drawable.ic_cancel_black_24dp);
        }

    }

    /**
     * Shows a blocking progress dialog, requests the live status for the given date, and branches
     * on the reply's "response_code" string; every branch, including a Volley error, dismisses the
     * dialog.
     */
    private void fetchData(String date) {
        // Path format: "live/train/<train_no>/doj/<yyyyMMdd>/apikey/<key>/" appended to the base
        // URL.
        endpoint = Url_Uttil.baseURL+"live/train/"+train_no+"/doj/"+date+"/apikey/"+ Url_Uttil.getApiKey+"/";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        // The dialog cannot be cancelled by the user, so the request listeners are what close it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        JsonObjectRequest syncRequest=new JsonObjectRequest(endpoint, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                    try {
                        Log.d("Response", response.toString());
                        // Codes are compared as strings, ignoring case: "200" parses the route,
                        // "204" offers Retry, "510" offers a new date, and any other code closes
                        // the screen.
                        if (response.getString("response_code").equalsIgnoreCase("200")) {
                            try {
                                if (response.getString("response_code").equalsIgnoreCase("200")) {
                                    // Cleared before parsing, so a JSON error partway through the
                                    // route leaves stops holding only the entries parsed so far.
                                    stops.clear();
                                    location.setText(response.getString("position"));
                                    JSONObject stationObject1 = response.getJSONObject("current_station");
                                    JSONObject curStation = stationObject1.getJSONObject("station_");
                                    cur_station.setText(curStation.getString("code"));
                                    // The current station's number and distance are kept for
                                    // setData to work out the next station and remaining distance.
                                    stationno = stationObject1.getInt("no");
                                    dis_current = stationObject1.getInt("distance");

                                    JSONArray oJsonArray = response.getJSONArray("route");
                                    // Each route entry becomes one Live_Model, added to stops in
                                    // reply order.
                                    for (int i = 0; i < oJsonArray.length(); i++) {
                                        JSONObject ojsonObject1 = oJsonArray.getJSONObject(i);
                                        Live_Model showDetails = new Live_Model();

                                        JSONObject stationObject = ojsonObject1.getJSONObject("station_");
                                        showDetails.setPosition(ojsonObject1.getString("status"));
                                        // Gives text such as "Station : <name> / [<code> ] ".
                                        showDetails.setStation("Station : "+stationObject.getString("name") + " / [" + stationObject.getString("code") + " ] ");
                                        showDetails.setArrival("Scheduled :  " + ojsonObject1.getString("scharr") + " | " + ojsonObject1.getString("scharr_date"));
                                        showDetails.setDeparture("Scheduled : " + ojsonObject1.getString("schdep")+" | Exp./Act. : "+ojsonObject1.getString("actdep"));
                                        showDetails.setArrival_exp("Exp./Act.   :  " + ojsonObject1.getString("actarr")+" | " + ojsonObject1.getString("actarr_date") );
                                        showDetails.setArrived(ojsonObject1.getBoolean("has_arrived"));
                                        showDetails.setDeparted(ojsonObject1.getBoolean("has_departed"));
                                        // the station list for the spinner is only built on the first load
                                        if (count==0) {
                                            categories.add(stationObject.getString("code") +"  - "+ stationObject.getString("name"));
                                            distance.add(ojsonObject1.getInt("distance"));
                                            code.add(stationObject.getString("code"));
                                        }
                                        stops.add(showDetails);
                                    }
                                    progressDialog.dismiss();
                                    mAdapter.notifyDataSetChanged();
                                    // Shows the stop at the previously selected index, so a reload
                                    // keeps the user's selection.
                                    setData();
                                    if (count==0) {
                                        spinner.setAdapter(dataAdapter);
                                        count++;
                                    }
                                }
                        } catch(org.json.JSONException e){
                            // A JSON error inside the 200 reply only dismisses the dialog and
                            // logs; the card keeps its earlier values.
                            progressDialog.dismiss();
                            progressDialog.dismiss();
                            // A failed first load leaves no stations for the next load to append to.
                            if (count==0) {
                                categories.clear();
                                distance.clear();
                                code.clear();
                            }

                            e.printStackTrace();
                        }
                    } else if (response.getString("response_code").equalsIgnoreCase("204")) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Oops!! an Error");
                        builder.setMessage("Try again once Pls.. :)");
                        builder.setCancelable(false);
                        builder.setIcon(R.drawable.train_icon)
                                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Retry repeats the request for the stored date.
                                        fetchData(modifiedDate);
                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Cancel closes this screen.
                                finish();
                            }
                        });
                        builder.create();
                        builder.show();
                    } else if (response.getString("response_code").equalsIgnoreCase("510")) {
                        progressDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                        builder.setTitle("Oops!! an Error");
                        builder.setMessage("Train is not scheduled to run on this day");
                        builder.setCancelable(false);
                        builder.setIcon(R.drawable.train_icon)
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finish();
                                    }
                                }).setPositiveButton("Change Date", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Opens the same picker as the date button, starting on today's
                                // date; the chosen date then goes to onDateSet.
                                Calendar now = Calendar.getInstance();
                                DatePickerDialog dpd = DatePickerDialog.newInstance(
                                        MainActivity.this,
                                        now.get(Calendar.YEAR),
                                        now.get(Calendar.MONTH),
                                        now.get(Calendar.DAY_OF_MONTH)
                                );
                                dpd.show(getFragmentManager(),"Datepickerdialog");
                            }
                        });
                        builder.create();
                        builder.show();
                    }
                        else {
                        // Any other response code shows a short toast and closes the screen.
                        progressDialog.dismiss();
                        Toast.makeText(MainActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    // Reached when the reply has no "response_code" string; only the dialog is
                    // closed.
                    progressDialog.dismiss();
                }
                }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures only close the dialog; the screen keeps the data from
                // the last successful load.
                progressDialog.dismiss();

            }
        });
        // Uses the shared request queue from the Application singleton; Volley delivers both
        // listeners on the main thread, so they can update views directly.
        Application.getInstance().addToRequestQueue(syncRequest);

    }

    @Override
    public void onBackPressed() {
        finish();
        // The slide-out animation is applied after finish so it is used for this activity's exit.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A picker restored after the activity is recreated has lost its listener; looking it up
        // by tag and re-attaching this activity sends its result to onDateSet again.
        DatePickerDialog dpd = (DatePickerDialog) getFragmentManager().findFragmentByTag("Datepickerdialog");
        if(dpd != null) dpd.setOnDateSetListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker gives a 0-based month, as Calendar does, so 2 means March.
        monthOfYear=monthOfYear+1;
        // the API expects the date as yyyyMMdd
        String month=(String.valueOf(monthOfYear).length()==1 ? "0" : "") + monthOfYear;
        String day=(String.valueOf(dayOfMonth).length()==1 ? "0" : "") + dayOfMonth;
        // Example: year Y, month index 2 and day 7 give month "03", day "07" and modifiedDate Y +
        // "0307".
        modifiedDate = String.valueOf(year) + month + day;
        // The button label uses day-month-year with the day not zero-padded, for example "7-03-Y".
        String date_d=dayOfMonth+"-"+month+"-"+year;
        date_but.setText(date_d);
        fetchData(modifiedDate);
    }
}
