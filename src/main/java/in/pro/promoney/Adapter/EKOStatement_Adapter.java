/*
 * Binds EKO mini statement entries into raw_statement_rv. onCreateViewHolder keeps the parent's
 * context, which onBindViewHolder needs for colours and the currency string. Each bind sets the
 * credit or debit label with its colour, then the date, amount and narration.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.EKO_AEPS_Model.MS_Model.EKOStatementDetails;
import in.pro.promoney.R;

import java.util.List;

/**
 * Binds the rows of an EKO mini statement, as Statement_Adapter does for the first AePS service.
 */
public class EKOStatement_Adapter extends RecyclerView.Adapter<EKOStatement_Adapter.MyViewHolder> {

    private List<EKOStatementDetails> modelList;
    private Context context;

    public EKOStatement_Adapter(List<EKOStatementDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_statement_rv, parent, false);
        // Stored here so onBindViewHolder, which runs only after a holder exists, can reach
        // resources.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        EKOStatementDetails mList = modelList.get(position);

        // Only the exact type "C" is treated as a credit, shown in green; every other value shows
        // Debit in red. Text and colour are both set in each branch so a recycled row never keeps
        // the previous style.
        if(mList.getTxnType().equals("C")){
            holder.txt_tnxType.setText("Credit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            holder.txt_tnxType.setText("Debit");
            holder.txt_tnxType.setTextColor(context.getResources().getColor(R.color.red));
        }

        holder.txt_date.setText("Date\n"+mList.getDate());
        // An amount of 500 renders as "Amount: ", then the currency string, then " 500 /-".
        holder.txt_amount.setText("Amount: "+context.getResources().getString(R.string.currency)+" "+mList.getAmount()+" /-");
        holder.txt_narration.setText(mList.getNarration());
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_tnxType, txt_date, txt_amount, txt_narration;

        public MyViewHolder(View view) {
            super(view);
            txt_tnxType = view.findViewById(R.id.txt_tnxType);
            txt_date = view.findViewById(R.id.txt_date);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_narration = view.findViewById(R.id.txt_narration);
        }
    }
}
