/*
 * RecyclerView adapter over stored BW_Search_ rows that reuses Train_LIst_Adapter's card layout
 * and holder. It shows no rows until setRealmAdapter supplies results. Each bound card gets a
 * click listener that opens the trains between that pair.
 */
package in.sylerex.itrain.realm_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.sylerex.itrain.R;
import in.sylerex.itrain.activity.Between_sattion_Activity;
import in.sylerex.itrain.realm_model.BW_Search_;

/**
 * Lists the stored station pairs; tapping one opens its trains, as Train_BW_Search.searchTrain does.
 */
public class BW_Search_recents_adap extends RealmRecyclerViewAdapter<BW_Search_> {
    /**
     * Used to start the activity on every tap, and held for as long as the adapter lives.
     */
    final Context context;
    public BW_Search_recents_adap(Context context) {
        this.context = context;
    }

    @Override
    public Train_LIst_Adapter.CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.train_list_adap, parent, false);
        // Reusing Train_LIst_Adapter's holder gives both lists one row layout, and it is why
        // onBindViewHolder can cast to it.
        return new Train_LIst_Adapter.CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BW_Search_ bwSearch = getItem(position);
        final Train_LIst_Adapter.CardViewHolder holder = (Train_LIst_Adapter.CardViewHolder) viewHolder;

        // The title joins from_st and to_st, and the line below joins from and to. Only the latter
        // pair goes into the intent.
        holder.textTitle.setText(bwSearch.getFrom_st() + " - " + bwSearch.getTo_st());
        holder.texttype.setText(bwSearch.getFrom() + " - " + bwSearch.getTo());
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Between_sattion_Activity.class);
                // Between_sattion_Activity takes its route from these two extras, the same ones
                // BetweenStationsTest passes with NDLS and BCT.
                intent.putExtra("to", bwSearch.getTo());
                intent.putExtra("from", bwSearch.getFrom());
                context.startActivity(intent);
            }
        });
    }
}
