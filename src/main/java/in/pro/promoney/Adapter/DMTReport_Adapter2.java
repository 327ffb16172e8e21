/*
 * Binds a second money-transfer report, made of LoadMoreData2 rows, to the same raw_dmt_report_rv
 * layout used for the first report. The list is replaced as a whole through filterList or
 * LoadMore, and each replacement is followed by a full redraw. The Context used for badges, the
 * currency string, the toast and the broadcast is captured when the first holder is created. A tap
 * on a row's details area requests that row's receipt through a broadcast. Rows whose transaction
 * type is Account Verification show only a short toast instead.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.DMT.DMT2.LoadMoreData2;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DMTReport_Adapter2  extends RecyclerView.Adapter<DMTReport_Adapter2.MyViewHolder> {
    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    private List<LoadMoreData2> modelList;
    /**
     * Null until onCreateViewHolder runs; binding, the toast and the broadcast all depend on it.
     */
    private Context context;
    /**
     * Shared by every bind: input parses yyyy-MM-dd and output formats the same day as dd-MM-yyyy.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The list passed in is held as the same object, not a copy.
     */
    public DMTReport_Adapter2(List<LoadMoreData2> modelList) {
        this.modelList = modelList;
    }

    /**
     * Replaces the shown rows with a search result and redraws all of them.
     */
    public void filterList(List<LoadMoreData2> filterlist) {
        modelList = filterlist;
        notifyDataSetChanged();
    }

    @Override
    public DMTReport_Adapter2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_dmt_report_rv, parent, false);
        context = parent.getContext();
        return new DMTReport_Adapter2.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DMTReport_Adapter2.MyViewHolder holder, final int position) {
        final LoadMoreData2 mList = modelList.get(position);

        // 1 maps to green Success and 2 to orange Pending; every other status, for example 0,
        // falls through to red Failed.
        if (mList.getStatus() == 1) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus() == 2) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        holder.txt_mobile.setText(mList.getMobile());

        // Bank name, account number and IFSC each go on their own line; a null field shows as
        // null.
        String bankDetails = "Bank: " + mList.getBank_name() + "\nAccount: " + mList.getAccount_no() + "\nIFSC: " + mList.getIfsc();

        holder.txt_bankdetails.setText(bankDetails);

        holder.txt_utr.setText(mList.getUtr());

        holder.txt_ackno.setText(mList.getAckno());

        holder.txt_trnxtype.setText(mList.getTxntype());

        holder.txt_rrno.setText(mList.getReferenceid());

        // Needs at least ten characters; a date followed by a time is cut down to its yyyy-MM-dd
        // part before parsing.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Built as currency symbol, one space, then the amount text exactly as received.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getTxn_amount());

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
     * Shows the list handed in, all the rows loaded so far, in place of a search's rows.
     */
    public void LoadMore(List<LoadMoreData2> loadmore) {
        modelList = loadmore;
        notifyDataSetChanged();
    }

    /**
     * Inner class, so onClick can reach modelList, context and RecieptDialog directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_cusName, txt_tnxStatus, txt_date, txt_mobile, txt_bankdetails, txt_utr, txt_ackno, txt_trnxtype, txt_amount, txt_rrno;

        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_bankdetails = view.findViewById(R.id.txt_bankdetails);
            txt_utr = view.findViewById(R.id.txt_utr);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_rrno = view.findViewById(R.id.txt_rrno);


            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            int id = view.getId();
            // The position is taken when the tap happens, so a list swapped in after binding is
            // what gets read.
            int position = getAdapterPosition();
            String ID = modelList.get(position).getMaster_ref_id();
            // The transaction type decides below whether a receipt is requested at all.
            String ReceiptType = modelList.get(position).getTxntype();

            switch (id) {
                case R.id.details_layout:

                    // This is an exact, case-sensitive match, and the type must be non-null; only
                    // the text Account Verification gets the toast, and every other type goes on
                    // to RecieptDialog.
                    if (ReceiptType.equals("Account Verification")) {
                        Toast.makeText(context, "Account verification slip not available!", Toast.LENGTH_SHORT).show();
                    } else {
                        RecieptDialog(ID);
                    }

                    break;

            }

        }

    }

    /**
     * Broadcast action Reciver with type dmt_reciept and reciept_id set to the row's
     * master_ref_id.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dmt_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);
    }
}
