/*
 * Caches one controller holding a Realm taken from getDefaultInstance, and gives screens queries
 * over the stored trains, stations, recent searches, station pairs and trips. with(activity) must
 * run first, because getInstance returns null until then. Realm instances are tied to the thread
 * that opened them, so every result here belongs to the thread that built the controller.
 */
package in.sylerex.itrain.realm;

import android.app.Activity;
import android.app.Application;

import in.sylerex.itrain.model.Trip_Model;
import in.sylerex.itrain.realm_model.BW_Search_;
import in.sylerex.itrain.realm_model.Recent_search_Model;
import in.sylerex.itrain.realm_model.Station_list;
import in.sylerex.itrain.realm_model.Train_list_;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * One controller per running app, over its default Realm, with the queries the screens list.
 */
public class RealmController {
    private static RealmController instance;
    private final Application application;
    private final Realm realm;

    public RealmController(Application application) {
        this.application = application;
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with(Activity activity) {
        // The Application is compared by identity. A different app object rebuilds the controller
        // and opens a fresh default Realm, while the same app object reuses the cached one.
        if (instance == null || instance.application != activity.getApplication()) {
            instance = new RealmController(activity.getApplication());
        }
        return instance;
    }

    public static RealmController getInstance() {
        return instance;
    }

    public Realm getRealm() {
        return realm;
    }

    // trains whose number contains the text
    public RealmResults<Train_list_> getTrains(String text) {
        // Unlike the name search, this match is case-sensitive. An empty text matches every train,
        // which the tests use to count rows.
        return realm.where(Train_list_.class).contains("number", text).findAll();
    }

    public RealmResults<Train_list_> getTrains_By_Name(String text) {
        return realm.where(Train_list_.class).contains("name", text, Case.INSENSITIVE).findAll();
    }

    /**
     * A station matches when either its name or its code contains the text, ignoring case, so
     * "kota" finds the code KOTA.
     */
    public RealmResults<Station_list> getStations(String text) {
        return realm.where(Station_list.class).contains("name", text, Case.INSENSITIVE)
                .or().contains("code", text, Case.INSENSITIVE).findAll();
    }

    // "" gives every recent search
    public RealmResults<Recent_search_Model> getRecent_search(String text) {
        return realm.where(Recent_search_Model.class).contains("name", text).findAll();
    }

    public RealmResults<BW_Search_> getBw_Recent() {
        return realm.where(BW_Search_.class).findAll();
    }

    public RealmResults<Trip_Model> getPNR() {
        return realm.where(Trip_Model.class).findAll();
    }
}
