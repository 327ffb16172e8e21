/*
 * Runs a two-step credit card bill payment inside a full-screen dialog fragment. The details card
 * is validated and sent to getSendOTP. A status of 1 stores the returned ref_id in Ref_ID, swaps
 * the details card for the OTP card and sets is_otp. The pay button then sends every detail field
 * again, together with Ref_ID, the OTP and the transaction password, to getCreditBill. A
 * successful payment passes the returned id to getCreditReceipt, whose data fills a receipt
 * pop-up. The back arrow reads is_otp, so is_otp must stay in step with whichever card is visible.
 */
package in.pro.promoney.Dialog.CreditCard;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.CreditCard_Model.CreditCardData;
import in.pro.promoney.Model.CreditCard_Model.CreditTransactionData;
import in.pro.promoney.Model.CreditCard_Model.Reciept.CreditReceiptData;
import in.pro.promoney.Model.CreditCard_Model.Reciept.CreditReceiptDetails;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Full-screen dialog paying a credit card bill: the card's details ask the server for an OTP, the
 * OTP and the transaction password pay with the ref_id it answered, then the receipt is shown.
 */
public class CreditCard_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    EditText ed_name, ed_mobile, ed_card_number, ed_amount, ed_remarks, ed_otp, ed_txn_password;
    Spinner spinner_network;
    Button btn_send_otp, btn_pay;
    CardView card_details, card_otp;
    /**
     * Set only by a send-OTP response with status 1, and null until then. A later successful OTP
     * request overwrites it, so the payment always carries the newest ref_id.
     */
    String Ref_ID;
    /**
     * True while the OTP card is shown. The back arrow reads it to choose between returning to the
     * details card and closing the fragment.
     */
    boolean is_otp = false;
    /**
     * Receipt dates arrive in the input pattern and are shown in the output pattern, with the day
     * first.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static DialogFragment newInstance() {
        return new CreditCard_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME with the full-screen theme makes the fragment fill the screen instead of
        // showing as a framed dialog.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.credit_card_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        ed_name = rootView.findViewById(R.id.ed_name);
        ed_mobile = rootView.findViewById(R.id.ed_mobile);
        ed_card_number = rootView.findViewById(R.id.ed_card_number);
        spinner_network = rootView.findViewById(R.id.spinner_network);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_remarks = rootView.findViewById(R.id.ed_remarks);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        ed_txn_password = rootView.findViewById(R.id.ed_txn_password);
        btn_send_otp = rootView.findViewById(R.id.btn_send_otp);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        card_details = rootView.findViewById(R.id.card_details);
        card_otp = rootView.findViewById(R.id.card_otp);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back from the OTP card changes only visibility and the flag. The typed
                // details and the stored Ref_ID are kept, and the next OTP request replaces
                // Ref_ID.
                if (is_otp) {
                    card_otp.setVisibility(View.GONE);
                    card_details.setVisibility(View.VISIBLE);
                    is_otp = false;
                } else {
                    dismiss();
                }
            }
        });

        btn_send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless validateDetails passes. The soft keyboard is hidden
                // before the request starts.
                if (validateDetails()) {
                    hideKeybaord(rootView);
                    processSendOTP();
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the OTP and the password are checked here. The detail fields are read again
                // from the hidden details card when the payment request is built.
                if (validateOTP()) {
                    hideKeybaord(rootView);
                    processPayBill();
                }
            }
        });
        return rootView;
    }

    /**
     * The trimmed details and the spinner's selected network text are passed positionally, so
     * their order must match getSendOTP's parameters.
     */
    private void processSendOTP() {
        dialogLoader.showProgressDialog();
        Call<CreditCardData> call = APIClient.getAPIClient().getSendOTP(ed_name.getText().toString().trim(),
                ed_mobile.getText().toString().trim(), ed_card_number.getText().toString().trim(),
                ed_remarks.getText().toString().trim(), spinner_network.getSelectedItem().toString(),
                ed_amount.getText().toString().trim());
        call.enqueue(new Callback<CreditCardData>() {
            @Override
            public void onResponse(Call<CreditCardData> call, Response<CreditCardData> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx response, like onFailure, only hides the loader and shows no message,
                // and the details card stays visible.
                if (response.isSuccessful()) {
                    // Status 1 means the OTP step succeeded. Any other status shows the server's
                    // message and leaves the details card in place.
                    if (response.body().getStatus() == 1) {
                        Ref_ID = response.body().getData().getRef_id();
                        card_details.setVisibility(View.GONE);
                        card_otp.setVisibility(View.VISIBLE);
                        is_otp = true;
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<CreditCardData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Sends the same six detail values as the OTP request, then Ref_ID, the OTP and the
     * transaction password, in getCreditBill's parameter order.
     */
    private void processPayBill() {
        dialogLoader.showProgressDialog();
        Call<CreditTransactionData> call = APIClient.getAPIClient().getCreditBill(ed_name.getText().toString().trim(),
                ed_mobile.getText().toString().trim(), ed_card_number.getText().toString().trim(),
                ed_remarks.getText().toString().trim(), spinner_network.getSelectedItem().toString(),
                ed_amount.getText().toString().trim(), Ref_ID, ed_otp.getText().toString().trim(),
                ed_txn_password.getText().toString().trim());
        call.enqueue(new Callback<CreditTransactionData>() {
            @Override
            public void onResponse(Call<CreditTransactionData> call, Response<CreditTransactionData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // On status 1 the transaction id is used at once to fetch the receipt, and the
                    // OTP card stays visible underneath it.
                    if (response.body().getStatus() == 1) {
                        processReceipt(response.body().getData().getId());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<CreditTransactionData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Third request in the chain; its id comes only from a payment response with status 1. A
     * failure here only hides the loader.
     */
    private void processReceipt(String id) {
        dialogLoader.showProgressDialog();
        Call<CreditReceiptData> call = APIClient.getAPIClient().getCreditReceipt(id);
        call.enqueue(new Callback<CreditReceiptData>() {
            @Override
            public void onResponse(Call<CreditReceiptData> call, Response<CreditReceiptData> response) {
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
            public void onFailure(Call<CreditReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Reuses the fastag receipt layout: card number fills the CA-number field, holder name fills
     * the operator field, and network fills the circle field.
     */
    private void ReceiptDialog(CreditReceiptDetails details) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.fastag_receipt_dialog, null);

        TextView txt_tnxType = dialogView.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = dialogView.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = dialogView.findViewById(R.id.txt_date);
        TextView txt_caNumber = dialogView.findViewById(R.id.txt_caNumber);
        TextView txt_operator_name = dialogView.findViewById(R.id.txt_operator_name);
        TextView txt_circle = dialogView.findViewById(R.id.txt_circle);
        TextView txt_trnxID = dialogView.findViewById(R.id.txt_trnxID);
        TextView txt_amount = dialogView.findViewById(R.id.txt_amount);
        TextView txt_thank = dialogView.findViewById(R.id.txt_thank);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);
        TextView txt_done = dialogView.findViewById(R.id.txt_done);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before its text is set. The views are already bound, so the later
        // setText calls update the visible pop-up.
        dialog.show();

        String trnx_Status = details.getStatus();
        txt_tnxType.setText("Credit Card Bill");
        // Receipt status is a string. "1" shows Success in green, "0" shows Failed in red, and any
        // other value shows Pending in the warning color.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }
        // If the date fails to parse as yyyy-MM-dd HH:mm:ss, Report_date stays null and the raw
        // server string is shown instead of the reformatted one.
        Date Report_date = null;
        try {
            Report_date = input.parse(details.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (Report_date != null) {
            txt_date.setText(output.format(Report_date));
        } else {
            txt_date.setText(details.getDate());
        }
        txt_caNumber.setText(details.getCard_number());
        txt_operator_name.setText(details.getName());
        txt_circle.setText(details.getNetwork());
        txt_trnxID.setText(details.getReference_id());
        // Shows the currency string, a space, the amount and " /-". For example, an amount of 500
        // becomes "<currency> 500 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + details.getAmount() + " /-");
        txt_msg.setText(details.getMessage());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done closes the receipt and then the payment fragment, which ends the flow.
                dialog.dismiss();
                dismiss();
            }
        });
        // Outside taps and the back key are ignored, so Done is the only way out of the receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void hideKeybaord(View v) {
        // Hides the soft keyboard using the window token of the view it is given.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Fields are checked top to bottom, and the first failure is the only one marked and focused.
     * Mobile must be exactly 10 trimmed characters and the card number at least 14. For example, a
     * 13-character card number fails and a 16-character one passes. Name and amount only need to
     * be non-empty, and the network spinner is not checked.
     */
    private boolean validateDetails() {
        if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Card Holder Name!");
            ed_name.requestFocus();
            return false;
        } else if (ed_mobile.getText().toString().trim().length() != 10) {
            ed_mobile.setError("Enter 10 digit Mobile Number!");
            ed_mobile.requestFocus();
            return false;
        } else if (ed_card_number.getText().toString().trim().length() < 14) {
            ed_card_number.setError("Check Card Number!");
            ed_card_number.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateOTP() {
        // The OTP must be exactly 6 trimmed characters, so 12345 and 1234567 both fail. The
        // password must then be non-empty.
        if (ed_otp.getText().toString().trim().length() != 6) {
            ed_otp.setError("Enter 6 digit OTP!");
            ed_otp.requestFocus();
            return false;
        } else if (ed_txn_password.getText().toString().trim().isEmpty()) {
            ed_txn_password.setError("Enter Transaction Password!");
            ed_txn_password.requestFocus();
            return false;
        }
        return true;
    }
}
