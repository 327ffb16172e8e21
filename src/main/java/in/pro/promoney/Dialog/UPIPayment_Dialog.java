/*
 * A full-screen dialog that pays a UPI address in two server steps: an OTP request, then the
 * transfer itself. The "upi_id" argument is either the text "false" for manual entry or scanned
 * link text, from which a payee address is pulled into the UPI field. Pay validates the fields and
 * opens a confirmation, and confirming sends step one, which opens OTP_Dialog. The OTP comes back
 * as a "Reciver" broadcast to mReciver, which is registered only between onResume and onPause.
 * mReciver stores the OTP in a field and starts step two, which reads the three input fields again
 * and sends them with it. A successful step two shows a dialog whose OK button broadcasts a
 * balance update and closes this fragment.
 */
package in.pro.promoney.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.ErrorData;
import in.pro.promoney.Model.ErrorInfo;
import in.pro.promoney.Model.Payout_Model.AddAccountOTPData;
import in.pro.promoney.Model.Payout_Model.BankAccountOTPDetails;
import in.pro.promoney.Model.Payout_Model.PayoutTransferData;
import in.pro.promoney.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UPIPayment_Dialog extends DialogFragment {
    View rootView;
    DialogLoader dialogLoader;
    TextInputEditText ed_upi_id,ed_amount, ed_pass;
    Button btn_pay;
    /**
     * UPI_ID keeps the raw argument, Pay_UPI_ID is the address shown in the confirmation, and OTP
     * is written by mReciver and read by processUPITransfer.
     */
    String UPI_ID, OTP, Pay_UPI_ID;
    ImageView img_back;
    TextView txt_details;
    LinearLayout details_layout, upi_layout;
    /**
     * Holds the data of the last step-one reply; of it only isOtp_active() is read here.
     */
    BankAccountOTPDetails bankAccountOTPDetails;
    ErrorData errorData;
    ErrorInfo errorInfo;
    /**
     * Returns an instance without arguments, so the caller must call setArguments with a "upi_id"
     * string before showing it, because onCreateView reads it with no null check.
     */
    public static DialogFragment newInstance() {
        return new UPIPayment_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style with the fullscreen theme makes the dialog cover the whole screen.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.upi_payment_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        // getArguments() and its "upi_id" value must be non-null, because the equals call below
        // dereferences the value.
        UPI_ID = getArguments().getString("upi_id");
        img_back = rootView.findViewById(R.id.img_back);
        txt_details = rootView.findViewById(R.id.txt_details);
        details_layout = rootView.findViewById(R.id.details_layout);
        upi_layout = rootView.findViewById(R.id.upi_layout);
        ed_upi_id = rootView.findViewById(R.id.ed_upi_id);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        btn_pay = rootView.findViewById(R.id.btn_pay);

        // The literal "false" means nothing was scanned, so the UPI field is left empty for
        // typing.
        if (UPI_ID.equals("false")) {
            details_layout.setVisibility(View.GONE);
            upi_layout.setVisibility(View.VISIBLE);
        } else {
            upi_layout.setVisibility(View.VISIBLE);
            details_layout.setVisibility(View.GONE);
            Pay_UPI_ID = ExtractUPI(UPI_ID);
            // A result counts only if it is non-null, non-empty and not the literal text "null".
            if (Pay_UPI_ID != null && !Pay_UPI_ID.isEmpty() && !Pay_UPI_ID.equals("null")) {
                ed_upi_id.setText(Pay_UPI_ID);
                Log.e("UPI", Pay_UPI_ID);
            } else {
                Pay_UPI_ID = ExtractUPI2(UPI_ID);
                if (Pay_UPI_ID != null && !Pay_UPI_ID.isEmpty() && !Pay_UPI_ID.equals("null")) {
                    ed_upi_id.setText(Pay_UPI_ID);
                } else {
                    ed_upi_id.setText(Pay_UPI_ID);
                }
            }
            // Tells the scanner to reset once its text has been used; this is sent only for
            // scanned input, not in the "false" case.
            ResetScanner();
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The click runs validation first; only valid input hides the keyboard and opens the
        // confirmation.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidData = validateDataUPI();
                if (isValidData) {
                    hideKeybaord(rootView);
                    // The user may have edited the prefilled address, so the value is re-read from
                    // the field for the confirmation text; the requests themselves read the field
                    // again.
                    Pay_UPI_ID = ed_upi_id.getText().toString().trim();
                    ConfirmDialog();
                }
            }
        });

        return rootView;
    }

    /**
     * Builds a modal confirmation showing the payee and amount. Transfer closes it and starts step
     * one, and Cancel only closes it, leaving every input as typed.
     */
    private void ConfirmDialog() {
        final android.app.AlertDialog.Builder dialogphoto;
        dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        final View dialogLayout = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = dialogLayout.findViewById(R.id.btn_cancel);
        Button btn_transfer = dialogLayout.findViewById(R.id.btn_transfer);
        TextView txt_title = dialogLayout.findViewById(R.id.txt_title);
        TextView txt_details = dialogLayout.findViewById(R.id.txt_details);
        TextView txt_amount = dialogLayout.findViewById(R.id.txt_amount);
        LinearLayout payment_layout = dialogLayout.findViewById(R.id.payment_layout);
        TextView txt_mode = dialogLayout.findViewById(R.id.txt_mode);

        dialogphoto.setView(dialogLayout);
        final AlertDialog dialog = dialogphoto.create();
        // The window feature is requested before show(), because window features must be set
        // before the content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout drawn, with no default
        // dialog panel behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        txt_title.setText("Confirm UPI Payment");
        txt_details.setText("UPI Details.\n" + Pay_UPI_ID);
        // The amount is shown as trimmed text after the currency string and a space, for example
        // "<currency> 500", without being parsed or formatted.
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + ed_amount.getText().toString().trim());

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first removes the button, so one tap leads to one OTP request.
                dialog.dismiss();
                processTransferOTP();
            }
        });

        // With both flags set, neither a back press nor an outside touch closes the dialog, so one
        // of the two buttons must be used.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Step one sends the ID, amount and password. With status 1 and otp_active, it opens
     * OTP_Dialog tagged "UPI_Transfer", the value mReciver matches. If otp_active is false, the
     * server's message is shown. Non-2xx replies and network failures show an error.
     */
    private void processTransferOTP() {
        dialogLoader.showProgressDialog();
        // The three values are read from the fields at call time, not from Pay_UPI_ID.
        Call<AddAccountOTPData> call = APIClient.getAPIClient().getUPITransferOTP(ed_upi_id.getText().toString().trim(), ed_amount.getText().toString().trim(), ed_pass.getText().toString().trim());
        call.enqueue(new Callback<AddAccountOTPData>() {
            @Override
            public void onResponse(Call<AddAccountOTPData> call, Response<AddAccountOTPData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        bankAccountOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        if (bankAccountOTPDetails.isOtp_active()) {
                            Bundle args = new Bundle();
                            args.putString("msg", msg);
                            args.putString("OTP_Type", "UPI_Transfer");
                            DialogFragment dialog = OTP_Dialog.newInstance();
                            dialog.setArguments(args);
                            // The OTP dialog is shown through the activity's fragment manager, and
                            // its result reaches this class only through the broadcast that
                            // mReciver handles.
                            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                        } else {
                            Errormsg(msg);
                        }
                    } else {
                        String msg = response.body().getMessage();
                        errorData = response.body().getError();
                        // An error code of 0 means the top-level message is shown; any other code
                        // replaces it with the field-level amount error.
                        if (errorData.getErrorCode() == 0) {
                            Errormsg(msg);
                        } else {
                            errorInfo = errorData.getErrors();
                            // Only the amount entry of the error details is read; no other field
                            // error is shown.
                            msg = errorInfo.getAmount();
                            Errormsg(msg);
                        }
                    }
                } else {
                    Errormsg("Something went wrong.Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<AddAccountOTPData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The Toaster is built from getActivity(), so the error is shown only while the
                // fragment is still attached.
                if (getActivity() != null) {
                    Errormsg("Something went wrong.Please try again later.");
                }
            }
        });
    }

    /**
     * Step two sends the current field values with the stored OTP. Status 1 opens SuccessDialog,
     * any other status shows the server message, and a non-2xx reply or a network failure shows a
     * message that the result is unknown.
     */
    private void processUPITransfer() {
        dialogLoader.showProgressDialog();
        Call<PayoutTransferData> call = APIClient.getAPIClient().getUPITransfer(ed_upi_id.getText().toString().trim(), ed_amount.getText().toString().trim(), ed_pass.getText().toString().trim(), OTP);
        call.enqueue(new Callback<PayoutTransferData>() {
            @Override
            public void onResponse(Call<PayoutTransferData> call, Response<PayoutTransferData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        SuccessDialog(msg);
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // A non-2xx or lost reply does not mean the payment failed, so the message
                    // points the user to the report instead of a retry.
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }

            @Override
            public void onFailure(Call<PayoutTransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) {
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
        });
    }

    /**
     * A modal success dialog; its OK button broadcasts a balance update, then closes both itself
     * and this fragment.
     */
    private void SuccessDialog(String msg) {
        final android.app.AlertDialog.Builder dialogphoto;
        dialogphoto = new android.app.AlertDialog.Builder(getActivity());
        final View dialogLayout = getLayoutInflater().inflate(R.layout.success_dialog, null);
        Button btn_ok = dialogLayout.findViewById(R.id.btn_ok);
        TextView txt_msg = dialogLayout.findViewById(R.id.txt_msg);

        dialogphoto.setView(dialogLayout);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent before dismiss(), while getActivity() still returns the
                // host activity.
                Update_Balance();
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows a long error toast built on the activity, so it needs the fragment to be attached.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    // Reads the payee address ("pa") from a scanned UPI payment link
    public static String ExtractUPI(String UPI_ID) {
        String Id = null;
        // matches() must cover the whole string, and the greedy group runs up to the last "&pn",
        // so spaces right after "pa=" are skipped but spaces before "&pn" stay in the result.
        Pattern pID = Pattern.compile(".*\\?pa= *(.*) *\\&pn.*");

        Matcher mID = pID.matcher(UPI_ID);

        // If there is no match, for example when the text has no "?pa=" or no "&pn", the method
        // returns null.
        if (mID.matches()) {
            Id = mID.group(1);
        }
        // When nothing matched, the log line shows the text "null".
        Log.e("Scan_ID", ""+Id);
        return Id;
    }

    // Same as ExtractUPI, for links where "pa" is followed by "purpose"
    public static String ExtractUPI2(String UPI_ID) {
        String Id = null;
        // Needs "&pa=" and then "&purpose=" later in the string, so a link that starts with "?pa="
        // does not match this pattern.
        Pattern pID = Pattern.compile(".*\\&pa= *(.*) *\\&purpose=.*");

        Matcher mID = pID.matcher(UPI_ID);

        if (mID.matches()) {
            Id = mID.group(1);
        }
        Log.e("Scan_ID", ""+Id);
        return Id;
    }

    /**
     * Receives broadcasts on the "Reciver" action while the dialog is resumed. It acts only on
     * type "UPI_Transfer" and ignores other types on the same action, such as "rest_scanner" and
     * "UpdateBal_Dashboard".
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every "Reciver" broadcast must carry a "type" extra, because the value is
            // dereferenced with no null check.
            if (intent.getStringExtra("type").contentEquals("UPI_Transfer")) {
                // The OTP is stored in a field so that processUPITransfer can read it when
                // building the request.
                OTP = intent.getStringExtra("otp");
                processUPITransfer();
            }
        }
    };

    /**
     * Hides the soft keyboard by passing the root view's window token to the input method service.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Checks run in order, and the first failing field gets an error and the focus, so only one
     * problem is reported per tap.
     */
    private boolean validateDataUPI() {
        if (ed_upi_id.getText().toString().trim().isEmpty()) {
            ed_upi_id.setError("Enter UPI ID!");
            ed_upi_id.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Applies the same amount and password rules as validateDataUPI, without the UPI ID check.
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
        } else if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends a broadcast on the app action "Reciver", where each receiver reads the "type" extra to
     * choose its action.
     */
    private void ResetScanner() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "rest_scanner");
        getActivity().sendBroadcast(updates);
    }

    private void Update_Balance() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "UpdateBal_Dashboard");
        getActivity().sendBroadcast(updates);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so an OTP broadcast sent
        // while this dialog is paused does not reach it.
        getActivity().unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From Android 13 the export flag is passed directly; older versions ask senders for the
        // app's signature permission (androidx.core 1.5, the newest the build links, has no
        // registerReceiver).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        }else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
