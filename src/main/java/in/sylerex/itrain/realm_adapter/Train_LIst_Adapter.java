/*
 * Lists trains as cards, and on a tap records the train as a recent search and opens the next
 * screen. onBindViewHolder fills each card from the Train_list_ at that position and creates one
 * Recent_search_Model for it. The click handler copies the train's fields into that model, saves
 * it in a Realm write transaction, and then starts Fare_Activity, Details_activity or MainActivity
 * with the number under "train_no". The target is chosen from two public static flags that callers
 * set before the list is tapped. Recent_Search_Adapter reads the same flags.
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
import in.sylerex.itrain.realm_model.Train_list_;

import io.realm.Realm;

public class Train_LIst_Adapter extends RealmRecyclerViewAdapter<Train_list_> {
    final Context context;
    /**
     * These flags are shared by every instance and also by Recent_Search_Adapter.
     * isFrom_Fare_activity is tested first, so if both are true the fare screen wins. If neither
     * is true, MainActivity opens.
     */
    public static boolean from_Details_activity,isFrom_Fare_activity;
    Realm realm;
    public Train_LIst_Adapter(Context context) {
        this.context = context;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;
        public TextView textTitle;
        public TextView texttype;
        public TextView text_reg_id;
        public TextView to;

        public CardViewHolder(View itemView) {
            super(itemView);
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
        // The Realm is taken from RealmController on each bind, and the click handler uses the one
        // held when it runs.
        realm = RealmController.getInstance().getRealm();
        final Train_list_ trainList = getItem(position);
        final CardViewHolder holder = (CardViewHolder) viewHolder;
        // One unmanaged object per bound card, filled only when the card is tapped. Repeated taps
        // on the same card refill and save that same object.
        final Recent_search_Model recent_search_model = new Recent_search_Model();
        holder.textTitle.setText(trainList.getName());
        holder.texttype.setText(trainList.getFrom() + " - " + trainList.getTo());
        holder.text_reg_id.setText(trainList.getNumber());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recent entry reuses the train's id as its primary key. copyToRealmOrUpdate
                // therefore overwrites the earlier entry for the same train, so the same train is
                // not listed twice.
                recent_search_model.setId(trainList.getId());
                recent_search_model.setTo(trainList.getTo());
                recent_search_model.setFrom(trainList.getFrom());
                recent_search_model.setName(trainList.getName());
                recent_search_model.setNumber(trainList.getNumber());
                // Realm writes must sit inside a transaction. The save is committed before the
                // activity starts, so the next screen can already read the new recent entry.
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(recent_search_model);
                realm.commitTransaction();
                if (isFrom_Fare_activity) {
                    Intent intent = new Intent(context, Fare_Activity.class);
                    intent.putExtra("train_no", trainList.getNumber());
                    context.startActivity(intent);
                } else if (from_Details_activity) {
                    Intent intent = new Intent(context, Details_activity.class);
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
        // Reports zero rows until a Realm adapter is attached.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }
}
