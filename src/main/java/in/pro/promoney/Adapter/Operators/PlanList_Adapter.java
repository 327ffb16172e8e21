/*
 * Shows plan names as selectable tabs, with one row highlighted, and reports taps to a listener
 * supplied by the caller. row_index holds the selected position and starts at 0, so the first row
 * is highlighted before any tap. A tap updates row_index, rebinds every row so the old highlight
 * clears, and then calls the listener with the tapped view and position. The highlight colours
 * come from the Context saved in onCreateViewHolder.
 */
package in.pro.promoney.Adapter.Operators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Custom.RecyclerTouchListener;
import in.pro.promoney.Model.Recharge_Model.LocalPlan.PlanName;
import in.pro.promoney.R;

import java.util.List;

public class PlanList_Adapter extends RecyclerView.Adapter<PlanList_Adapter.MyViewHolder> {

    private List<PlanName> modelList;
    private Context context;
    private String[] mColors = {
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    };
    RecyclerTouchListener.OnItemClickListener listener;
    /**
     * Index of the highlighted row; starting at 0 means the first row is shown as selected on
     * first display.
     */
    int row_index = 0;
private View itemview;

    public PlanList_Adapter(List<PlanName> modelList, RecyclerTouchListener.OnItemClickListener listener) {
        this.modelList = modelList;
        this.listener = listener;
    }

    @Override
    public PlanList_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_plan_list_rv, parent, false);
        context = parent.getContext();
        return new PlanList_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlanList_Adapter.MyViewHolder holder, int position) {
        PlanName mList = modelList.get(position);

        //Create Row View


        holder.txt_title.setText(" " + mList.getPlanName() + " ");
        // The listener is set on the whole row view on every bind, and it captures this bind's
        // position.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: row 0 is selected and row 2 is tapped. row_index becomes 2, and the
                // full rebind paints row 0 white with gray text and row 2 purple_700 with black
                // text.
                row_index=position;
                notifyDataSetChanged();
                // The caller is notified after the rebind has been requested, so the highlight
                // does not depend on what the listener does.
                listener.onItemClick(v,position);
            }
        });
        //Highlight the selected row
        if(row_index==position){
            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.purple_700));
            holder.txt_title.setTextColor(context.getResources().getColor(R.color.black));


        }
        else{
            holder.view_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.txt_title.setTextColor(context.getResources().getColor(R.color.gray));

        }

    }


    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between rows.
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_title;
        public View view_bg;
        public LinearLayout details_layout;
        View rowView;


        public MyViewHolder(View view) {
            super(view);
            // Kept so onBindViewHolder can attach the click listener to the whole row.
            rowView=view;
            txt_title = view.findViewById(R.id.txt_title);
            view_bg = view.findViewById(R.id.view_bg);
            details_layout = view.findViewById(R.id.details_layout);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();

            //Get Position
            int position = getAdapterPosition();

            switch (id) {
                case R.id.details_layout:
                    break;
            }
        }
    }
}
