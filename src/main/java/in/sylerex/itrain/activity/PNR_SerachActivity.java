/*
 * PNR search screen that opens PNR details once ten characters are typed and lists saved trips
 * from RealmController.getPNR. onCreate first finds the views, then wires the field and clear
 * icon, builds the RecyclerView with a PNR_Trip_adapter, and hands that adapter the trip results
 * wrapped in a RealmTripModel.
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
import android.widget.EditText;
import android.widget.ImageView;

import in.sylerex.itrain.R;
import in.sylerex.itrain.model.Trip_Model;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_adapter.PNR_Trip_adapter;
import in.sylerex.itrain.realm_adapter.RealmTripModel;

import io.realm.Realm;
import io.realm.RealmResults;

public class PNR_SerachActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    PNR_Trip_adapter pnrTripAdapter;
    Realm realm;
    EditText pnr;
    ImageView actionCancel;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pnr_search);
        mToolbar=(Toolbar)findViewById(R.id.toolbar);
        mToolbar.setTitle("PNR");
        setSupportActionBar(mToolbar);
        realm= Realm.getDefaultInstance();
        realm.close();
        // The field ends up holding RealmController's realm, not the default instance fetched
        // and closed above.
        realm= RealmController.with(this).getRealm();
        // init must run first because listeners and setupRecycler use the views it looks up.
        init();
        listeners();
        setupRecycler();
        setRealmAdapter(RealmController.with(this).getPNR());

    }

    /**
     * Sets up a vertical list with fixed size and an empty PNR_Trip_adapter. setRealmAdapter fills
     * it afterwards, so this must run first.
     */
    private void setupRecycler(){
      
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        pnrTripAdapter = new PNR_Trip_adapter(this);
        recyclerView.setAdapter(pnrTripAdapter);

    }

    /**
     * Wraps the results in a RealmTripModel, gives it to the adapter, and redraws the list. It
     * needs pnrTripAdapter from setupRecycler, or the call hits null.
     */
    public void setRealmAdapter(RealmResults<Trip_Model> histories) {
        RealmTripModel realmAdapter = new RealmTripModel(getApplicationContext(), histories);
        pnrTripAdapter.setRealmAdapter(realmAdapter);
        pnrTripAdapter.notifyDataSetChanged();


    }


    void init(){
        pnr=(EditText)findViewById(R.id.pnr);
        actionCancel=(ImageView) findViewById(R.id.cancel_action);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
    }

    void listeners() {

        actionCancel.setVisibility(View.INVISIBLE);
        pnr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A length of exactly 10 opens PNR_activity with the text as the "pnr" extra and
                // leaves the icon visibility unchanged. Longer input only shows the icon.
                if (s.length() == 10) {

                    Intent intent = new Intent(PNR_SerachActivity.this, PNR_activity.class);
                    intent.putExtra("pnr", s.toString());
                    startActivity(intent);
                } else if (s.length() == 0) {

                    actionCancel.setVisibility(View.INVISIBLE);

                } else if (s.length() > 0) {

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
                // Clearing fires onTextChanged with length 0, which hides the icon.
                pnr.setText("");
            }
        });
    }



}
