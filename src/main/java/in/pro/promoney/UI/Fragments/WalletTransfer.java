/*
 * Runs a two-step wallet-to-wallet transfer. In the first step the receiver ID is validated and
 * looked up through getUser; a status of 1 swaps the ID card for the details card and stores the
 * receiver's name, firm and ID in Details. In the second step the amount and transaction password
 * are validated, a confirmation dialog built from Details is shown, and confirming sends
 * getWalletTransfer with the ID, amount, password and remark read from the fields at that moment.
 * A success dialog shows the reference id and resets the form, while failures show error toasts. A
 * DialogLoader spinner covers each network call, and the host must be Home.
 */
package in.pro.promoney.UI.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.ErrorData;
import in.pro.promoney.Model.ErrorInfo;
import in.pro.promoney.Model.Wallet_Model.WalletTransferData;
import in.pro.promoney.Model.Wallet_Model.WalletUserData;
import in.pro.promoney.Model.Wallet_Model.WalletUserDetails;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The receiver, the amount and the step are never held separately: they are read from the text
 * fields and from the visibility of the two cards.
 */
public class WalletTransfer extends Fragment {
    String Screen_Title="Wallet Transfer";
    View rootView;
    CardView card_number,card_details;
    DialogLoader dialogLoader;
    Button btn_check,btn_transfer;
    TextInputEditText ed_ID,ed_amount,ed_pass,ed_remark;
    TextView txt_name,txt_mobile;
    /**
     * errorData and errorInfo are filled only by the failure branch of processTransfer and are
     * only used there.
     */
    ErrorData errorData;
    ErrorInfo errorInfo;
    ImageView img_close;
    /**
     * Written only by UserDisplay and read by ConfirmTransfer: a newline-joined name, firm name
     * and user id.
     */
    String Details;
    public WalletTransfer() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wallet_transfer, container, false);
        // Required so that onCreateOptionsMenu runs for this fragment.
        setHasOptionsMenu(true);
        ((Home)getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        // One loader is shared by both requests; each callback path hides it.
        dialogLoader = new DialogLoader(getActivity());

        // The root must hold focus for its key listener to receive the back key.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // A back release only hides the soft keyboard and is consumed, so it does not
                // leave this screen.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    hideKeybaord(rootView);
                    return true;
                }
                return false;
            }
        } );

        card_number = rootView.findViewById(R.id.card_number);
        card_details = rootView.findViewById(R.id.card_details);
        btn_check = rootView.findViewById(R.id.btn_check);
        btn_transfer = rootView.findViewById(R.id.btn_transfer);

        ed_ID = rootView.findViewById(R.id.ed_ID);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        ed_remark = rootView.findViewById(R.id.ed_remark);

        txt_name = rootView.findViewById(R.id.txt_name);
        txt_mobile = rootView.findViewById(R.id.txt_mobile);
        img_close = rootView.findViewById(R.id.img_close);
        // Goes back to the ID step and clears amount, password and remark, but keeps the typed ID
        // so the user can correct it.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");
            }
        });

        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the lookup sent only after the ID passes
                // validateUserID.
                boolean isValidData = validateUserID();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processRequestUSER();
                }
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only after validation; the transfer itself starts
                // from that dialog.
                boolean isValidData = validateUserTransfer();
                if (isValidData) {
                    hideKeybaord(rootView);
                    ConfirmTransfer();
                }
            }
        });

        return rootView;
    }

    private void processRequestUSER() {
        dialogLoader.showProgressDialog();

        // The ID is trimmed before sending, so "  1234 " is looked up as "1234".
        Call<WalletUserData> call = APIClient.getAPIClient().getUser(ed_ID.getText().toString().trim());
        call.enqueue(new Callback<WalletUserData>() {
            @Override
            public void onResponse(Call<WalletUserData> call, Response<WalletUserData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 means the user was found. Any other status shows the server's
                    // message as an error toast.
                    if (response.body().getStatus() == 1) {
                            UserDisplay(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // A non-2xx HTTP response is only logged here, and onFailure only hides the
                    // spinner, so in both cases the screen stays on the ID step with no message.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<WalletUserData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void UserDisplay(WalletUserData body) {
        WalletUserDetails details = body.getData();
        txt_name.setText(details.getName());
        // The second text view shows the firm name and the user id on two lines.
        txt_mobile.setText(details.getFirm_name()+"\n"+details.getUser_id());
        Details = details.getName()+"\n"+details.getFirm_name()+"\n"+details.getUser_id();
        card_number.setVisibility(View.GONE);
        card_details.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a non-cancelable confirmation dialog so that the user must choose Cancel or Transfer.
     * Nothing is sent until Transfer is tapped.
     */
    private void ConfirmTransfer() {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_transfer = view.findViewById(R.id.btn_transfer);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_details = view.findViewById(R.id.txt_details);
        TextView txt_amount = view.findViewById(R.id.txt_amount);
        LinearLayout payment_layout = view.findViewById(R.id.payment_layout);
        TextView txt_mode = view.findViewById(R.id.txt_mode);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        // requestWindowFeature has to run before the dialog shows and installs its content,
        // otherwise it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_title.setText("Confirm Money Transfer");
        txt_details.setText("Reciver Details.\n"+ Details);
        // The amount is shown as entered after trimming, prefixed with the currency string; for
        // example "500" is shown as the currency symbol followed by " 500".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+ed_amount.getText().toString().trim());


        // The confirmation layout has a payment-mode section that this screen does not use.
        payment_layout.setVisibility(View.GONE);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so the loader spinner
                // replaces it on screen.
                dialog.dismiss();
                processTransfer();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    private void processTransfer() {
        dialogLoader.showProgressDialog();

        // The parameters are read from the fields at send time: receiver ID, amount, password and
        // remark, each trimmed. The remark may be empty.
        Call<WalletTransferData> call = APIClient.getAPIClient().getWalletTransfer(ed_ID.getText().toString().trim(),ed_amount.getText().toString().trim(),ed_pass.getText().toString().trim(),ed_remark.getText().toString().trim());
        call.enqueue(new Callback<WalletTransferData>() {
            @Override
            public void onResponse(Call<WalletTransferData> call, Response<WalletTransferData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        // String.valueOf turns the reference id into text whatever its type, for
                        // the success dialog.
                        String Ref_ID = String.valueOf(response.body().getData().getReference_id());
                        SuccessDialog(msg,Ref_ID);
                    } else {
                        String msg = response.body().getMessage();
                        errorData = response.body().getError();
                        int ErrorCode = errorData.getErrorCode();
                        // An error code of 1 shows the remark from the nested errors object. Any
                        // other code shows the top-level message. For example, status 0 with
                        // errorCode 2 shows getMessage().
                        if (ErrorCode == 1) {
                            errorInfo = errorData.getErrors();
                            String msg2 = errorInfo.getRemark();
                            Errormsg(msg2);
                        } else {
                            Errormsg(msg);
                        }
                    }

                } else {
                    Log.e("response", response.message());
                    // The callback may arrive after the fragment is detached, when getActivity()
                    // is null and Errormsg could not build its toast. The message tells the user
                    // to check the report because the transfer may still have gone through.
                    if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
                }
            }

            @Override
            public void onFailure(Call<WalletTransferData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
            }
        });
    }

    /**
     * Shows the server message under the reference id in a dialog that cannot be cancelled. Its
     * close icon and its OK button each dismiss it and reset the form to the ID step.
     */
    private void SuccessDialog(String msg, String ref_id) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = view.findViewById(R.id.txt_reportType);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        ImageView img_close = view.findViewById(R.id.img_close);

        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btn_reciept.setText("OK");
        txt_reportType.setText("Wallet Transfer");
        txt_msg.setText("Ref ID: "+ref_id+"\n"+msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                // The receiver ID is kept, which makes a repeat transfer to the same user start
                // from the lookup again.
                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                card_number.setVisibility(View.VISIBLE);
                card_details.setVisibility(View.GONE);

                ed_amount.setText("");
                ed_pass.setText("");
                ed_remark.setText("");
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows a long ERROR toast with the activity as context.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void hideKeybaord(View v) {
        // The soft keyboard is hidden using the window token of the view passed in, here the
        // fragment's root.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * The trimmed ID must be non-empty and longer than 3 characters. "123" is rejected and "1234"
     * passes. On failure the field gets an error and focus.
     */
    private boolean validateUserID() {
        if (ed_ID.getText().toString().trim().isEmpty()) {
            ed_ID.setError("Enter Receiver User ID!");
            ed_ID.requestFocus();
            return false;
        }

        if (ed_ID.getText().toString().trim().length() <= 3) {
            ed_ID.setError("Enter Your Valid User ID");
            ed_ID.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Checks stop at the first failing field. The amount is only checked for being non-empty; the
     * server judges its value. The trimmed password must be at least 6 characters, so "12345"
     * fails and "123456" passes. The remark is optional.
     */
    private boolean validateUserTransfer() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Send Amount!");
            ed_amount.requestFocus();
            return false;
        }

        if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Your Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }

        if (ed_pass.getText().toString().trim().length() <= 5) {
            ed_pass.setError("Enter Your Valid Transaction Password!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Hides the activity's scan and support items without inflating a menu. Both ids must exist,
     * or findItem returns null and setVisible throws.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
