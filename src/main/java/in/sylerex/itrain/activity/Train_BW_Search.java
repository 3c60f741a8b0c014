/*
 * Lets the user pick a source and a destination station and opens a screen of trains between them.
 * Each field, once it holds two or more characters, queries matching stations from Realm into one
 * shared list and records which field was typed in. searchTrain stores the code pair as a recent
 * search if it is new, then starts Between_sattion_Activity with the codes. A date picker writes
 * the chosen date onto its button.
 */
package in.sylerex.itrain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import in.sylerex.itrain.R;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_adapter.BW_Search_recents_adap;
import in.sylerex.itrain.realm_adapter.RealmRecentBWModel;
import in.sylerex.itrain.realm_adapter.Realm_Station_List;
import in.sylerex.itrain.realm_adapter.Station_List_adap;
import in.sylerex.itrain.realm_model.BW_Search_;
import in.sylerex.itrain.realm_model.Station_list;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Calendar;

public class Train_BW_Search extends AppCompatActivity implements
    DatePickerDialog.OnDateSetListener {
  Realm realm;
  Button search, date;
  /**
   * These fields are static, so they outlive the activity and are shared by every instance. The
   * code and name fields read by searchTrain are not assigned in this class.
   */
  public static AutoCompleteTextView to, from;
  public static String to_code, from_code, to_name, from_name;
  /**
   * 1 means the from field and 2 the to field. Each watcher sets it when its field reaches two
   * characters; it starts at 1.
   */
  public static int activeField = 1;
  public static RecyclerView recycler, recent_recycler;
  private Station_List_adap station_list_adap;
  private BW_Search_recents_adap bwSearchRecentsAdap;
  Context context;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.train_bw_search);
    realm = Realm.getDefaultInstance();
    realm.close();
    realm = RealmController.with(this).getRealm();
    context = this;
    search = (Button) findViewById(R.id.search);
    date = (Button) findViewById(R.id.date);
    recycler = (RecyclerView) findViewById(R.id.recycler_view);
    recent_recycler = (RecyclerView) findViewById(R.id.recycler_view2);
    to = (AutoCompleteTextView) findViewById(R.id.to);
    from = (AutoCompleteTextView) findViewById(R.id.from);

    date.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd =
            DatePickerDialog.newInstance(Train_BW_Search.this, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.show(getFragmentManager(), "Datepickerdialog");
      }
    });

    search.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        searchTrain();
      }
    });

    station_list_adap = new Station_List_adap(this);
    setupRecycler();
    // Must run after setupRecycler, which creates bwSearchRecentsAdap; called earlier, it would
    // dereference null.
    setBwSearchRecentsAdap(RealmController.with(this).getBw_Recent());
    to.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // One character hides the suggestion list; a second character shows it and runs a Realm
        // query for the current text. Each later keystroke repeats the query.
        if (to.getText().length() >= 2) {
          activeField = 2;
          recycler.setVisibility(View.VISIBLE);
          setRealmAdapter(RealmController.with(Train_BW_Search.this)
              .getStations(to.getText().toString()));
        } else {
          recycler.setVisibility(View.GONE);
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });

    from.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        if (from.getText().length() >= 2) {
          activeField = 1;
          recycler.setVisibility(View.VISIBLE);
          setRealmAdapter(RealmController.with(Train_BW_Search.this)
              .getStations(from.getText().toString()));
        } else {
          recycler.setVisibility(View.GONE);
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
  }

  //this is used to search trains using From > To stations
  
  void searchTrain() {

    // Looks for an already stored search with the same from and to codes; an empty result means
    // the pair is new.
    RealmResults<BW_Search_> query =
        realm.where(BW_Search_.class).equalTo("from", from_code).equalTo("to", to_code).findAll();

    // The search is blocked unless both fields are filled.
    if ((to.getText().toString().isEmpty() || from.getText().toString().isEmpty())) {
      Toast.makeText(this, "Please Fill Source and Destination", Toast.LENGTH_SHORT).show();
    } else if (query.size() == 0) {
      RealmResults<BW_Search_> bwSearches = realm.where(BW_Search_.class).findAll();
      BW_Search_ bw_search_ = new BW_Search_();
      // The id is the current row count plus one; with 3 stored searches the new one gets id 4.
      bw_search_.setId(bwSearches.size() + 1);
      bw_search_.setTo(to_code);
      bw_search_.setFrom(from_code);
      bw_search_.setTo_st(to_name);
      bw_search_.setFrom_st(from_name);

      realm.beginTransaction();
      realm.copyToRealmOrUpdate(bw_search_);
      realm.commitTransaction();

      // Refreshes the recent list so the pair just stored can appear.
      bwSearchRecentsAdap.notifyDataSetChanged();

      // Both branches start the same screen with the codes as "to" and "from" extras; only a new
      // pair is stored first.
      Intent intent = new Intent(this, Between_sattion_Activity.class);
      intent.putExtra("to", to_code);
      intent.putExtra("from", from_code);
      startActivity(intent);
      overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    } else {
      // The date shown on the date button is not passed to the next screen.
      Intent intent = new Intent(this, Between_sattion_Activity.class);
      intent.putExtra("to", to_code);
      intent.putExtra("from", from_code);
      startActivity(intent);
      overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }
  }

  //setup recycler here
  
  private void setupRecycler() {
    // Fixed size lets the RecyclerView skip re-measuring itself when the suggestion items change.
    recycler.setHasFixedSize(true);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
    layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

    recycler.setLayoutManager(layoutManager);
    recent_recycler.setLayoutManager(layoutManager2);

    // setupRecycler makes its own station adapter, and that adapter is the one attached to the
    // recycler.
    station_list_adap = new Station_List_adap(this);
    bwSearchRecentsAdap = new BW_Search_recents_adap(this);

    recent_recycler.setAdapter(bwSearchRecentsAdap);
    recycler.setAdapter(station_list_adap);
  }

  //set list of stations using search text
  public void setRealmAdapter(RealmResults<Station_list> histories) {
    // Each call wraps the fresh query results in a new Realm_Station_List and swaps it into the
    // existing adapter.
    Realm_Station_List realmAdapter = new Realm_Station_List(this.getApplicationContext(), histories);
    station_list_adap.setRealmAdapter(realmAdapter);
    station_list_adap.notifyDataSetChanged();
  }

  //set recent searches here
  public void setBwSearchRecentsAdap(RealmResults<BW_Search_> histories) {

    RealmRecentBWModel realmAdapter =
        new RealmRecentBWModel(this.getApplicationContext(), histories);
    bwSearchRecentsAdap.setRealmAdapter(realmAdapter);
    bwSearchRecentsAdap.notifyDataSetChanged();
  }

  /**
   * A date picker fragment that the fragment manager restores, for example after rotation, is
   * found by its tag and given this activity as its listener again.
   */
  @Override public void onResume() {
    super.onResume();
    DatePickerDialog dpd = (DatePickerDialog) this.getFragmentManager()
        .findFragmentByTag("Datepickerdialog");
    if (dpd != null) dpd.setOnDateSetListener(this);
  }

  /**
   * monthOfYear counts from 0, so 1 is added. Only the month gets a leading zero, and the day
   * stays unpadded: 5 March gives "5-03", and 12 November gives "12-11".
   */
  @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    String date_;

    if (String.valueOf(monthOfYear + 1).length() == 1) {
      date_ = dayOfMonth + "-0" + (monthOfYear + 1);
      date.setText(date_);
    } else {
      date_ = dayOfMonth + "-" + (monthOfYear + 1);
      date.setText(date_);
    }
  }
}
