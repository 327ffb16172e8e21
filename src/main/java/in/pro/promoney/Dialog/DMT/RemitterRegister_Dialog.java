/*
 * Shows a full-screen dialog that registers a remitter for the mobile number passed in its
 * arguments. onCreateView reads the mobile and a stateresp value from the arguments, fills the
 * address, pincode and date of birth from the session, and wires the back, date and register
 * clicks. The register click runs validateData, hides the keyboard and sends
 * processRemitterRegister's request, which also carries the DOB and State_id fields set earlier. A
 * response_code of 1 shows a success toast, broadcasts a refresh and closes the dialog; a code of
 * 2 shows a pending toast and leaves the dialog open.
 */
package in.pro.promoney.Dialog.DMT;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.DMTStateDetails;
import in.pro.promoney.Model.DMT_Model.NewRemitterData;
import in.pro.promoney.Model.DMT_Model.NewRemitterDetails;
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

public class RemitterRegister_Dialog extends DialogFragment {

    /**
     * Returns a bare instance. The caller must attach arguments holding "mobile" and "stateresp"
     * before showing it, because onCreateView reads both from getArguments().
     */
    public static DialogFragment newInstance() {
        return new RemitterRegister_Dialog();
    }

    Button btn_register, btn_otp;
    ImageView img_back;
    Session_management session_management;
    TextInputEditText ed_otp, ed_first_name, ed_last_name, ed_address, ed_pincode;
    SpinnerSelect spinnerSelect;
    Spinner spinner_state;
    DialogLoader dialogLoader;
    LinearLayout date_layout;
    TextView txt_date, txt_number;
    /**
     * Starts at the current time. The date picker opens on it and each picked date is written back
     * into it, so a reopened picker starts on the last pick.
     */
    Calendar c = Calendar.getInstance();
    /**
     * input parses the session dob, input1 shows it on screen and output builds the value sent as
     * DOB. For example, a stored 1990-04-15 is shown as 15-04-1990 and sent as 15/04/1990.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Spinner rows: a "Select State" placeholder first, then one row per state from the server.
     */
    List<StateListInfo> set_StateList =new ArrayList<>();
    List<DMTStateDetails> StateList= new ArrayList<>();
    /**
     * State names in the same order as set_StateList, so spinner position i matches set_StateList
     * index i.
     */
    List<String> SetStateList;
    /**
     * DOB keeps the literal "false" until a stored dob is parsed or a date is picked, and
     * validateData asks for a date while it does.
     */
    String DOB = "false",stateresp,
            Remitter_mobile, Set_DOB, Address, Pincode, State_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the dialog without a frame, using the full-screen theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.remitter_register_dialog, container, false);
        // getArguments() returns null when no arguments were set, and this line then throws.
        Remitter_mobile=getArguments().getString("mobile");
        stateresp=getArguments().getString("stateresp");
        session_management = new Session_management(getActivity());
        dialogLoader =new DialogLoader(getActivity());
        // Joins the city and the address with ", ", so a city "A" and an address "B" give "A, B".
        Address =  session_management.getUserDetails().get("city")+", "+session_management.getUserDetails().get("address");
        Pincode =  session_management.getUserDetails().get("pincode");
        Set_DOB =  session_management.getUserDetails().get("dob");
        // Sent unchanged as the state id. The state spinner's selection is not read anywhere in
        // this class.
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
        txt_number.setText(Remitter_mobile);
        // These fields start with the session values; the request sends their text as edited.
        ed_address.setText(Address);
        ed_pincode.setText(Pincode);

        // The stored dob is expected as yyyy-MM-dd. An absent, empty or unparseable value leaves
        // DOB at its default.
        if( Set_DOB != null && !Set_DOB.isEmpty())
        {
            Date dob_date = null;
            try {
                // An unparseable string raises ParseException, which is logged, and dob_date stays
                // null.
                dob_date   = input.parse(Set_DOB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dob_date != null) {
                txt_date.setText(input1.format(dob_date));
                DOB= output.format(dob_date);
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

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when every check in validateData passes.
                boolean isValidData = validateData();
                if (isValidData) {
                    // Uses rootView's window token to close the soft keyboard before the request
                    // starts.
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


    private void processRemitterRegister() {

        // Both callbacks hide this loader before doing anything else.
        dialogLoader.showProgressDialog();
        // At send time, the names, address, pincode and OTP are read from the edit texts. DOB and
        // State_id come from fields set in onCreateView or by the date picker.
        Call<NewRemitterData> call = APIClient.getAPIClient().getRemitterRegister(
                Remitter_mobile,
                ed_first_name.getText().toString().trim(),
                ed_last_name.getText().toString().trim(),
                ed_address.getText().toString().trim(),
                ed_pincode.getText().toString().trim(),
                DOB,
                stateresp,
                ed_otp.getText().toString().trim(),
                State_id
        );

        call.enqueue(new Callback<NewRemitterData>() {
            @Override
            public void onResponse(Call<NewRemitterData> call, Response<NewRemitterData> response) {
                dialogLoader.hideProgressDialog();
                // Once the fragment is detached, there is no activity for the toasts, so the
                // response is dropped.
                if (getActivity() == null) return;
                // A non-2xx response shows no message; only the loader is hidden.
                if (response.isSuccessful()) {
                    // There are two levels of result: status 1 means the call was accepted, and
                    // then the data's response_code decides between success, pending and error.
                    if (response.body().getStatus() == 1) {

                        String msg = response.body().getMessage();
                        remitterDetails = response.body().getData();
                        int res_code=remitterDetails.getResponse_code();
                        if (res_code == 1) {
                            Successmsg("Success Message", msg);
                            // Only a full success broadcasts the refresh and closes the dialog.
                            RedirectRemitter();
                        } else if (res_code == 2) {
                            // On pending the dialog stays open and its fields keep their values.
                            Successmsg("Pending Message", msg);
                        } else {
                            Errormsg(msg);
                        }
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<NewRemitterData> call, Throwable t) {
                // A network or parsing failure gives no message to the user.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void GetStateList() {
        dialogLoader.showProgressDialog();
        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        GetState(response.body());
                    } else {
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

    private void GetState(DMTStateData dmtStateData) {
        // Turns the server's states into spinner rows behind a placeholder with GST code "0". For
        // example, two states give "Select State", first, second, and spinner position 1 is the
        // server's first state.
        StateList=dmtStateData.getData();
        StateListInfo stateListInfo=new StateListInfo();
        stateListInfo.setSName("Select State");
        stateListInfo.setGST_Code("0");
        stateListInfo.setShort_Code("");
        set_StateList.add(stateListInfo);
        // Copies each state's name, GST code and short code into a new row.
        for (int i = 0; i < StateList.size(); i++) {
            stateListInfo = new StateListInfo();
            stateListInfo.setSName(StateList.get(i).getSname());
            stateListInfo.setGST_Code(StateList.get(i).getGst_code());
            stateListInfo.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateListInfo);
        }
        this.SetStateList =new ArrayList<>();
        for (int i = 0; i < set_StateList.size(); i++) {
            this.SetStateList.add(set_StateList.get(i).getSName());
        }
        spinner_state.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList) );
        // This adapter is set last, so the spinner keeps it: spinner_layout for the closed view
        // and the stock dropdown item for the list.
        ArrayAdapter<String> statelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }

    private void hideKeybaord(final View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
    }

    /**
     * Shows a long error toast titled "Error Message".
     */
    private void Errormsg(String msg){
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Shows a long success-styled toast; it is also used for the pending result, with a different
     * title.
     */
    private void Successmsg(String title,String msg){
        new Toaster.Builder(getActivity())
                .setTitle(title)
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();
    }

    private void Popup_Calender(){
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int month, int day) {
                // DatePicker gives a zero-based month, the same base as Calendar.MONTH, so the
                // value is stored as it comes.
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                // A picked date shows as dd/MM/yyyy, while a date from the session shows as
                // dd-MM-yyyy. DOB gets dd/MM/yyyy in both cases.
                String dt = dateFormat.format(c.getTime());
                txt_date.setText(dt);
                DOB = output.format(c.getTime());
            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so no future birth date can be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Text fields get an error and the
     * focus; the date gets a toast, because it has no edit text.
     */
    private boolean validateData() {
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
        if (ed_otp.getText().toString().trim().isEmpty()) {
            ed_otp.setError("Enter Register OTP!");
            ed_otp.requestFocus();
            return false;
        }
        // Rejects any OTP of 5 characters or fewer after trimming. "12345" fails and "123456"
        // passes. Only the length is checked, not whether the characters are digits.
        if(ed_otp.getText().toString().trim().length() <=5){
            ed_otp.setError("Enter Valid Register OTP!");
            ed_otp.requestFocus();
            return false;
        }
        // Still "false" means no stored dob was parsed and no date was picked.
        if (DOB.equals("false")) {
            Errormsg("Choose date of birth!");
            return false;
        }
        return true;
    }

    /**
     * Data from the last successful register response; its response_code picks the outcome.
     */
    NewRemitterDetails remitterDetails;
    private void RedirectRemitter(){
        // Sends action "Reciver" with type "remiter_refresh" to any receiver registered for that
        // action, then closes the dialog.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "remiter_refresh");
        getActivity().sendBroadcast(updates);
        dismiss();
    }

    /**
     * The inflated layout. hideKeybaord takes its window token from this view.
     */
    View rootView;
}
