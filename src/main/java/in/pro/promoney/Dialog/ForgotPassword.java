/*
 * Resets a forgotten password with two requests from one full-screen dialog. The send button
 * stores the trimmed username in UserName and asks getForgotOTP for an OTP. Status 1 shows the
 * server's message, reveals the OTP section and relabels the button Resend OTP. Submit validates
 * the OTP and both passwords and sends them with UserName to getForgotChange. Status 1 there shows
 * a success toast and closes the dialog. UserName is captured at send time, so editing the name
 * field afterwards does not change the account named in the change request.
 */
package in.pro.promoney.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Login_Model.ForgetPass_validate_Data;
import in.pro.promoney.Model.Login_Model.RequestOTP_Data;
import in.pro.promoney.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgotten password: the username gets an OTP, then the OTP and a new password change it.
 */
public class ForgotPassword extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    EditText ed_name, ed_otp, ed_new_pass, ed_confirm_pass;
    Button btn_send, btn_submit;
    TextView txt_msg;
    LinearLayout otp_layout;
    /**
     * Set only when the send button passes its empty check, and null until then.
     */
    String UserName;

    public static DialogFragment newInstance() {
        return new ForgotPassword();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.forgot_password_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());

        img_back = rootView.findViewById(R.id.img_back);
        ed_name = rootView.findViewById(R.id.ed_name);
        btn_send = rootView.findViewById(R.id.btn_send);
        otp_layout = rootView.findViewById(R.id.otp_layout);
        txt_msg = rootView.findViewById(R.id.txt_msg);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        ed_new_pass = rootView.findViewById(R.id.ed_new_pass);
        ed_confirm_pass = rootView.findViewById(R.id.ed_confirm_pass);
        btn_submit = rootView.findViewById(R.id.btn_submit);

        img_back.setOnClickListener(view -> dismiss());
        // An empty name only marks the field. A non-empty one overwrites UserName and requests a
        // fresh OTP on every press, including presses of Resend OTP.
        btn_send.setOnClickListener(view -> {
            if (ed_name.getText().toString().trim().isEmpty()) {
                ed_name.setError("Enter Your Valid Username!");
                ed_name.requestFocus();
            } else {
                UserName = ed_name.getText().toString().trim();
                processRequestOTP();
            }
        });
        btn_submit.setOnClickListener(view -> {
            if (validateform()) {
                processChangePassword();
            }
        });
        return rootView;
    }

    private void processRequestOTP() {
        dialogLoader.showProgressDialog();
        Call<RequestOTP_Data> call = APIClient.getAPIClient().getForgotOTP(UserName);
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                // HTTP errors and failed calls only hide the loader, and the OTP section stays as
                // it was.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        txt_msg.setText(response.body().getMessage());
                        otp_layout.setVisibility(View.VISIBLE);
                        btn_send.setText("Resend OTP");
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Sends the OTP, the new password and the confirm password as trimmed text. validateform has
     * already required the two passwords to be equal.
     */
    private void processChangePassword() {
        dialogLoader.showProgressDialog();
        Call<ForgetPass_validate_Data> call = APIClient.getAPIClient().getForgotChange(UserName,
                ed_otp.getText().toString().trim(), ed_new_pass.getText().toString().trim(),
                ed_confirm_pass.getText().toString().trim());
        call.enqueue(new Callback<ForgetPass_validate_Data>() {
            @Override
            public void onResponse(Call<ForgetPass_validate_Data> call, Response<ForgetPass_validate_Data> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        new Toaster.Builder(getActivity())
                                .setTitle("Success")
                                .setDescription(response.body().getMessage())
                                .setDuration(Toast.LENGTH_LONG)
                                .setStatus(Toaster.Status.SUCCESS)
                                .show();
                        // The fragment closes only on status 1. Any other status keeps the typed
                        // values for another try.
                        dismiss();
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgetPass_validate_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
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

    /** The same rules as the password change: six characters or more, matching, and a six-digit OTP. */
    private boolean validateform() {
        // Both length checks fail at 5 or fewer trimmed characters. For example, a 5-character OTP
        // fails while 6 or 7 characters pass. Only the first failing field is marked and focused.
        if (ed_otp.getText().toString().trim().length() <= 5) {
            ed_otp.setError("Enter Valid OTP!");
            ed_otp.requestFocus();
            return false;
        } else if (ed_new_pass.getText().toString().trim().length() <= 5) {
            ed_new_pass.setError("Password contain more than 5 character");
            ed_new_pass.requestFocus();
            return false;
        } else if (!ed_confirm_pass.getText().toString().trim().equals(ed_new_pass.getText().toString().trim())) {
            ed_confirm_pass.setError("Password not matched!");
            ed_confirm_pass.requestFocus();
            return false;
        }
        return true;
    }
}
