/*
 * Binds money-transfer report rows to the raw_dmt_report_rv layout in a RecyclerView, and turns a
 * tap on a row's details area into a broadcast asking for that row's receipt. The list of
 * LoadMoreData is replaced as a whole by filterList or LoadMore, and each replacement is followed
 * by a full redraw. onCreateViewHolder records the parent's Context, which binding and the click
 * path then use for drawables, strings and sendBroadcast. A holder must therefore be created
 * before either of those runs. Dates arrive as text beginning with yyyy-MM-dd and are shown as
 * dd-MM-yyyy.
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

import in.pro.promoney.Model.Report_Model.DMT.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DMTReport_Adapter extends RecyclerView.Adapter<DMTReport_Adapter.MyViewHolder> {

    private String[] mColors = {"#000000", "#000000", "#000000", "#000000"};
    private List<LoadMoreData> modelList;
    /**
     * Set by onCreateViewHolder from the parent view rather than by the constructor, so it stays
     * null until the first holder is made.
     */
    private Context context;
    /**
     * Both formats are kept as fields and reused by every bind: input reads the first ten
     * characters of a date, and output writes the same day back in day-month-year order.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Keeps the caller's list object itself, so edits the caller makes later appear after the next
     * notify.
     */
    public DMTReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    /**
     * Swaps in a search result; notifyDataSetChanged rebinds every visible row because no finer
     * change is reported.
     */
    public void filterList(List<LoadMoreData> filterlist) {
        modelList = filterlist;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_dmt_report_rv, parent, false);
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final LoadMoreData mList = modelList.get(position);

        // Status 1 gives a green Success badge and 2 gives an orange Pending badge; any other
        // value, such as 0 or 3, gives a red Failed badge.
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

        // Three lines in one text view; a null field prints as the word null through string
        // concatenation.
        String bankDetails = "Bank: " + mList.getBank_name() + "\nAccount: " + mList.getAccount_no() + "\nIFSC: " + mList.getIfsc();

        holder.txt_bankdetails.setText(bankDetails);

        holder.txt_utr.setText(mList.getUtr());

        holder.txt_ackno.setText(mList.getAckno());

        holder.txt_trnxtype.setText(mList.getTxntype());

        holder.txt_rrno.setText(mList.getReferenceid());

        // The date must have at least ten characters or substring throws; for text of the form
        // yyyy-MM-dd followed by a time, only the date part is kept.
        String ReportDate = mList.getDate().substring(0, 10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The currency symbol comes from string resources and is joined to the amount with a
        // single space.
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
    public void LoadMore(List<LoadMoreData> loadmore) {
        modelList = loadmore;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views and handles taps on its details area; as an inner class it reads the
     * adapter's modelList and context.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus, txt_date, txt_mobile, txt_bankdetails, txt_utr, txt_ackno, txt_trnxtype, txt_amount, txt_rrno;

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
            // Read at click time, so the position reflects the list currently held, even after a
            // swap.
            int position = getAdapterPosition();
            // master_ref_id, not a plain row id, identifies the receipt that is requested.
            String ID = modelList.get(position).getMaster_ref_id();

            switch (id) {
                case R.id.details_layout:
                    RecieptDialog(ID);
                    break;

            }

        }

    }

    /**
     * Sends a broadcast with action Reciver; the type extra dmt_reciept and the reciept_id extra
     * say which kind of receipt and which record the request is for.
     */
    private void RecieptDialog(String id) {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "dmt_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);
    }



}
