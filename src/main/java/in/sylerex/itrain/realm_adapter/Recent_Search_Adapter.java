/*
 * Shows saved recent train searches as cards in a RecyclerView and opens an activity for the
 * tapped train. onCreateViewHolder inflates the train_list_adap layout into a CardViewHolder, and
 * onBindViewHolder fills it from the Recent_search_Model at that position. A tap opens
 * Fare_Activity, Details_activity or MainActivity, depending on two static flags owned by
 * Train_LIst_Adapter. Each choice passes the train number as the "train_no" extra. Rows come
 * through getRealmAdapter, which must be attached before anything is shown.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.sylerex.itrain.MainActivity;
import in.sylerex.itrain.R;
import in.sylerex.itrain.activity.Details_activity;
import in.sylerex.itrain.activity.Fare_Activity;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_model.Recent_search_Model;

import io.realm.Realm;

/**
 * The layout and click handling match Train_LIst_Adapter, but a tap here writes nothing to Realm,
 * because the row is already a saved search.
 */
public class Recent_Search_Adapter extends RealmRecyclerViewAdapter<Recent_search_Model> {
    final Context context;
    Realm realm;
    public Recent_Search_Adapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the views looked up once per inflated card, so binding does not search the view tree
     * again.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;
        public TextView textTitle;
        public TextView texttype;
        public TextView text_reg_id;
        public TextView to;

        public CardViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in train_list_adap, or findViewById returns null and the casts
            // and later setText calls fail.
            card = (LinearLayout) itemView.findViewById(R.id.linearLayout);
            textTitle = (TextView) itemView.findViewById(R.id.name);
            texttype = (TextView) itemView.findViewById(R.id.from);
            text_reg_id = (TextView) itemView.findViewById(R.id.number);


        }
    }
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_list_adap, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        realm = RealmController.getInstance().getRealm();
        final Recent_search_Model trainList = getItem(position);
        final CardViewHolder holder = (CardViewHolder) viewHolder;

        holder.textTitle.setText(trainList.getName());
        // Joins the two ends with " - ", so a row with from "A" and to "B" shows "A - B".
        holder.texttype.setText(trainList.getFrom() + " - " + trainList.getTo());
        holder.text_reg_id.setText(trainList.getNumber());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static flags are read when the card is tapped, not when it is bound, so the
                // target activity follows whatever they are at that moment, as in
                // Train_LIst_Adapter.
                if (Train_LIst_Adapter.isFrom_Fare_activity) {
                    Intent intent = new Intent(context, Fare_Activity.class);
                    intent.putExtra("train_no", trainList.getNumber());
                    context.startActivity(intent);
                } else if (Train_LIst_Adapter.from_Details_activity) {
                    Intent intent = new Intent(context, Details_activity.class);
                    // Every branch passes the train number under "train_no", so the receiving
                    // activity must read that key.
                    intent.putExtra("train_no", trainList.getNumber());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("train_no", trainList.getNumber());
                    context.startActivity(intent);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Reports zero rows until a Realm adapter has been attached, so the list stays empty
        // instead of failing on a null adapter.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }
}
