/*
 * Shows a remitter's saved beneficiaries in a full-screen dialog and lets the user search, add,
 * transfer to, verify or delete them. The list is loaded from the server 500 ms after the view is
 * built. Row actions arrive as broadcasts with the action "Reciver", and the receiver is
 * registered only between onResume and onPause. Fields such as Bene_ID, Name, Account, IFSC,
 * Bank_ID, DOB, Address, Pincode, GST_State, PaymentMode and Pass carry state across the
 * asynchronous steps: the receiver stores the row, the details call adds the extra data, the
 * password prompt adds Pass, and processVerify, processDelete or DisplayTransfer read them all. A
 * successful verification or deletion reloads the list through processBeneficiary.
 */
package in.pro.promoney.Dialog.DMT;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.BenificiaryList_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DMT_Model.BeneficiartyDeleteData;
import in.pro.promoney.Model.DMT_Model.BeneficiaryData;
import in.pro.promoney.Model.DMT_Model.BeneficiaryDetails;
import in.pro.promoney.Model.DMT_Model.BeneficiaryDetailsData;
import in.pro.promoney.Model.DMT_Model.BeneficiaryList;
import in.pro.promoney.Model.DMT_Model.CustomerData;
import in.pro.promoney.Model.DMT_Model.PennyDropData;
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
 * Full-screen fragment that needs a "mobile" argument and keeps its state in package-private and
 * private fields.
 */
public class BenificiaryDetails_Dialog extends DialogFragment {

    View rootView;
    RecyclerView rv_list;
    LinearLayout benificary_layout,Nobenificary_layout;
    Button btn_add;
    ImageView img_back;
    TextView txt_details;
    EditText ed_search;
    CardView card_search;
    /**
     * Unfiltered source of rows for filter; DisplayBeneficiary points it at the list the server
     * returned, so it is replaced on every reload.
     */
    private List<BeneficiaryList> List = new ArrayList<>();
    /**
     * Payment modes from the details call, later handed to Transfer_Dialog as the "payment_mode"
     * argument.
     */
    List<String> PaymentMode = new ArrayList<>();
    /**
     * Values for the selected beneficiary and remitter, filled at different steps and read by
     * later calls; Pass is set only by the password prompt in CustomAlertDialog.
     */
    String Remitter_mobile, DOB, Address, Pincode, GST_State, Bene_ID, Name, Bank, Account, IFSC, Bank_ID, Pass, Remitter_name, Remitter_limit;
    DialogLoader dialogLoader;
    ErrorData errorData;
    ErrorInfo errorInfo;
    BenificiaryList_Adapter adapter;
    BeneficiaryDetails beneficiaryDetails;
    CustomerData customerData;
    /**
     * Returns a bare instance with no arguments, so the caller must call setArguments with a
     * "mobile" entry before show, because onCreateView reads it.
     */
    public static DialogFragment newInstance() {
        return new BenificiaryDetails_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME together with the fullscreen theme draws the dialog without the default
        // frame.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.benificiary_details_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // getArguments() returns null when no arguments were set, so this line depends on the
        // newInstance caller having supplied them.
        Remitter_mobile = getArguments().getString("mobile");
        img_back = rootView.findViewById(R.id.img_back);
        rv_list = rootView.findViewById(R.id.rv_list);
        txt_details = rootView.findViewById(R.id.txt_details);
        benificary_layout = rootView.findViewById(R.id.benificary_layout);
        Nobenificary_layout = rootView.findViewById(R.id.Nobenificary_layout);
        btn_add = rootView.findViewById(R.id.btn_add);
        ed_search = rootView.findViewById(R.id.ed_search);
        card_search = rootView.findViewById(R.id.card_search);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Filters on every edit, so the search button below never has to filter.
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
                // afterTextChanged passes the whole current text; an empty string matches every
                // row (contains("") is true), so clearing the box shows the full list again.
                filter(editable.toString());
            }
        });
        card_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search card only checks for blank input or hides the soft keyboard; the
                // filtering has already been done by the text watcher.
                if (ed_search.getText().toString().trim().isEmpty()){
                    Infomsg("Enter Beneficary Name!");
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        // Opens AddBeneficry_Dialog and passes the remitter mobile under the same "mobile" key
        // this dialog receives.
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                args.putString("mobile",Remitter_mobile);
                DialogFragment dialogFragment = AddBeneficry_Dialog.newInstance();
                dialogFragment.setArguments(args);
                dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        });

        // The Handler is created on the thread running onCreateView, so the load runs there 500 ms
        // later; isAdded() skips the load if the fragment was removed during the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isAdded()) processBeneficiary();
            }
        }, 500);

        return rootView;
    }
    /**
     * Builds a new list from List that keeps rows whose account number contains the text
     * (case-sensitive) or whose name contains it (case-insensitive), e.g. "ram" keeps "Ram Kumar"
     * and "1234" keeps account "0012345".
     */
    private void filter(String text) {
        // The adapter only exists once a non-empty list has been loaded
        if (adapter == null) {
            return;
        }
        List<BeneficiaryList> filteredlist = new ArrayList<>();
        for (BeneficiaryList item : List) {
            if (item.getAccno().contains(text) || item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredlist.add(item);
            }
        }
        // Only the adapter gets the filtered list; List itself stays whole, so later searches
        // always start from every row.
        adapter.filterList(filteredlist);
    }
    /**
     * Shows the loader and fetches the list. On status 1 the body goes to DisplayBeneficiary,
     * which hides the loader itself; every other path hides it here.
     */
    private void processBeneficiary() {
        dialogLoader.showProgressDialog();
        Call<BeneficiaryData> call = APIClient.getAPIClient().getFetchBeneficiary(Remitter_mobile);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {
                // A non-2xx response or a network failure only hides the loader and shows no
                // message; a non-1 status shows the server's message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1){
                        DisplayBeneficiary(response.body());
                    }else {
                        dialogLoader.hideProgressDialog();
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    dialogLoader.hideProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Fills the header from customer_data and shows either the list or the empty layout, depending
     * on the size of beneficiary_data.
     */
    private void DisplayBeneficiary(BeneficiaryData data) {
        // Clears the list object the previous adapter was built on, before the field is pointed at
        // the new server list.
        List.clear();
        String msg = data.getMessage();
        beneficiaryDetails = data.getData();
        List = data.getData().getBeneficiary_data();
        customerData = data.getData().getCustomer_data();
        Remitter_name = customerData.getName();
        // The header shows the remitter's name and mobile on two lines.
        txt_details.setText(Remitter_name+"\n"+Remitter_mobile);
        // With no rows, the server message is shown as info and the empty layout replaces the
        // list; the adapter is not rebuilt, so on a first load it stays null and filter returns
        // early.
        if (List.size()<=0){
            Infomsg(msg);
            benificary_layout.setVisibility(View.GONE);
            Nobenificary_layout.setVisibility(View.VISIBLE);
        } else {
            // Each reload with rows builds a new adapter over the new list, which replaces any
            // earlier filtered view.
            adapter = new BenificiaryList_Adapter(List,Remitter_mobile);
            rv_list.setAdapter(adapter);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_list.setItemAnimator(new DefaultItemAnimator());
            rv_list.setHasFixedSize(true);
            rv_list.setItemViewCacheSize(10);
            rv_list.setDrawingCacheEnabled(true);
            rv_list.setNestedScrollingEnabled(true);
            adapter.notifyDataSetChanged();
            benificary_layout.setVisibility(View.VISIBLE);
            Nobenificary_layout.setVisibility(View.GONE);
        }
        // The loader is hidden only after the visibility swap, on both branches.
        dialogLoader.hideProgressDialog();
    }
    /**
     * Rebuilds the adapter from the current List with the same RecyclerView settings; it neither
     * changes the visibility of the layouts nor touches the loader.
     */
    private void ShowList(){
        adapter = new BenificiaryList_Adapter(List,Remitter_mobile);
        rv_list.setAdapter(adapter);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setHasFixedSize(true);
        rv_list.setItemViewCacheSize(10);
        rv_list.setDrawingCacheEnabled(true);
        rv_list.setNestedScrollingEnabled(true);
        adapter.notifyDataSetChanged();
    }
    /**
     * Sends the verification request with the remitter mobile, the beneficiary fields stored by
     * the receiver, the details stored by BeneficaryDetails and the password from the prompt, so
     * all of these must be set before the call.
     */
    private void processVerify() {
        dialogLoader.showProgressDialog();
        Call<PennyDropData> call = APIClient.getAPIClient().getVerifyBeneficiary(Remitter_mobile,Bene_ID,Name,Account,IFSC,Bank_ID,Pass,DOB,Address,Pincode,GST_State);
        call.enqueue(new Callback<PennyDropData>() {
            @Override
            public void onResponse(Call<PennyDropData> call, Response<PennyDropData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the request was accepted; txn_status 1 then means the account
                    // checked out and shows the name the bank returned, and any other txn_status
                    // shows the failure dialog with the message.
                    if (response.body().getStatus()==1){
                        String msg = response.body().getMessage();
                        int txn_status = response.body().getData().getTxn_status();
                        String ben_Name = response.body().getData().getBenename();
                        if (txn_status==1){
                            DialogSuccess("Benificiary Verify \n "+ben_Name);
                        } else {
                            DialogFailed(msg);
                        }
                    } else {
                        // Error path: errorCode 0 shows the general message; any other code shows
                        // the field-level penny_account text from the error details.
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        if (errorData.getErrorCode()==0){
                            Errormsg(response.body().getMessage());
                        } else {
                            Errormsg(errorInfo.getPenny_account());
                        }
                    }
                } else {
                    // Errormsg builds its toast from getActivity(), so it is skipped when the
                    // callback arrives after the fragment has detached.
                    if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
                }
            }
            @Override
            public void onFailure(Call<PennyDropData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }
    /**
     * Deletes using only the mobile, Bene_ID and Pass. On status 1 it reloads the list, and
     * processBeneficiary shows the loader again after it was hidden here.
     */
    private void processDelete() {
        dialogLoader.showProgressDialog();
        Call<BeneficiartyDeleteData> call = APIClient.getAPIClient().getDeleteBeneficiary(Remitter_mobile,Bene_ID,Pass);
        call.enqueue(new Callback<BeneficiartyDeleteData>() {
            @Override
            public void onResponse(Call<BeneficiartyDeleteData> call, Response<BeneficiartyDeleteData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1){
                        processBeneficiary();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BeneficiartyDeleteData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    /**
     * Two-step confirmation: Yes reveals the password field and swaps itself for Submit, and
     * Submit runs processVerify when type is "Validate" and processDelete for any other value,
     * e.g. "Delete".
     */
    private void CustomAlertDialog(String msg,String type) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        Button btn_no = view.findViewById(R.id.btn_no);
        Button btn_yes = view.findViewById(R.id.btn_yes);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        LinearLayout pass_layout = view.findViewById(R.id.pass_layout);
        TextInputEditText ed_pass = view.findViewById(R.id.ed_pass);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // requestWindowFeature has to be called before the dialog's content is created, which is
        // why it comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pass_layout.setVisibility(View.VISIBLE);
                btn_yes.setVisibility(View.GONE);
                btn_submit.setVisibility(View.VISIBLE);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The blank check trims the text, but Pass keeps the text exactly as typed, spaces
                // included.
                if (ed_pass.getText().toString().trim().isEmpty()) {
                    ed_pass.setError("Enter Transaction Password!");
                    ed_pass.requestFocus();
                } else {
                    Pass = ed_pass.getText().toString();
                    // The prompt is closed before the request starts; the loader shown by the
                    // request then covers the wait.
                    dialog.dismiss();
                    if (type.equals("Validate")){
                        processVerify();
                    }else {
                        processDelete();
                    }
                }
            }
        });
        // With both flags off, only No or Submit can close the prompt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    /**
     * Fetches payment modes and the DOB, address, pincode and GST state for one beneficiary
     * without showing the loader. Type "Transfer" opens the transfer dialog; any other value, in
     * practice "Validate", opens the verification prompt.
     */
    private void BeneficaryDetails(String mobile, String bene_id, String Type) {
        Call<BeneficiaryDetailsData> call = APIClient.getAPIClient().getBeneficiaryDetails(mobile,bene_id);
        call.enqueue(new Callback<BeneficiaryDetailsData>() {
            @Override
            public void onResponse(Call<BeneficiaryDetailsData> call, Response<BeneficiaryDetailsData> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1){
                        // These values overwrite those from any earlier selection, so later steps
                        // always use the details of the latest row chosen.
                        PaymentMode = response.body().getData().getModes();
                        DOB = response.body().getData().getDob();
                        Address = response.body().getData().getAddress();
                        Pincode = response.body().getData().getPincode();
                        GST_State = response.body().getData().getGst_state();
                        if (Type.equals("Transfer")){
                            DisplayTransfer();
                        } else {
                            CustomAlertDialog(" Do you want to Validate Account ","Validate");
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
                }
            }
            @Override
            public void onFailure(Call<BeneficiaryDetailsData> call, Throwable t) {
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });
    }
    /**
     * Success popup whose only button dismisses it and reloads the list from the server.
     */
    private void DialogSuccess(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null, false);
        ImageView img_close = view.findViewById(R.id.img_close);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = view.findViewById(R.id.txt_reportType);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The receipt button from the shared layout is relabelled and used as a plain OK.
        btn_reciept.setText("OK");
        txt_msg.setText(msg);
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                processBeneficiary();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }
    /**
     * Failure popup whose only action is to close; it triggers no reload.
     */
    private void DialogFailed(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.failed_dialog, null, false);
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
     * Both toast helpers build from getActivity(), which is why callbacks check for a null
     * activity before calling Errormsg.
     */
    private void Infomsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Info Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO).show();
    }
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts are handled only while the dialog
        // is in the foreground.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33, a receiver registered at runtime must declare whether it is exported, so
        // RECEIVER_NOT_EXPORTED is passed; older versions instead pass a permission string as the
        // broadcast permission and a null handler, so onReceive runs on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(this.mReciver, new IntentFilter("Reciver"),  Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(this.mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
    // Handles the actions triggered from the beneficiary list items
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each type check is separate, and a type matching none of the four strings is
            // ignored.
            String type = intent.getStringExtra("type");
            // Stores the chosen row's fields, then fetches its details with "Transfer" so
            // DisplayTransfer can open with a full set of arguments.
            if (type.contentEquals("Money_Transfer")){
                Bene_ID = intent.getStringExtra("bene_id");
                Name = intent.getStringExtra("name");
                Bank = intent.getStringExtra("bank");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile,Bene_ID,"Transfer");
            }
            // Reloads the list; any screen that changes beneficiaries can request a refresh by
            // sending this type.
            if (type.contentEquals("update_benifi_list")){
                processBeneficiary();
            }
            // Same fields as a transfer, but the details fetch ends in the password prompt for
            // verification.
            if (type.contentEquals("Benific_verify")){
                Bene_ID = intent.getStringExtra("bene_id");
                Bank = intent.getStringExtra("bank");
                Name = intent.getStringExtra("name");
                Account = intent.getStringExtra("account");
                IFSC = intent.getStringExtra("ifsc");
                Bank_ID = intent.getStringExtra("bank_id");
                BeneficaryDetails(Remitter_mobile,Bene_ID,"Validate");
            }
            // Only Bene_ID is updated, because the delete call sends just the mobile, Bene_ID and
            // Pass; the other fields keep the values from earlier selections.
            if (type.contentEquals("Benific_delete")){
                Bene_ID = intent.getStringExtra("bene_id");
                CustomAlertDialog(" Do you want to Delete Account ","Delete");
            }
        }
    };

    /**
     * Packs the fields stored by the receiver and the details call into arguments for
     * Transfer_Dialog; GST_State goes under "state_code", and PaymentMode is cast to Serializable
     * for putSerializable.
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
        args.putSerializable("payment_mode", (Serializable) PaymentMode);
        DialogFragment dialogFragment = Transfer_Dialog.newInstance();
        dialogFragment.setArguments(args);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "dialog");
    }
}
