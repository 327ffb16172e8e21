/*
 * A full-screen dialog fragment for adding a money-transfer beneficiary for the remitter whose
 * mobile number arrives in the fragment arguments. After a short delay it loads the bank list from
 * the API into a spinner, and picking a bank fills in that bank's IFSC. "Verify" sends a
 * penny-drop request and, on success, fills in and locks the name the bank returned. "Register"
 * posts the full details, broadcasts a list-update intent and closes the dialog. Both buttons run
 * the same validation first, and they share state set elsewhere: the selected bank id and name
 * from the spinner listener, and the DOB from the session or the date picker.
 */
package in.pro.promoney.Dialog.DMT2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Bank_Model.DMT2BankData;
import in.pro.promoney.Model.Bank_Model.DMT2BankDetails;
import in.pro.promoney.Model.Bank_Model.DMT2Bank_ListInfo;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.DMTStateDetails;
import in.pro.promoney.Model.DMT_Model.BeneficiaryData;
import in.pro.promoney.Model.DMT_Model.DMT2.PennyDropData2;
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

public class AddBeneficry_Dialog2 extends DialogFragment {

    Button btn_register,btn_verify;
    View rootView;
    Session_management session_management;
    DialogLoader dialogLoader;
    ErrorData errorData;
    ErrorInfo errorInfo;

    TextInputEditText ed_pincode,ed_address,ed_benici_ac,ed_benici_ifsc,ed_benici_name;
    Spinner spinner_bank,spinner_state;
    LinearLayout date_layout;
    ImageView img_back;
    TextView txt_date,txt_number;
    SpinnerSelect spinnerSelect;
    /**
     * Shared by the date picker, so it opens on the last date chosen, or on today if none was
     * chosen; the stored session DOB does not seed it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * `input` reads the session DOB, `input1` formats the on-screen date, and `output` gives the
     * slash-separated form sent to the API.
     */
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    SimpleDateFormat output = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * The bank list with a "Select Bank" placeholder at index 0, followed by the API banks in
     * order, so each index matches the spinner position of the same name.
     */
    List<DMT2Bank_ListInfo> Set_BankList = new ArrayList<>();
    List<DMT2BankDetails> BankList = new ArrayList<>();
    List<StateListInfo> set_StateList =  new ArrayList<>();
    List<DMTStateDetails> StateList =  new ArrayList<>();
    List<String> SetBankList,SetStateList;


    /**
     * Bank and Bank_IINNO are set only by the bank spinner. "false" in Bank_IINNO marks that the
     * placeholder is selected, and validateData also rejects null, which covers the list not
     * having loaded.
     */
    String Bank,Bank_IINNO,SetIFSC,Address,Pincode,Set_DOB,GST_State,State_id,Remitter_mobile;
    /**
     * Sent as-is to the register call; it stays "false" unless a stored DOB parses or the user
     * picks a date.
     */
    String DOB = "false";

    /**
     * Callers must attach arguments holding a "mobile" string before the dialog is shown, because
     * onCreateView reads it from getArguments().
     */
    public static DialogFragment newInstance()
    {
        return new AddBeneficry_Dialog2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, with the layout styled by the app's full-screen dialog theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.add_beneficary_dialog, container, false);
        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        // The address field starts as "city, address" from the session; register sends the
        // field's text.
        Address = session_management.getUserDetails().get("city") + ", " + session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        Set_DOB = session_management.getUserDetails().get("dob");
        State_id = session_management.getUserDetails().get("state_code");
        // This is the remitter number; it is shown in txt_number and sent with both verify and
        // register.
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

        // Only a non-empty stored DOB is parsed. Otherwise, or when it doesn't parse, the date text
        // is left as it is and DOB keeps "false".
        if (Set_DOB != null && !Set_DOB.isEmpty())
        {
            Date dob_date = null;
            try {
                dob_date = input.parse(Set_DOB);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dob_date != null) {
                // For example, a stored "1990-05-17" shows as "17-05-1990", and DOB becomes
                // "17/05/1990".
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
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 holds the placeholder; choosing it clears the bank id and the IFSC,
                // so validation blocks both buttons again.
                if (adapterView.getItemAtPosition(position).equals("Select Bank"))
                {
                    Bank_IINNO = "false";
                    ed_benici_ifsc.setText("");
                }
                else {
                    spinnerSelect = new SpinnerSelect();
                    // The spinner position indexes Set_BankList directly. For example, position 3
                    // is the third API bank (BankList index 2), because the placeholder takes slot
                    // 0.
                    spinnerSelect.DMTBank_ID = Set_BankList.get(position).getBank_id();
                    spinnerSelect.DMTBank_Name = Set_BankList.get(position).getBank_name();
                    spinnerSelect.DMTBank_IFSC = Set_BankList.get(position).getIfsc();
                    Bank = spinnerSelect.DMTBank_Name;
                    Bank_IINNO = spinnerSelect.DMTBank_ID;
                    SetIFSC = spinnerSelect.DMTBank_IFSC;
                    // The IFSC is only pre-filled; the field stays editable, and both calls send
                    // whatever text it holds.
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
                // Verify and register apply the same checks, so a penny drop is never sent without
                // a bank, name, account and IFSC.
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

        // The bank list is fetched 500 ms after the view is created; isAdded() stops the request
        // if the fragment has already been removed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) GetBankList();
            }
        },500);

        return rootView;
    }

    private void processRegister() {
        dialogLoader.showProgressDialog();
        // Arguments in order: remitter mobile, name, bank id, account, IFSC, DOB (possibly
        // "false"), address, pincode, and the state code taken from the session rather than the
        // state spinner.
        Call<BeneficiaryData> call = APIClient.getAPIClient().getRegisterBeneficiary2(
                Remitter_mobile,ed_benici_name.getText().toString().trim(), Bank_IINNO,
                ed_benici_ac.getText().toString().trim(),ed_benici_ifsc.getText().toString().trim(),DOB,
                ed_address.getText().toString().trim(),ed_pincode.getText().toString().trim(),State_id);
        call.enqueue(new Callback<BeneficiaryData>() {
            @Override
            public void onResponse(Call<BeneficiaryData> call, Response<BeneficiaryData> response) {

                // The loader is hidden before the body is examined, so it closes for every HTTP
                // outcome.
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful())
                {
                    if (response.body().getStatus()==1)
                    {
                        // On status 1 the toast is shown, a broadcast tells listeners to refresh
                        // their beneficiary list, and then the dialog closes.
                        String msg = response.body().getMessage();
                        SuccessMsg(msg);
                        UpdateBenificiaryList();
                        dismiss();

                    }
                    else
                    {
                        String msg = response.body().getMessage();
                        Errormsg("Please try later!..");
                    }
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryData> call, Throwable t) {

                // A network failure only closes the loader; no message is shown.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void GetBankList() {

        // The loader is shown here and closed in either callback.
        dialogLoader.showProgressDialog();
        Call<DMT2BankData> call = APIClient.getAPIClient().getDMTBankList2();
        call.enqueue(new Callback<DMT2BankData>() {
            @Override
            public void onResponse(Call<DMT2BankData> call, Response<DMT2BankData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful())
                {
                    // Only status 1 fills the spinner; any other status shows the server's message
                    // and leaves the spinner empty, so Bank_IINNO stays null and validation
                    // reports "Choose bank!".
                    if (response.body().getStatus() == 1)
                    {
                        String msg = response.body().getMessage();
                        GetBank(response.body());
                    }
                    else
                        {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }

                }

            }

            @Override
            public void onFailure(Call<DMT2BankData> call, Throwable t) {

                dialogLoader.hideProgressDialog();
            }
        });

    }

    private void GetBank(DMT2BankData body) {

        // Set_BankList is appended to, never cleared, so this expects to run once per fragment
        // instance.
        BankList = body.getData();
        DMT2Bank_ListInfo list = new DMT2Bank_ListInfo();
        list.setBank_id("0");
        list.setBank_name("Select Bank");
        list.setIfsc("");
        list.setBankcode("0");
        Set_BankList.add(list);

        // Each API bank is copied into a list item with the same id, name, IFSC and code, keeping
        // the API order.
        for (int i=0;i<BankList.size();i++)
        {
            list = new DMT2Bank_ListInfo();
            list.setBank_id(BankList.get(i).getBank_id());
            list.setBank_name(BankList.get(i).getBank_name());
            list.setIfsc(BankList.get(i).getIfsc());
            list.setBankcode(BankList.get(i).getBankCode());
            Set_BankList.add(list);
        }

        // The names are taken in the same order as Set_BankList, so spinner positions and list
        // indexes match one for one.
        SetBankList = new ArrayList<>();
        for (int j=0;j<Set_BankList.size();j++)
        {
            SetBankList.add(Set_BankList.get(j).getBank_name());
        }

        spinner_bank.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
        // This adapter replaces the one set just above, so the closed spinner uses spinner_layout
        // while the open list uses the platform dropdown row.
        ArrayAdapter<String> banklist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetBankList);
        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(banklist);

    }

    /**
     * Fetches the DMT state list; a status of 1 passes the body to GetState, and any other status
     * shows the server message.
     */
    private void GetStateList() {

        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();
        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {

                dialogLoader.hideProgressDialog();
                if (response.isSuccessful())
                {
                    if (response.body().getStatus() == 1)
                    {
                        String msg = response.body().getMessage();
                        GetState(response.body());
                    }
                    else
                    {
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

    private void GetState(DMTStateData body) {

        // Builds the state spinner the same way as the bank spinner: a "Select State" placeholder
        // with GST code "0" at index 0, followed by the API states in order.
        StateList = body.getData();
        StateListInfo stateList = new StateListInfo();
        stateList.setSName("Select State");
        stateList.setGST_Code("0");
        stateList.setShort_Code("");
        set_StateList.add(stateList);

        for (int i=0;i<StateList.size();i++)
        {
            stateList = new StateListInfo();
            stateList.setSName(StateList.get(i).getSname());
            stateList.setGST_Code(StateList.get(i).getGst_code());
            stateList.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateList);
        }

        SetStateList = new ArrayList<>();
        for (int j=0;j<set_StateList.size();j++)
        {
            SetStateList.add(set_StateList.get(j).getSName());
        }

        spinner_state.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));
        ArrayAdapter<String> statelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }


    private void hideKeybaord(View v) {
        // The root view's window token identifies which window's soft keyboard to close.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }




    private void Popup_Calender() {
        // DatePicker months are zero-based, like Calendar.MONTH, so the picked month passes to c
        // without adjustment.
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                // For example, picking 5 March 1992 shows "05-03-1992" and sets DOB to
                // "05/03/1992".
                txt_date.setText(dateFormat.format(c.getTime()));
                DOB = output.format(c.getTime());
            }
        };
        // The picker opens on the date currently held in c.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }


    private void processVerify() {
        dialogLoader.showProgressDialog();
        // Verify sends the bank name (Bank), not the bank id; Bank is set only when a real bank is
        // picked from the spinner.
        Call<PennyDropData2> call = APIClient.getAPIClient().getVerifyBeneficiary2(
                Remitter_mobile,ed_benici_name.getText().toString().trim(),ed_benici_ac.getText().toString().trim(),
                ed_benici_ifsc.getText().toString().trim(),Bank);
        call.enqueue(new Callback<PennyDropData2>() {
            @Override
            public void onResponse(Call<PennyDropData2> call, Response<PennyDropData2> response) {
                dialogLoader.hideProgressDialog();
                // If the fragment has lost its activity, the loader is hidden and the response is
                // dropped, before any view or dialog that needs the activity is touched.
                if (getActivity() == null) return;
                if (response.isSuccessful())
                {
                    if (response.body().getStatus()==1)
                    {
                        String msg = response.body().getMessage();
                        int resCode = response.body().getData().getResponse_code();
                        int status = response.body().getData().getTxn_status();
                        String ben_Name = response.body().getData().getBenename();
                        String ACK = response.body().getData().getAckno();

                        // A response code of 1 means the account was found. The bank's name for
                        // the holder replaces the typed name and the field is disabled, so
                        // register sends that exact name.
                        if (resCode==1)
                        {
                            ed_benici_name.setText(ben_Name);
                            ed_benici_name.setEnabled(false);
                            // The success text shows the returned holder name and the
                            // acknowledgement number as the RRN.
                            DialogSuccess("Benificiary Verify \n "+ben_Name+" \nRRN: "+ACK);
                        }
                        else
                        {
                            // An API status of 1 with any other response code shows the server
                            // message in the failure dialog.
                            DialogFailed(msg);
                        }



                    }
                    else
                        {
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();
                        // An error code of 0 shows the top-level message; any other code shows the
                        // penny_account text from the nested errors object.
                        if (errorData.getErrorCode()==0)
                        {
                            Errormsg(response.body().getMessage());
                        }
                        else
                        {
                            Errormsg(errorInfo.getPenny_account());
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<PennyDropData2> call, Throwable t) {

                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void DialogSuccess(String msg) {

        // Builds a custom success popup with a transparent background so the layout's own shape
        // shows.
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        ImageView img_close =  view.findViewById(R.id.img_close);
        Button btn_reciept =  view.findViewById(R.id.btn_reciept);
        TextView txt_reportType =  view.findViewById(R.id.txt_reportType);
        TextView txt_msg =  view.findViewById(R.id.txt_msg);
        dialogphoto.setView(view);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        btn_reciept.setText("OK");
        txt_msg.setText(msg);

        // The OK button closes only this popup; the beneficiary dialog stays open so the user can
        // go on to register.
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Touching outside or pressing back does not close it, so OK is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    private void DialogFailed(String msg) {

        // The same popup pattern as DialogSuccess, using the failed layout and its OK button.
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        final View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok =  view.findViewById(R.id.btn_ok);
        TextView txt_msg =  view.findViewById(R.id.txt_msg);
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

        // As with the success popup, only the button closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

    }

    /**
     * Checks run in this order, bank, name, account, IFSC, and stop at the first failure. DOB,
     * address and pincode are not checked.
     */
    private boolean validateData() {


        // No bank chosen yet, or the bank list never loaded
        if (Bank_IINNO == null || Bank_IINNO.equals("false"))
        {
            Errormsg("Choose bank!");
            return false;
        }
        // Field errors appear inline on the field and move focus to it; only the bank error is
        // shown as a toast.
        if (ed_benici_name.getText().toString().trim().isEmpty()) {
            ed_benici_name.setError("Enter Beneficiary Name!");
            ed_benici_name.requestFocus();
            return false;
        }
        if (ed_benici_ac.getText().toString().trim().isEmpty()) {
            ed_benici_ac.setError("Enter Beneficiary Account Number!");
            ed_benici_ac.requestFocus();
            return false;
        }
        if (ed_benici_ifsc.getText().toString().trim().isEmpty()) {
            ed_benici_ifsc.setError("Enter Beneficiary IFSC Code!");
            ed_benici_ifsc.requestFocus();
            return false;
        }

        return true;
    }




    /**
     * Shows a long Toaster with SUCCESS status; only the status differs from Errormsg.
     */
    private void SuccessMsg(String msg) {


        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS)
                .show();

    }


    /**
     * Used for failed API statuses and for the missing-bank check.
     */
    private void Errormsg(String msg) {

        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void UpdateBenificiaryList() {

        // An implicit broadcast with action "Reciver" and type "update_benifi_list"; any receiver
        // registered for that action can refresh its beneficiary list.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "update_benifi_list");
        getActivity().sendBroadcast(updates);

    }
}
