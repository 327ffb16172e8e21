/*
 * Binds credit card bill report rows into the raw_bill_report_rv layout and sends a receipt
 * broadcast when a row is tapped. onCreateViewHolder stores the parent's context, which
 * onBindViewHolder uses for drawables and the currency string and the holder's listener uses to
 * broadcast. Each bind maps the status code to a coloured badge, fills the shared layout's generic
 * fields with card values, and reformats the row date.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.CreditCard.CreditReportList;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Shows credit card bill rows in the shared bill row layout: the card's bank and network, the card
 * number and the card holder. A tap broadcasts a receipt request keyed by the row id.
 */
public class CreditReport_Adapter extends RecyclerView.Adapter<CreditReport_Adapter.MyViewHolder> {

    /**
     * Read by position both when binding and when a row is tapped; the adapter never changes it.
     */
    private List<CreditReportList> modelList;
    private Context context;
    /**
     * Kept as fields so every bind reuses them: input parses the date's leading part and output
     * renders it day first.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public CreditReport_Adapter(List<CreditReportList> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_bill_report_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CreditReportList mList = modelList.get(position);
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
        // The shared bill layout labels its number field per report: here it holds the card
        // number, the operator field holds bank and network, and the ack field holds the card
        // holder's name.
        holder.txt_billType.setText("Card No.");
        holder.txt_dthNumber.setText(mList.getCard_number());
        holder.txt_operatorName.setText(mList.getBank() + " " + mList.getNetwork());
        holder.txt_ackno.setText(mList.getName());
        holder.txt_rrno.setText(mList.getReference_id());
        holder.txt_amount.setText(context.getResources().getString(R.string.currency) + " " + mList.getAmount());
        try {
            // Only the first ten characters, the yyyy-MM-dd part, are parsed, so any time part
            // after them is dropped. When parsing fails the stack trace is printed and the date
            // view keeps its previous text.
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

        public TextView txt_tnxStatus, txt_date, txt_amount, txt_billType, txt_dthNumber, txt_operatorName, txt_ackno, txt_rrno;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_billType = view.findViewById(R.id.txt_billType);
            txt_dthNumber = view.findViewById(R.id.txt_dthNumber);
            txt_operatorName = view.findViewById(R.id.txt_operatorName);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            // The report's receiver opens the receipt of the row's id.
            view.findViewById(R.id.details_layout).setOnClickListener(v -> {
                Intent updates = new Intent("Reciver");
                updates.putExtra("type", "credit_reciept");
                // The id is taken from the row at the holder's adapter position at the moment of
                // the tap.
                updates.putExtra("reciept_id", modelList.get(getAdapterPosition()).getId());
                context.sendBroadcast(updates);
            });
        }
    }
}
