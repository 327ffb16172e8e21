/*
 * Runs a full-screen dialog that looks up a FASTag account and pays it. The user enters a tag
 * number, and a confirm tap checks it and sends it with the operator id to a bill lookup call. A
 * successful lookup fills fields shared across the class and swaps the number card for an info
 * card. A pay tap needs location permission: it reads the device coordinates, checks the amount
 * and posts it along with the stored bill fields. A successful payment returns the view to the
 * number card, then fetches a receipt by its id and shows it in a separate alert, while is_number
 * records which card is showing so the back image knows whether to step back or close.
 */
package in.pro.promoney.Dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.Fasttag_Model.FastTagBillDetails;
import in.pro.promoney.Model.Fasttag_Model.FastTagInfo;
import in.pro.promoney.Model.Fasttag_Model.FastTagInfoData;
import in.pro.promoney.Model.Fasttag_Model.FastTagPayData;
import in.pro.promoney.Model.Fasttag_Model.FastagReceipt.FastagReceiptData;
import in.pro.promoney.Model.Fasttag_Model.FastagReceipt.FastagReceiptDetails;
import in.pro.promoney.R;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be given an arguments bundle before it is shown, because onCreateView reads five strings
 * from getArguments() without checking it first.
 */
public class Fasttag_Info_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    TextView txt_title;
    TextInputLayout til_field;
    TextInputEditText ed_Number;
    Button btn_confirm;
    /**
     * Bill fields are copied from the lookup response by DisplayFastTagInfo, and most of them are
     * sent back unchanged with the payment. They stay null until a lookup succeeds.
     */
    String Operator_Name,OperatorID,Category,View_Bill,Display_Name,Name,DueDate,Amount,BillAmount,BillNetAmount,CellNumber,UserName;
    int MinBillAmount;
    boolean AcceptPayment,AcceptPartPay;
    CardView card_number,card_Info;
    TextView txt_operator_name, txt_name, txt_Number, txt_monthlyAmount,txt_duedate;
    /**
     * Receipt dates are parsed with input, which expects year-month-day order, and shown with
     * output, which puts the day first; both keep hours, minutes and seconds.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True from the moment a valid number is confirmed. The back image and every payment reply
     * that reaches the status check reset it to false.
     */
    boolean is_number=false;
    LinearLayout details_layout;
    EditText ed_amount;
    Button btn_pay;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    /**
     * Filled at each pay tap and sent as decimal strings with the payment.
     */
    double GetLat,GetLng;

    public Fasttag_Info_Dialog() { }
    public static DialogFragment newInstance() {
        return new Fasttag_Info_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog frame and applies the app's full-screen theme, so the layout draws
        // its own title and back image.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get rootView from inflater
        rootView = inflater.inflate(R.layout.fasttag_info_dialog, container, false);
        // Arguments must be read before initViews, because initViews puts Operator_Name into the
        // title and Display_Name into the input hint.
        OperatorID = getArguments().getString("operator_id");
        Operator_Name = getArguments().getString("operator_name");
        Category = getArguments().getString("category");
        View_Bill = getArguments().getString("view_bill");
        Display_Name = getArguments().getString("display_name");
        dialogLoader = new DialogLoader(getActivity());
        locationPermission=new LocationPermission(getActivity());
        // initviews
        initViews();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the info card, a back tap returns to number entry instead of closing the
                // dialog; from the number card, it dismisses the dialog.
                if (is_number){
                    txt_title.setText(Operator_Name);
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number=false;
                }else {
                    dismiss();
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a number that passes validateNumber hides the keyboard and starts the
                // lookup.
                boolean isValidData = validateNumber();
                if (isValidData){
                    hideKeybaord(rootView);
                    processCheckBill();
                    // is_number is set as soon as the request starts, not when the reply arrives.
                    // If the lookup fails, the number card stays visible, and the next back tap
                    // only resets the views and the flag rather than closing the dialog.
                    is_number=true;
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Payment goes ahead only when location permission is granted. Otherwise the
                // helper is rebuilt and nothing else happens, so the user has to tap pay again.
                if(locationPermission.verifyLocationPermission()) {
                    // A new tracker is created at each tap, so each payment carries the
                    // coordinates read at that moment.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    // Coordinates are read before the amount is checked, so they are fetched even
                    // when the amount field is empty.
                    boolean isValidData = validateAmount();
                    if (isValidData) {
                        hideKeybaord(rootView);
                        processPayBill();
                    }
                }else {
                    locationPermission=new LocationPermission(getActivity());
                }
            }
        });
        return rootView;
    }

    private void processCheckBill() {
        dialogLoader.showProgressDialog();
        // The number is trimmed before it is sent. The loader is hidden in both callbacks, and a
        // transport failure does nothing beyond that.
        Call<FastTagInfoData> call = APIClient.getAPIClient().getFastagInfo(ed_Number.getText().toString().trim(),OperatorID);
        call.enqueue(new Callback<FastTagInfoData>() {
            @Override
            public void onResponse(Call<FastTagInfoData> call, Response<FastTagInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the account was found; any other status carries a message
                    // that is shown as an error toast. An unsuccessful HTTP reply only hides the
                    // loader.
                    if (response.body().getStatus() == 1) {
                        DisplayFastTagInfo(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<FastTagInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Copies the lookup result into the shared fields that processPayBill sends later, then hides
     * the number card, shows the info card and sets the category as the title.
     */
    private void DisplayFastTagInfo(FastTagInfoData body) {
        FastTagInfo fastTagInfo = body.getData();
        FastTagBillDetails bill_fetch = fastTagInfo.getBill_fetch();
        Name=fastTagInfo.getName();
        DueDate=fastTagInfo.getDuedate();
        Amount=fastTagInfo.getAmount();
        BillAmount=bill_fetch.getBillAmount();
        BillNetAmount=bill_fetch.getBillnetamount();
        // MinBillAmount is held as an int and turned back into a string only when the payment is
        // sent.
        MinBillAmount=bill_fetch.getMinBillAmount();
        AcceptPayment=bill_fetch.isAcceptPayment();
        AcceptPartPay=bill_fetch.isAcceptPartPay();
        CellNumber=bill_fetch.getCellNumber();
        UserName=bill_fetch.getUserName();
        if(View_Bill.equals("1")){
            card_number.setVisibility(View.GONE);
            card_Info.setVisibility(View.VISIBLE);
            txt_title.setText(Category);
            txt_Number.setText(ed_Number.getText().toString());
            txt_operator_name.setText(Operator_Name);
            txt_name.setText(Name);
            // Shown as the currency string, a space and the amount text. The amount the user types
            // in ed_amount is a separate value.
            txt_monthlyAmount.setText(getResources().getString(R.string.currency)+" "+Amount);
            txt_duedate.setText("Due Date: "+DueDate);
        }else {
            card_number.setVisibility(View.GONE);
            card_Info.setVisibility(View.VISIBLE);
            txt_title.setText(Category);
            txt_Number.setText(ed_Number.getText().toString());
            txt_operator_name.setText(Operator_Name);
            txt_name.setText(Name);
            txt_monthlyAmount.setText(getResources().getString(R.string.currency)+" "+Amount);
            txt_duedate.setText("Due Date: "+DueDate);
        }
    }

    private void processPayBill() {
        dialogLoader.showProgressDialog();
        // The amount sent is the trimmed text the user typed, not the fetched Amount. All bill
        // fields come from the last successful lookup, and String.valueOf turns a coordinate such
        // as 12.5 into "12.5".
        Call<FastTagPayData> call = APIClient.getAPIClient().getFastagPay(ed_Number.getText().toString().trim(),
                OperatorID,Category,ed_amount.getText().toString().trim(),String.valueOf(GetLat),String.valueOf(GetLng),
                View_Bill,BillAmount,BillNetAmount,String.valueOf(MinBillAmount),DueDate,AcceptPayment,AcceptPartPay,
                CellNumber,UserName);
        call.enqueue(new Callback<FastTagPayData>() {
            @Override
            public void onResponse(Call<FastTagPayData> call, Response<FastTagPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // With any status, the dialog returns to the number card and clears is_number
                    // so another tag can be entered. Only status 1 goes on to fetch the receipt
                    // with the returned id.
                    if (response.body().getStatus() == 1) {
                        String id=response.body().getData().getId();
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number=false;
                        processFastagReceipt(id);
                    }else {
                        txt_title.setText(Operator_Name);
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number=false;
                        String msg=response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    // An unsuccessful HTTP reply leaves the cards as they are and warns that the
                    // payment may still have gone through.
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
            @Override
            public void onFailure(Call<FastTagPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // getActivity returns null once the fragment is detached, and Errormsg needs an
                // activity to build its toast.
                if (getActivity() != null) {
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
        });
    }

    private void processFastagReceipt(String id) {
        dialogLoader.showProgressDialog();
        // The id comes from the pay response. A failed call, or an unsuccessful HTTP reply, only
        // hides the loader.
        Call<FastagReceiptData> call = APIClient.getAPIClient().getFASTTagReceipt(id);
        call.enqueue(new Callback<FastagReceiptData>() {
            @Override
            public void onResponse(Call<FastagReceiptData> call, Response<FastagReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 opens the receipt alert; any other status shows the server's
                    // message as an error toast.
                    if (response.body().getStatus() == 1) {
                        ReceiptDialogFastag(response.body());
                    }else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }
            @Override
            public void onFailure(Call<FastagReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //FastTag Receipt Dialog
    private void ReceiptDialogFastag(FastagReceiptData body) {
        // Builds a separate AlertDialog from the receipt layout and shows it before filling its
        // views. Views can still be changed after show, and the text appears as soon as it is set.
        FastagReceiptDetails fastagReceiptDetails = body.getData();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayoutphoto = inflater.inflate(R.layout.fastag_receipt_dialog, null);

        TextView txt_tnxType = dialogLayoutphoto.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = dialogLayoutphoto.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = dialogLayoutphoto.findViewById(R.id.txt_date);
        TextView txt_caNumber = dialogLayoutphoto.findViewById(R.id.txt_caNumber);
        TextView txt_trnxID = dialogLayoutphoto.findViewById(R.id.txt_trnxID);
        TextView txt_circle = dialogLayoutphoto.findViewById(R.id.txt_circle);
        TextView txt_ackno = dialogLayoutphoto.findViewById(R.id.txt_ackno);
        TextView txt_operator_name = dialogLayoutphoto.findViewById(R.id.txt_operator_name);
        TextView txt_amount = dialogLayoutphoto.findViewById(R.id.txt_amount);
        TextView txt_thank = dialogLayoutphoto.findViewById(R.id.txt_thank);
        TextView txt_msg = dialogLayoutphoto.findViewById(R.id.txt_msg);
        TextView txt_done = dialogLayoutphoto.findViewById(R.id.txt_done);

        dialogphoto.setView(dialogLayoutphoto);
        final AlertDialog dialog = dialogphoto.create();
        // The title is removed and the window made transparent before show, so only the inflated
        // layout is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        String date = fastagReceiptDetails.getDate();
        String trnx_Status = fastagReceiptDetails.getStatus();
        String ref_id = fastagReceiptDetails.getReference_id();
        String category = fastagReceiptDetails.getCategory();
        String ack_no = fastagReceiptDetails.getAckno();
        String operator_name = fastagReceiptDetails.getOperator_name();
        String amount = fastagReceiptDetails.getAmount();
        String ca_number = fastagReceiptDetails.getCa_number();
        String msg = fastagReceiptDetails.getResponse_message();

        // The category is used both as the transaction type, with " Bill" appended, and again in
        // the circle field.
        txt_tnxType.setText(category+" Bill");
        // Status "1" shows Success in green, "0" shows Failed in red, and any other value shows
        // Pending, also in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }
        Date Report_date = null;
        // A date string that does not match the input pattern throws ParseException. The exception
        // is logged and Report_date stays null.
        try {
            Report_date = input.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Fall back to the raw date text when it could not be parsed
        if (Report_date != null) {
            txt_date.setText(output.format(Report_date));
        } else {
            txt_date.setText(date);
        }
        txt_trnxID.setText(ref_id);
        txt_caNumber.setText(ca_number);
        txt_circle.setText(category);
        txt_ackno.setText(ack_no);
        txt_operator_name.setText(operator_name);
        // Shown as the currency string, a space, the amount and " /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency)+" "+amount+" /-");
        txt_msg.setText(msg);
        // The thank-you line is built from the app_name string resource.
        txt_thank.setText("Thank you for using "+getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Both touch-outside and back-key cancel are turned off, so tapping txt_done is the only
        // way to close the receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Shows a long, error-styled Toaster with the fixed title "Error Message" and the given text
     * as its description.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void initViews() {
        img_back = rootView.findViewById(R.id.img_back);
        txt_title = rootView.findViewById(R.id.txt_title);
        til_field = rootView.findViewById(R.id.til_field);
        ed_Number = rootView.findViewById(R.id.ed_Number);
        btn_confirm = rootView.findViewById(R.id.btn_confirm);
        card_number = rootView.findViewById(R.id.card_number);
        card_Info = rootView.findViewById(R.id.card_Info);
        txt_operator_name = rootView.findViewById(R.id.txt_operator_name);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_Number = rootView.findViewById(R.id.txt_Number);
        txt_monthlyAmount = rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate = rootView.findViewById(R.id.txt_duedate);
        details_layout = rootView.findViewById(R.id.details_layout);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_pay = rootView.findViewById(R.id.btn_pay);

        // The title starts as the operator name, and the input hint shows the display name passed
        // in the arguments.
        txt_title.setText(Operator_Name);
        til_field.setHint(Display_Name);
    }

    private void hideKeybaord(View v) {
        // Uses the window token of the view passed in, here rootView, to close the soft keyboard
        // for that window.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    private boolean validateNumber() {
        // Only the trimmed text is checked. An empty value asks for a number, and on either error
        // the message is set on the field and the field takes focus.
        if (ed_Number.getText().toString().trim().isEmpty()) {
            ed_Number.setError("Enter FASTTag Number!");
            ed_Number.requestFocus();
            return false;
        }else if (ed_Number.getText().toString().trim().length()<=9) {
            ed_Number.setError("Check FASTTag Number!");
            ed_Number.requestFocus();
            return false;
        }
        return true;
    }

    private boolean validateAmount() {
        // Only checks that the trimmed amount is not empty. No numeric range is checked here, and
        // MinBillAmount and AcceptPartPay are only forwarded to the server.
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }
}
