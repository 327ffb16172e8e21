/*
 * Binds LoadMoreData items to rows of the account-opening report list. onCreateViewHolder inflates
 * the row layout and keeps the parent Context, which onBindViewHolder then uses to load the status
 * drawables. Binding sets the status badge, the type and message texts, and a date cut to its
 * first ten characters and reformatted from yyyy-MM-dd to dd-MM-yyyy through the two shared
 * SimpleDateFormat fields.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.AccountReport.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows account-opening report rows, each with the badge of its status.
 */
public class AccountOpeningReport_Adapter extends RecyclerView.Adapter<AccountOpeningReport_Adapter.MyViewHolder> {
    private Context context;
    /**
     * Kept by reference; positions from binding and clicks index directly into the caller's list.
     */
    private List<LoadMoreData> modelList;

    /**
     * Shared by all rows: input matches the day part of the report date and output is the shown
     * form. SimpleDateFormat instances are not thread-safe, so these should be used only from
     * binding on the main thread.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {
        public TextView txt_tnxStatus,txt_date,txt_type,txt_msg;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_type = view.findViewById(R.id.txt_type);
            txt_msg = view.findViewById(R.id.txt_msg);

            details_layout = view.findViewById(R.id.details_layout);

            details_layout.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            int id = view.getId();
            int position = getAdapterPosition();
            modelList.get(position).getId();

            if(id == R.id.details_layout){

            }
        }
    }
    public AccountOpeningReport_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }






    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_account_report_rv, parent, false);
        // Needed by onBindViewHolder for getResources; RecyclerView always creates a holder before
        // binding it, so this is set in time.
        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        LoadMoreData mList = modelList.get(position);
        // 1 shows Success, 2 shows Pending, and any other value shows Failed.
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
        // Concatenating with an empty string turns a null type or message into the text "null"
        // instead of throwing.
        holder.txt_type.setText( ""+mList.getType());
        holder.txt_msg.setText( ""+mList.getMessage());

        // getDate() must be non-null and at least ten characters long or substring throws; a value
        // in the form yyyy-MM-dd HH:mm:ss is cut to its yyyy-MM-dd part.
        String ReportDate = mList.getDate().substring(0,10);
        Date Report_date = null;
        try {
            Report_date = input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, Report_date stays null and the raw ten characters are shown as they
        // are.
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

}
