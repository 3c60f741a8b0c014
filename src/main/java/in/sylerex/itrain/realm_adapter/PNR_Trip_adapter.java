/*
 * Same pattern as the station-pair list, applied to saved Trip_Model rows. It reuses
 * Train_LIst_Adapter's card and shows nothing until a realm adapter is set.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    @Override
    public Train_LIst_Adapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_list_adap, parent, false);
        return new Train_LIst_Adapter.CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // final so that the click listener below can capture the row bound at this position. A
        // recycled holder gets a new listener on its next bind.
        final Trip_Model trip = getItem(position);
        final Train_LIst_Adapter.CardViewHolder holder = (Train_LIst_Adapter.CardViewHolder) viewHolder;

        holder.textTitle.setText(trip.getTrain_detail());
        holder.texttype.setText(trip.getFrom() + " - " + trip.getTo() + "  " + trip.getDate());
        // String.valueOf turns whatever getPNR returns into plain text, so a number such as
        // 4512345678 shows without grouping.
        holder.text_reg_id.setText(String.valueOf(trip.getPNR()));
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PNR_activity.class);
                // PNR_activity receives the number as a String extra under the key pnr, the same
                // key the home screen's ten-character box fills in HomeTest.
                intent.putExtra("pnr", String.valueOf(trip.getPNR()));
                context.startActivity(intent);
            }
        });
    }
}
