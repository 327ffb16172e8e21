/*
 * Binds fund request report rows into raw_wallet_report_rv; these rows have no tap handling.
 * onCreateViewHolder keeps the parent's context for drawables and the currency string. Each bind
 * sets the status badge, the bank and account, the receipt number, the payment mode with deposit
 * date, the amount and the reformatted request date.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.FundRequest.FundReportList;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows fund request rows: the company bank and account, the deposit's receipt number, mode and date.
 */
public class FundRequest_Adapter extends RecyclerView.Adapter<FundRequest_Adapter.MyViewHolder> {

    private List<FundReportList> modelList;
    private Context context;
    /**
     * Reused across binds: input reads the leading yyyy-MM-dd part of the row date and output
     * writes it day first.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public FundRequest_Adapter(List<FundReportList> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_wallet_report_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FundReportList mList = modelList.get(position);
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
        // Bank name and account number go on two lines of one view.
        holder.txt_reciver.setText(mList.getBank_name() + "\n" + mList.getAccount_no());
        holder.txt_rrno.setText(mList.getReceipt_no());
        // Mode and deposit date are joined by a single space and shown as received, unlike the row
        // date below, which is reformatted.
        holder.txt_remark.setText(mList.getPayment_mode() + " " + mList.getDeposit_date());
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        try {
            // Only the first ten characters are parsed; on a parse failure the stack trace is
            // printed and the date view keeps its previous text.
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

        public TextView txt_tnxStatus, txt_date, txt_amount, txt_reciver, txt_rrno, txt_remark;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_reciver = view.findViewById(R.id.txt_reciver);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_remark = view.findViewById(R.id.txt_remark);
        }
    }
}
