/*
 * Lists saved payout bank accounts in a RecyclerView and turns taps on a row into in-app
 * broadcasts. onCreateViewHolder inflates each row and keeps the parent's Context, which the
 * broadcast helpers need later, and onBindViewHolder only fills the four text fields. Each view
 * holder listens on the details area and three buttons, reads the tapped row's BankAccountDetails
 * by its current adapter position, and picks one of four helpers by view id. Every helper sends an
 * Intent with action "Reciver", limited to this app's package, whose "type" extra tells the
 * receiver which action to run.
 */
package in.pro.promoney.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.pro.promoney.Model.Payout_Model.BankAccountDetails;
import in.pro.promoney.R;

import java.util.List;

public class AccountList_Adapter extends RecyclerView.Adapter<AccountList_Adapter.MyViewHolder> {
    /**
     * Set in onCreateViewHolder from the parent view and read by every broadcast helper; a click
     * can only come from a created holder, so it is filled by then.
     */
    private Context context;
    /**
     * Held by reference, not copied, so positions index straight into the caller's list and any
     * change to it must be followed by a notify call.
     */
    private List<BankAccountDetails> modelList;
    public class MyViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener  {
        public TextView txt_Name,txt_bankName,txt_bankAccount,txt_bankIfsc;
        public LinearLayout transfer_layout,validiate_layout,delete_layout;
        public RelativeLayout details_layout;
        public Button btn_verify,btn_transfer,btn_delete;

        public MyViewHolder(View view) {
            super(view);
            txt_Name = view.findViewById(R.id.txt_Name);
            txt_bankName = view.findViewById(R.id.txt_bankName);
            txt_bankAccount = view.findViewById(R.id.txt_bankAccount);
            txt_bankIfsc = view.findViewById(R.id.txt_bankIfsc);
            transfer_layout = view.findViewById(R.id.transfer_layout);
            validiate_layout = view.findViewById(R.id.validiate_layout);
            delete_layout = view.findViewById(R.id.delete_layout);
            details_layout = view.findViewById(R.id.details_layout);
            btn_verify = view.findViewById(R.id.btn_verify);
            btn_transfer = view.findViewById(R.id.btn_transfer);
            btn_delete = view.findViewById(R.id.btn_delete);

            // Only the details area and the three buttons get this listener; the transfer,
            // validate and delete layouts found above receive no clicks through it.
            details_layout.setOnClickListener(this);
            btn_verify.setOnClickListener(this);
            btn_transfer.setOnClickListener(this);
            btn_delete.setOnClickListener(this);





        }
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The position is taken at click time rather than at bind time, so it follows any
            // moves made since the row was bound.
            int position = getAdapterPosition();
            // All six fields are read before the branch even though delete and validate use only
            // the beneficiary id.
            String Ben_ID =  modelList.get(position).getBeneid();
            String HolderName =  modelList.get(position).getName();
            String BankName =  modelList.get(position).getBankname();
            String BankAccount =  modelList.get(position).getAccount();
            String BankIFSC =  modelList.get(position).getIfsc();
            String Status =  modelList.get(position).getStatus();
            if(id == R.id.details_layout){
                // The details tap is the only path that forwards the row's status along with its
                // other fields.
                CheckVerified(Ben_ID,HolderName,BankName,BankAccount,BankIFSC,Status);
            }
            else if(id == R.id.btn_verify){
               AlertValidate(Ben_ID);
            }
            else if(id == R.id.btn_delete){
                AlertDelete(Ben_ID);
            }
            else if(id == R.id.btn_transfer){
                AlertTransfer(Ben_ID,HolderName,BankName,BankAccount,BankIFSC);
            }

        }
    }
    /**
     * Only the list is stored here; context stays null until the first call to onCreateViewHolder.
     */
    public AccountList_Adapter(List<BankAccountDetails> modelList) {
        this.modelList = modelList;
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_account_list_rv, parent, false);
        // Reassigned on every holder creation; all holders of one RecyclerView share the same
        // parent Context.
        context = parent.getContext();

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the four text fields are shown; the status is not displayed but is sent on a
        // details tap.
        BankAccountDetails mList = modelList.get(position);
        holder.txt_Name.setText(mList.getName());
        holder.txt_bankName.setText(mList.getBankname());
        holder.txt_bankAccount.setText(mList.getAccount());
        holder.txt_bankIfsc.setText(mList.getIfsc());


    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
    @Override
    public int getItemViewType(int position) {

        return position;
    }
    //Delete Account
    private void AlertDelete(String ben_id) {
        // The receiver dispatches on the "type" extra; a delete carries only the id, under key
        // "ben_id".
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Delete_Account");
        updates.putExtra("ben_id", ben_id);
        context.sendBroadcast(updates);
    }
    //Validate
    private void AlertValidate(String ben_id) {
        // Same shape as a delete, with type Validate_Account and only the id under "ben_id".
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Validate_Account");
        updates.putExtra("ben_id", ben_id);
        context.sendBroadcast(updates);
    }
    //Transfer
    private void AlertTransfer(String ben_id, String name, String bank,
                               String account,String ifsc) {
        // Carries the display fields along with the id, under keys name, account, bank and ifsc.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "Transfer_Amount");
        updates.putExtra("ben_id", ben_id);
        updates.putExtra("name", name);
        updates.putExtra("account", account);
        updates.putExtra("bank", bank);
        updates.putExtra("ifsc", ifsc);
        context.sendBroadcast(updates);
    }

    //details
    private void CheckVerified(String ben_id, String name, String bank,String account,
                               String ifsc,String status) {
        // Uses the same keys as a transfer plus status, with type check_verified.
        Intent updates = new Intent("Reciver");
        updates.setPackage(context.getPackageName());
        updates.putExtra("type", "check_verified");
        updates.putExtra("ben_id", ben_id);
        updates.putExtra("name", name);
        updates.putExtra("account", account);
        updates.putExtra("bank", bank);
        updates.putExtra("ifsc", ifsc);
        updates.putExtra("status", status);
        context.sendBroadcast(updates);
    }




}
