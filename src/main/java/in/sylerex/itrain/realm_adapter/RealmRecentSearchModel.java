/*
 * Hands an ordered Realm collection of Recent_search_Model rows and a context straight to the
 * RealmModelAdapter constructor, adding nothing else.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import in.sylerex.itrain.realm_model.Recent_search_Model;

import io.realm.OrderedRealmCollection;

public class RealmRecentSearchModel extends RealmModelAdapter<Recent_search_Model> {
    public RealmRecentSearchModel(Context context, OrderedRealmCollection<Recent_search_Model> realmResults) {
        super(context, realmResults);
    }
}
