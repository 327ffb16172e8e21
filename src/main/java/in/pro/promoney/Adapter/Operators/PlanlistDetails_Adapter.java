/*
 * Lists plan offers with description, validity and price, but only the offers whose plan title
 * matches the title given to the constructor take up space. The other rows are still bound and
 * counted but squeezed to zero height. Tapping an offer's details area reads its amount, validity
 * and description at the holder's adapter position. RechargeAmount then sends them on a "Reciver"
 * broadcast of type recharge_amount within this app's package, using the Context saved in
 * onCreateViewHolder.
 */
package in.pro.promoney.Adapter.Operators;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Recharge_Model.LocalPlan.DetailsData;
import in.pro.promoney.R;

import java.util.List;

public class PlanlistDetails_Adapter extends RecyclerView.Adapter<PlanlistDetails_Adapter.MyViewHolder> {

    private List<DetailsData> modelList;
    /**
     * The plan title that decides which rows stay visible; it is fixed for the adapter's lifetime.
     */
    String PlanTitle;
    private Context context;
    private View itemview;


    public PlanlistDetails_Adapter(List<DetailsData> modelList, String planTitle) {
        this.modelList = modelList;
        PlanTitle = planTitle;
    }



    @Override
    public PlanlistDetails_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_plan_details_rv, parent, false);
        context = parent.getContext();
        return new PlanlistDetails_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PlanlistDetails_Adapter.MyViewHolder holder, int position) {

        DetailsData mList = modelList.get(position);

        //Rows of other plan titles are collapsed to zero height
        if (mList.getPlan_title().equals(PlanTitle)) {
            holder.itemView.setVisibility(View.VISIBLE);

        } else {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Setting the height to zero hides the row without taking it out of the list, so
            // adapter positions keep matching indexes in modelList.
            params.height = 0;
            holder.itemView.setLayoutParams(params);

        }

        holder.txt_desc.setText(mList.getDesc() + " ");
        holder.txt_validity.setText(mList.getValidity() + " ");
        // Example: if the currency string is "₹" and getRs returns "199", the row shows "₹ 199 "
        // with a trailing space.
        holder.txt_price.setText(context.getResources().getString(R.string.currency) + " " + mList.getRs() + " ");

    }


    @Override
    public int getItemCount() {
        // Counts every offer, including the collapsed rows of other plan titles.
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for its own row.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_desc, txt_price, txt_validity;
        View rowView;
        public LinearLayout details_layout;


        public MyViewHolder(View view) {
            super(view);
            rowView=view;
            txt_desc = view.findViewById(R.id.txt_desc);
            txt_validity = view.findViewById(R.id.txt_validity);
            txt_price = view.findViewById(R.id.txt_price);
            details_layout = view.findViewById(R.id.details_layout);

            //Set Click Listener
            int[] ids = new int[]{R.id.details_layout};
            for (int id : ids) {
                (view.findViewById(id)).setOnClickListener(this);
            }
        }


        @Override
        public void onClick(View view) {
            int id = view.getId();

            //Get Position
            int position = getAdapterPosition();

            //Send Selected Plan
            String amount = modelList.get(position).getRs();
            String validity = modelList.get(position).getValidity();
            String desc = modelList.get(position).getDesc();

            switch (id) {
                case R.id.details_layout:
                    // Sends amount, validity and description in that order, matching
                    // RechargeAmount's parameters.
                    RechargeAmount(amount, validity, desc);
                    break;
            }
        }
    }

    //Broadcast the selected plan's amount, validity and description
    private void RechargeAmount(String Amount, String Validity, String Desc) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "recharge_amount");
        updates.putExtra("amount", Amount);
        updates.putExtra("validity", Validity);
        updates.putExtra("desc", Desc);
        updates.setPackage(context.getPackageName());
        // The receiver reads the amount, validity and desc extras after checking that type is
        // recharge_amount.
        context.sendBroadcast(updates);
    }

}
