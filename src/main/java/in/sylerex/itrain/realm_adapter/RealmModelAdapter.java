/*
 * Thin wrapper that gives position-based access to an ordered Realm collection, which must not be
 * null.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;

import io.realm.OrderedRealmCollection;
import io.realm.RealmObject;

/**
 * Gives a RealmRecyclerViewAdapter the count and rows of the results it is built over.
 */
public class RealmModelAdapter<T extends RealmObject> {
    private final OrderedRealmCollection<T> realmResults;

    public RealmModelAdapter(Context context, OrderedRealmCollection<T> realmResults) {
        this.realmResults = realmResults;
    }

    public int getCount() {
        return realmResults.size();
    }

    public T getItem(int position) {
        // Valid positions run from 0 to getCount() - 1, and any other position throws from the
        // collection.
        return realmResults.get(position);
    }
}
