/*
 * A full-screen dialog that registers a remitter for the mobile number passed in its arguments, in
 * two steps. First, the OTP button checks the first and last names and asks the server for an OTP.
 * If the server accepts both status checks, the OTP field and register button appear in place of
 * the OTP button. The register button then checks the OTP, names and date of birth and sends them
 * with address, pincode and the session state code. Address, pincode, DOB and state start from the
 * saved user session.
 */
package in.pro.promoney.Dialog.DMT2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.DMTStateDetails;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister.RemitterOTPData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister.RemitterOTPDetails2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterRegister.RemitterRegisterData2;
import in.pro.promoney.Model.LocalData_Model.SpinnerSelect;
import in.pro.promoney.Model.State_Model.StateListInfo;
import in.pro.promoney.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemitterRegister_Dialog2 extends DialogFragment {
    View rootView;
    Spinner spinner_state;
    TextInputEditText ed_otp,ed_first_name,ed_last_name,ed_address,ed_pincode;
    TextView txt_date,txt_number;
    ImageView img_back;
    Button btn_otp,btn_register;
    SpinnerSelect spinnerSelect;
    LinearLayout date_layout,otp_layout;
    /**
     * Mobile number read from the "mobile" argument; it is shown on screen and sent with both the
     * OTP and register requests.
     */
    String Remitter_mobile;
    Session_management session_management;
    DialogLoader dialogLoader;
    /**
     * Set from the OTP response body on success; nothing else in this class reads it after that.
     */
    RemitterOTPDetails2 remitterOTPDetails;
    String Address,Set_DOB,Pincode,State_id;
    /**
     * Shared by the date picker: each pick is written here, so reopening the picker starts on the
     * last picked day, or today if none was picked.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Three date formats: "yyyy-MM-dd" parses the session DOB, "dd-MM-yyyy" shows it on screen,
     * and "dd/MM/yyyy" builds the DOB value sent to the server.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Spinner rows built by GetState; index 0 is the "Select State" placeholder and server states
     * follow.
     */
    List<StateListInfo> set_StateList = new ArrayList<StateListInfo>();
    List<DMTStateDetails> StateList = new ArrayList<>();
    List<String> SetStateList;
    /**
     * Kept if the session date is missing or unparseable and no date is picked; validateData then
     * asks for a date.
     */
    String DOB = "false";

    /**
     * Returns a fragment with no arguments; the caller must set arguments holding a "mobile"
     * string before showing it, since onCreateView reads that string without a null check.
     */
    public static DialogFragment newInstance() {
        return new RemitterRegister_Dialog2();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame plus the full-screen theme makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.remitter_register2_dialog, container, false);
        // Throws if no arguments bundle was set.
        Remitter_mobile = getArguments().getString("mobile");
        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        // Built from two session entries, e.g. city "Pune" and address "MG Road" give "Pune, MG
        // Road". It and the session pincode fill the address and pincode fields; registration
        // sends what the two fields hold then.
        Address = session_management.getUserDetails().get("city")+", "+session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        Set_DOB = session_management.getUserDetails().get("dob");
        // Session state code; it is what registration sends, whatever the state spinner shows.
        State_id = session_management.getUserDetails().get("state_code");

        img_back = rootView.findViewById(R.id.img_back);
        txt_number = rootView.findViewById(R.id.txt_number);
        txt_date = rootView.findViewById(R.id.txt_date);
        ed_otp = rootView.findViewById(R.id.ed_otp);
        ed_first_name = rootView.findViewById(R.id.ed_first_name);
        ed_last_name = rootView.findViewById(R.id.ed_last_name);
        ed_address = rootView.findViewById(R.id.ed_address);
        ed_pincode = rootView.findViewById(R.id.ed_pincode);
        date_layout = rootView.findViewById(R.id.date_layout);
        spinner_state = rootView.findViewById(R.id.spinner_state);
        btn_register = rootView.findViewById(R.id.btn_register);
        btn_otp = rootView.findViewById(R.id.btn_otp);
        otp_layout = rootView.findViewById(R.id.otp_layout);

        txt_number.setText(Remitter_mobile);
        ed_address.setText(Address);
        ed_pincode.setText(Pincode);

        // Example: session dob "1990-05-12" shows as "12-05-1990" and sets DOB to "12/05/1990". A
        // parse failure leaves dob_date null, so DOB keeps its "false" marker.
        if(Set_DOB != null && !Set_DOB.isEmpty()) {
            Date dob_date = null;
            try {
                dob_date = input.parse(Set_DOB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dob_date != null) {
                txt_date.setText(input1.format(dob_date));
                DOB = output.format(dob_date);
            }
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Popup_Calender();
            }
        });

        // The OTP step checks only the names; the OTP and DOB are checked at registration.
        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isValidData = validateDataOTP();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processSendOTP();
                }
            }
        });

        // This button becomes visible only after the OTP request succeeds, so registration always
        // follows a sent OTP.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData = validateData();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processRemitterRegister();
                }
            }
        });


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 500);

        return rootView;
    }

    /**
     * Shows the loader, then asks the server to send an OTP to the remitter mobile. The loader is
     * hidden on every reply or failure before anything else runs.
     */
    private void processSendOTP() {
        dialogLoader.showProgressDialog();
        Call<RemitterOTPData2> call = APIClient.getAPIClient().getOTPRemitter2(Remitter_mobile);
        call.enqueue(new Callback<RemitterOTPData2>() {
            @Override
            public void onResponse(Call<RemitterOTPData2> call, Response<RemitterOTPData2> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Two levels must both equal 1: the outer status and the response_code inside
                    // data. If either differs, the server message is shown as an error. A response
                    // with a non-success HTTP code shows nothing.
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        remitterOTPDetails = response.body().getData();
                        int rescode = remitterOTPDetails.getResponse_code();
                        if (rescode == 1){
                            Successmsg(msg);
                            // Swaps the OTP button for the OTP field and register button, moving
                            // the user to the second step.
                            otp_layout.setVisibility(View.VISIBLE);
                            btn_otp.setVisibility(View.GONE);
                            btn_register.setVisibility(View.VISIBLE);
                        }
                        else{
                            Errormsg(msg);
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<RemitterOTPData2> call, Throwable t) {
                // Network failure only hides the loader; no message reaches the user.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Names, address, pincode and OTP are read from the form and trimmed before sending. State
     * comes from the session, and DOB is whatever the date step left.
     */
    private void processRemitterRegister() {
        dialogLoader.showProgressDialog();
        Call<RemitterRegisterData2> call = APIClient.getAPIClient().getRemitterRegister2(
                Remitter_mobile,
                ed_first_name.getText().toString().trim(),
                ed_last_name.getText().toString().trim(),
                ed_address.getText().toString().trim(),
                ed_pincode.getText().toString().trim(),
                DOB,
                ed_otp.getText().toString().trim(),
                State_id
        );
        call.enqueue(new Callback<RemitterRegisterData2>() {
            @Override
            public void onResponse(Call<RemitterRegisterData2> call, Response<RemitterRegisterData2> response) {
                dialogLoader.hideProgressDialog();
                // The reply can arrive after the fragment has left its activity; the toaster and
                // dismiss both need it, so the callback stops here.
                if (getActivity() == null) return;
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        // Same two-level check as the OTP reply; only response_code 1 counts as
                        // registered.
                        int rescode = response.body().getData().getResponse_code();
                        if (rescode == 1){
                            Successmsg(msg);
                            // A successful registration shows the server message and closes this
                            // dialog.
                            dismiss();
                        }
                        else{
                            Errormsg(msg);
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<RemitterRegisterData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds a title-less alert with a transparent background from the success layout and shows
     * the message in it. It cannot be cancelled by touch or back, so the OK button is the only way
     * out; that button closes both the alert and this dialog.
     */
    private void DialogSuccess(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        Button btn_ok = view.findViewById(R.id.btn_reciept);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // txt_msg belongs to the inflated view, so setting it after show() still updates the
        // visible alert.
        dialog.show();
        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the state list with the loader shown. A status of 1 passes the body to GetState; any
     * other status shows the server message.
     */
    private void GetStateList() {
        dialogLoader.showProgressDialog();
        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if(response.isSuccessful()){
                    if (response.body().getStatus()==1){
                        GetState(response.body());

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<DMTStateData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Builds spinner rows from the server data, with the "Select State" placeholder first, name,
     * GST code and short code kept per row. Rows are appended to set_StateList, and SetStateList
     * mirrors their names in the same order.
     */
    private void GetState(DMTStateData body) {
        StateList = body.getData();
        StateListInfo stateList = new StateListInfo();
        stateList.setSName("Select State");
        // GST code "0" marks the placeholder row apart from real states.
        stateList.setGST_Code("0");
        stateList.setShort_Code("");
        set_StateList.add(stateList);
        for (int i = 0 ; i < StateList.size() ; i++){
            stateList = new StateListInfo();
            stateList.setSName(StateList.get(i).getSname());
            stateList.setGST_Code(StateList.get(i).getGst_code());
            stateList.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateList);
        }
        SetStateList = new ArrayList<>();
        for (int j = 0 ; j < set_StateList.size();j++){
            SetStateList.add(set_StateList.get(j).getSName());
        }

        spinner_state.setAdapter(new ArrayAdapter(getActivity(),android.R.layout.simple_spinner_dropdown_item,SetStateList));

        // This adapter replaces the one set just above, so the spinner ends with the custom
        // spinner_layout for the closed view and the platform dropdown rows.
        ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout , SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }

    private void hideKeybaord(View v) {
        // Uses the root view's window token, so the keyboard closes whichever field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Long-duration success toast with the given server message; Errormsg below is the same with
     * error styling.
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
     * Opens a date picker set to the shared calendar's day. A pick updates the calendar, the shown
     * date and DOB together, so the screen and the sent value cannot disagree.
     */
    private void Popup_Calender() {

        final DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The picker gives a zero-based month: picking 12 May 1990 passes month 4 and
                // formats as "12/05/1990".
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd/MM/yyyy";
                // Same pattern as the output format, so the shown date and the sent DOB read the
                // same.
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(dateFormat.format(c.getTime()));
                DOB = output.format(c.getTime());
            }

        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    /**
     * Checks run in order and stop at the first failure, focusing the field with an error. The OTP
     * comes first, then names, then DOB.
     */
    private boolean validateData() {

        if (ed_otp.getText().toString().trim().isEmpty()) {
            ed_otp.setError("Enter Register OTP!");
            ed_otp.requestFocus();
            return false;
        }

        // Any OTP of five characters or fewer is rejected: "12345" fails, "123456" passes.
        if (ed_otp.getText().toString().trim().length()<=5){
            ed_otp.setError("Enter Valid Register OTP!");
            ed_otp.requestFocus();
            return false;
        }

        if (ed_first_name.getText().toString().trim().isEmpty()) {
            ed_first_name.setError("Enter Remitter First Name!");
            ed_first_name.requestFocus();
            return false;
        }

        if (ed_last_name.getText().toString().trim().isEmpty()) {
            ed_last_name.setError("Enter Remitter Last Name!");
            ed_last_name.requestFocus();
            return false;
        }

        // "false" is the unset marker; it stays only when neither the session nor the picker
        // supplied a date.
        if (DOB.equals("false")) {
            Errormsg("Choose date of birth!");
            return false;
        }

        return true;
    }

    /**
     * Only the names are required before requesting an OTP; a blank first name is reported before
     * the last name is checked.
     */
    private boolean validateDataOTP() {

        if (ed_first_name.getText().toString().trim().isEmpty()) {
            ed_first_name.setError("Enter Remitter First Name!");
            ed_first_name.requestFocus();
            return false;
        }

        if (ed_last_name.getText().toString().trim().isEmpty()) {
            ed_last_name.setError("Enter Remitter Last Name!");
            ed_last_name.requestFocus();
            return false;
        }

        return true;
    }
}
