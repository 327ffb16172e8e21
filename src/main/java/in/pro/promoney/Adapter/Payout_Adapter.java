/*
 * Binds bank payout report rows into the raw_dmt_report_rv layout and broadcasts a receipt request
 * on tap. onCreateViewHolder stores the parent's context, which binding uses for drawables and the
 * currency string and the tap listener uses to send the broadcast. Each bind sets the status
 * badge, maps payout fields onto the transfer layout's views, and reformats the row date.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.Payout.PayoutReportList;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows bank payout rows in the DMT row layout. A tap broadcasts a receipt request keyed by the row id.
 */
public class Payout_Adapter extends RecyclerView.Adapter<Payout_Adapter.MyViewHolder> {

    private List<PayoutReportList> modelList;
    private Context context;
    /**
     * Shared by every bind: input parses the date's first ten characters and output shows them as
     * dd-MM-yyyy.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public Payout_Adapter(List<PayoutReportList> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_dmt_report_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PayoutReportList mList = modelList.get(position);
        // 1 Success, 2 Pending, other Failed
        if (mList.getStatus().equals("1")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        } else if (mList.getStatus().equals("2")) {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        } else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }
        // The transfer layout's fields are reused: the transaction type view holds the payout
        // mode, the mobile view holds the account holder's name, and the reference view holds the
        // row id.
        holder.txt_trnxtype.setText(mList.getMode());
        holder.txt_mobile.setText(mList.getName());
        // Bank name, account and IFSC are stacked on three lines of one view.
        holder.txt_bankdetails.setText(mList.getBankname() + "\n" + mList.getAccount() + "\n" + mList.getIfsc());
        holder.txt_utr.setText(mList.getUtr());
        holder.txt_rrno.setText(mList.getId());
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        try {
            // Parsing covers only the yyyy-MM-dd prefix; when it fails the trace is printed and
            // the previous date text stays.
            holder.txt_date.setText(output.format(input.parse(mList.getDate().substring(0, 10))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_tnxStatus, txt_date, txt_amount, txt_trnxtype, txt_mobile, txt_bankdetails, txt_utr, txt_rrno;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_trnxtype = view.findViewById(R.id.txt_trnxtype);
            txt_mobile = view.findViewById(R.id.txt_mobile);
            txt_bankdetails = view.findViewById(R.id.txt_bankdetails);
            txt_utr = view.findViewById(R.id.txt_utr);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            // The report's receiver opens the receipt of the row's id.
            view.findViewById(R.id.details_layout).setOnClickListener(v -> {
                Intent updates = new Intent("Reciver");
                updates.putExtra("type", "payout_reciept");
                // The id is read from the row at the holder's current adapter position when the
                // tap happens, and the receiver uses it to fetch that payout's receipt.
                updates.putExtra("reciept_id", modelList.get(getAdapterPosition()).getId());
                context.sendBroadcast(updates);
            });
        }
    }
}
