/*
 * Adapter for a RecyclerView that shows one row per stop from a list of Train_detail_Model. It
 * inflates details_adap for each row and fills seven text fields from the stop's getters. The list
 * is kept by reference, so the row count always equals its current size.
 */
package in.sylerex.itrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.sylerex.itrain.R;
import in.sylerex.itrain.model.Train_detail_Model;

import java.util.List;

public class Details_adapter extends RecyclerView.Adapter<Details_adapter.MyViewHolder> {




        /**
         * Looks up the row's views once when the row is inflated, so each bind only sets text.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView name,code,distance,arrival,id,dep,day;


        public MyViewHolder(View view) {
            super(view);

            name = (TextView) view.findViewById(R.id.name);
            code= (TextView) view.findViewById(R.id.code);
            distance= (TextView) view.findViewById(R.id.dis);

            arrival = (TextView) view.findViewById(R.id.arr);
            id = (TextView) view.findViewById(R.id.id);
            dep = (TextView) view.findViewById(R.id.dep);
            day = (TextView) view.findViewById(R.id.day);
        }


    }

    private Context mContext;
    private List<Train_detail_Model> stops;

    public Details_adapter(Context mContext, List<Train_detail_Model> stops) {
        this.mContext = mContext;
        this.stops = stops;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.details_adap, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

            final Train_detail_Model t=stops.get(position);


            holder.name.setText(t.getName());
            holder.code.setText(t.getCode());
            holder.arrival.setText(t.getArrival());
            // String.valueOf turns these getters' values into text, so setText receives a
            // CharSequence and not, for an int, a string resource id.
            holder.id.setText(String.valueOf(t.getId()));
            holder.dep.setText(t.getDeparture());
            holder.day.setText(String.valueOf(t.getDay()));
            holder.distance.setText(String.valueOf(t.getDistance()));

    }

    @Override
    public int getItemCount() {
        return stops.size();
    }
}
