/*
 * Collects a six-digit one-time code in six single-character boxes and sends it, with the user
 * name, password and device location, to the server for checking. Each box's watcher stores its
 * digit, moves focus and keeps a running count of filled boxes; submit validates only when that
 * count is six. A two-minute countdown runs first; when it ends, a resend link appears that clears
 * the boxes and requests a new code. A successful check stores the returned profile in the session
 * and the factor-auth table, broadcasts OTP_Success inside the app and closes the dialog.
 */
package in.pro.promoney.Dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.DatabaseHandler.Factor_Auth_DB;
import in.pro.promoney.DatabaseHandler.PaytmFactor_Auth_DB;
import in.pro.promoney.Model.FactAuth_Model;
import in.pro.promoney.Model.Login_Model.RequestOTP_Data;
import in.pro.promoney.Model.Login_Model.RequestOTP_Details;
import in.pro.promoney.Model.Login_Model.UserLoginDetails;
import in.pro.promoney.Model.Login_Model.ValidateOTP_Data;
import in.pro.promoney.Model.Login_Model.ValidateOTP_Details;
import in.pro.promoney.R;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerification_Dialog extends DialogFragment {
    SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    String Msg;
    /**
     * Holds the six digits joined together once submit is pressed; OTP_e1 to OTP_e6 each hold the
     * last character entered in one box.
     */
    String OTP;
    String OTP_e1;
    String OTP_e2;
    String OTP_e3;
    String OTP_e4;
    String OTP_e5;
    String OTP_e6;
    String Password;
    String UserName;
    Button btnsubmit;
    Calendar cal = Calendar.getInstance();
    /**
     * Formatted once, when the fragment object is created, as day-month-year. A dialog left open
     * past midnight keeps the earlier date.
     */
    String CurrentDate = this.df_date.format(this.cal.getTime());
    DialogLoader dialogLoader;
    EditText et1;
    EditText et2;
    EditText et3;
    EditText et4;
    EditText et5;
    EditText et6;
    Factor_Auth_DB factor_auth_db;
    String getOTP;
    GPS_Tracker gps_tracker;
    /**
     * Both stay 0.0 until submit runs with location permission granted.
     */
    double GetLat;
    double GetLng;
    LocationPermission locationPermission;
    PaytmFactor_Auth_DB paytmFactorAuthDb;
    private RequestOTP_Details responseData;
    View rootView;
    Session_management session_management;
    TextView txt_countdown;
    TextView txt_msg;
    TextView txt_resend;
    TextView txt_resendDisable;
    private UserLoginDetails userLoginDetails;
    private ValidateOTP_Details validateOTPDetails;
    /**
     * Number of filled boxes, kept by the watchers with +1 when a box gets one character and -1
     * when it is emptied. Six means the code is complete.
     */
    int otplength = 0;
    /**
     * Kept in a field so onDestroyView can cancel it and a resend can replace it.
     */
    CountDownTimer countDownTimer;

    public static DialogFragment newInstance() {
        return new OTPVerification_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.otp_verification_dialog, container, false);
        this.dialogLoader = new DialogLoader(getActivity());
        this.session_management = new Session_management(getActivity());
        this.factor_auth_db = new Factor_Auth_DB(getActivity());
        this.paytmFactorAuthDb = new PaytmFactor_Auth_DB(getActivity());
        this.locationPermission = new LocationPermission(getActivity());
        // getArguments() must have been set with these three keys, or these calls throw on a null
        // Bundle.
        this.Msg = getArguments().getString("msg");
        this.UserName = getArguments().getString("user_name");
        this.Password = getArguments().getString("password");
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        // Swallow the back key so the dialog stays open
        this.rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        this.txt_msg = this.rootView.findViewById(R.id.txt_msg);
        this.txt_countdown = this.rootView.findViewById(R.id.txt_countdown);
        this.txt_resendDisable = this.rootView.findViewById(R.id.txt_resendDisable);
        this.txt_resend = this.rootView.findViewById(R.id.txt_resend);
        this.btnsubmit = this.rootView.findViewById(R.id.btnsubmit);
        this.et1 = this.rootView.findViewById(R.id.et1);
        this.et2 = this.rootView.findViewById(R.id.et2);
        this.et3 = this.rootView.findViewById(R.id.et3);
        this.et4 = this.rootView.findViewById(R.id.et4);
        this.et5 = this.rootView.findViewById(R.id.et5);
        this.et6 = this.rootView.findViewById(R.id.et6);
        this.txt_msg.setText(this.Msg);
        this.et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exact lengths 1 and 0 change the count, so each box is expected to hold at
                // most one character.
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.OTP_e1 = s.toString();
                    OTPVerification_Dialog.this.et2.requestFocus();
                    OTPVerification_Dialog.this.CheckField();
                } else if (s.length() == 0) {
                    // The first box has no earlier box, so focus stays here when it is emptied.
                    OTPVerification_Dialog.this.otplength--;
                    OTPVerification_Dialog.this.CheckField();
                }
            }
        });
        this.et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for every middle box: a digit moves focus forward, and emptying the
                // box moves focus back to the one before it.
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.OTP_e2 = s.toString();
                    OTPVerification_Dialog.this.et3.requestFocus();
                    OTPVerification_Dialog.this.CheckField();
                } else if (s.length() == 0) {
                    OTPVerification_Dialog.this.et1.requestFocus();
                    OTPVerification_Dialog.this.otplength--;
                    OTPVerification_Dialog.this.CheckField();
                }
            }
        });
        this.et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.OTP_e3 = s.toString();
                    OTPVerification_Dialog.this.et4.requestFocus();
                    OTPVerification_Dialog.this.CheckField();
                } else if (s.length() == 0) {
                    OTPVerification_Dialog.this.et2.requestFocus();
                    OTPVerification_Dialog.this.otplength--;
                    OTPVerification_Dialog.this.CheckField();
                }
            }
        });
        this.et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.OTP_e4 = s.toString();
                    OTPVerification_Dialog.this.et5.requestFocus();
                    OTPVerification_Dialog.this.CheckField();
                } else if (s.length() == 0) {
                    OTPVerification_Dialog.this.et3.requestFocus();
                    OTPVerification_Dialog.this.otplength--;
                    OTPVerification_Dialog.this.CheckField();
                }
            }
        });
        this.et5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.OTP_e5 = s.toString();
                    OTPVerification_Dialog.this.et6.requestFocus();
                    OTPVerification_Dialog.this.CheckField();
                } else if (s.length() == 0) {
                    OTPVerification_Dialog.this.et4.requestFocus();
                    OTPVerification_Dialog.this.otplength--;
                    OTPVerification_Dialog.this.CheckField();
                }
            }
        });
        this.et6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other boxes, the digit is stored before the length check, so emptying
                // this box stores an empty string. It is the last box, so no focus moves forward.
                OTPVerification_Dialog.this.OTP_e6 = s.toString();
                if (s.length() == 1) {
                    OTPVerification_Dialog.this.otplength++;
                    OTPVerification_Dialog.this.CheckField();
                    return;
                }
                // Any length other than 1 lands here: focus returns to box five and the count goes
                // down.
                OTPVerification_Dialog.this.et5.requestFocus();
                OTPVerification_Dialog.this.otplength--;
                OTPVerification_Dialog.this.CheckField();
            }
        });
        this.txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The live link is swapped for its disabled twin until the countdown ends again.
                OTPVerification_Dialog.this.txt_resend.setVisibility(View.GONE);
                OTPVerification_Dialog.this.txt_resendDisable.setVisibility(View.VISIBLE);
                // Clearing the boxes fires their watchers, which lower otplength (even for an empty
                // box) and move focus back, so the count starts again from 0 once they are empty.
                OTPVerification_Dialog.this.et1.setText("");
                OTPVerification_Dialog.this.et2.setText("");
                OTPVerification_Dialog.this.et3.setText("");
                OTPVerification_Dialog.this.et4.setText("");
                OTPVerification_Dialog.this.et5.setText("");
                OTPVerification_Dialog.this.et6.setText("");
                // The watchers above lower the count once per box, so with three filled boxes it
                // would end at -3. It is reset explicitly.
                OTPVerification_Dialog.this.otplength = 0;
                // Requests a new code with the stored user name and password; the reply decides
                // whether the countdown restarts.
                OTPVerification_Dialog.this.processRequestOTP();
            }
        });
        this.btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates are read only when permission is granted, so they go along with the
                // code.
                if (OTPVerification_Dialog.this.locationPermission.verifyLocationPermission()) {
                    OTPVerification_Dialog.this.gps_tracker = new GPS_Tracker(OTPVerification_Dialog.this.getActivity());
                    OTPVerification_Dialog.this.GetLat = OTPVerification_Dialog.this.gps_tracker.getLatitude();
                    OTPVerification_Dialog.this.GetLng = OTPVerification_Dialog.this.gps_tracker.getLongitude();
                    OTPVerification_Dialog.this.CheckOTP();
                    return;
                }
                // Without permission, nothing is sent and the user has to tap submit again.
                OTPVerification_Dialog.this.locationPermission = new LocationPermission(OTPVerification_Dialog.this.getActivity());
            }
        });
        StartCountdown();
        return this.rootView;
    }

    private void CheckField() {
        // Only the exact count of six hides the keyboard; smaller or larger counts leave it open.
        if (this.otplength == 6) {
            hideKeybaord(this.rootView);
        }
    }

    private void StartCountdown() {
        // Runs for 120000 ms with a tick every 1000 ms, and shows the time left as minutes and
        // seconds.
        this.countDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                NumberFormat f = new DecimalFormat("00");
                // For example, 95000 ms left gives 95000 / 60000 = 1 and (95000 / 1000) % 60 = 35,
                // shown as "01:35 sec".
                OTPVerification_Dialog.this.txt_countdown.setText(f.format((millisUntilFinished / 60000) % 60) + ":" + f.format((millisUntilFinished / 1000) % 60) + " sec");
            }

            @Override
            public void onFinish() {
                // INVISIBLE keeps the countdown's space in the layout while the resend link appears.
                OTPVerification_Dialog.this.txt_countdown.setVisibility(View.INVISIBLE);
                OTPVerification_Dialog.this.txt_resend.setVisibility(View.VISIBLE);
                OTPVerification_Dialog.this.txt_resendDisable.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown only updates this view, so it ends with it.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
    }

    private void hideKeybaord(View v) {
        // Uses the view's application window token, so the keyboard is hidden for the window
        // holding this dialog.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private void CheckOTP() {
        // The six digits are joined before the count is checked. The joined string is sent only
        // when all six boxes are counted as filled.
        this.OTP = this.OTP_e1 + this.OTP_e2 + this.OTP_e3 + this.OTP_e4 + this.OTP_e5 + this.OTP_e6;
        if (this.otplength == 6) {
            processValidateOTP();
        } else {
            Errormsg("Enter Valid OTP!");
        }
    }

    private void processRequestOTP() {
        // Both callbacks hide the loader. Unless a new active code is counting down, the resend
        // link is shown again.
        this.dialogLoader.showProgressDialog();
        // The request runs asynchronously, and its callbacks run later on the main thread.
        Call<RequestOTP_Data> call = APIClient.getAPIClient().getRequestOTP(this.UserName, this.Password);
        call.enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                OTPVerification_Dialog.this.dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 in the body means the server accepted the request; any other
                    // value carries a message shown as an error.
                    if (response.body().getStatus() == 1) {
                        OTPVerification_Dialog.this.responseData = response.body().getData();
                        // Only an active new code restarts the timer. The resend link then stays
                        // hidden until the countdown's onFinish shows it again.
                        if (OTPVerification_Dialog.this.responseData.isOtp_active()) {
                            OTPVerification_Dialog.this.txt_countdown.setVisibility(View.VISIBLE);
                            OTPVerification_Dialog.this.StartCountdown();
                            return;
                        }
                    } else {
                        // Shows the server's message; the code below then shows the resend link
                        // again.
                        OTPVerification_Dialog.this.Errormsg(response.body().getMessage());
                    }
                }
                // No new code is counting down, so the resend link comes back for another try.
                OTPVerification_Dialog.this.txt_resend.setVisibility(View.VISIBLE);
                OTPVerification_Dialog.this.txt_resendDisable.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                // A network failure shows no message; it only brings the resend link back.
                OTPVerification_Dialog.this.dialogLoader.hideProgressDialog();
                OTPVerification_Dialog.this.txt_resend.setVisibility(View.VISIBLE);
                OTPVerification_Dialog.this.txt_resendDisable.setVisibility(View.GONE);
            }
        });
    }

    private void processValidateOTP() {
        this.dialogLoader.showProgressDialog();
        // Latitude and longitude go as strings, for example "0.0" when no location was read.
        Call<ValidateOTP_Data> call = APIClient.getAPIClient().getValidateOTP(this.UserName, this.Password, this.OTP, String.valueOf(this.GetLat), String.valueOf(this.GetLng));
        call.enqueue(new Callback<ValidateOTP_Data>() {
            @Override
            public void onResponse(Call<ValidateOTP_Data> call, Response<ValidateOTP_Data> response) {
                OTPVerification_Dialog.this.dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // A status of 1 means the code was accepted. Only then are the profile fields
                    // read from the data and from the nested profile details.
                    if (response.body().getStatus() == 1) {
                        OTPVerification_Dialog.this.validateOTPDetails = response.body().getData();
                        String msg = response.body().getMessage();
                        String User_ID = OTPVerification_Dialog.this.validateOTPDetails.getUser_id();
                        String User_NAME = OTPVerification_Dialog.this.validateOTPDetails.getName();
                        String Email = OTPVerification_Dialog.this.validateOTPDetails.getEmail_id();
                        String User_FIRM_NAME = OTPVerification_Dialog.this.validateOTPDetails.getFirm_name();
                        String User_TOKEN = OTPVerification_Dialog.this.validateOTPDetails.getToken();
                        String User_Mobile = OTPVerification_Dialog.this.validateOTPDetails.getMobile();
                        String User_Profile_Img = OTPVerification_Dialog.this.validateOTPDetails.getProfile_image();
                        String User_Kyc_status = String.valueOf(OTPVerification_Dialog.this.validateOTPDetails.getKyc_status());
                        String User_Onboarding_status = String.valueOf(OTPVerification_Dialog.this.validateOTPDetails.getOnboarding_status());
                        String User_Fact_Auth = String.valueOf(OTPVerification_Dialog.this.validateOTPDetails.getFactor_auth());
                        String User_Fact_Reg = String.valueOf(OTPVerification_Dialog.this.validateOTPDetails.getFactor_reg());
                        OTPVerification_Dialog.this.userLoginDetails = OTPVerification_Dialog.this.validateOTPDetails.getProfile_details();
                        String Father_Name = OTPVerification_Dialog.this.userLoginDetails.getFather_name();
                        String Gender = OTPVerification_Dialog.this.userLoginDetails.getGender();
                        String Date_Of_Birth = OTPVerification_Dialog.this.userLoginDetails.getDob();
                        String Firm_Address = OTPVerification_Dialog.this.userLoginDetails.getAddress();
                        String City = OTPVerification_Dialog.this.userLoginDetails.getCity();
                        String Pincode = OTPVerification_Dialog.this.userLoginDetails.getPincode();
                        String Gst_state_code = String.valueOf(OTPVerification_Dialog.this.userLoginDetails.getGst_state_code());
                        // Either branch clears the factor-auth table and inserts one row holding
                        // today's date and the returned flag. The table therefore holds only the
                        // latest result.
                        if (User_Fact_Auth.equals("1")) {
                            OTPVerification_Dialog.this.factor_auth_db.clear_Auth();
                            FactAuth_Model factAuthModel = new FactAuth_Model();
                            factAuthModel.setDate(OTPVerification_Dialog.this.CurrentDate);
                            factAuthModel.setStatus(User_Fact_Auth);
                            OTPVerification_Dialog.this.factor_auth_db.Insert_FactAuth(factAuthModel);
                        } else {
                            OTPVerification_Dialog.this.factor_auth_db.clear_Auth();
                            FactAuth_Model factAuthModel2 = new FactAuth_Model();
                            factAuthModel2.setDate(OTPVerification_Dialog.this.CurrentDate);
                            factAuthModel2.setStatus(User_Fact_Auth);
                            OTPVerification_Dialog.this.factor_auth_db.Insert_FactAuth(factAuthModel2);
                        }
                        // The blank argument is passed as an empty string, and each numeric status
                        // is passed in its String.valueOf form, such as "1".
                        OTPVerification_Dialog.this.session_management.createLoginSession(User_ID, User_NAME, User_FIRM_NAME, Email, User_TOKEN, User_Mobile, User_Profile_Img, User_Kyc_status, User_Onboarding_status, User_Fact_Auth, User_Fact_Reg, "", Father_Name, Gender, Date_Of_Birth, Firm_Address, City, Pincode, Gst_state_code);
                        // The session is written before the success broadcast, so receivers can
                        // read the new login at once.
                        OTPVerification_Dialog.this.ShowSuccess(msg);
                    } else {
                        OTPVerification_Dialog.this.Errormsg(response.body().getMessage());
                    }
                } else {
                    // The same text is shown when the call fails at the network level.
                    OTPVerification_Dialog.this.Errormsg("Could not verify the OTP. Please try again!");
                }
            }

            @Override
            public void onFailure(Call<ValidateOTP_Data> call, Throwable t) {
                OTPVerification_Dialog.this.dialogLoader.hideProgressDialog();
                // Errormsg needs the activity, so it is called only while the fragment is still
                // attached.
                if (OTPVerification_Dialog.this.getActivity() != null) {
                    OTPVerification_Dialog.this.Errormsg("Could not verify the OTP. Please try again!");
                }
            }
        });
    }

    private void Errormsg(String msg) {
        // Every error from this dialog uses the same fixed title and shows the message as the
        // long-duration description.
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg).setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }

    private boolean validateOTP() {
        Log.e("OTP", this.getOTP);
        // Returns true when getOTP matches the joined code; otherwise it shows a warning toast and
        // returns false.
        if (this.getOTP.equals(String.valueOf(this.OTP))) {
            return true;
        }
        new Toaster.Builder(getActivity()).setTitle("OTP Not Mached").setDescription("Please Enter OTP Correctly.").setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.WARNING).show();
        return false;
    }

    private void ShowSuccess(String msg) {
        // The intent is limited to this app's package; receivers tell it apart by the type extra
        // and get the server's message in msg.
        Intent updates = new Intent("Reciver");
        updates.setPackage(getActivity().getPackageName());
        updates.putExtra("type", "OTP_Success");
        updates.putExtra("msg", msg);
        getActivity().sendBroadcast(updates);
        // Dismissed only after the broadcast is sent, because getActivity() is used to send it.
        dismiss();
    }
}
