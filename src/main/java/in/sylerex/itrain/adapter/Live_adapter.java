/*
 * Adapter that shows Live_Model entries as cards with the train's position, station, arrival and
 * two day labels, plus a checkbox for whether the train has arrived. Each card has two buttons.
 * One opens MainActivity and the other opens Details_activity, and both pass the entry's train
 * number as the "train_no" extra.
 */
package in.sylerex.itrain.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import in.sylerex.itrain.MainActivity;
import in.sylerex.itrain.R;
import in.sylerex.itrain.activity.Details_activity;
import in.sylerex.itrain.model.Live_Model;

import java.util.List;

public class Live_adapter extends RecyclerView.Adapter<Live_adapter.MyViewHolder> {


    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView train_position,station,arrival,mn,su,fr,we,th,sa,tu;
        public CardView cardView;
        public CheckBox arrival_chk;
        public Button live,schedule;


        public MyViewHolder(View view) {
            super(view);
            train_position= (TextView) view.findViewById(R.id.position_train);
            station = (TextView) view.findViewById(R.id.station);
            arrival=(TextView)view.findViewById(R.id.arrival);
            arrival_chk=(CheckBox)view.findViewById(R.id.arrival_chk);
            cardView =(CardView) view.findViewById(R.id.card);
            mn=(TextView)view.findViewById(R.id.mn);
            su=(TextView)view.findViewById(R.id.su);
            live=(Button)view.findViewById(R.id.live);
            schedule=(Button)view.findViewById(R.id.scedule);





        }


    }

    private Context mContext;
    private List<Live_Model> trains;

    public Live_adapter(Context mContext, List<Live_Model> trains) {
        this.mContext = mContext;
        this.trains = trains;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.live_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Declared final so that the click listeners below can capture this row's entry.
        final Live_Model train = trains.get(position);

        holder.train_position.setText(train.getPosition());
        holder.station.setText(train.getStation());
        holder.arrival.setText(train.getArrival());
        holder.mn.setText(train.getMn());
        holder.su.setText(train.getSu());

        // Both branches set the checked state and the label, because rows are recycled and a
        // reused card would otherwise keep the previous entry's state.
        if(train.isArrived()){
            holder.arrival_chk.setChecked(true);
            holder.arrival_chk.setText("Arrived");

        }
        else {
            holder.arrival_chk.setChecked(false);
            holder.arrival_chk.setText("Not Arrived");

        }



        // The listeners are replaced on every bind, so a recycled card always opens the train of
        // the entry it now shows.
        holder.live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, MainActivity.class);
                // mContext is whatever the caller passed in, and Android requires
                // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("train_no",train.getTrain_no());
                mContext.startActivity(intent);
            }
        });
        holder.schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,Details_activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("train_no",train.getTrain_no());
                mContext.startActivity(intent);
            }
        });

    }
/**
 * The count comes straight from the list passed to the constructor, so changes to that list only
 * show after the owner notifies the adapter.
 */
@Override
    public int getItemCount() {
        return trains.size();
    }
}
