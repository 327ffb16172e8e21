/*
 * Collects a new password, its confirmation and an OTP, checks them on the device, then sends them
 * to one of two server calls. The caller must pass "title" and "msg" arguments; both are shown on
 * screen, and the title also picks the route: exactly "Account Password" goes to
 * processAccountPass, and any other title goes to processAccountTxn. Both routes show the loader
 * before the request and hide it in every callback. They toast the server message and close the
 * dialog only when the response status is 1.
 */
package in.pro.promoney.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.User_Model.UpdatePassword;
import in.pro.promoney.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordOTP_Dialog extends DialogFragment {

    Button btn_login;
    TextInputEditText ed_new_pass,ed_confirm_pass,ed_otp;
    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    TextView txt_title,txt_msg;
    /**
     * Both are read from the arguments in onCreateView. ScreenTitle is compared on every submit,
     * so it must be non-null by then or equals throws.
     */
    String ScreenTitle,Screen_msg;

    public static DialogFragment newInstance() {
        return new PasswordOTP_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog window is built, for the
        // full-screen theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_password_dialog, container, false);
        dialogLoader=new DialogLoader(getActivity());

        // Bundle.getString returns null for a missing key, so both keys are expected in the
        // arguments.
        Screen_msg = getArguments().getString("msg");
        ScreenTitle = getArguments().getString("title");

        img_back = rootView.findViewById(R.id.img_back);
        txt_title=rootView.findViewById(R.id.txt_title);
        txt_msg=rootView.findViewById(R.id.txt_msg);
        ed_new_pass=rootView.findViewById(R.id.ed_new_pass);
        ed_confirm_pass=rootView.findViewById(R.id.ed_confirm_pass);
        ed_otp=rootView.findViewById(R.id.ed_otp);
        btn_login=rootView.findViewById(R.id.btn_login);

        txt_title.setText(ScreenTitle);
        txt_msg.setText(Screen_msg);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validateform marks only the first failing field, so the user fixes one error per
                // tap.
                boolean isValidData=validateform();
                if (isValidData)
                {
                    // The match is exact and case-sensitive, so a title such as "account password"
                    // takes the other endpoint.
                    if(ScreenTitle.equals("Account Password")){
                        processAccountPass();
                    }
                    else
                    {
                        processAccountTxn();
                    }

                }

            }
        });
        return rootView;
    }

    private void processAccountPass()
    {
        dialogLoader.showProgressDialog();
        // The fields are trimmed the same way validateform trimmed them, so the values sent are
        // the values that passed its checks.
        Call<UpdatePassword> call= APIClient.getAPIClient().getChangePassword(ed_new_pass.getText().toString().trim(), ed_confirm_pass.getText().toString().trim(), ed_otp.getText().toString().trim());
        call.enqueue(new Callback<UpdatePassword>() {
            @Override
            public void onResponse(Call<UpdatePassword> call, retrofit2.Response<UpdatePassword> response) {

                // The loader is hidden before the activity check so that it is closed even when
                // the dialog has gone.
                dialogLoader.hideProgressDialog();
                // A dialog closed while the call ran has no activity left to show the answer in.
                if (getActivity() == null) {
                    return;
                }
                // A non-2xx response falls through with no message, and the dialog stays open.
                if (response.isSuccessful())
                {

                    // Status 1 means success. Any other status toasts the server message and
                    // leaves the fields in place for another attempt.
                    if(response.body().getStatus()==1)
                    {

                        String msg=response.body().getMessage();
                        Successmsg(msg);

                        // The user may have left the app meanwhile, after its state was saved.
                        dismissAllowingStateLoss();

                    }
                    else
                    {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePassword> call, Throwable t) {
                // A network or parsing failure only hides the loader; no message is shown and the
                // dialog stays open.
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void processAccountTxn()
    {
        dialogLoader.showProgressDialog();
        // Same sequence as processAccountPass, with an identical callback, but sent to the
        // transaction-password endpoint.
        Call<UpdatePassword> call= APIClient.getAPIClient().getTxnPassword(ed_new_pass.getText().toString().trim(), ed_confirm_pass.getText().toString().trim(), ed_otp.getText().toString().trim());
        call.enqueue(new Callback<UpdatePassword>() {
            @Override
            public void onResponse(Call<UpdatePassword> call, retrofit2.Response<UpdatePassword> response) {

                dialogLoader.hideProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful())
                {

                    if(response.body().getStatus()==1)
                    {

                        String msg=response.body().getMessage();
                        Successmsg(msg);

                        dismissAllowingStateLoss();
                    }
                    else
                    {
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdatePassword> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }
    private void Successmsg(String msg) {

        // This is called only from callbacks that have already checked that getActivity() is
        // non-null.
        new Toaster.Builder(getActivity())
                .setTitle("Success")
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
     * The checks run strictly in order and stop at the first failure, which gets an error and
     * focus. For example, new "abc123" passes the length check with 6 characters, but confirm
     * "abc124" then fails the match. OTP "12345" is rejected and "123456" accepted.
     */
    private boolean validateform()
    {
        if (ed_new_pass.getText().toString().trim().isEmpty())
        {
            ed_new_pass.setError("Enter new password!");
            ed_new_pass.requestFocus();
            return false;
        }
        else if (ed_new_pass.getText().toString().trim().length()<=5)
        {
            ed_new_pass.setError("Password contain more than 5 character");
            ed_new_pass.requestFocus();
            return false;
        }
        else if (ed_confirm_pass.getText().toString().trim().isEmpty())
        {
            ed_confirm_pass.setError("Confirm your new password!");
            ed_confirm_pass.requestFocus();
            return false;
        }
        else if (!ed_confirm_pass.getText().toString().trim().equals(ed_new_pass.getText().toString().trim()))
        {
            ed_confirm_pass.setError("Password not matched!");
            ed_confirm_pass.requestFocus();
            return false;
        }
        else if (ed_otp.getText().toString().trim().isEmpty())
        {
            ed_otp.setError("Enter OTP!");
            ed_otp.requestFocus();
            return false;
        }
        else if (ed_otp.getText().toString().trim().length()<=5)
        {
            ed_otp.setError("Enter Valid OTP!");
            ed_otp.requestFocus();
            return false;
        }
        else
            return true;
    }
}
