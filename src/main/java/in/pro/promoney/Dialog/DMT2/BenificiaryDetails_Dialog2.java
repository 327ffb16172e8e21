/*
 * Shows a full-screen list of the beneficiaries saved for one remitter, whose mobile number
 * arrives in the fragment arguments, and routes each list action to a backend call. After the view
 * is built, a delayed fetch fills the header and the RecyclerView. A broadcast receiver,
 * registered while the fragment is resumed, takes transfer, verify, delete and refresh requests
 * from the list items. Those requests copy the chosen beneficiary into shared fields that the
 * later network callbacks and the transfer dialog read. Every call goes through APIClient and
 * reports errors with toasts or small alert dialogs.
 */
package in.pro.promoney.Dialog.DMT2;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.BenificiaryList_Adapter2;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiartyDeleteData2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryData2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryDetails2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryDetailsData2;
import in.pro.promoney.Model.DMT_Model.DMT2.BeneficiaryList2;
import in.pro.promoney.Model.DMT_Model.DMT2.CustomerData2;
import in.pro.promoney.Model.DMT_Model.DMT2.PennyDropData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RecipientList2;
import in.pro.promoney.Model.ErrorData;
import in.pro.promoney.Model.ErrorInfo;
import in.pro.promoney.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen fragment whose fields carry the selected beneficiary and remitter between the
 * receiver, the Retrofit callbacks and the dialogs they open.
 */
public class BenificiaryDetails_Dialog2 extends DialogFragment{

    ImageView img_back;
    RecyclerView rv_list;
    TextView txt_details;
    View rootView;
    Button btn_add;
    String Remitter_mobile,Remitter_name,Remitter_limit;
    LinearLayout benificary_layout;
    BeneficiaryDetails2 beneficiaryDetails;
    CustomerData2 customerData;
    BeneficiaryList2 beneficiaryList;
    /**
     * Details of the beneficiary picked in the last broadcast; processVerify, processDelete and
     * DisplayTransfer read them later, so a new broadcast replaces whatever the previous one set.
     */
    String Name,Account,Bank,IFSC,Bene_ID,Bank_ID;
    String DOB,Address,Pincode,GST_State,Pass;
    /**
     * Recipients from the latest fetch; DisplayBeneficiary replaces this reference with the
     * server's list rather than adding to it.
     */
    private List<RecipientList2> List = new ArrayList<>();
    BenificiaryList_Adapter2 adapter;
    ErrorInfo errorInfo;
    ErrorData errorData;
    DialogLoader dialogLoader;
    /**
     * Empty until a details call succeeds, then holds the payment modes passed to the transfer
     * dialog.
     */
    List<String> PaymentMode = new ArrayList<>();
    /**
     * Callers must set a Bundle with a "mobile" string before showing; onCreateView reads it with
     * no null check on getArguments().
     */
    public static DialogFragment newInstance() {
        return new BenificiaryDetails_Dialog2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the frameless full-screen
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.benificiary_details_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // Every backend call in this fragment is keyed on this remitter number.
        Remitter_mobile = getArguments().getString("mobile");
        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_details = rootView.findViewById(R.id.txt_details);
        benificary_layout = rootView.findViewById(R.id.benificary_layout);
        btn_add = rootView.findViewById(R.id.btn_add);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The add dialog gets the same remitter number; a later "update_benifi_list" broadcast is
        // what makes this list fetch again.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("mobile", Remitter_mobile);
                DialogFragment dialogFragment = AddBeneficry_Dialog2.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(),"dialog");
            }
        });
        // The fetch starts half a second after the view is returned, and isAdded() skips it if the
        // fragment was removed in that time, since the callbacks need the activity and views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) processBeneficiary();
            }
        }, 500);
        return rootView;
    }

    /**
     * Fetches the remitter and beneficiary data and hands it to DisplayBeneficiary when status is
     * 1; it is also called again after a delete or a refresh broadcast.
     */
    private void processBeneficiary() {
        dialogLoader.showProgressDialog();
        Call<BeneficiaryData2> call = APIClient.getAPIClient().getFetchBeneficiary2(Remitter_mobile);
        call.enqueue(new Callback<BeneficiaryData2>() {
            @Override
            public void onResponse(Call<BeneficiaryData2> call, Response<BeneficiaryData2> response) {
                // The loader is hidden first so it closes whatever the outcome; an unsuccessful
                // HTTP response then shows no message at all.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayBeneficiary(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The getActivity() check keeps the toast from being built after the fragment has
                // detached.
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    /**
     * Fills the header with name, mobile and limit, then either hides the list area or shows the
     * recipients; for example, name "A", mobile "9000000000" and limit 25000 give three lines
     * ending in "Limit 25000".
     */
    private void DisplayBeneficiary(BeneficiaryData2 beneficiaryData) {
        String msg = beneficiaryData.getMessage();
        beneficiaryDetails = beneficiaryData.getData();
        beneficiaryList = beneficiaryData.getData().getBeneficiary_data();
        customerData = beneficiaryData.getData().getCustomer_data();
        // The beneficiary and customer parts of the response are read without null checks, so a
        // status-1 response must include both.
        List = beneficiaryList.getRecipientList();
        Remitter_name = customerData.getName();
        Remitter_limit = String.valueOf(customerData.getCurrent_limit());
        // a missing limit comes through String.valueOf as "null"
        if(Remitter_limit.equals("null")) {
            txt_details.setText(Remitter_name + "\n" + Remitter_mobile );
        }else{
            txt_details.setText(Remitter_name + "\n" + Remitter_mobile + "\nLimit " + Remitter_limit);
        }
        // With no recipients the server message is shown as info and the list area is hidden; the
        // old adapter stays attached but is not visible.
        if (List.size() <= 0) {
            Infomsg(msg);
            benificary_layout.setVisibility(View.GONE);
        }else{
            benificary_layout.setVisibility(View.VISIBLE);
            // A new adapter is built on every fetch, so each refresh replaces the previous one
            // instead of updating it.
            adapter = new BenificiaryList_Adapter2(List,Remitter_mobile);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs a penny-drop check on the selected beneficiary with the name, account, IFSC and bank
     * set by the last broadcast.
     */
    private void processVerify() {
        dialogLoader.showProgressDialog();
        Call<PennyDropData2> call = APIClient.getAPIClient().getVerifyBeneficiary2(Remitter_mobile,Name,Account,IFSC,Bank);
        call.enqueue(new Callback<PennyDropData2>() {
            @Override
            public void onResponse(Call<PennyDropData2> call, Response<PennyDropData2> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        int resCode = response.body().getData().getResponse_code();
                        String ben_Name = response.body().getData().getBenename();
                        String ACK = response.body().getData().getAckno();
                        // A status of 1 only means the request was accepted; the response code
                        // inside the data decides whether verification passed, and only then are
                        // the beneficiary name and acknowledgement number shown.
                        if(resCode == 1){
                            DialogSuccess("Benificiary Verify"+" \n "+ ben_Name+" \nRRN: "+ACK);
                        }else{
                            DialogFailed(msg);
                        }
                    } else {
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        // Error code 0 means the top-level message explains the failure; any other
                        // code shows the account-specific error from the errors object instead.
                        if(errorData.getErrorCode() == 0){
                            Errormsg(response.body().getMessage());
                        }else{
                            Errormsg(errorInfo.getPenny_account());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PennyDropData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    /**
     * Deletes the beneficiary in Bene_ID for this remitter; on success it fetches the list again,
     * so the removed entry disappears from the RecyclerView.
     */
    private void processDelete() {
        dialogLoader.showProgressDialog();
        Call<BeneficiartyDeleteData2> call = APIClient.getAPIClient().getDeleteBeneficiary2(Remitter_mobile,Bene_ID);
        call.enqueue(new Callback<BeneficiartyDeleteData2>() {
            @Override
            public void onResponse(Call<BeneficiartyDeleteData2> call, Response<BeneficiartyDeleteData2> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        processBeneficiary();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiartyDeleteData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }


    private void CustomAlertDialog(String msg,String type) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        Button btn_no = view.findViewById(R.id.btn_no);
        Button btn_yes = view.findViewById(R.id.btn_yes);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        LinearLayout pass_layout = view.findViewById(R.id.pass_layout);
        TextInputEditText ed_pass = view.findViewById(R.id.ed_pass);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pass_layout.setVisibility(View.VISIBLE);
                btn_yes.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ed_pass.getText().toString().trim().isEmpty()) {
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();
                }else {
                    Pass = ed_pass.getText().toString();
                    dialog.dismiss();
                    // Any type other than "Validate" falls through to delete.
                    if(type.equals("Validate")) {
                        processVerify();
                    }else {
                        processDelete();
                    }
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Loads the extra data a transfer needs (payment modes, date of birth, address, pincode, GST
     * state) into fields, then either opens the transfer dialog or runs verification depending on
     * Type; unlike the other calls it shows no progress loader.
     */
    private void BeneficaryDetails(String mobile,String bene_id,String Type) {
        Call<BeneficiaryDetailsData2> call = APIClient.getAPIClient().getBeneficiaryDetails2(mobile,bene_id,"All");
        call.enqueue(new Callback<BeneficiaryDetailsData2>() {
            @Override
            public void onResponse(Call<BeneficiaryDetailsData2> call, Response<BeneficiaryDetailsData2> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        PaymentMode = response.body().getData().getModes();
                        DOB = response.body().getData().getDob();
                        Address = response.body().getData().getAddress();
                        Pincode = response.body().getData().getPincode();
                        GST_State = response.body().getData().getGst_state();
                        // Any value other than "Transfer" goes to processVerify, which is how the
                        // "Validate" request from the receiver reaches the penny-drop call.
                        if(Type.equals("Transfer")) {
                            DisplayTransfer();
                        }else{
                            processVerify();
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryDetailsData2> call, Throwable t) {
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    /**
     * Result dialog for a passed verification; the receipt button is relabelled "OK" and is the
     * only way to close it, because back presses and outside touches are disabled.
     */
    private void DialogSuccess(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = view.findViewById(R.id.txt_reportType);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btn_reciept.setText("OK");
        txt_msg.setText(msg);
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Same pattern as DialogSuccess for a failed verification: only the OK button dismisses it.
     */
    private void DialogFailed(String msg) {
        final AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    /**
     * Long info toast titled "Info Message"; used here only when the beneficiary list is empty.
     */
    private void Infomsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Info Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO)
                .show();
    }
    /**
     * Long error toast shared by every failure path; the callers check getActivity() before
     * calling it, since the builder needs a live activity.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Unregistering here pairs with registration in onResume; if the two ever fall out of step,
     * unregisterReceiver throws for a receiver that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReciver);
    }

    /**
     * Registration happens on each resume, so list actions are handled only while the fragment is
     * in the resumed state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On Android 13 and later the receiver is marked not exported; older versions instead
        // require the sender to hold the named permission, and the null handler makes onReceive
        // run on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        }
        else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
    // Actions coming from the beneficiary list items
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        // The "type" extra selects the action; a transfer or verify stores the beneficiary fields
        // first because the details callback reads them later, and any type not listed here is
        // ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String type =intent.getStringExtra("type");
            // A transfer does not open the transfer dialog straight away; it first loads the
            // beneficiary details so the modes and address fields are set.
            if(type.contentEquals("Money_Transfer")){
                Bene_ID = intent.getStringExtra("bene_id");
                Name = intent.getStringExtra("name");
                Bank = intent.getStringExtra("bank");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile,Bene_ID,"Transfer");

            }else if(type.contentEquals("update_benifi_list")) {
                processBeneficiary();
            }else if(type.contentEquals("Benific_verify")) {
                Bene_ID = intent.getStringExtra("bene_id");
                Bank = intent.getStringExtra("bank");
                Name = intent.getStringExtra("name");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile,Bene_ID,"Validate");
            }else if(type.contentEquals("Benific_delete")) {
                Bene_ID = intent.getStringExtra("bene_id");
                processDelete();
            }
        }
    };

    /**
     * Passes the remitter, the selected beneficiary and the loaded details to the transfer dialog
     * as arguments; it must run only after BeneficaryDetails has set DOB, Address, Pincode,
     * GST_State and PaymentMode.
     */
    private void DisplayTransfer() {
        Bundle args = new Bundle();
        args.putString("mobile",Remitter_mobile);
        args.putString("bene_id",Bene_ID);
        args.putString("dob",DOB);
        args.putString("address",Address);
        args.putString("pincode",Pincode);
        args.putString("state_code",GST_State);
        args.putString("bank_id",Bank_ID);
        args.putString("name",Name);
        args.putString("bank",Bank);
        args.putString("account",Account);
        args.putString("ifsc",IFSC);
        // The cast requires the list instance returned for the modes to implement Serializable,
        // which ArrayList does.
        args.putSerializable("payment_mode", (Serializable) PaymentMode);
        DialogFragment dialogFragment = Transfer_Dialog2.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(),"dialog");
    }
}
