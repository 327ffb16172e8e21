/*
 * Runs the sign-in screen. It checks the typed username and password locally, sends them through
 * Retrofit to request an OTP, and on a status-1 reply with OTP active opens the OTP verification
 * dialog with the server message and both credentials. A broadcast receiver listens for the
 * "Reciver" action between onResume and onPause. When an intent of type OTP_Success arrives, it
 * shows a success toast, opens Home and finishes this activity. The other two links open web pages
 * in a fixed browser package, falling back to a chooser, and the forgot-password link opens a
 * dialog.
 */
package in.pro.promoney.UI.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.ForgotPassword;
import in.pro.promoney.Dialog.OTPVerification_Dialog;
import in.pro.promoney.Model.Login_Model.RequestOTP_Data;
import in.pro.promoney.Model.Login_Model.RequestOTP_Details;
import in.pro.promoney.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {

    /**
     * Progress dialog shown for the OTP request; both Retrofit callbacks hide it, so any outcome
     * dismisses it.
     */
    DialogLoader dialogLoader;
    Button btn_login;
    TextInputEditText ed_name, ed_pass;
    TextView txt_forgot, txt_signUp,txt_dis_login;
    String OTP;
    /**
     * Data part of the last status-1 OTP reply, kept so its OTP-active flag can decide whether the
     * verification dialog opens.
     */
    private RequestOTP_Details requestOTPDetails;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView; the framework throws if the
        // window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        dialogLoader=new DialogLoader(Login.this);

        ed_name=findViewById(R.id.ed_name);
        ed_pass=findViewById(R.id.ed_pass);
        btn_login=findViewById(R.id.btn_login);

        txt_forgot=findViewById(R.id.txt_forgot);
        txt_signUp=findViewById(R.id.txt_signUp);
        txt_dis_login=findViewById(R.id.txt_dis_login);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first, so an empty field or a short password never reaches the
                // network.
                boolean isValidData=validateSignIn();
                if(isValidData){
                    processRequestOTP();
                }
            }
        });
        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment dialogFragment=ForgotPassword.newInstance();
                dialogFragment.show(getSupportFragmentManager(), "dialog");
            }
        });
        txt_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://portal.example/app/register"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Pinning the intent to one browser package makes startActivity throw
                // ActivityNotFoundException when that package is missing, which the catch below
                // handles.
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    intent.setPackage(null);
                    // With the package cleared, the chooser lists every app able to view the page.
                    startActivity(Intent.createChooser(intent, "Select Browser"));
                }

            }
        });
        txt_dis_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://portal.example/app/login"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // Chrome browser presumably not installed so allow user to choose instead
                    intent.setPackage(null);
                    startActivity(Intent.createChooser(intent, "Select Browser"));
                }

            }
        });


    }


    /**
     * Sends the trimmed username and password, the same trimmed values validateSignIn checked.
     * enqueue runs the call off the main thread, and Retrofit on Android delivers the callbacks
     * back on the main thread, so they may touch views directly.
     */
    private void processRequestOTP(){
        dialogLoader.showProgressDialog();
        Call<RequestOTP_Data> call= APIClient.getAPIClient().getRequestOTP(ed_name.getText().toString().trim(), ed_pass.getText().toString().trim());
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.e("response",response.message());
                    // Only status 1 counts as success; any other status shows the server's own
                    // message through Errormsg.
                    if (response.body().getStatus()==1) {
                        requestOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        // When the OTP flag is false, nothing further happens here: no dialog
                        // opens and the screen stays as it is.
                        if (requestOTPDetails.isOtp_active()){
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", msg);
                            // The dialog receives the credentials re-read and trimmed from the
                            // fields, matching what was sent in the request.
                            bundle.putString("user_name", ed_name.getText().toString().trim());
                            bundle.putString("password", ed_pass.getText().toString().trim());
                            DialogFragment dialogFragment=OTPVerification_Dialog.newInstance();
                            dialogFragment.setArguments(bundle);
                            dialogFragment.show(getSupportFragmentManager(), "dialog");
                        }
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }else {
                    // A non-2xx HTTP reply is only logged; the user sees no message, though the
                    // loader is already hidden.
                    Log.e("response",response.message());
                }
            }
            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // Network or parsing failures reach here and show one fixed generic message.
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }






    /**
     * Shows an error-styled toast with a fixed title and the given text; both callbacks and the
     * non-success path use it.
     */
    private void Errormsg(String msg){
        new Toaster.Builder(Login.this)
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }




    /**
     * Checks the fields in order (username empty, password empty, password length), stops at the
     * first failure, and puts the error and focus on that field. The length test is on the trimmed
     * text, so "abc12" (5 characters) is rejected and "abc123" (6) passes.
     */
    private boolean validateSignIn(){
        if (ed_name.getText().toString().trim().isEmpty()){
            ed_name.setError("Enter Your Valid Username!");
            ed_name.requestFocus();
            return false;
        }
        else if (ed_pass.getText().toString().trim().isEmpty()){
            ed_pass.setError("Enter Password!");
            ed_pass.requestFocus();
            return false;
        }
        else if (ed_pass.getText().toString().trim().length()<=5){
            ed_pass.setError("Password contain more than 5 character");
            ed_pass.requestFocus();
            return false;
        }
        return true;
    }







    /**
     * Only intents whose type extra is "OTP_Success" act; other types on the same action are
     * ignored. finish removes Login from the back stack, and overridePendingTransition after it
     * sets the exit animation.
     */
    private BroadcastReceiver mReciver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("type").contentEquals("OTP_Success")){
                String msg=intent.getStringExtra("msg");
                new Toaster.Builder(Login.this)
                        .setTitle(getResources().getString(R.string.app_fullname))
                        .setDescription(msg)
                        .setDuration(Toast.LENGTH_LONG)
                        .setStatus(Toaster.Status.SUCCESS)
                        .show();
                Intent HomeIntent = new Intent(Login.this, Home.class);
                startActivity(HomeIntent);
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so the receiver only hears
        // broadcasts while the screen is in the foreground; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(mReciver);
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onResume() {
        super.onResume();
        // From Android 13, RECEIVER_NOT_EXPORTED limits delivery to this app. Older versions
        // instead require senders to hold the named permission. Senders must broadcast the exact
        // "Reciver" action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReciver, new IntentFilter("Reciver"),Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
