/*
 * Binds express beneficiary rows and turns taps into broadcasts. onCreateViewHolder captures the
 * parent's context, which the holder's click handler later needs for the package name, the toast
 * and sendBroadcast, so the context is always set before any tap. onBindViewHolder picks which of
 * the two verify buttons shows from the row's verified flag. onClick looks the row up again by
 * adapter position, so the extras describe the row the holder shows at that moment.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.DMT_Model.DMT2.RecipientList2;
import in.pro.promoney.R;

import java.util.List;

/**
 * Lists express (DMT2) beneficiaries. Like BenificiaryList_Adapter, transfer, verify and delete
 * taps are sent as package-local "Reciver" broadcasts for the hosting dialog to act on.
 */
public class BenificiaryList_Adapter2 extends RecyclerView.Adapter<BenificiaryList_Adapter2.MyViewHolder> {

    /**
     * Set in onCreateViewHolder rather than in the constructor, which receives no context.
     */
    private Context context;
    private final List<RecipientList2> modelList;
    String Remitter_mobile;

    /**
     * One listener instance per holder serves all four tappable views, and onClick tells them
     * apart by view id.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt_Name, txt_bankName, txt_bankAccount, txt_bankIfsc;
        public LinearLayout delete_layout;
        public Button btn_verify, btn_verifyDone, btn_transfer;

        public MyViewHolder(View view) {
            super(view);
            txt_Name = view.findViewById(R.id.txt_Name);
            txt_bankName = view.findViewById(R.id.txt_bankName);
            txt_bankAccount = view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc = view.findViewById(R.id.txt_bankIfsc);
            delete_layout = view.findViewById(R.id.delete_layout);
            btn_verify = view.findViewById(R.id.btn_verify);
            btn_verifyDone = view.findViewById(R.id.btn_verifyDone);
            btn_transfer = view.findViewById(R.id.btn_transfer);
            btn_transfer.setOnClickListener(this);
            btn_verify.setOnClickListener(this);
            btn_verifyDone.setOnClickListener(this);
            delete_layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Read at tap time, not bind time, so a recycled holder reports the row it currently
            // shows.
            RecipientList2 row = modelList.get(getAdapterPosition());
            Intent updates = new Intent("Reciver");
            // Restricting the intent to this app's package keeps beneficiary details from reaching
            // receivers in other apps.
            updates.setPackage(context.getPackageName());
            // Every broadcast carries bene_id; a delete sends only this and its type, while
            // transfer and verify also carry name and bank details.
            updates.putExtra("bene_id", row.getBene_id());
            // An already verified row needs no action, so it only shows a toast and broadcasts
            // nothing.
            if (id == R.id.btn_verifyDone) {
                Toast.makeText(context, "Account Verified", Toast.LENGTH_SHORT).show();
                return;
            } else if (id == R.id.delete_layout) {
                updates.putExtra("type", "Benific_delete");
            } else {
                // Only four views have this listener, so any other id here is btn_verify, which
                // shares the transfer payload under a different type.
                updates.putExtra("type", id == R.id.btn_transfer ? "Money_Transfer" : "Benific_verify");
                updates.putExtra("name", row.getBene_name());
                // Both "bank" and "bank_id" carry getBankid(), the same value the row shows in its
                // bank name field.
                updates.putExtra("bank", row.getBankid());
                updates.putExtra("account", row.getAccount_no());
                updates.putExtra("ifsc", row.getIfsc());
                updates.putExtra("bank_id", row.getBankid());
            }
            context.sendBroadcast(updates);
        }
    }

    public BenificiaryList_Adapter2(List<RecipientList2> modelList, String remitter_mobile) {
        this.modelList = modelList;
        Remitter_mobile = remitter_mobile;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_benificiary_list_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecipientList2 mList = modelList.get(position);
        holder.txt_Name.setText(mList.getBene_name());
        holder.txt_bankName.setText(mList.getBankid());
        holder.txt_bankAccount.setText(mList.getAccount_no());
        holder.txt_bankIfsc.setText(mList.getIfsc());
        // Only the exact string "1" counts as verified; null or any other value shows the verify
        // button. Both visibilities are set on every bind because a recycled holder may come from
        // a row in the other state.
        boolean verified = "1".equals(mList.getVerified());
        holder.btn_verify.setVisibility(verified ? View.GONE : View.VISIBLE);
        holder.btn_verifyDone.setVisibility(verified ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
