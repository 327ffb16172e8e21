/*
 * Lists a remitter's money-transfer beneficiaries and turns row taps into in-app broadcasts or a
 * toast. onCreateViewHolder inflates each row and keeps the parent Context for those broadcasts,
 * and onBindViewHolder fills the name, bank, account and IFSC texts and shows either the verify
 * button or the verified button from the row's verified flag. A tap copies the row's fields into
 * adapter-level fields, then picks by view id: transfer, verify, delete, or a toast for an already
 * verified account. filterList swaps the backing list, so later binds and clicks index the
 * filtered entries.
 */
package in.pro.promoney.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Model.DMT_Model.BeneficiaryList;
import in.pro.promoney.R;

import java.util.List;

public class BenificiaryList_Adapter extends RecyclerView.Adapter<BenificiaryList_Adapter.MyViewHolder> {

    /**
     * Written by every tap in onClick and shared by all holders, so after a tap they hold the
     * fields of the last tapped row.
     */
    String Name, Bank, Account, IFCS, Trans_Password, Benifi_id, Bank_ID,Remitter_mobile;


    Activity activity;
    private Context context;
    /**
     * Kept by reference and replaced wholesale by filterList; both binding and clicks read
     * whichever list is current.
     */
    private List<BeneficiaryList> modelList;

    private String[] mColors = {
            "#000000",
            "#000000",
            "#000000",
            "#000000"
    };

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        public TextView txt_Name, txt_bankName, txt_bankAccount, txt_bankIfsc;
        public LinearLayout delete_layout;
        public RelativeLayout details_layout;
        public Button btn_verify,btn_verifyDone, btn_transfer;

        public MyViewHolder(View view) {
            super(view);
            txt_Name = view.findViewById(R.id.txt_Name);
            txt_bankName = view.findViewById(R.id.txt_bankName);
            txt_bankAccount = view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc = view.findViewById(R.id.txt_bankIfsc);
            delete_layout = view.findViewById(R.id.delete_layout);
            details_layout = view.findViewById(R.id.details_layout);
            btn_verify = view.findViewById(R.id.btn_verify);
            btn_verifyDone = view.findViewById(R.id.btn_verifyDone);
            btn_transfer = view.findViewById(R.id.btn_transfer);

            // The delete area is clickable in place of a delete button, while the details area is
            // found but gets no listener here.
            btn_transfer.setOnClickListener(this);
            btn_verify.setOnClickListener(this);
            btn_verifyDone.setOnClickListener(this);
            delete_layout.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is read at click time, so after filterList it points into the filtered
            // list rather than the original one.
            int position = getAdapterPosition();
            Name = modelList.get(position).getName();
            Bank = modelList.get(position).getBankname();
            Account = modelList.get(position).getAccno();
            IFCS = modelList.get(position).getIfsc();
            Benifi_id = modelList.get(position).getBene_id();
            Bank_ID = modelList.get(position).getBankid();

            if (id == R.id.btn_transfer) {
                TransferScreen(Benifi_id,Name,Bank,Account,IFCS,Bank_ID);
            }
            else if (id == R.id.btn_verify) {
                VerifyBenificiary(Benifi_id,Bank,Name,Account,IFCS,Bank_ID);
            }
            else if (id == R.id.delete_layout) {
                VerifyDelete(Benifi_id);
            }
            else if (id == R.id.btn_verifyDone) {
                Toast.makeText(context,"Account Verified",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The list is kept by reference and the remitter mobile number is stored on the adapter.
     */
    public BenificiaryList_Adapter(List<BeneficiaryList> modelList, String remitter_mobile) {
        this.modelList = modelList;
        Remitter_mobile = remitter_mobile;
    }

    public void filterList(List<BeneficiaryList> filterlist) {
        // Replaces the reference rather than copying, then redraws every row; a position taken
        // before the swap may no longer point at the same beneficiary.
        modelList = filterlist;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_benificiary_list_rv, parent, false);
        // Read by the broadcast helpers and the toast; a holder is always created before it can be
        // clicked.
        context = parent.getContext();
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BeneficiaryList mList = modelList.get(position);
        holder.txt_Name.setText(mList.getName());
        holder.txt_bankName.setText(mList.getBankname());
        holder.txt_bankAccount.setText(mList.getAccno());
        holder.txt_bankIfsc.setText(mList.getIfsc());
        // getVerified() must be non-null; "1" marks a verified account and any other value keeps
        // the verify button active. Both visibilities are set on every bind because a holder can
        // be bound again after the flag changes.
        if (mList.getVerified().equals("1")) {
            holder.btn_verify.setVisibility(View.GONE);
            holder.btn_verifyDone.setVisibility(View.VISIBLE);


        } else {
            holder.btn_verify.setVisibility(View.VISIBLE);
            holder.btn_verifyDone.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static void showDialog(Context context) {
        DialogLoader dialogLoader = new DialogLoader(context);
        dialogLoader.hideProgressDialog();
    }

    public static void hideDialog(Context context) {
        DialogLoader dialogLoader = new DialogLoader(context);
        dialogLoader.hideProgressDialog();
    }


    //Transfer screen
    private void TransferScreen(String Bene_id, String Name, String Bank, String
                                Account, String IFCS,String Bank_ID) {
        // Uses key bene_id, unlike the ben_id key of the payout account list, so the receiver must
        // read the key that matches each type; bank_id travels along for the transfer.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Money_Transfer");
        updates.putExtra("bene_id", Bene_id);
        updates.putExtra("name", Name);
        updates.putExtra("bank", Bank);
        updates.putExtra("account", Account);
        updates.putExtra("ifsc", IFCS);
        updates.putExtra("bank_id", Bank_ID);
        context.sendBroadcast(updates);
    }
    //Verify Benificiary
    private void VerifyBenificiary (String Bene_id, String Bank, String Name, String
                                    Account, String IFCS,String Bank_ID) {
        // Takes bank before name, unlike TransferScreen, so callers must keep this order; the
        // extras are keyed, so the receiver sees the same keys either way.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Benific_verify");
        updates.putExtra("bene_id", Bene_id);
        updates.putExtra("bank", Bank);
        updates.putExtra("name", Name);
        updates.putExtra("account", Account);
        updates.putExtra("ifsc", IFCS);
        updates.putExtra("bank_id", Bank_ID);
        context.sendBroadcast(updates);
    }
    //Verifydelete
    private void VerifyDelete (String Bene_id) {
        // A delete carries only the beneficiary id, under bene_id with type Benific_delete.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Benific_delete");
        updates.putExtra("bene_id", Bene_id);
        context.sendBroadcast(updates);
    }
}
