/*
 * Binds DTH recharge report rows to the raw_bill_report_rv layout. A tap on a row's details area
 * becomes a receipt broadcast of type dth_reciept, which carries the row's id. Status arrives as
 * text and is compared against "1" and "2". The Context needed for drawables, strings and the
 * broadcast is captured when the first holder is created. Dates are reformatted from yyyy-MM-dd to
 * dd-MM-yyyy, and the row's label is always DTH No.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.DTH.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DTHReport_Adapter  extends RecyclerView.Adapter<DTHReport_Adapter.MyViewHolder> {

    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    private List<LoadMoreData> modelList;
    /**
     * Assigned in onCreateViewHolder, so it is null until a holder exists.
     */
    private Context context;
    /**
     * Reused for every row; input reads a yyyy-MM-dd prefix and output prints it as dd-MM-yyyy.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The adapter holds the caller's list object directly.
     */
    public DTHReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bill_report_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // recharge_status is a String compared with equals, so it must be non-null; "1" gives
        // green Success, "2" orange Pending, and anything else, including "0" or " 1" with a
        // space, gives red Failed.
        if (mList.getRecharge_status().equals("1")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getRecharge_status().equals("2")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        // The bill layout has a label view, and this adapter always fills it with the same text.
        holder.txt_billType.setText("DTH No.");

        holder.txt_dthNumber.setText(mList.getDth_no());

        holder.txt_rrno.setText(mList.getReference_id());

        holder.txt_ackno.setText(mList.getAckno());

        // The date must have at least ten characters, or substring throws before parsing starts.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.txt_operatorName.setText(mList.getOperator_name());

        // The currency symbol from resources, a space, then the amount as received.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());

        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        return position;
    }


    /**
     * Asks the RecyclerView to rebind every row from the list the adapter already holds.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus, txt_date, txt_billType, txt_dthNumber, txt_operatorName, txt_rrno, txt_amount, txt_ackno;

        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_billType = view.findViewById(R.id.txt_billType);
            txt_dthNumber = view.findViewById(R.id.txt_dthNumber);
            txt_operatorName = view.findViewById(R.id.txt_operatorName);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_ackno = view.findViewById(R.id.txt_ackno);


            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            int id = view.getId();
            // The position is read at tap time rather than captured at bind time.
            int position = getAdapterPosition();
            // Unlike in the money-transfer adapters, the record id itself identifies the receipt.
            String ID = modelList.get(position).getId();

            switch (id) {
                case R.id.details_layout:
                    RecieptDialog(ID);
                    break;

            }

        }

    }

    /**
     * Broadcast action Reciver with type dth_reciept and reciept_id holding the row id.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dth_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);
    }

}
