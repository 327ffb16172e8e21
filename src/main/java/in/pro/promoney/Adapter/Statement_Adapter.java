/*
 * Binds a list of mini-statement entries to RecyclerView rows, one raw_statement_rv layout per
 * entry. onCreateViewHolder inflates a row and keeps the parent's Context. onBindViewHolder later
 * uses that Context for colours and the currency string, so each bind relies on a create having
 * run first. Each row shows credit or debit, the date, the amount and the narration.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.AEPS_Model.MiniStatement.StatementDetails;
import in.pro.promoney.R;

import java.util.List;

public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.MyViewHolder> {

    /**
     * Held by reference and read on every bind and count, so the caller's later changes to this
     * list show only after the adapter is notified.
     */
    private List<StatementDetails> modelList ;
    private Context context;
    private String[] mColors = {"#000000","#000000","#000000","#000000"};

    public Statement_Adapter(List<StatementDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_statement_rv, parent, false);
        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StatementDetails mList = modelList.get(position);

        // Only the exact code "C" counts as a credit, and every other value, lowercase included,
        // shows as a debit. A null type throws before any view is set.
        if(mList.getTxnType().equals("C")){
            holder.txt_tnxType.setText("Credit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            holder.txt_tnxType.setText("Debit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.txt_date.setText("Date\n"+mList.getDate());
        // For an amount of 250 the text reads "Amount: ", then the currency string, a space, "250"
        // and finally " /-".
        holder.txt_amount.setText("Amount: "+context.getResources().getString(R.string.currency)+" "+mList.getAmount()+" /-");
        holder.txt_narration.setText(mList.getNarration());

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a recycled holder is reused
        // only for the same position and viewType in onCreateViewHolder equals that position.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView txt_tnxType, txt_date, txt_amount, txt_narration;
        public LinearLayout details_layout;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxType = view.findViewById(R.id.txt_tnxType);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_narration = view.findViewById(R.id.txt_narration);
            details_layout = view.findViewById(R.id.details_layout);
        }

        @Override
        public void onClick(View view) {

            final int id = view.getId();
            int position = getAdapterPosition();
        }
    }
}
