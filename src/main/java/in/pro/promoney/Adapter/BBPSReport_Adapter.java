/*
 * Lists bill-payment report rows in a RecyclerView and sends a receipt request when a row's
 * details area is tapped. onCreateViewHolder inflates the row and keeps the parent Context, which
 * binding uses for the status drawables and the currency string and the click path uses for the
 * broadcast. onBindViewHolder maps the string status to a badge, fills category, account number,
 * operator, ack and reference numbers, prefixes the amount with the currency string, and reformats
 * the date's first ten characters from yyyy-MM-dd to dd-MM-yyyy. A tap sends the row's id as an
 * in-app broadcast with action "Reciver" and type bbps_reciept.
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

import in.pro.promoney.Model.Report_Model.BBPS.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BBPSReport_Adapter extends RecyclerView.Adapter<BBPSReport_Adapter.MyViewHolder> {


    private Context context;
    private List<LoadMoreData> modelList;

    /**
     * Shared by all rows; SimpleDateFormat instances are not thread-safe, so these should be used
     * only from binding on the main thread.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    private String[] mColors = {
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    };

    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {
        public TextView txt_tnxStatus,txt_date,txt_categoryNmae,txt_number,txt_ackno,
                txt_operatorName,txt_amount,txt_rrno;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_categoryNmae = view.findViewById(R.id.txt_categoryNmae);
            txt_number = view.findViewById(R.id.txt_number);
            txt_ackno = view.findViewById(R.id.txt_ackno);
            txt_operatorName = view.findViewById(R.id.txt_operatorName);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_rrno = view.findViewById(R.id.txt_rrno);

            details_layout = view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            // The id is read from the row at the current adapter position, so it matches what is
            // on screen at tap time.
            String ID = modelList.get(position).getId();

            if(id == R.id.details_layout){
                RecieptDialog(ID);
            }
        }
    }
    public BBPSReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }






    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_bbps_report_rv, parent, false);
        // Read later by onBindViewHolder and RecieptDialog; a holder is always created before it
        // is bound or clicked.
        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);
        // Status is a String: "1" shows Success, "0" shows Failed, and any other value, such as
        // "2", shows Pending; a null status throws here.
        if(mList.getStatus().equals("1")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }
        else if(mList.getStatus().equals("0")){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }
        else {
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }
       holder.txt_categoryNmae.setText(mList.getCategory());
       holder.txt_number.setText(mList.getCanumber());
        holder.txt_operatorName.setText(mList.getOperator());
        holder.txt_ackno.setText(mList.getAckno());
        holder.txt_rrno.setText(mList.getReference_id());


        // getDate() must be non-null and at least ten characters long, or substring throws before
        // the date is parsed.
        String ReportDate = mList.getDate().substring(0,10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The currency resource and the amount are joined with one space, so an amount of 250
        // shows as that resource text followed by " 250".
        holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
        // When parsing fails, Report_date is still null and the raw ten characters are shown
        // instead.
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);



    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
    @Override
    public int getItemViewType(int position) {

        return position;
    }
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }
    private void RecieptDialog(String id) {
        // Sends only the id, under key reciept_id; setPackage limits delivery to receivers inside
        // this app.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "bbps_reciept");
        updates.putExtra("reciept_id", id);
        context.sendBroadcast(updates);
    }




}
