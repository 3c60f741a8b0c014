/*
 * Hands an ordered Realm collection of Station_list rows and a context straight to the
 * RealmModelAdapter constructor.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import in.sylerex.itrain.realm_model.Station_list;

import io.realm.OrderedRealmCollection;

public class Realm_Station_List extends RealmModelAdapter<Station_list>{
    public Realm_Station_List(Context context, OrderedRealmCollection<Station_list> realmResults) {
        super(context, realmResults);
    }
}
