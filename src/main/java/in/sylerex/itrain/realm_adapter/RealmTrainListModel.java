/*
 * Hands an ordered Realm collection of Train_list_ rows and a context straight to the
 * RealmModelAdapter constructor.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import in.sylerex.itrain.realm_model.Train_list_;

import io.realm.OrderedRealmCollection;

public class RealmTrainListModel extends RealmModelAdapter<Train_list_> {
    public RealmTrainListModel(Context context, OrderedRealmCollection<Train_list_> realmResults) {
        super(context, realmResults);
    }
}
