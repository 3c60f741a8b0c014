/*
 * Screen for finding a train by number or name: as the user types, train lists are read from the
 * Realm store and shown, and an empty box shows recent searches instead. Two RecyclerViews share
 * the screen, and the text watcher keeps only one of them visible. Each adapter is built once in
 * setupRecycler or setupRecycler_search, and setRealmAdapter and setRealmAdapter_Search then swap
 * new query results into it. The search button and CallActivity open MainActivity with the typed
 * text as the "train_no" extra.
 */
package in.sylerex.itrain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import in.sylerex.itrain.MainActivity;
import in.sylerex.itrain.R;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_adapter.RealmRecentSearchModel;
import in.sylerex.itrain.realm_adapter.RealmTrainListModel;
import in.sylerex.itrain.realm_adapter.Recent_Search_Adapter;
import in.sylerex.itrain.realm_adapter.Train_LIst_Adapter;
import in.sylerex.itrain.realm_model.Recent_search_Model;
import in.sylerex.itrain.realm_model.Train_list_;

import io.realm.Realm;
import io.realm.RealmResults;

public class Train_search extends AppCompatActivity {
    Realm realm;

    private Toolbar mToolbar;
    Button search;
    EditText train_no;
    RecyclerView recycler,recycler_search;
    private Train_LIst_Adapter trainLIstAdapter;
    private Recent_Search_Adapter recentSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_search);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        recycler=(RecyclerView)findViewById(R.id.recycler_view) ;
        recycler_search=(RecyclerView)findViewById(R.id.recycler_search);
        realm=Realm.getDefaultInstance();
        realm.close();
        // The default instance opened just above is closed first, so the field ends up holding the
        // Realm that RealmController provides.
        realm=RealmController.with(this).getRealm();
        search=(Button)findViewById(R.id.search);
        train_no=(EditText)findViewById(R.id.train_no);
        setupRecycler();
        setupRecycler_search();



        // The box starts empty, so the recent-search list is loaded with an empty query to match
        // what the text watcher would show for zero characters.
        setRealmAdapter_Search(RealmController.with(this).getRecent_search(""));
        train_no.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


                // An empty box hides the results list and shows recent searches. INVISIBLE keeps
                // the results list's space, while GONE on the other list gives its space up.
                if (s.length() == 0) {

                    recycler.setVisibility(View.INVISIBLE);
                    recycler_search.setVisibility(View.VISIBLE);

                } else {
                    recycler_search.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);

                            /* Is According To Name Or Train_No */
                    if(Train_search.isNumeric(s.toString()) && s.length()>2){
                        setRealmAdapter(RealmController.with(Train_search.this).getTrains(train_no.getText().toString()));
                    }else {
                        setRealmAdapter(RealmController.with(Train_search.this).getTrains_By_Name(train_no.getText().toString()));
                    }
                }}});

        // The typed text is passed on as it is, with no check, so an empty box sends an empty
        // "train_no".
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(Train_search.this,MainActivity.class);
                intent.putExtra("train_no",train_no.getText().toString());
                startActivity(intent);
                overridePendingTransition(R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left);
            }
        });



    }
    /**
     * The pattern must match the whole string: an optional minus sign, one or more digits, and an
     * optional dot followed by digits. "42", "-7" and "3.14" are true, while "", "1." and ".5" are
     * false.
     */
    public static boolean isNumeric(String str)
    {
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    @Override
    public void onBackPressed() {
        // Ends this screen with a slide to the right, mirroring the slide to the left used when it
        // opens MainActivity.
        super.finish();
        overridePendingTransition(R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right);
    }
    /**
     * Builds the same intent and transition as the search button's click handler.
     */
    private void CallActivity(){
        Intent intent=new Intent(Train_search.this,MainActivity.class);
        intent.putExtra("train_no",train_no.getText().toString());
        startActivity(intent);
        overridePendingTransition(R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left);
    }
    private void setupRecycler() {

        recycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        trainLIstAdapter = new Train_LIst_Adapter(this);
        recycler.setAdapter(trainLIstAdapter);
    }
    private void setupRecycler_search() {

        recycler_search.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_search.setLayoutManager(linearLayoutManager);
        recentSearchAdapter = new Recent_Search_Adapter(this);
        recycler_search.setAdapter(recentSearchAdapter);
    }

    /**
     * Runs on every text change. It wraps the new query results with the application context,
     * hands them to the existing adapter and calls notifyDataSetChanged so the list redraws.
     */
    public void setRealmAdapter(RealmResults<Train_list_> histories) {

        RealmTrainListModel realmAdapter = new RealmTrainListModel(
                getApplicationContext(), histories);
        trainLIstAdapter.setRealmAdapter(realmAdapter);
        trainLIstAdapter.notifyDataSetChanged();
    }
    public void setRealmAdapter_Search(RealmResults<Recent_search_Model> histories) {

        RealmRecentSearchModel realmAdapter = new RealmRecentSearchModel(
                getApplicationContext(), histories);
        recentSearchAdapter.setRealmAdapter(realmAdapter);
        recentSearchAdapter.notifyDataSetChanged();
    }

}
