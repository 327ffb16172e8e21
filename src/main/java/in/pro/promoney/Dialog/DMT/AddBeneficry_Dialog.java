/*
 * Shows a full-screen form for adding a money-transfer beneficiary for the remitter whose mobile
 * number arrives in the fragment arguments. onCreateView fills the address, pincode and date of
 * birth from the stored user session, then fetches the bank list after a short delay. Choosing a
 * bank sets the bank id and pre-fills the IFSC. Both buttons run validateData first. Verify sends
 * a penny-drop check that can replace the typed name with the name the bank returns, and Register
 * sends the full record, broadcasts a list-update intent and closes the dialog.
 */
package in.pro.promoney.Dialog.DMT;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import in.pro.promoney.Model.Bank_Model.DMTBankData;
import in.pro.promoney.Model.Bank_Model.DMTBankDetails;
import in.pro.promoney.Model.Bank_Model.DMTBank_ListInfo;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.DMTStateDetails;
import in.pro.promoney.Model.DMT_Model.BeneficiaryData;
import in.pro.promoney.Model.DMT_Model.PennyDropData;
import in.pro.promoney.Model.ErrorData;
import in.pro.promoney.Model.ErrorInfo;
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

public class AddBeneficry_Dialog extends DialogFragment {
    ImageView img_back;
    TextView txt_number,txt_date;
    TextInputEditText ed_benici_name,ed_benici_ac,ed_benici_ifsc,ed_address,ed_pincode;
    Spinner spinner_bank,spinner_state;
    LinearLayout date_layout;
    Button btn_verify,btn_register;
    View rootView;
    /**
     * Shared with the date picker, which opens on this calendar's date and writes the picked date
     * back into it, so reopening the picker starts from the last pick (initially today).
     */
    Calendar c = Calendar.getInstance();
    /**
     * input parses the session DOB in yyyy-MM-dd form, input1 formats it for display, and output
     * builds the dd/MM/yyyy value that the register call sends.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Bank_IINNO is null before any bank row is selected and "false" while the placeholder row is
     * selected. DOB starts as "false" and otherwise holds dd/MM/yyyy text.
     */
    String Remitter_mobile,Bank_IINNO,Bank,SetIFSC,Address,State_id,Pincode,Set_DOB,DOB = "false";
    SpinnerSelect spinnerSelect;
    /**
     * Set_BankList holds the placeholder at index 0, followed by the server banks in order, so its
     * indexes match spinner positions. BankList is the raw server list.
     */
    List<DMTBank_ListInfo> Set_BankList = new ArrayList<>();
    List<DMTBankDetails> BankList = new ArrayList<>();
    List<String> SetBankList,SetStateList;
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<DMTStateDetails> StateList = new ArrayList<>();
    ErrorData errorData;
    ErrorInfo errorInfo;

    DialogLoader dialogLoader;
    Session_management session_management;

    public AddBeneficry_Dialog() {
        // Required empty public constructor
    }

    public static DialogFragment newInstance() {
        return new AddBeneficry_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen style is set here, before the dialog and its view are created in later
        // lifecycle steps.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.add_beneficary_dialog, container, false);

        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        // Each value is read from the session map. A missing city or address key is joined into
        // the text as "null".
        Address = session_management.getUserDetails().get("city") + ", " + session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        Set_DOB = session_management.getUserDetails().get("dob");
        State_id = session_management.getUserDetails().get("state_code");
        // newInstance sets no arguments, so the caller must attach a Bundle with a "mobile" string
        // before showing the dialog. A null Bundle throws here.
        Remitter_mobile = getArguments().getString("mobile");
        img_back = rootView.findViewById(R.id.img_back);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        txt_number = rootView.findViewById(R.id.txt_number);
        ed_benici_name = rootView.findViewById(R.id.ed_benici_name);
        ed_benici_ac = rootView.findViewById(R.id.ed_benici_ac);
        ed_benici_ifsc = rootView.findViewById(R.id.ed_benici_ifsc);
        ed_address = rootView.findViewById(R.id.ed_address);
        ed_pincode = rootView.findViewById(R.id.ed_pincode);
        txt_date = rootView.findViewById(R.id.txt_date);
        date_layout = rootView.findViewById(R.id.date_layout);
        spinner_state = rootView.findViewById(R.id.spinner_state);
        btn_verify = rootView.findViewById(R.id.btn_verify);
        btn_register = rootView.findViewById(R.id.btn_register);
        txt_number.setText(Remitter_mobile);
        ed_address.setText(Address);
        ed_pincode.setText(Pincode);
        // A missing, empty or unparseable session DOB leaves the date field blank and DOB as "false".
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

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String label = adapterView.getItemAtPosition(i).toString();
                // The placeholder row is recognised by its label. Selecting it clears the IFSC and
                // marks Bank_IINNO as "false" so validateData rejects the form. Setting the
                // adapter normally fires this branch once for position 0.
                if (label.equals("Select Bank")){
                    Bank_IINNO = "false";
                    ed_benici_ifsc.setText("");
                }else {
                    spinnerSelect = new SpinnerSelect();
                    // Position i indexes Set_BankList directly because SetBankList was built from
                    // it in the same order. For example, position 3 is the third server bank.
                    spinnerSelect.DMTBank_ID = Set_BankList.get(i).getBank_id();
                    spinnerSelect.DMTBank_Name = Set_BankList.get(i).getBank_name();
                    spinnerSelect.DMTBank_IFSC = Set_BankList.get(i).getIfsc();
                    Bank = spinnerSelect.DMTBank_Name;
                    Bank_IINNO = spinnerSelect.DMTBank_ID;
                    SetIFSC = spinnerSelect.DMTBank_IFSC;
                    // The IFSC is pre-filled from the bank entry but stays editable. Both requests
                    // send the field's text, not SetIFSC.
                    ed_benici_ifsc.setText(SetIFSC);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons run the same checks, and register does not require a verification
                // first.
                boolean isValidData = validateData();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processVerify();
                }
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isValidData = validateData();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processRegister();
                }
            }
        });




        // Loads the banks 500 ms after the view is built. isAdded() skips the request if the
        // dialog was closed in the meantime, since GetBank needs getActivity() for its adapters.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) GetBankList();
            }
        },500);


        return rootView;
    }



    /**
     * Sends the form to the register endpoint. On status 1 it shows the message, broadcasts the
     * update and then dismisses. Any other status shows the server message, and an unsuccessful
     * HTTP response only hides the loader.
     */
    private void processRegister() {
        dialogLoader.showProgressDialog();
        // Address and Pincode are read from ed_address and ed_pincode, which onCreateView filled
        // from the session; State_id comes from the session.
        Call<BeneficiaryData> call = APIClient.getAPIClient().getRegisterBeneficiary(
                Remitter_mobile,ed_benici_name.getText().toString().trim(),
                Bank_IINNO,ed_benici_ac.getText().toString().trim(),
                ed_benici_ifsc.getText().toString().trim(),DOB,ed_address.getText().toString().trim(),
                ed_pincode.getText().toString().trim(),State_id);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        SuccessMsg(msg);
                        UpdateBenificiaryList();
                        dismiss();

                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The check is needed because the toast needs the activity, which is gone if the
                // dialog was closed while the request ran.
                if (getActivity() != null) Errormsg("Something went wrong.Please try again later.");
            }
        });

    }



    /**
     * Shows the loader, requests the bank list and, on status 1, passes the body to GetBank. A
     * network failure only hides the loader, without a message.
     */
    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<DMTBankData> call = APIClient.getAPIClient().
                getDMTBankList();
        call.enqueue(new Callback<DMTBankData>() {
            @Override
            public void onResponse(Call<DMTBankData> call, Response<DMTBankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        GetBank(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<DMTBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Builds the bank spinner. A "Select Bank" entry with id "0" and an empty IFSC goes first,
     * then a new DMTBank_ListInfo for each server bank, then the names are listed in the same
     * order. With two server banks the spinner shows three rows, and positions 1 and 2 map to
     * them.
     */
    private void GetBank(DMTBankData body) {
        BankList = body.getData();
        DMTBank_ListInfo list = new DMTBank_ListInfo();
        list.setBank_id("0");
        list.setBank_name("Select Bank");
        list.setIfsc("");
        list.setType("0");
        Set_BankList.add(list);
            for (int i=0; i < BankList.size(); i++){
                list = new DMTBank_ListInfo();
                list.setBank_id(BankList.get(i).getBank_id());
                list.setBank_name(BankList.get(i).getBank_name());
                list.setIfsc(BankList.get(i).getIfsc());
                list.setType(BankList.get(i).getType());
                Set_BankList.add(list);
            }
            SetBankList = new ArrayList<>();
            for (int j=0; j < Set_BankList.size(); j++){
                SetBankList.add(Set_BankList.get(j).getBank_name());
            }
            spinner_bank.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
            ArrayAdapter<String> banklist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetBankList);
            banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The last adapter set is the one used. spinner_layout draws the closed spinner, and
            // the standard dropdown row draws the open list.
            spinner_bank.setAdapter(banklist);
    }


    /**
     * Requests the state list and passes the body to GetState on status 1. Any other status shows
     * the server message.
     */
    private void GetStateList() {
        Call<DMTStateData> call = APIClient.getAPIClient().
                getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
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
     * Follows the same pattern as GetBank: a "Select State" row with GST code "0" sits at index 0,
     * then each server state, so set_StateList and the spinner share positions. No listener reads
     * the state spinner, and the register call uses State_id from the session.
     */
    private void GetState(DMTStateData body) {
        StateList = body.getData();
        StateListInfo stateList = new StateListInfo();
        stateList.setSName("Select State");
        stateList.setGST_Code("0");
        stateList.setShort_Code("");
        set_StateList.add(stateList);
        for (int i=0; i < StateList.size(); i++){
            stateList = new StateListInfo();
            stateList.setSName(StateList.get(i).getSname());
            stateList.setGST_Code(StateList.get(i).getGst_code());
            stateList.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateList);
        }
        SetStateList = new ArrayList<>();
        for (int j=0; j < set_StateList.size(); j++){
            SetStateList.add(set_StateList.get(j).getSName());
        }
        spinner_state.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));
        ArrayAdapter<String> statelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }


    /**
     * Hides the soft keyboard using the window token of the given view. The buttons pass rootView.
     */
    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }


    /**
     * Opens a date picker limited to today or earlier. Picking 5 January 2000 arrives as month 0,
     * shows "05-01-2000" in txt_date and sets DOB to "05/01/2000".
     */
    private void Popup_Calender() {
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(sdf.format(c.getTime()));
                // Only DOB goes to the server. The displayed text uses dashes, while the sent
                // value uses slashes.
                DOB = output.format(c.getTime());

            }
        };
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c
                .get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }


    /**
     * Penny-drop check of the account. It sends the bank id (Bank_IINNO), as register does.
     */
    private void processVerify() {
        dialogLoader.showProgressDialog();
        Call<PennyDropData> call = APIClient.getAPIClient().getVerifyBeneficiary(
                Remitter_mobile,ed_benici_name.getText().toString().trim(),
                ed_benici_ac.getText().toString().trim(),
                ed_benici_ifsc.getText().toString().trim(),Bank_IINNO
                );
        call.enqueue(new Callback<PennyDropData>() {
            @Override
            public void onResponse(Call<PennyDropData> call, Response<PennyDropData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()){
                    if (response.body().getStatus() == 1){
                        String msg = response.body().getMessage();
                        // Only response_code 1 counts as verified. In that case the returned name
                        // replaces the typed one, and the field is locked so a later register
                        // sends that name. Any other code shows the top-level message in the
                        // failure dialog.
                        int resCode= response.body().getData().getResponse_code();
                        String ben_Name= response.body().getData().getBenename();
                         String  ACK= String.valueOf(response.body().getData().getAckno());
                        if (resCode == 1){
                            ed_benici_name.setText(ben_Name);
                            ed_benici_name.setEnabled(false);
                            DialogSuccess("Benificiary Verify \n "+ben_Name+" \nRRN: "+ACK);
                        }else {
                            DialogFailed(msg);
                        }
                    }else {
                        // When the status is not 1, error code 0 shows the top-level message. Any
                        // other code shows the penny_account text from the error details.
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        if(errorData.getErrorCode() == 0){
                            Errormsg(response.body().getMessage());
                        }else {
                            Errormsg(errorInfo.getPenny_account());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PennyDropData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }


    /**
     * Builds a modal result dialog with the success layout. Back presses and outside taps are
     * disabled, so only the OK button closes it. The message is set after show().
     */
    private void DialogSuccess(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close = view.findViewById(R.id.img_close);
        Button btn_reciept= view.findViewById(R.id.btn_reciept);
        TextView txt_reportType = view.findViewById(R.id.txt_reportType);
        TextView txt_msg= view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        btn_reciept.setText("OK");
        txt_msg.setText(msg);
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Builds the same kind of modal dialog as DialogSuccess, but with the failed layout. Only
     * btn_ok dismisses it.
     */
    private void DialogFailed(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok= view.findViewById(R.id.btn_ok);
        TextView txt_msg= view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        txt_msg.setText(msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one error shows at a
     * time: bank first, then name, account number and IFSC. Date of birth, address and pincode are
     * not checked, so a DOB that was never set reaches the server as "false".
     */
    private boolean validateData() {
        // Bank_IINNO stays null until the bank list has loaded
        if (Bank_IINNO == null || Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (ed_benici_name.getText().toString().trim().isEmpty()) {
            ed_benici_name.setError("Enter Beneficiary Name!");
            ed_benici_name.requestFocus();
            return false;
        } else if (ed_benici_ac.getText().toString().trim().isEmpty()) {
            ed_benici_ac.setError("Enter Beneficiary Account Number!");
            ed_benici_ac.requestFocus();
            return false;
        } else if (ed_benici_ifsc.getText().toString().trim().isEmpty()) {
            ed_benici_ifsc.setError("Enter Beneficiary IFSC Code!");
            ed_benici_ifsc.requestFocus();
            return false;

        }
        return true;
    }


    /**
     * Shows a long success toast through the custom Toaster. It needs the fragment to be attached
     * to an activity.
     */
    private void SuccessMsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Success Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS).show();
    }


    /**
     * Shows a long error toast through the custom Toaster. It needs an attached activity, which is
     * why the failure path in processRegister checks getActivity() first.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR).show();
    }


    /**
     * Broadcasts action "Reciver" with type "update_benifi_list" to any receiver registered for
     * that action. getActivity() must be non-null, and processRegister calls this before
     * dismiss().
     */
    private void UpdateBenificiaryList() {
        Intent updates = new Intent("Reciver");
        updates.putExtra("type","update_benifi_list");
        getActivity().sendBroadcast(updates);
    }

}
