/*
 * Binds AEPS transaction report rows to the raw_aeps_report_rv layout. It shows short type codes
 * as readable names and hides the amount row when there is no amount. Each bind logs the row id
 * under the tag Receipt. A tap on the details area broadcasts a receipt request that carries the
 * row id and its raw type code. The Context used for drawables, strings and the broadcast is
 * captured in onCreateViewHolder, so binding and clicks rely on a holder having been created
 * first.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.EKOAEPS.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EKOAEPS_Adapter extends RecyclerView.Adapter<EKOAEPS_Adapter.MyViewHolder> {

    private List<LoadMoreData> modelList;
    /**
     * Null until onCreateViewHolder sets it from the parent view.
     */
    private Context context;
    /**
     * Shared by all binds; input reads the yyyy-MM-dd prefix and output writes it as dd-MM-yyyy.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds the given list object itself rather than a copy.
     */
    public EKOAEPS_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_aeps_report_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);
        // Logged at error level on every bind, including rebinds while the user scrolls.
        Log.e("Receipt", mList.getId());

        // 1 gives green Success and 2 gives orange Pending; any other number gives red Failed.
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

        holder.txt_aadhar.setText(mList.getAadhar());

        holder.txt_bank.setText(mList.getBank());

        holder.txt_rrn.setText(mList.getBankrrn());

        holder.txt_ackno.setText(mList.getAckno());

        holder.txt_rrno.setText(mList.getReferenceno());

        // Three cases hide the amount row: null, an empty string, and the four-letter text null.
        if (mList.getAmount() == null || mList.getAmount().isEmpty() || mList.getAmount().equals("null")) {
            holder.amount_layout.setVisibility(View.GONE);
        } else {
            // The visible state is set again here, so a reused holder that was hidden earlier
            // shows its amount.
            holder.amount_layout.setVisibility(View.VISIBLE);
            holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        }

        // At least ten characters are required; only the date part of the text is parsed.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // BE shows Balance Enquiry and MS shows Mini Statement; every other code, including an
        // unlisted one, shows Cash Withdrawal. getType must be non-null for equals to run.
        if (mList.getType().equals("BE")) {
            holder.txt_trnxtype.setText("Balance Enquiry");
        } else if (mList.getType().equals("MS")) {
            holder.txt_trnxtype.setText("Mini Statement");
        } else {
            holder.txt_trnxtype.setText("Cash Withdrawal");
        }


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
     * Asks for every row to be rebound from the list the adapter already holds.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }

    /**
     * An inner class, so the click handler can read modelList and call RecieptDialog.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus, txt_date, txt_mobile, txt_aadhar, txt_bank, txt_rrn, txt_ackno, txt_trnxtype, txt_amount, txt_rrno;

        public LinearLayout amount_layout, details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_aadhar = view.findViewById(R.id.txt_aadhar);
            txt_bank = view.findViewById(R.id.txt_bank);
            txt_rrn = view.findViewById(R.id.txt_rrn);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_rrno = view.findViewById(R.id.txt_rrno);

            amount_layout = view.findViewById(R.id.amount_layout);
            details_layout = view.findViewById(R.id.details_layout);
            details_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(final View view) {
            int id = view.getId();
            // Taken at the moment of the tap, so it reflects the list held now.
            int position = getAdapterPosition();
            String ID = modelList.get(position).getId();
            // The raw code, such as BE or MS, is sent rather than the readable name set while
            // binding.
            String trnxType = modelList.get(position).getType();

            switch (id) {
                case R.id.details_layout:
                    RecieptDialog(ID, trnxType);
                    break;

            }

        }

    }

    /**
     * Broadcast action Reciver with type paytmaeps_reciept and reciept_id, plus a trnx_type extra
     * that the other report adapters here do not send.
     */
    private void RecieptDialog(String id, String trnxType) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "paytmaeps_reciept");
        updates.putExtra("reciept_id", id);
        updates.putExtra("trnx_type", trnxType);
        context.sendBroadcast(updates);
    }

}
