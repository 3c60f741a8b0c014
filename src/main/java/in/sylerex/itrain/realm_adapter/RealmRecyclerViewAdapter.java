/*
 * Base class for the Realm-backed lists. Subclasses build and bind holders, and this class answers
 * count and row lookups by delegating to whichever RealmModelAdapter was set last.
 */
package in.sylerex.itrain.realm_adapter;

import android.support.v7.widget.RecyclerView;

import io.realm.RealmObject;

/**
 * A RecyclerView adapter whose rows come from the RealmModelAdapter set on it.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmObject> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RealmModelAdapter<T> realmBaseAdapter;

    /**
     * Before setRealmAdapter has been called this throws a NullPointerException, whereas
     * getItemCount returns 0.
     */
    public T getItem(int position) {
        return realmBaseAdapter.getItem(position);
    }

    public RealmModelAdapter<T> getRealmAdapter() {
        return realmBaseAdapter;
    }

    /**
     * Swapping the adapter does not by itself notify the RecyclerView.
     */
    public void setRealmAdapter(RealmModelAdapter<T> realmAdapter) {
        realmBaseAdapter = realmAdapter;
    }

    @Override
    public int getItemCount() {
        // No rows until a realm adapter has been set.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }
}
