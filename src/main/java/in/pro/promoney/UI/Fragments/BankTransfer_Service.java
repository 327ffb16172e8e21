/*
 * Manages the retailer's payout accounts and transfers to them using three stacked layouts
 * (account list, add form, payout form), of which ShowLayout keeps just one visible. Ben_ID is
 * shared state: each list broadcast that picks an account sets it, and the later validate, delete
 * or transfer call sends it. Adding and paying each take two passes through the same method: a
 * null otp asks the server for an OTP, and the OTP_Dialog broadcast calls the method again with
 * the code. The form fields are read again on that second pass. The receiver is registered only
 * between onResume and onPause, so broadcasts arriving outside that window are not received here.
 */
package in.pro.promoney.UI.Fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.AccountList_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.OTP_Dialog;
import in.pro.promoney.Model.Bank_Model.DMTBankDetails;
import in.pro.promoney.Model.Bank_Model.PayoutBankData;
import in.pro.promoney.Model.Payout_Model.AddAccountData;
import in.pro.promoney.Model.Payout_Model.AddAccountOTPData;
import in.pro.promoney.Model.Payout_Model.BankAccountData;
import in.pro.promoney.Model.Payout_Model.PayoutTransferData;
import in.pro.promoney.Model.Payout_Model.Receipt.PayoutReceiptData;
import in.pro.promoney.Model.Payout_Model.Receipt.ReceptPayout;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bank transfer (payout): the retailer's payout accounts listed by AccountList_Adapter, whose taps
 * arrive as "Reciver" broadcasts. An account is added with the OTP the server sends, validated and
 * deleted with the transaction password; a validated one is paid with the transaction password
 * and an OTP, then its receipt. OTP_Dialog hands the OTP back as type "Add_Account" or "Payout".
 */
public class BankTransfer_Service extends Fragment {
    /**
     * Used for both the action bar title and the header of the transfer success dialog.
     */
    String Screen_Title = "Bank Transfer";
    View rootView;
    DialogLoader dialogLoader;
    RecyclerView rv_list;
    LinearLayout list_layout, add_layout, payout_layout;
    Spinner spinner_bank, spinner_type, spinner_mode;
    TextInputEditText ed_name, ed_account, ed_ifsc, ed_add_pass, ed_amount, ed_pass;
    TextView txt_details;
    /**
     * Filled by GetBankList with no placeholder entry, so spinner position i is BankList.get(i).
     * It stays empty until the add form is first opened.
     */
    List<DMTBankDetails> BankList = new ArrayList<>();
    /**
     * Holds the account from the most recent list broadcast; a transfer or prompt uses whatever id
     * was tapped last.
     */
    String Ben_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bank_transfer_service, container, false);
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        dialogLoader = new DialogLoader(getActivity());
        rv_list = rootView.findViewById(R.id.rv_list);
        list_layout = rootView.findViewById(R.id.list_layout);
        add_layout = rootView.findViewById(R.id.add_layout);
        payout_layout = rootView.findViewById(R.id.payout_layout);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_type = rootView.findViewById(R.id.spinner_type);
        spinner_mode = rootView.findViewById(R.id.spinner_mode);
        ed_name = rootView.findViewById(R.id.ed_name);
        ed_account = rootView.findViewById(R.id.ed_account);
        ed_ifsc = rootView.findViewById(R.id.ed_ifsc);
        ed_add_pass = rootView.findViewById(R.id.ed_add_pass);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        txt_details = rootView.findViewById(R.id.txt_details);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The selected strings are sent to the server exactly as shown here, because
        // processAddAccount and processTransfer send getSelectedItem().toString().
        spinner_type.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, new String[]{"Saving", "Current"}));
        spinner_mode.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, new String[]{"IMPS", "NEFT"}));
        // The chosen bank fills in its IFSC, which the user may change to the branch's.
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ed_ifsc.setText(BankList.get(i).getIfsc());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        rootView.findViewById(R.id.btn_add).setOnClickListener(v -> {
            ShowLayout(add_layout);
            // The bank list loads on the first opening of the add form. A failed load leaves the
            // list empty, so opening the form again retries.
            if (BankList.isEmpty()) GetBankList();
        });
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(v -> ShowLayout(list_layout));
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> ShowLayout(list_layout));
        rootView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // Position is -1 (INVALID_POSITION) while the spinner has no items, for example before
            // the bank list has loaded.
            if (spinner_bank.getSelectedItemPosition() < 0) Errormsg("Select Bank!");
            else if (Check(ed_name, 1, "Enter Account Holder Name!") && Check(ed_account, 1, "Enter Account Number!")
                    && Check(ed_ifsc, 1, "Enter IFSC Code!") && Check(ed_add_pass, 6, "Enter Valid Transaction Password!"))
                processAddAccount(null);
        });
        rootView.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // The transaction password needs at least 6 trimmed characters here; "12345" fails and
            // "123456" passes.
            if (Check(ed_amount, 1, "Enter Amount!") && Check(ed_pass, 6, "Enter Valid Transaction Password!"))
                processTransfer(null);
        });
        // Loads the account list once when the view is created; later reloads follow each
        // successful add, validate or delete.
        processBankAccount();
        return rootView;
    }

    /** Sets the error on the field when its trimmed text is shorter than min. */
    private boolean Check(TextInputEditText ed, int min, String error) {
        // For example, with min 6, " abc123 " trims to 6 characters and passes.
        if (ed.getText().toString().trim().length() >= min) return true;
        ed.setError(error);
        ed.requestFocus();
        return false;
    }

    /**
     * Any view other than the three layouts hides all of them.
     */
    private void ShowLayout(View layout) {
        list_layout.setVisibility(layout == list_layout ? View.VISIBLE : View.GONE);
        add_layout.setVisibility(layout == add_layout ? View.VISIBLE : View.GONE);
        payout_layout.setVisibility(layout == payout_layout ? View.VISIBLE : View.GONE);
    }

    /**
     * Each load replaces the adapter, so the list shows only what the server returned most
     * recently. A non-1 status shows its message, and an HTTP error does nothing.
     */
    private void processBankAccount() {
        dialogLoader.showProgressDialog();
        APIClient.getAPIClient().getBankAccount().enqueue(new Callback<BankAccountData>() {
            @Override
            public void onResponse(Call<BankAccountData> call, Response<BankAccountData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        rv_list.setAdapter(new AccountList_Adapter(response.body().getData()));
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BankAccountData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * An HTTP error or a status other than 1 leaves BankList and the spinner as they were, with no
     * message.
     */
    private void GetBankList() {
        dialogLoader.showProgressDialog();
        APIClient.getAPIClient().getBankList().enqueue(new Callback<PayoutBankData>() {
            @Override
            public void onResponse(Call<PayoutBankData> call, Response<PayoutBankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    BankList = response.body().getData();
                    List<String> names = new ArrayList<>();
                    for (DMTBankDetails bank : BankList) names.add(bank.getBank_name());
                    spinner_bank.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, names));
                }
            }

            @Override
            public void onFailure(Call<PayoutBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** Without an OTP the server sends one; with it the account is added. */
    private void processAddAccount(String otp) {
        dialogLoader.showProgressDialog();
        // Read from the current selection on both passes, so changing the bank between the OTP
        // request and its entry changes what is sent.
        String bank_id = BankList.get(spinner_bank.getSelectedItemPosition()).getBank_id();
        String name = ed_name.getText().toString().trim(), account = ed_account.getText().toString().trim();
        String ifsc = ed_ifsc.getText().toString().trim(), pass = ed_add_pass.getText().toString().trim();
        String type = spinner_type.getSelectedItem().toString();
        if (otp == null) {
            // "Add_Account" travels through OTP_Dialog and back to the receiver, which calls this
            // method again with the code.
            APIClient.getAPIClient().getAddAccountOTP(bank_id, name, account, ifsc, pass, type).enqueue(OTPCallback("Add_Account"));
        } else {
            APIClient.getAPIClient().getAddAccount(bank_id, name, account, ifsc, pass, otp, type).enqueue(AccountCallback);
        }
    }

    /**
     * Sends Ben_ID from the last account tapped, along with the amount, IMPS or NEFT mode and
     * password; with an OTP the transfer is made.
     */
    private void processTransfer(String otp) {
        dialogLoader.showProgressDialog();
        String amount = ed_amount.getText().toString().trim(), pass = ed_pass.getText().toString().trim();
        String mode = spinner_mode.getSelectedItem().toString();
        if (otp == null) {
            APIClient.getAPIClient().getMonetTransferOTP(Ben_ID, amount, mode, pass).enqueue(OTPCallback("Payout"));
            return;
        }
        APIClient.getAPIClient().getMonetTransfer(Ben_ID, amount, mode, pass, otp).enqueue(new Callback<PayoutTransferData>() {
            @Override
            public void onResponse(Call<PayoutTransferData> call, Response<PayoutTransferData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Cleared so the next payout starts empty; the form returns to the list
                        // before the success dialog opens.
                        ed_amount.setText("");
                        ed_pass.setText("");
                        ShowLayout(list_layout);
                        // The transaction id from the response is what the receipt button sends to
                        // processReceipt.
                        SuccessDialog(response.body().getMessage(), response.body().getData().getId());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutTransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The first step of adding or paying: the server's OTP is asked for with OTP_Dialog. */
    private Callback<AddAccountOTPData> OTPCallback(String OTP_Type) {
        return new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // An OTP dialog opens only when the status is 1 and the server says OTP is
                    // active; otherwise the message is shown and the flow ends there.
                    if (response.body().getStatus() == 1 && response.body().getData().isOtp_active()) {
                        Bundle args = new Bundle();
                        args.putString("msg", response.body().getMessage());
                        // Echoed back in OTP_Dialog's broadcast so the receiver can route the code
                        // to processAddAccount or processTransfer.
                        args.putString("OTP_Type", OTP_Type);
                        DialogFragment dialog = OTP_Dialog.newInstance();
                        dialog.setArguments(args);
                        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddAccountOTPData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        };
    }

    /** Adding, validating and deleting end the same way: the message and the list again. */
    private final Callback<AddAccountData> AccountCallback = new Callback<AddAccountData>() {
        @Override
        public void onResponse(Call<AddAccountData> call, Response<AddAccountData> response) {
            dialogLoader.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body().getStatus() == 1) {
                    new Toaster.Builder(getActivity()).setTitle("Success").setDescription(response.body().getMessage())
                            .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.SUCCESS).show();
                    // Only the password is cleared; name, account and IFSC stay filled in the add
                    // form.
                    ed_add_pass.setText("");
                    ShowLayout(list_layout);
                    processBankAccount();
                } else {
                    Errormsg(response.body().getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<AddAccountData> call, Throwable t) {
            dialogLoader.hideProgressDialog();
        }
    };

    /** Asks for the transaction password before validating or deleting Ben_ID. */
    private void CustomAlertDialog(String msg, String type) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.alert_dialog, null, false);
        TextInputEditText ed_pass = view.findViewById(R.id.ed_pass);
        Button btn_yes = view.findViewById(R.id.btn_yes);
        Button btn_submit = view.findViewById(R.id.btn_submit);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
        btn_yes.setOnClickListener(v -> {
            view.findViewById(R.id.pass_layout).setVisibility(View.VISIBLE);
            btn_yes.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        });
        view.findViewById(R.id.btn_no).setOnClickListener(v -> dialog.dismiss());
        btn_submit.setOnClickListener(v -> {
            if (ed_pass.getText().toString().trim().isEmpty()) {
                ed_pass.setError("Enter Transaction Password!");
                ed_pass.requestFocus();
                return;
            }
            dialog.dismiss();
            // The prompt closes before the request, so a server error appears as a toast over the
            // list rather than in the prompt.
            dialogLoader.showProgressDialog();
            String pass = ed_pass.getText().toString().trim();
            (type.equals("Validate") ? APIClient.getAPIClient().getValidateAccount(Ben_ID, pass)
                    : APIClient.getAPIClient().getDeleteAccount(Ben_ID, pass)).enqueue(AccountCallback);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void SuccessDialog(String msg, String id) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        // With OK hidden, the dialog can only be closed or used to fetch the receipt.
        view.findViewById(R.id.btn_ok).setVisibility(View.GONE);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        ((TextView) view.findViewById(R.id.txt_reportType)).setText(Screen_Title);
        ((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
        img_close.setOnClickListener(v -> dialog.dismiss());
        btn_reciept.setOnClickListener(v -> {
            dialog.dismiss();
            processReceipt(id);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for the transaction id from the transfer response and opens
     * ReceiptDialog when the status is 1.
     */
    private void processReceipt(String id) {
        dialogLoader.showProgressDialog();
        APIClient.getAPIClient().getPayoutReceipt(id).enqueue(new Callback<PayoutReceiptData>() {
            @Override
            public void onResponse(Call<PayoutReceiptData> call, Response<PayoutReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<PayoutReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ReceiptDialog(ReceptPayout recept) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.payout_receipt_dialog, null);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        // The receipt's status string "1" shows "Success" in green; any other value shows "Failed"
        // in red.
        boolean success = recept.getStatus().equals("1");
        txt_tnxStatus.setText(success ? "Success" : "Failed");
        txt_tnxStatus.setTextColor(getActivity().getResources().getColor(success ? R.color.green : R.color.red));
        ((TextView) view.findViewById(R.id.txt_date)).setText(recept.getDate());
        ((TextView) view.findViewById(R.id.txt_bankdetails)).setText(recept.getName() + "\n" + recept.getBankname()
                + "\n" + recept.getAccount() + "\n" + recept.getIfsc());
        ((TextView) view.findViewById(R.id.txt_trnxID)).setText("Ref ID: " + recept.getId() + "\n" + recept.getMode() + " UTR: " + recept.getUtr());
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getActivity().getResources().getString(R.string.currency) + " " + recept.getAmount());
        view.findViewById(R.id.txt_done).setOnClickListener(v -> dialog.dismiss());
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * A row tap (check_verified) pays a validated account and offers to validate any other; the
     * row's buttons ask for each action directly. The OTP types come from OTP_Dialog.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "Add_Account" and "Payout" come from OTP_Dialog with an otp extra; the other types
            // come from the account list with a ben_id extra.
            String type = intent.getStringExtra("type");
            if (type.contentEquals("Add_Account")) {
                processAddAccount(intent.getStringExtra("otp"));
            } else if (type.contentEquals("Payout")) {
                processTransfer(intent.getStringExtra("otp"));
            } else if (type.contentEquals("Delete_Account")) {
                Ben_ID = intent.getStringExtra("ben_id");
                CustomAlertDialog(" Do you want to Delete Account ", "Delete");
            } else if (type.contentEquals("Validate_Account")
                    || (type.contentEquals("check_verified") && !"1".equals(intent.getStringExtra("status")))) {
                Ben_ID = intent.getStringExtra("ben_id");
                CustomAlertDialog(" Do you want to Validate Account ", "Validate");
            } else if (type.contentEquals("Transfer_Amount") || type.contentEquals("check_verified")) {
                Ben_ID = intent.getStringExtra("ben_id");
                // The payout form shows the tapped account's name, bank, account number and IFSC,
                // one per line.
                txt_details.setText(intent.getStringExtra("name") + "\n" + intent.getStringExtra("bank") + "\n"
                        + intent.getStringExtra("account") + "\n" + intent.getStringExtra("ifsc"));
                ShowLayout(payout_layout);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From API 33 a runtime-registered receiver must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED accepts only this app's broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // On older versions the permission argument makes the system deliver only broadcasts
            // whose senders hold it; a null handler runs onReceive on the main thread.
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.nav_scan).setVisible(false);
        menu.findItem(R.id.nav_support).setVisible(false);
    }
}
