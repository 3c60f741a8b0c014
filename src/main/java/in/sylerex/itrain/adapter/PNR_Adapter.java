/*
 * Adapter that shows one row per passenger from a list of PNR_Model, with position, number,
 * booking status and current status. The current-status box is styled by its text: a cancel icon
 * and a red background when the text contains "RAC", otherwise a check icon and the status_bg
 * background.
 */
package in.sylerex.itrain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.sylerex.itrain.R;
import in.sylerex.itrain.model.PNR_Model;

import java.util.List;

public class PNR_Adapter extends RecyclerView.Adapter<PNR_Adapter.MyViewHolder> {




    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView no,booking_stat,current,coach_pos;
        public ImageView imageView;
        public LinearLayout cur;


        public MyViewHolder(View view) {
            super(view);

            coach_pos = (TextView) view.findViewById(R.id.position);
            no= (TextView) view.findViewById(R.id.no);
            booking_stat= (TextView) view.findViewById(R.id.booking);
            current= (TextView) view.findViewById(R.id.current);
            imageView = (ImageView) view.findViewById(R.id.tick);
            cur = (LinearLayout) view.findViewById(R.id.cur_layout);

        }


    }

    private Context mContext;
    private List<PNR_Model> passengers;

    public PNR_Adapter(Context mContext, List<PNR_Model> passengers) {
        this.mContext = mContext;
        this.passengers = passengers;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pnr_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final PNR_Model pnrModel=passengers.get(position);
        // String.valueOf makes sure setText receives text, so a numeric position or number is not
        // taken as a resource id.
        holder.coach_pos.setText(String.valueOf(pnrModel.getPosition()));
        holder.no.setText(String.valueOf(pnrModel.getNo()));
        holder.booking_stat.setText(pnrModel.getBooking());
        // This is a case-sensitive substring test. "RAC 12" takes the red branch, while "rac 12"
        // or "CNF" take the other one, and a null current status throws here.
        if(pnrModel.getCurrent().contains("RAC")){
            holder.current.setText(pnrModel.getCurrent());
            // Both branches set the text, the icon and the background every time, so a recycled
            // row never keeps the previous passenger's colours.
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_cancel_black_24dp));
            holder.cur.setBackground(mContext.getResources().getDrawable(R.drawable.bg_status_red));
        }
        else {
            // Every other status gets the check icon and the green background.
            holder.current.setText(pnrModel.getCurrent());
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_check_circle_black_24dp));
            holder.cur.setBackground(mContext.getResources().getDrawable(R.drawable.status_bg));

        }

    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }
}
