package in.sylerex.itrain.realm_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.sylerex.itrain.R;
import in.sylerex.itrain.activity.PNR_activity;
import in.sylerex.itrain.model.Trip_Model;

/**
 * Lists the saved trips; tapping one opens its PNR status.
 */
public class PNR_Trip_adapter extends RealmRecyclerViewAdapter<Trip_Model> {
    final Context context;
    public PNR_Trip_adapter(Context context) {
        this.context = context;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;
        public TextView textTitle;
        public TextView texttype;
        public TextView text_reg_id;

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
        final Trip_Model trip = getItem(position);
        final CardViewHolder holder = (CardViewHolder) viewHolder;

        holder.textTitle.setText(trip.getTrain_detail());
        holder.texttype.setText(trip.getFrom() + " - " + trip.getTo() + "  " + trip.getDate());
        holder.text_reg_id.setText(String.valueOf(trip.getPNR()));
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PNR_activity.class);
                intent.putExtra("pnr", String.valueOf(trip.getPNR()));
                context.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return (getRealmAdapter() != null) ? getRealmAdapter().getCount() : 0;
    }
}
