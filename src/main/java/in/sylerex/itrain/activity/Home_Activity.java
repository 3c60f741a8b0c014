/*
 * Home screen that opens the search screens, opens PNR details once ten characters are typed,
 * stores the Firebase API key, and fills the local Realm train and station tables from the server
 * when they are empty. onCreate finds the views, wires the buttons and the PNR field, starts the
 * Firebase read, then runs Query against the realm field. The fare, schedule and train-status
 * buttons all open Train_search and differ only in the static flags they set on
 * Train_LIst_Adapter. Each table fetch queues its own Volley request and writes the rows through a
 * separate default Realm instance inside the callback.
 */
package in.sylerex.itrain.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import in.sylerex.itrain.R;
import in.sylerex.itrain.app.Application;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_adapter.Train_LIst_Adapter;
import in.sylerex.itrain.realm_model.Station_list;
import in.sylerex.itrain.realm_model.Train_list_;
import in.sylerex.itrain.uttils.FileUttil;
import in.sylerex.itrain.uttils.Prefs;
import in.sylerex.itrain.uttils.Url_Uttil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Activity extends AppCompatActivity {
    private Button train_status,between_station,live_station;
    private Button schedule,fare,seat,pnr;
    private Toolbar mToolbar;
    /**
     * After onCreate this holds RealmController's realm. Query reads the table counts from it, and
     * realmCopy closes it.
     */
    Realm realm;
    /**
     * Root reference of the Firebase database; fire_base reads the "apikey" child from it.
     */
    private DatabaseReference mDatabase;
    /**
     * PNR entry field; listeners reacts to its length.
     */
    EditText pnr_no;
    /**
     * Clear icon for pnr_no, shown only while the field holds text.
     */
    ImageView actionCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

            setSupportActionBar(mToolbar);
            realm = Realm.getDefaultInstance();
            realm.close();
            // This overwrites the default instance fetched and closed above, so the field holds
            // the realm from RealmController. That is the instance realmCopy closes.
            realm= RealmController.with(this).getRealm();

            pnr_no=(EditText)findViewById(R.id.pnr_no);
            actionCancel=(ImageView) findViewById(R.id.cancel_action);
            // The buttons must be found before clickListeners attaches handlers, or it would
            // dereference null fields. listeners likewise needs pnr_no and actionCancel from the
            // lookups above.
            initButtons();
            clickListeners();
            fire_base();
            listeners();
            // Query must run after realm is assigned, since it queries that field.
            Query();
        // Prefs is read here, right after fire_base starts an asynchronous read; the key that
        // fire_base stores later is set on Url_Uttil when it arrives.
        Url_Uttil.getApiKey= Prefs.with(getApplicationContext()).getApiKey();


    }
    /**
     * Reads the "apikey" node once and keeps it in Prefs. If the node has no value, getValue() is
     * null and String.valueOf stores the four-letter text "null". The key is also set on Url_Uttil
     * for the requests of this run. On cancellation the stored key is left unchanged.
     */
    public void fire_base(){

        mDatabase = FirebaseDatabase.getInstance().getReference();
        mDatabase.child("apikey").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Prefs.with(Home_Activity.this.getApplicationContext()).setApikey(String.valueOf(dataSnapshot.getValue()));
                Url_Uttil.getApiKey= String.valueOf(dataSnapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }
    /**
     * Hides the clear icon at start, then keeps it in step with the field length and opens
     * PNR_activity when the length hits ten.
     */
    void  listeners(){

        actionCancel.setVisibility(View.INVISIBLE);

        pnr_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // At exactly 10 characters, PNR_activity opens with the text as the "pnr" extra
                // and the icon visibility is not touched. Each further edit that lands on length
                // 10 (for example deleting from 11 to 10) opens it again. Lengths above 10 only
                // show the icon.
                if(s.length()==10){

                    Intent intent=new Intent(Home_Activity.this,PNR_activity.class);
                    intent.putExtra("pnr",s.toString());
                    startActivity(intent);
                }else if(s.length()==0){

                    actionCancel.setVisibility(View.INVISIBLE);

                }else if(s.length()>0){

                    actionCancel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        actionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which hides the icon.
                pnr_no.setText("");
            }
        });
    }
   /**
    * Copies the realm file, if it exists, to UCDownloads/default.realm under external storage,
    * printing any IOException. The finally block closes the realm field whether or not the copy
    * succeeds.
    */
   public void realmCopy(){

       try{
            File realmFile=new File(realm.getPath());
           if (realmFile.exists()) {
               try {
                   FileUttil.copy(realmFile, new File(Environment.getExternalStorageDirectory()+"/UCDownloads/default.realm"));
               } catch (IOException e) {
                   e.printStackTrace();
               }
           }
       }finally {
            if(realm!=null){
                    realm.close();
            }
       }
    }

    /**
     * Fetches each table that is empty; with both empty, both are fetched in this call.
     */
    public void Query(){

        RealmResults<Train_list_> train_list_realmResults=realm.where(Train_list_.class).findAll();
        RealmResults<Station_list> stationLists=realm.where(Station_list.class).findAll();

        // Two toasts show the station count first, then the train count.
        Toast.makeText(this, String.valueOf(stationLists.size()),Toast.LENGTH_SHORT).show();
        Toast.makeText(this, String.valueOf(train_list_realmResults.size()),Toast.LENGTH_SHORT).show();

        // The inner checks pick the table to fetch. For example, with 0 trains and 500 stations
        // only Fetch_train_list runs.
        if(train_list_realmResults.size()==0 || stationLists.size()==0){

                if(train_list_realmResults.size()==0){

                  Fetch_train_list();

                }
                if(stationLists.size()==0){

                    Fetch_Station_List();
                }
        }
    }
    /**
     * Looks up the seven home buttons; clickListeners needs them set.
     */
    public void initButtons(){
        schedule=(Button)findViewById(R.id.schedule);
        pnr=(Button)findViewById(R.id.pnr);
        train_status=(Button)findViewById(R.id.train_status);
        live_station=(Button)findViewById(R.id.live);
        between_station=(Button)findViewById(R.id.between_station);
        seat=(Button)findViewById(R.id.seat);
        fare=(Button)findViewById(R.id.fare);

    }
    public void clickListeners(){

        train_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Static flags on Train_LIst_Adapter are set before Train_search opens. This path
                // clears both, so a tapped train opens live status.
                Train_LIst_Adapter.from_Details_activity=false;
                Train_LIst_Adapter.isFrom_Fare_activity=false;
                Intent intent = new Intent(Home_Activity.this, Train_search.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

        // Between-station and PNR buttons leave the Train_LIst_Adapter flags as they were.
        between_station.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Home_Activity.this, Train_BW_Search.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);

            }
        });

        pnr.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(Home_Activity.this, PNR_SerachActivity.class);
               startActivity(intent);
               overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
           }
       });

        schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Schedule sets only from_Details_activity, so Train_search is used for the
                // details path.
                Train_LIst_Adapter.from_Details_activity=true;
                Train_LIst_Adapter.isFrom_Fare_activity=false;

                Intent intent=new Intent(Home_Activity.this,Train_search.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });
        fare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fare sets only isFrom_Fare_activity, so the two flags are never both true after
                // a tap here.
                Train_LIst_Adapter.isFrom_Fare_activity=true;
                Train_LIst_Adapter.from_Details_activity=false;

                Intent intent=new Intent(Home_Activity.this,Train_search.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
            }
        });

    }


    @Override
    public void onBackPressed() {

        // Uses the right-slide pair, the reverse of the left-slide animations used when opening
        // screens.
        finish();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
    /**
     * Shows a non-cancelable dialog and queues the request on the Application queue. The reply
     * must look like {"result":{"response":200,"success":[...]}}. The dialog is dismissed after
     * the loop, on another response, on a JSONException, or on a network error.
     */
    public void Fetch_train_list(){

        final ProgressDialog progressDialog=new ProgressDialog(Home_Activity.this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JsonObjectRequest syncRequest=new JsonObjectRequest(Url_Uttil.baseURL+"train_list/", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{

                    Log.d("Response",response.toString());

                    JSONObject result=response.getJSONObject("result");

                    if(result.getInt("response")==200){
                        try {
                            // A fresh default instance is opened here for the writes instead of
                            // using the realm field.
                            Realm realm=Realm.getDefaultInstance();
                            // One unmanaged object is refilled on each pass and copied into Realm
                            // in that pass.
                            Train_list_ list=new Train_list_();
                            if(result.getInt("response")==200){

                                JSONArray oJsonArray=result.getJSONArray("success");
                                for(int i=0;i<oJsonArray.length();i++){
                                    JSONObject ojsonObject1=oJsonArray.getJSONObject(i);
                                    // The JSON key ends in a space and must match the server field
                                    // exactly.
                                    list.setId(ojsonObject1.getInt("Train no "));
                                    // Four-digit numbers get a leading zero, so 2301 is stored as
                                    // "02301", while 12301 stays "12301". The id keeps the plain
                                    // integer.
                                    if((String.valueOf(ojsonObject1.getInt("Train no ")).length())==4){
                                        list.setNumber("0"+String.valueOf(ojsonObject1.getInt("Train no ")));
                                    }else{
                                        list.setNumber(String.valueOf(ojsonObject1.getInt("Train no ")));
                                    }
                                    list.setName(ojsonObject1.getString("Train name"));
                                    list.setFrom(ojsonObject1.getString("Starts"));
                                    list.setTo(ojsonObject1.getString("Ends"));

                                    // Each row is committed in its own transaction, so rows
                                    // already written stay if a later row throws.
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(list);
                                    realm.commitTransaction();
                                }
                                realm.close();
                                progressDialog.dismiss();
                            }

                        }catch (JSONException e){
                            progressDialog.dismiss();
                            e.printStackTrace();
                            progressDialog.dismiss();

                        }
                    }else{
                        progressDialog.dismiss();
                    }
                }catch (JSONException e){
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });

        Application.getInstance().addToRequestQueue(syncRequest);

    }


    /**
     * Same flow as Fetch_train_list, but it reads the "stations" array of station_list/.
     */
    public  void Fetch_Station_List(){

        final ProgressDialog progressDialog=new ProgressDialog(Home_Activity.this);
        progressDialog.setMessage("Please wait .... !!!");
        progressDialog.setTitle("Fetching Data...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        JsonObjectRequest syncRequest=new JsonObjectRequest(Url_Uttil.baseURL+"station_list/", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try{

                    Log.d("Response",response.toString());

                    JSONObject result=response.getJSONObject("result");

                    if(result.getInt("response")==200){
                        try {
                            Realm realm=Realm.getDefaultInstance();
                            Station_list list=new Station_list();
                            if(result.getInt("response")==200){

                                // The station array sits under "stations", not "success" as in the
                                // train reply.
                                JSONArray oJsonArray=result.getJSONArray("stations");
                                for(int i=0;i<oJsonArray.length();i++){
                                    JSONObject ojsonObject1=oJsonArray.getJSONObject(i);
                                    // The id is the array position, so the third station gets id 2
                                    // whatever its code.
                                    list.setId(i);
                                    list.setName(ojsonObject1.getString("Station Name"));
                                    list.setCode(ojsonObject1.getString("Station Code"));

                                    // Each station is written in its own transaction, as in the
                                    // train loop.
                                    realm.beginTransaction();
                                    realm.copyToRealmOrUpdate(list);
                                    realm.commitTransaction();
                                }
                                realm.close();
                                progressDialog.dismiss();
                            }

                        }catch (JSONException e){
                            progressDialog.dismiss();
                            e.printStackTrace();
                            progressDialog.dismiss();

                        }
                    }else{
                        progressDialog.dismiss();
                    }
                }catch (JSONException e){
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               progressDialog.dismiss();
            }
        });

        Application.getInstance().addToRequestQueue(syncRequest);
    }
}
