/*
 * Shows a full-screen money-transfer form for one beneficiary: the beneficiary's details and the
 * allowed payment modes come from the fragment arguments, and the remitter's address, pincode,
 * date of birth and state code come from the session. Pressing transfer runs validateData, then a
 * confirmation dialog, then processTransfer, which sends the form values and the stored details
 * through APIClient. A successful result opens a success dialog whose button fetches the receipt
 * by the returned reference id and shows it in a receipt dialog. Other results show a failed
 * dialog or an error toaster. Payment_Type, DOB and Recepit_ID are shared fields: listeners and
 * callbacks write them, and later steps read them.
 */
package in.pro.promoney.Dialog.DMT2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.DMT_Receipt_Adapter2;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Bank_Model.DMTStateData;
import in.pro.promoney.Model.Bank_Model.DMTStateDetails;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.DMTReciptData2;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.ReceptDMT2;
import in.pro.promoney.Model.DMT_Model.DMT2.Reciept.ReceptDMTDetails2;
import in.pro.promoney.Model.DMT_Model.DMT2.TransferData2;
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

/**
 * A DialogFragment that owns the transfer form and every follow-up dialog, so dismissing it from
 * the success or receipt dialog closes the whole flow.
 */
public class Transfer_Dialog2 extends DialogFragment {
    ErrorData errorData;
    ErrorInfo errorInfo;
    /**
     * Beneficiary values copied from the arguments in onCreateView and reused by the details
     * label, the confirmation text, the request and the success message.
     */
    String IFSC,Account,Bank,Name,Payment_Type;
    String Remitter_mobile,Bene_ID,Bank_ID;
    String Recepit_ID;
    /**
     * The instance has no arguments yet, and onCreateView reads them unconditionally, so the
     * caller must attach a bundle with mobile, bene_id, bank_id, name, bank, account, ifsc and a
     * serializable payment_mode list before showing it.
     */
    public static DialogFragment newInstance() {
        return new Transfer_Dialog2();
    }
    GridLayoutManager gridLayoutManager;
    DialogLoader dialogLoader;
    ImageView img_back;
    Spinner spinner_mode,spinner_state;
    TextInputEditText ed_amount,ed_pass,ed_address,ed_pincode;
    Session_management session_management;
    Button btn_1000,btn_5000,btn_10000,btn_transfer;
    TextView txt_limit,txt_details,txt_date;
    View rootView;
    /**
     * Pattern pair used by ReceiptDialog: input parses the server's receipt date and output
     * formats it for display.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by the date picker, so reopening it starts on the day last chosen rather than today.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat input1 = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Formats the picked date of birth into DOB with the US locale, so the digits stay Western
     * whatever the device locale.
     */
    SimpleDateFormat output1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    SpinnerSelect spinnerSelect;
    /**
     * Loaded from the session in onCreateView and sent with the transfer; DOB is overwritten
     * whenever the user picks a date.
     */
    String Address,Pincode,DOB,State_ID;
    String Set_DOB,StateCode;
    int Amount;
    DMT_Receipt_Adapter2 receipt_adapter;
    private List<ReceptDMTDetails2> ReceiptDetails = new ArrayList<>();
    List<String> ModeList  = new ArrayList<>();
    List<StateListInfo> set_StateList = new ArrayList<>();
    List<String> SetStateList;
    List<DMTStateDetails> StateList = new ArrayList<>();
    LinearLayout otherDetails_layout,stateSpinner_layout;
    LinearLayout date_layout;
    int Limit = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the frameless full-screen
        // theme to take effect.
        setStyle(STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.transfer_dialog, container, false);
        dialogLoader = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        // Address joins the session's city and address with a comma and a space, so a city of A
        // and an address of B gives "A, B".
        Address = session_management.getUserDetails().get("city")+", "+
                session_management.getUserDetails().get("address");
        Pincode = session_management.getUserDetails().get("pincode");
        DOB = session_management.getUserDetails().get("dob");
        State_ID = session_management.getUserDetails().get("state_code");

        Remitter_mobile = getArguments().getString("mobile");
        Bene_ID = getArguments().getString("bene_id");
        Bank_ID = getArguments().getString("bank_id");
        Name = getArguments().getString("name");
        Bank = getArguments().getString("bank");
        Account = getArguments().getString("account");
        IFSC= getArguments().getString("ifsc");
        // Replaces the empty default list; the mode spinner's adapter is built from this same
        // list, so spinner positions and ModeList indexes match.
        ModeList = (ArrayList<String>)getArguments().getSerializable("payment_mode");

        img_back = rootView.findViewById(R.id.img_back);
        spinner_mode = rootView.findViewById(R.id.spinner_mode);
        btn_1000 = rootView.findViewById(R.id.btn_1000);
        btn_5000 = rootView.findViewById(R.id.btn_5000);
        btn_10000 = rootView.findViewById(R.id.btn_10000);
        txt_limit= rootView.findViewById(R.id.txt_limit);
        txt_details= rootView.findViewById(R.id.txt_details);
        ed_amount= rootView.findViewById(R.id.ed_amount);
        ed_pass= rootView.findViewById(R.id.ed_pass);
        btn_transfer= rootView.findViewById(R.id.btn_transfer);
        otherDetails_layout = rootView.findViewById(R.id.otherDetails_layout);
        stateSpinner_layout = rootView.findViewById(R.id.stateSpinner_layout);
        spinner_state = rootView.findViewById(R.id.spinner_state);
        date_layout = rootView.findViewById(R.id.date_layout);
        ed_address = rootView.findViewById(R.id.ed_address);
        ed_pincode = rootView.findViewById(R.id.ed_pincode);
        txt_date = rootView.findViewById(R.id.txt_date);

        // Shows name, bank, account and IFSC on four lines.
        txt_details.setText(Name+"\n"+Bank+"\n"+Account+"\n"+IFSC);
        btn_1000.setText(getActivity().getResources().getString(R.string.currency)+" 1000");
        btn_5000.setText(getActivity().getResources().getString(R.string.currency)+" 5000");
        btn_10000.setText(getActivity().getResources().getString(R.string.currency)+" 10000");
        txt_limit.setText("Note: The Maximum Transaction Limit is "+getActivity().getResources().getString(R.string.currency)+" 25000.00/-");


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        spinner_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The placeholder entry maps to the sentinel "false", which validateData rejects.
                // Any other position indexes ModeList directly, relying on the adapter having been
                // built from that list.
                if (parent.getItemAtPosition(pos).equals("Choose Payment Type")) {
                    Payment_Type = "false";
                } else {
                    Payment_Type = ModeList.get(pos);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });




        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the date picker that sets both the date label and DOB.
                Popup_Calender();
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first problem, so at most one field shows an
                // error per press.
                boolean isValidData = validateData();
                if (isValidData) {
                    // Amount keeps the integer form, while the request and the confirmation text
                    // use the trimmed field text.
                    Amount = Integer.parseInt(ed_amount.getText().toString().trim());
                    // The keyboard is hidden before the confirmation dialog opens, so it does not
                    // cover the dialog.
                    hideKeybaord(rootView);
                    ConfirmDialog();

                }
            }
        });





        // The spinner is filled only after all views are found and the listener is set, so the
        // listener is in place for the first selection.
        SpinnerList();



        return rootView;

        }



    /**
     * Builds a confirmation dialog that repeats the bank details, amount and chosen mode, and
     * starts the transfer only from its transfer button.
     */
    private void ConfirmDialog() {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_transfer = view.findViewById(R.id.btn_transfer);
        TextView txt_title= view.findViewById(R.id.txt_title);
        TextView txt_details= view.findViewById(R.id.txt_details);
        TextView txt_amount= view.findViewById(R.id.txt_amount);
        LinearLayout payment_layout= view.findViewById(R.id.payment_layout);
        TextView txt_mode= view.findViewById(R.id.txt_mode);

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        // The title feature must be requested before show, and the transparent background lets the
        // custom layout's own shape show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        txt_title.setText("Confirm Money Transfer");
        txt_details.setText("Bank Details."+"\n"+Name+"\n"+Bank+"\n"+Account+"\n"+IFSC);
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+ed_amount.getText().toString().trim());
        payment_layout.setVisibility(View.VISIBLE);
        // Shows the raw mode string taken from ModeList, the same value that is sent as the
        // payment type.
        txt_mode.setText(Payment_Type);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The confirmation is closed first, so the progress loader from processTransfer is
                // not stacked behind it.
                processTransfer();
            }
        });
        // Not cancelable, so only Cancel or Transfer can close it; a stray tap can neither skip
        // nor silently drop the decision.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows the loader, then sends the remitter mobile, beneficiary id, name, amount text, DOB,
     * address, pincode, state code, payment type, bank, account, IFSC and transaction password in
     * that order.
     */
    private void processTransfer(){
        dialogLoader.showProgressDialog();
        Call<TransferData2> call = APIClient.getAPIClient().getDMTTransfer2(Remitter_mobile,Bene_ID,
                Name,ed_amount.getText().toString().trim(),
                DOB,Address,Pincode,State_ID,Payment_Type,Bank,Account,IFSC,ed_pass.getText().toString().trim());

        call.enqueue(new Callback<TransferData2>() {
            @Override
            public void onResponse(Call<TransferData2> call, Response<TransferData2> response) {
                // The loader is hidden before any branching, so every response path clears it,
                // including non-2xx responses, which say the outcome is unknown.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the request was accepted; the response_code inside data then
                    // decides whether the transfer itself succeeded.
                    if (response.body().getStatus()==1){

                        int resCode =response.body().getData().getResponse_code();

                        if (resCode==1){
                            // The master reference id is kept in Recepit_ID and passed on so the
                            // success dialog can later fetch the receipt.
                            Recepit_ID =response.body().getData().getMaster_ref_id();
                            String utr =response.body().getData().getTxn_id();
                            String beneName =response.body().getData().getBenename();

                            // The success text uses the beneficiary name from the server, with the
                            // bank, account and amount from this form and the returned transaction
                            // id as the UTR.
                            String msg = "Name: "+beneName+"\n"+"Bank: "+Bank+"\n"+"Account: "+Account+"\n"+"Amount: "+ed_amount.getText().toString().trim()+"\n"+"UTR No: "+utr;
                            SuccessDialog(msg,Recepit_ID);
                        }else {
                            String msg =response.body().getMessage();
                            FailedDialog(msg);
                        }



                    }else {
                        // When status is not 1, the error object decides the text: error code 1
                        // takes the amount message from the field errors, and any other code falls
                        // back to the top-level message.
                        errorData = response.body().getError();
                        errorInfo = errorData.getErrors();

                        String msg = null;

                        int errorCode = errorData.getErrorCode();

                        if (errorCode==1){
                            msg = errorInfo.getAmount();
                        }
                        else {
                            msg = response.body().getMessage();
                        }

                        Errormsg(msg);

                    }

                } else {
                    if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
                }
            }

            @Override
            public void onFailure(Call<TransferData2> call, Throwable t) {
                // A network or parse failure clears the loader and says the outcome is unknown.
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Could not get the transfer's result. Check the report before trying again.");
            }
        });
    }
    /**
     * Shows the success text with an OK button that fetches the receipt for id. The close icon
     * ends the whole flow without a receipt.
     */
    private void SuccessDialog(String msg,String id) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.success_dialog, null);
        Button btn_reciept = view.findViewById(R.id.btn_reciept);
        TextView txt_reportType= view.findViewById(R.id.txt_reportType);
        TextView txt_msg= view.findViewById(R.id.txt_msg);
        ImageView img_close = view.findViewById(R.id.img_close);

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
        btn_reciept.setText("OK");
        txt_reportType.setText("DMT Transfer");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses this fragment too, since the transfer is finished and the form should
                // not be reused.
                dismiss();
            }
        });
        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The success dialog closes before the receipt request starts, so only the loader
                // shows while it runs.
                processRecept(id);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Shows the server's failure message. OK closes only this alert, leaving the filled form open
     * so the user can try again.
     */
    private void FailedDialog(String msg) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.failed_dialog, null);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        TextView txt_msg= view.findViewById(R.id.txt_msg);

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();


        txt_msg.setText(msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for a transfer reference id. Only a 2xx response with status 1 opens
     * ReceiptDialog, and status other than 1 shows the server message.
     */
    private void processRecept(String id){
        dialogLoader.showProgressDialog();
        Call<DMTReciptData2> call = APIClient.getAPIClient()
                .getDMTReceipt2(id);

        call.enqueue(new Callback<DMTReciptData2>() {
            @Override
            public void onResponse(Call<DMTReciptData2> call, Response<DMTReciptData2> response) {
                // The loader is hidden first; a non-2xx response then does nothing more, and
                // onFailure below also only hides the loader.
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1){
                        ReceiptDialog(response.body());
                    }else {
                        String msg =response.body().getMessage();
                        Errormsg(msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<DMTReciptData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Fills the receipt layout from the response data: beneficiary, bank details, transaction
     * type, mobile, date and a list of transaction rows.
     */
    private void ReceiptDialog(DMTReciptData2 response) {
        ReceptDMT2 details = response.getData();
        // Replaces the field with the receipt's rows; the list is only attached to the
        // RecyclerView when it has at least one row.
        ReceiptDetails = details.getTxn_details();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dmt_receipt_dialog, null);
        TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
        TextView txt_date = view.findViewById(R.id.txt_date);
        TextView txt_bankdetails = view.findViewById(R.id.txt_bankdetails);
        TextView txt_mobile = view.findViewById(R.id.txt_mobile);
        TextView txt_name = view.findViewById(R.id.txt_name);
        TextView txt_msg = view.findViewById(R.id.txt_msg);
        TextView txt_tahakyou = view.findViewById(R.id.txt_tahakyou);
        TextView txt_done = view.findViewById(R.id.txt_done);
        RecyclerView trnxList = view.findViewById(R.id.trnxList);

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        String date = details.getDate();
        String trnx_Type =details.getTxntype();
        String bank_name =details.getBank_name();
        String bank_account = details.getAccount_no();
        String bank_ifsc = details.getIfsc();
        String benename = details.getBenename();
        String mobile_no = details.getMobile();

        String BankDetails =bank_name+"\n"+bank_account+"\n"+bank_ifsc;

        txt_name.setText(benename);
        txt_bankdetails.setText(BankDetails);
        txt_tnxType.setText(trnx_Type);
        txt_mobile.setText(mobile_no);


        if (ReceiptDetails.size()>0){

            receipt_adapter = new DMT_Receipt_Adapter2(ReceiptDetails);

            trnxList.setAdapter(receipt_adapter);

            // A vertical, non-reversed list, with ten off-screen row views kept cached.
            trnxList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            trnxList.setItemAnimator(new DefaultItemAnimator());
            trnxList.setHasFixedSize(true);
            trnxList.setItemViewCacheSize(10);
            trnxList.setDrawingCacheEnabled(true);
            trnxList.setNestedScrollingEnabled(true);


            receipt_adapter.notifyDataSetChanged();
        }

        Date Report_date =null;
        try {
            // The receipt date is parsed as yyyy-MM-dd HH:mm:ss and shown as dd-MM-yyyy HH:mm:ss.
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Displays the date in dd-MM-yyyy HH:mm:ss.
        txt_date.setText(output.format(Report_date));
        txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));


        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Done closes both the receipt and this fragment, ending the flow.
                dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


    }

    /**
     * Hides the soft keyboard using the window token of the given view, here the root view.
     */
    private void hideKeybaord(View v){
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }


    /**
     * Fills the mode spinner from ModeList.
     */
    private void SpinnerList() {

        spinner_mode.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, ModeList));



        // The second adapter replaces the first one set above, so the closed spinner uses
        // R.layout.spinner_layout while the dropdown rows use the platform item layout.
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, ModeList);
        modeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_mode.setAdapter(modeAdapter);


    }





    /**
     * Requests the state list and passes a status 1 body to GetState; other statuses show the
     * message, and failures only hide the loader.
     */
    private void GetStateList(){

        Call<DMTStateData> call = APIClient.getAPIClient().getDMTStateList();

        call.enqueue(new Callback<DMTStateData>() {
            @Override
            public void onResponse(Call<DMTStateData> call, Response<DMTStateData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus()==1){
                        String msg =response.body().getMessage();
                        GetState(response.body());

                    }else {
                        String msg =response.body().getMessage();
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
     * Builds the state spinner's entries: a "Select State" placeholder with GST code "0" first,
     * then one entry per server state in server order.
     */
    private void GetState(DMTStateData body) {
        StateList = body.getData();
        // Placeholder entry shown first in the state spinner
        StateListInfo stateListInfo =new StateListInfo();
        stateListInfo.setSName("Select State");
        stateListInfo.setGST_Code("0");
        stateListInfo.setShort_Code("");
        set_StateList.add(stateListInfo);
        // Each server state is copied into a StateListInfo with its name, GST code and short code,
        // so set_StateList index i matches spinner position i.
        for (int i =0; i< StateList.size(); i++){
            stateListInfo =new StateListInfo();
            stateListInfo.setSName(StateList.get(i).getSname());
            stateListInfo.setGST_Code(StateList.get(i).getGst_code());
            stateListInfo.setShort_Code(StateList.get(i).getShort_code());
            set_StateList.add(stateListInfo);
        }

        // The spinner shows names only; codes stay in set_StateList at the same positions.
        SetStateList = new ArrayList<String>();
        for (int j=0; j<set_StateList.size();j++){
            SetStateList.add(set_StateList.get(j).getSName());
        }

        spinner_state.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetStateList));



        // As with the mode spinner, this adapter replaces the one just set and gives the closed
        // spinner the custom layout.
        ArrayAdapter<String> statelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetStateList);
        statelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_state.setAdapter(statelist);
    }

    /**
     * Opens a date picker seeded from the shared calendar and limited to today or earlier, so a
     * future date of birth cannot be picked.
     */
    private void Popup_Calender() {
        final DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                c.set(Calendar.YEAR, year);
                // monthOfYear is zero-based like Calendar.MONTH, so the picker's third month
                // arrives as 2 and is stored unchanged.
                c.set(Calendar.MONTH, monthOfYear);
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd/MM/yyyy";
                @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat, Locale.US);
                // The label and DOB use the same dd/MM/yyyy pattern, so what the user sees is what
                // gets sent.
                txt_date.setText(dateFormat.format(c.getTime()));
                // DOB is sent as dd/MM/yyyy, the pattern the label shows.
                DOB = output1.format(c.getTime());
            }

        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), Reqdate,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();

    }
    /**
     * Shows msg in a long error toaster titled "Error Message"; every server and validation error
     * in this fragment goes through here.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /**
     * Checks the amount, the password and the payment mode in that order, returning false at the
     * first failure and focusing the failing field where it has one.
     */
    private boolean validateData() {
        boolean isValid = true;
        // Only emptiness is checked here; the amount's size is not compared with the limit shown
        // in the note.
        if (ed_amount.getText().toString().trim().isEmpty()){
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            isValid =false;
            return isValid;
        }
        else if (ed_pass.getText().toString().trim().isEmpty()){
            ed_pass.setError("Enter Transaction Password!");
            ed_pass.requestFocus();
            isValid =false;
            return isValid;
        }
        else if (ed_pass.getText().toString().trim().length()<=5){
            ed_pass.setError("Enter Valid Transaction Password!");
            ed_pass.requestFocus();
            isValid =false;
            return isValid;
        }

        else if (Payment_Type.equals("false")) {
            Errormsg("Choose Payment Type!");
            isValid = false;
            return isValid;
        }
        return isValid;
    }

}
