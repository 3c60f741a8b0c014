/*
 * Hands an ordered Realm collection of Trip_Model rows and a context straight to the
 * RealmModelAdapter constructor.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import in.sylerex.itrain.model.Trip_Model;

import io.realm.OrderedRealmCollection;

public class RealmTripModel extends RealmModelAdapter<Trip_Model> {
    public RealmTripModel(Context context, OrderedRealmCollection<Trip_Model> realmResults) {
        super(context, realmResults);
    }
}
