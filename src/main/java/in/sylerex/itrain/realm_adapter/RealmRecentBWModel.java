/*
 * Hands an ordered Realm collection of BW_Search_ rows and a context straight to the
 * RealmModelAdapter constructor.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import in.sylerex.itrain.realm_model.BW_Search_;

import io.realm.OrderedRealmCollection;

public class RealmRecentBWModel extends RealmModelAdapter<BW_Search_> {
    public RealmRecentBWModel(Context context, OrderedRealmCollection<BW_Search_> realmResults) {
        super(context, realmResults);
    }
}
