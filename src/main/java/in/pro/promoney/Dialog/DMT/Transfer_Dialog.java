/*
 * Runs one money transfer to a beneficiary. The remitter mobile, the beneficiary and bank details,
 * the remitter's dob, address, pincode and state, and the list of payment modes all come from the
 * fragment arguments. The transfer button validates the input, and a confirmation pop-up must then
 * be accepted before getDMTTransfer is called. A response with status 1 and response_code 1 opens
 * a success pop-up, whose button fetches the receipt by master ref id; other outcomes show a
 * failure pop-up or an error toast. Every pop-up is built by showDialog, so each one closes only
 * through its own buttons.
 */
package in.pro.promoney.Dialog.DMT;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.DMT_Receipt_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.DMT_Model.Reciept.DMTReciptData;
import in.pro.promoney.Model.DMT_Model.Reciept.ReceptDMT;
import in.pro.promoney.Model.DMT_Model.TransferData;
import in.pro.promoney.Model.ErrorData;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog for one money transfer to a beneficiary, the money-transfer twin of
 * Transfer_Dialog2 on dmt/transaction and dmt/receipt. BenificiaryDetails_Dialog passes the
 * remitter's dob, address, pincode and state_code from the beneficiary details, and they are sent
 * with the transfer.
 */
public class Transfer_Dialog extends DialogFragment {
    /**
     * Every one of these is filled from the arguments in onCreateView, except Payment_Type, which
     * the mode spinner sets.
     */
    String IFSC, Account, Bank, Name, Payment_Type, Remitter_mobile, Bene_ID, Bank_ID, DOB, Address, Pincode, State_ID;
    /**
     * Replaced by the payment_mode argument. onItemSelected looks up ModeList by the spinner
     * position, so the two must keep the same order.
     */
    List<String> ModeList = new ArrayList<>();
    DialogLoader dialogLoader;
    TextInputEditText ed_amount, ed_pass;
    View rootView;
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    public static DialogFragment newInstance() {
        return new Transfer_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        // getArguments is used without a null check, so the fragment must be created with a Bundle
        // that holds these keys.
        Remitter_mobile = getArguments().getString("mobile");
        Bene_ID = getArguments().getString("bene_id");
        DOB = getArguments().getString("dob");
        Address = getArguments().getString("address");
        Pincode = getArguments().getString("pincode");
        State_ID = getArguments().getString("state_code");
        Bank_ID = getArguments().getString("bank_id");
        Name = getArguments().getString("name");
        Bank = getArguments().getString("bank");
        Account = getArguments().getString("account");
        IFSC = getArguments().getString("ifsc");
        // The cast needs an ArrayList<String> stored as a Serializable under payment_mode.
        ModeList = (ArrayList<String>) getArguments().getSerializable("payment_mode");

        Spinner spinner_mode = rootView.findViewById(R.id.spinner_mode);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        String currency = getActivity().getResources().getString(R.string.currency);
        ((TextView) rootView.findViewById(R.id.txt_details)).setText(Name + "\n" + Bank + "\n" + Account + "\n" + IFSC);
        ((Button) rootView.findViewById(R.id.btn_1000)).setText(currency + " 1000");
        ((Button) rootView.findViewById(R.id.btn_5000)).setText(currency + " 5000");
        ((Button) rootView.findViewById(R.id.btn_10000)).setText(currency + " 10000");
        ((TextView) rootView.findViewById(R.id.txt_limit)).setText("Note: The Maximum Transaction Limit is " + currency + " 25000.00/-");
        // This section is hidden here. The dob, address, pincode and state sent with the transfer
        // are the argument values.
        rootView.findViewById(R.id.otherDetails_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> dismiss());

        ArrayAdapter<String> modes = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, ModeList);
        modes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(modes);
        spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The placeholder item "Choose Payment Type" sets Payment_Type to the string
                // "false", which validateData rejects. Any other item stores ModeList's entry at
                // that position. Payment_Type stays null until the spinner's first selection
                // callback.
                Payment_Type = parent.getItemAtPosition(pos).equals("Choose Payment Type") ? "false" : ModeList.get(pos);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rootView.findViewById(R.id.btn_transfer).setOnClickListener(v -> {
            if (validateData()) {
                ConfirmDialog();
            }
        });
        return rootView;
    }

    /**
     * Shared setup for every pop-up here: no title, a transparent background, shown at once, then
     * made non-cancelable by the back key or an outside touch. The caller uses the returned dialog
     * to wire its own buttons.
     */
    private AlertDialog showDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows the amount exactly as typed and the chosen Payment_Type. Cancel only closes the
     * pop-up. Transfer closes it first and then starts processTransfer.
     */
    private void ConfirmDialog() {
        View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        AlertDialog dialog = showDialog(view);
        ((TextView) view.findViewById(R.id.txt_title)).setText("Confirm Money Transfer");
        ((TextView) view.findViewById(R.id.txt_details)).setText("Bank Details." + "\n" + Name + "\n" + Bank + "\n" + Account + "\n" + IFSC);
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());
        view.findViewById(R.id.payment_layout).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.txt_mode)).setText(Payment_Type);
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_transfer).setOnClickListener(v -> {
            dialog.dismiss();
            processTransfer();
        });
    }

    /**
     * The arguments are positional and must follow getDMTTransfer's parameter order. The amount
     * and password are read at send time.
     */
    private void processTransfer() {
        dialogLoader.showProgressDialog();
        Call<TransferData> call = APIClient.getAPIClient().getDMTTransfer(Remitter_mobile, Bene_ID, Name,
                ed_amount.getText().toString().trim(), DOB, Address, Pincode, State_ID, Payment_Type, Bank_ID,
                Account, IFSC, ed_pass.getText().toString().trim());
        call.enqueue(new Callback<TransferData>() {
            @Override
            public void onResponse(Call<TransferData> call, Response<TransferData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Success has two levels: status 1 means the request was accepted, and
                        // data's response_code 1 means the transfer went through. The UTR shown is
                        // txn_id, and the receipt is fetched by master_ref_id.
                        if (response.body().getData().getResponse_code() == 1) {
                            // The name is the server's benename, while bank and account come from
                            // the arguments. For example, an amount of 1000 produces five lines
                            // ending "Amount: 1000" and "UTR No: <txn_id>".
                            String msg = "Name: " + response.body().getData().getBenename() + "\n" + "Bank: " + Bank + "\n" + "Account: " + Account
                                    + "\n" + "Amount: " + ed_amount.getText().toString().trim() + "\n" + "UTR No: " + response.body().getData().getTxn_id();
                            SuccessDialog(msg, response.body().getData().getMaster_ref_id());
                        } else {
                            FailedDialog(response.body().getMessage());
                        }
                    } else {
                        // When status is not 1 and error code is 1, the amount field's error text
                        // is shown. Any other code shows the top-level message.
                        ErrorData errorData = response.body().getError();
                        Errormsg(errorData.getErrorCode() == 1 ? errorData.getErrors().getAmount() : response.body().getMessage());
                    }
                } else {
                    // An HTTP error or a failed call leaves the transfer's outcome unknown, so the
                    // user is pointed to the report. The getActivity check skips the toast if the
                    // fragment is detached.
                    if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
                }
            }

            @Override
            public void onFailure(Call<TransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
            }
        });
    }

    /**
     * The receipt button is relabelled OK but still fetches the receipt. The close icon ends the
     * whole flow without fetching it.
     */
    private void SuccessDialog(String msg, String id) {
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        AlertDialog dialog = showDialog(view);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        btn_reciept.setText("OK");
        ((TextView) view.findViewById(R.id.txt_reportType)).setText("DMT Transfer");
        ((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
            dialog.dismiss();
            dismiss();
        });
        btn_reciept.setOnClickListener(v -> {
            dialog.dismiss();
            processRecept(id);
        });
    }

    /**
     * OK closes only this pop-up and leaves the transfer form open.
     */
    private void FailedDialog(String msg) {
        View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        AlertDialog dialog = showDialog(view);
        ((TextView) view.findViewById(R.id.txt_msg)).setText(msg);
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The success pop-up has already closed when this runs, so a failed fetch leaves only the
     * transfer form, with no receipt and no message.
     */
    private void processRecept(String id) {
        dialogLoader.showProgressDialog();
        APIClient.getAPIClient().getDMTReceipt(id).enqueue(new Callback<DMTReciptData>() {
            @Override
            public void onResponse(Call<DMTReciptData> call, Response<DMTReciptData> response) {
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
            public void onFailure(Call<DMTReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * The sub-transactions in txn_details fill a vertical RecyclerView through
     * DMT_Receipt_Adapter.
     */
    private void ReceiptDialog(ReceptDMT details) {
        View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        AlertDialog dialog = showDialog(view);
        ((TextView) view.findViewById(R.id.txt_name)).setText(details.getBenename());
        ((TextView) view.findViewById(R.id.txt_bankdetails)).setText(details.getBank_name() + "\n" + details.getAccount_no() + "\n" + details.getIfsc());
        ((TextView) view.findViewById(R.id.txt_tnxType)).setText(details.getTxntype());
        ((TextView) view.findViewById(R.id.txt_mobile)).setText(details.getMobile());
        RecyclerView trnxList = view.findViewById(R.id.trnxList);
        trnxList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        trnxList.setAdapter(new DMT_Receipt_Adapter(details.getTxn_details()));
        // If the date fails to parse, the date view keeps its layout text, and the raw server
        // value is not shown.
        try {
            ((TextView) view.findViewById(R.id.txt_date)).setText(output.format(input.parse(details.getDate())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.txt_tahakyou)).setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));
        view.findViewById(R.id.txt_done).setOnClickListener(v -> {
            dialog.dismiss();
            dismiss();
        });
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
     * The checks run in order (amount, password, mode), and only the first failure is reported.
     * The amount is checked only for emptiness, not against the limit shown in txt_limit.
     */
    private boolean validateData() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        } else if (Payment_Type.equals("false")) {
            Errormsg("Choose Payment Type!");
            return false;
        }
        return true;
    }
}
