/*
 * A full-screen dialog that sends an amount and a transaction password in one wallet-transfer
 * request and shows the result as a toast. The pay button only validates and calls
 * processTransfer; there is no confirmation or OTP step. Success needs both the reply's outer
 * status and the status inside its data to equal 1. It then clears the fields and broadcasts a
 * balance update on the "Reciver" action.
 */
package in.pro.promoney.Dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.WalletTransfer_Model.TransferWalletData;
import in.pro.promoney.Model.WalletTransfer_Model.TransferWalletInfo;
import in.pro.promoney.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletTransfer_Dialog extends DialogFragment {
    View rootView;
    ImageView img_back;
    Button btn_pay;
    TextInputEditText ed_pass, ed_amount;
    DialogLoader dialogLoader;
    /**
     * Holds the data of the last reply; its own status decides whether the transfer succeeded.
     */
    TransferWalletInfo transferWalletInfo;

    public static DialogFragment newInstance() {
        return new WalletTransfer_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wallet_transfer_dialog, container, false);
        // The loader is created with the activity and shown for the length of each request.
        dialogLoader = new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        ed_pass = rootView.findViewById(R.id.ed_pass);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_pay = rootView.findViewById(R.id.btn_pay);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValid = validateData();
                if (isValid) {
                    // Each valid tap sends a new request straight away.
                    processTransfer();
                }
            }
        });

        return rootView;
    }

    /**
     * Sends the trimmed amount and password, and the loader is hidden in every callback before any
     * branch runs.
     */
    private void processTransfer() {
        dialogLoader.showProgressDialog();
        Call<TransferWalletData> call = APIClient.getAPIClient().getWalletTransfer(ed_amount.getText().toString().trim(), ed_pass.getText().toString().trim());
        call.enqueue(new Callback<TransferWalletData>() {
            @Override
            public void onResponse(Call<TransferWalletData> call, Response<TransferWalletData> response) {
                dialogLoader.hideProgressDialog();
                // A screen closed or rebuilt while the call ran has no activity to answer in.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        transferWalletInfo = response.body().getData();
                        int resStatus = transferWalletInfo.getStatus();
                        String msg = response.body().getMessage();
                        // Both levels must be 1; for example, an outer status of 1 with an inner
                        // status of 0 shows the server's message as an error.
                        if (resStatus == 1) {
                            Successmsg(msg);
                            // Clearing both fields means a repeat tap fails validation until they
                            // are filled again.
                            ed_amount.setText("");
                            ed_pass.setText("");
                            // Broadcasts type "UpdateBal_Dashboard" so a receiver on "Reciver" can
                            // refresh the balance after the toast is shown.
                            UpdateBalance();
                        } else {
                            Errormsg(msg);
                        }
                    } else {
                        // Shows the server message for any outer status other than 1, without
                        // reading the data.
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Errormsg("Could not get the transfer's result. Check the report before trying again.");
                }
            }

            // Network failures, like non-2xx replies, say the result is unknown.
            @Override
            public void onFailure(Call<TransferWalletData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) {
                    Errormsg("Could not get the transfer's result. Check the report before trying again.");
                }
            }
        });
    }

    /**
     * Checks only that both fields are non-empty; unlike the UPI dialog, there is no minimum
     * password length.
     */
    private boolean validateData() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (ed_pass.getText().toString().trim().isEmpty()) {
            ed_pass.setError("Enter Transaction Pass!");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows a long success toast built on the activity.
     */
    private void Successmsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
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
     * Sends the same action and type as the UPI dialog's Update_Balance.
     */
    private void UpdateBalance() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "UpdateBal_Dashboard");
        getActivity().sendBroadcast(updates);
    }
}
