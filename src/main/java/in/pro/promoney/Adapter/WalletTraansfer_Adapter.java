/*
 * Binds wallet transfer report entries to RecyclerView rows inflated from
 * raw_wallet_transfer_report_rv. onCreateViewHolder keeps the parent's Context for
 * onBindViewHolder to resolve drawables and the currency string, so a create must precede any
 * bind. Each row shows a status label, a reference id, a date and three money values: the balance
 * before, the amount moved and the balance after. LoadMore redraws every row from the list given
 * to the constructor.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Report_Model.WalletTransfer.LoadMoreData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletTraansfer_Adapter extends RecyclerView.Adapter<WalletTraansfer_Adapter.MyViewHolder> {

    private List<LoadMoreData> modelList ;
    private Context context;
    private String[] mColors = {"#000000","#000000","#000000","#000000"};
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");

    public WalletTraansfer_Adapter(List<LoadMoreData> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_wallet_transfer_report_rv, parent, false);
        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Here the status is compared as a number. 1 gives green Success, 2 gives orange Pending,
        // and any other value gives red Failed.
        LoadMoreData mList = modelList.get(position);

      /*
        1  Success
        2 Pending
        other Failed
        * */

        if(mList.getStatus()==1){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_green_bg));
            holder.txt_tnxStatus.setText("   Success   ");
        }else if(mList.getStatus()==2){
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_orange_bg));
            holder.txt_tnxStatus.setText("   Pending   ");
        }else{
            holder.txt_tnxStatus.setBackground(context.getResources().getDrawable(R.drawable.circular_red_bg));
            holder.txt_tnxStatus.setText("   Failed   ");
        }

        holder.txt_rrno.setText(mList.getRef_id());

        // The date must have at least ten characters or substring throws. Only the leading
        // yyyy-MM-dd part is parsed and reformatted.
        String ReportDate = mList.getDate().substring(0,10);
        Date Report_date = null;
        // On a parse failure the trace is printed and the text is shown as received.
        try {
            Report_date=  input.parse(ReportDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // txt_amount holds the balance before the transfer, not the amount, which goes to
        // txt_transfer. With a before balance of 1000 and an amount of 200, these show the
        // currency followed by 1000 and 200, and txt_balance shows the updated balance exactly as
        // received.
        holder.txt_amount.setText(context.getResources().getString(R.string.currency)+" "+mList.getBefore_balance());
        holder.txt_transfer.setText(context.getResources().getString(R.string.currency)+" "+mList.getAmount());
        holder.txt_balance.setText(context.getResources().getString(R.string.currency)+" "+mList.getUpdated_bal());
        holder.txt_date.setText(Report_date != null ? output.format(Report_date) : ReportDate);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so a holder is recycled only
        // for the same position.
        return position;
    }


    /**
     * Redraws all rows from modelList, so entries must be added to that list before this call to
     * appear.
     */
    public void LoadMore(List<LoadMoreData> loadmore) {
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxStatus, txt_date, txt_transfer, txt_rrno, txt_balance, txt_amount;
        public LinearLayout details_layout;

        /**
         * Views are found by id once per created row, and each bind writes only to these cached
         * fields.
         */
        public MyViewHolder(View view) {
            super(view);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            txt_date = view.findViewById(R.id.txt_date);
            txt_transfer = view.findViewById(R.id.txt_transfer);
            txt_rrno = view.findViewById(R.id.txt_rrno);
            txt_balance = view.findViewById(R.id.txt_balance);
            txt_amount = view.findViewById(R.id.txt_amount);
            details_layout = view.findViewById(R.id.details_layout);
        }

        @Override
        public void onClick(View view) {

            final int id = view.getId();

            int position = getAdapterPosition();
            switch (id) {

                case R.id.details_layout:
                    break;
                default:
                    break;
            }

        }
    }
}
