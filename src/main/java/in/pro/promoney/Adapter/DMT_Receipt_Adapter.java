/*
 * Binds each leg of a money-transfer receipt into raw_dmt_receipt_rv. The adapter keeps no context
 * field; onBindViewHolder takes one from the holder's item view for the currency string, and the
 * list is only ever read.
 */
package in.pro.promoney.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.DMT_Model.Reciept.ReceptDMTDetails;
import in.pro.promoney.R;

import java.util.List;

/**
 * The legs of a money-transfer receipt (amount, UTR, status), for the transfer dialog and the report.
 */
public class DMT_Receipt_Adapter extends RecyclerView.Adapter<DMT_Receipt_Adapter.MyViewHolder> {

    /**
     * Fixed at construction; the count and every bind read it directly, so the owner must notify
     * the adapter after changing it.
     */
    private final List<ReceptDMTDetails> modelList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_amount, txt_utr, txt_tnxStatus;

        public MyViewHolder(View view) {
            super(view);
            txt_amount = view.findViewById(R.id.txt_amount);
            txt_utr = view.findViewById(R.id.txt_utr);
            txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        }
    }

    public DMT_Receipt_Adapter(List<ReceptDMTDetails> modelList) {
        this.modelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_dmt_receipt_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReceptDMTDetails mList = modelList.get(position);
        holder.txt_amount.setText(holder.itemView.getContext().getString(R.string.currency) + " " + mList.getTxn_amount());
        holder.txt_utr.setText("UTR: " + mList.getUtr());
        // Status is a numeric code here: 1 shows Success, 2 Pending, and any other number, for
        // example 0 or 3, shows Failed.
        holder.txt_tnxStatus.setText(mList.getStatus() == 1 ? "Success" : mList.getStatus() == 2 ? "Pending" : "Failed");
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
