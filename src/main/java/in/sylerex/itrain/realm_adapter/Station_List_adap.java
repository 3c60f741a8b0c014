/*
 * Fills the from or to field of Train_BW_Search from a list of stations. Each card shows a
 * station's name and code from the station_adap layout. A tap writes "code - name" into one of
 * Train_BW_Search's static text fields and stores the code and the name in its static strings. It
 * then hides Train_BW_Search's recycler. Which field is filled depends on
 * Train_BW_Search.activeField at tap time, so the screen must set it before showing the list.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.sylerex.itrain.R;
import in.sylerex.itrain.activity.Train_BW_Search;
import in.sylerex.itrain.realm.RealmController;
import in.sylerex.itrain.realm_model.Station_list;

import io.realm.Realm;

/**
 * Rows are Station_list objects, reached through the parent adapter's getItem and getRealmAdapter.
 */
public class Station_List_adap extends RealmRecyclerViewAdapter<Station_list> {
    final Context context;
    Realm realm;
    public Station_List_adap(Context context) {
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
                .inflate(R.layout.station_adap, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        realm = RealmController.getInstance().getRealm();
        final Station_list station = getItem(position);
        final CardViewHolder holder = (CardViewHolder) viewHolder;


        holder.textTitle.setText(station.getName());
        // The code goes into the view found by R.id.from, so that view shows the station code
        // rather than a route.
        holder.texttype.setText(station.getCode());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only activeField == 1 fills the "from" side; any other value fills "to". The static
                // fields of Train_BW_Search must already be set when a card is tapped.
                if (Train_BW_Search.activeField == 1) {
                    // For code "X" and name "Y" the field shows "X - Y". The separate code and
                    // name fields keep the same two values apart from that text.
                    Train_BW_Search.from.setText(station.getCode() + " - " + station.getName());
                    Train_BW_Search.from_code = station.getCode();
                    Train_BW_Search.from_name = station.getName();
                } else {
                    Train_BW_Search.to.setText(station.getCode() + " - " + station.getName());
                    Train_BW_Search.to_code = station.getCode();
                    Train_BW_Search.to_name = station.getName();
                }
                    // The recycler is hidden after either choice, so Train_BW_Search has to make
                    // it visible again before another station can be picked.
                    Train_BW_Search.recycler.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Reports zero rows until a Realm adapter is attached.
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }
}
