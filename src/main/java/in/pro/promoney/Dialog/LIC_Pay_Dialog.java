/*
 * Runs a two-step LIC premium payment in a full-screen dialog. A number card collects the LIC
 * number, email and date of birth, and confirming sends a lookup whose reply fills an info card
 * and stores the bill fields in member strings. Paying reads the device position, checks the
 * amount, and posts those stored bill fields with the form values. The reply's status opens a
 * result dialog, from which a receipt can be fetched by the id the pay reply returned. The
 * is_number flag tracks which card shows, and each network call shows the shared DialogLoader and
 * hides it on every reply or failure.
 */
package in.pro.promoney.Dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.LIC_Model.BillFetch;
import in.pro.promoney.Model.LIC_Model.LICDetails;
import in.pro.promoney.Model.LIC_Model.LICInfoData;
import in.pro.promoney.Model.LIC_Model.LICPayData;
import in.pro.promoney.Model.LIC_Model.Receipt.LICReciptData;
import in.pro.promoney.Model.LIC_Model.Receipt.ReceptLIC;
import in.pro.promoney.R;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LIC_Pay_Dialog extends DialogFragment {

    View rootView;

    ImageView img_back;

    TextInputEditText ed_Number, ed_email;

    TextView txt_mode, txt_duedate, txt_Number, txt_name, txt_monthlyAmount, txt_date;

    /**
     * Display form for the receipt's transaction date: day first, dash separated, with the time
     * kept. It pairs with input, which reads the server's form.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

    /**
     * Display form for the receipt's bill date, paired with input2, which reads the server's
     * date-only form.
     */
    SimpleDateFormat output2 = new SimpleDateFormat("dd-MM-yyyy");

    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    SimpleDateFormat input2 = new SimpleDateFormat("yyyy-MM-dd");

    Button btn_confirm, btn_pay;

    CardView card_number, card_Info;

    /**
     * DOB holds "false" until a date is picked, and validateNumber treats that value as no date
     * chosen. Mode starts as "online" to match the unchecked switch. The bill fields are set by
     * DisplayLICInfo and sent back unchanged by processPayBill, so a pay call needs a lookup
     * first.
     */
    String Mode = "online", Name, Amount, DueDate, Recipt_ID, BillNumber, BillAmount,
            BillNetAmount, BillDate, CellNumber, ValidationId, BillId, DueFrom, DueTo,
            DOB = "false";

    /**
     * True while the info card should show. It is set on confirm and cleared by a failed lookup,
     * by any pay reply that carries a body status, or by the back image.
     */
    boolean is_number = false;

    /**
     * Copied from the fetched bill and posted as booleans with the payment.
     */
    boolean AcceptPayment, AcceptPartPay;

    DialogLoader dialogLoader;

    LocationPermission locationPermission;

    GPS_Tracker gps_tracker;

    /**
     * Read from a new GPS_Tracker on each pay tap and sent as strings.
     */
    double GetLat, GetLng;

    Switch switch_mode;

    LinearLayout date_layout;

    EditText ed_amount;

    /**
     * Shared with the date picker, so the picker opens on the last picked date (today at first),
     * and each pick overwrites it.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Pattern for DOB. It matches the dd/MM/yyyy text shown in txt_date, so DOB and the label hold
     * the same string.
     */
    SimpleDateFormat input1 = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Takes no arguments; the dialog gets all its data from the form and the server.
     */
    public static DialogFragment newInstance() {
        return new LIC_Pay_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen style with no frame, so the layout fills the screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.lic_info_dialog, container, false);

        dialogLoader = new DialogLoader(getActivity());
        locationPermission = new LocationPermission(getActivity());


        img_back = rootView.findViewById(R.id.img_back);

        date_layout = rootView.findViewById(R.id.date_layout);
        txt_date = rootView.findViewById(R.id.txt_date);

        card_number = rootView.findViewById(R.id.card_number);
        card_Info = rootView.findViewById(R.id.card_Info);

        ed_Number = rootView.findViewById(R.id.ed_Number);
        ed_email = rootView.findViewById(R.id.ed_email);
        ed_amount = rootView.findViewById(R.id.ed_amount);

        txt_Number = rootView.findViewById(R.id.txt_Number);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_monthlyAmount = rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate = rootView.findViewById(R.id.txt_duedate);


        btn_confirm = rootView.findViewById(R.id.btn_confirm);
        btn_pay = rootView.findViewById(R.id.btn_pay);

        switch_mode = rootView.findViewById(R.id.switch_mode);
        txt_mode = rootView.findViewById(R.id.txt_mode);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the info card, back returns to the number card with the entered values kept;
                // on the number card it closes the dialog.
                if (is_number) {
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                } else {
                    dismiss();
                }
            }
        });

        date_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Popup_Calender();
            }
        });


        // is_number is set when the lookup is sent, before any response arrives; a failed lookup
        // clears it again.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the first missing value among number, email and date of birth; nothing
                // is sent until all three are set.
                boolean isValidData = validateNumber();
                if (isValidData) {
                    hideKeybaord(rootView);
                    processCheckBill();
                    is_number = true;
                }
            }
        });

        switch_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means offline. The choice only reaches the pay call; the lookup always
                // sends "online".
                if (isChecked) {
                    Mode = "offline";
                    txt_mode.setText("Offline");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.red));
                } else {
                    Mode = "online";
                    txt_mode.setText("Online");
                    txt_mode.setTextColor(getActivity().getResources().getColor(R.color.green));
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If the check fails, a new LocationPermission is made and no payment is sent, so
                // the user must tap pay again.
                if (locationPermission.verifyLocationPermission()) {

                    // The position is read before the amount check, so it is taken even when
                    // validation then fails.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();

                    boolean isValidData = validateAmount();
                    if (isValidData) {
                        hideKeybaord(rootView);
                        processPayBill();
                    }
                } else {

                    locationPermission = new LocationPermission(getActivity());

                }
            }
        });

        return rootView;
    }

    /**
     * Sends the trimmed number and email with a fixed "online" mode; DOB is not part of the
     * lookup.
     */
    private void processCheckBill() {

        dialogLoader.showProgressDialog();

        Call<LICInfoData> call = APIClient.getAPIClient().getLICInfo
                (ed_Number.getText().toString().trim(),
                        ed_email.getText().toString().trim(),
                        "online");
        call.enqueue(new Callback<LICInfoData>() {
            @Override
            public void onResponse(Call<LICInfoData> call, Response<LICInfoData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    // Status 1 switches to the info card. Any other status shows the server
                    // message and clears is_number, leaving the number card up.
                    if (response.body().getStatus() == 1) {

                        DisplayLICInfo(response.body());

                    } else {

                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        is_number = false;

                    }

                } else {
                    // An unsuccessful HTTP reply clears the flag without a message.
                    is_number = false;
                }
            }

            @Override
            public void onFailure(Call<LICInfoData> call, Throwable t) {

                dialogLoader.hideProgressDialog();
                is_number = false;
            }
        });
    }


    private void Popup_Calender() {

        // Writes the picked day into the shared calendar, then formats it for both the label and
        // DOB.
        DatePickerDialog.OnDateSetListener Reqdate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);
                String myFormat = "dd/MM/yyyy";
                // This label formatter uses Locale.US, while input1 uses the default locale. Both
                // use the same numeric pattern.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                txt_date.setText(sdf.format(c.getTime()));
                DOB = input1.format(c.getTime());
            }

        };
        // And finally we show the picker on the activity with the current values.
        DatePickerDialog d = new DatePickerDialog(getActivity(), Reqdate, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current time, so a date of birth in the future cannot be chosen.
        d.getDatePicker().setMaxDate(System.currentTimeMillis());
        d.show();

    }

    /**
     * Copies the person fields and the bill fetch fields into members for processPayBill, then
     * swaps the number card for the info card.
     */
    private void DisplayLICInfo(LICInfoData infoData) {
        LICDetails licDetails = infoData.getData();

        BillFetch bill_fetch = licDetails.getBill_fetch();

        Name = licDetails.getName();
        DueDate = licDetails.getDuedate();
        Amount = licDetails.getAmount();

        BillNumber = bill_fetch.getBillNumber();
        BillAmount = bill_fetch.getBillAmount();
        BillNetAmount = bill_fetch.getBillnetamount();
        BillDate = bill_fetch.getBilldate();
        AcceptPayment = bill_fetch.isAcceptPayment();
        AcceptPartPay = bill_fetch.isAcceptPartPay();
        CellNumber = bill_fetch.getCellNumber();
        ValidationId = bill_fetch.getValidationId();
        BillId = bill_fetch.getBillId();


        card_number.setVisibility(View.GONE);
        card_Info.setVisibility(View.VISIBLE);

        // Shows the number as typed, untrimmed, while the requests send it trimmed.
        txt_Number.setText("LIC Number: " + ed_Number.getText().toString());
        txt_name.setText(Name);
        // The currency string and amount are joined with a space. For example, an amount of "500"
        // shows as the currency symbol followed by " 500".
        txt_monthlyAmount.setText(getResources().getString(R.string.currency) + " " + Amount);
        txt_duedate.setText("Due Date: " + DueDate);

    }

    /**
     * Posts the form values, DOB, Mode, amount and position, then the bill fields stored by the
     * last lookup, in the order getLICPay takes them.
     */
    private void processPayBill() {

        dialogLoader.showProgressDialog();

        Call<LICPayData> call = APIClient.getAPIClient().getLICPay(
                ed_Number.getText().toString().trim(),
                ed_email.getText().toString().trim(),
                DOB,
                Mode,
                ed_amount.getText().toString().trim(),
                String.valueOf(GetLat),
                String.valueOf(GetLng),
                BillNumber,
                BillAmount,
                BillNetAmount,
                BillDate,
                AcceptPayment,
                AcceptPartPay,
                CellNumber,
                DueFrom, DueTo, ValidationId, BillId);
        call.enqueue(new Callback<LICPayData>() {
            @Override
            public void onResponse(Call<LICPayData> call, Response<LICPayData> response) {

                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    // On status 1 the view returns to the number card. The returned id is kept in
                    // Recipt_ID so the result dialog's receipt button can fetch it.
                    if (response.body().getStatus() == 1) {

                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        Recipt_ID = response.body().getData().getId();
                        String msg = response.body().getMessage();
                        int resp_code = response.body().getData().getResponse_code();
                        MsgDialog(msg, resp_code);

                    } else {

                        // A rejected payment also returns to the number card and shows the server
                        // message.
                        card_Info.setVisibility(View.GONE);
                        card_number.setVisibility(View.VISIBLE);
                        is_number = false;
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }

                } else {
                    // The outcome is unknown here, so the info card and is_number stay as they
                    // are, and the message asks the user to check the report before paying again.
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }

            }

            @Override
            public void onFailure(Call<LICPayData> call, Throwable t) {

                dialogLoader.hideProgressDialog();
                // getActivity is null once the fragment is detached, and the toast needs a
                // context, so nothing is shown then.
                if (getActivity() != null) {
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
        });

    }

    /**
     * Shows a result dialog over this fragment. The status text comes from resp_code, and the
     * receipt button uses the Recipt_ID set just before this call.
     */
    private void MsgDialog(String msg, int resp_code) {

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.success_dialog, null);

        TextView txt_reportType = dialogView.findViewById(R.id.txt_reportType);
        TextView txt_status = dialogView.findViewById(R.id.txt_status);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);

        ImageView img_close = dialogView.findViewById(R.id.img_close);
        Button btn_reciept = dialogView.findViewById(R.id.btn_reciept);

        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // 1 shows Success and 0 shows Failed; any other code, such as 2, shows Pending in the
        // warning color.
        if (resp_code == 1) {
            txt_status.setText("Success");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.success));

        } else if (resp_code == 0) {
            txt_status.setText("Failed");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.error));

        } else {
            txt_status.setText("Pending");
            txt_status.setTextColor(getActivity().getResources().getColor(R.color.warning));
        }

        txt_reportType.setText("LIC Payment");
        txt_msg.setText(msg);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses the result dialog and then this fragment, ending the flow.
                dialog.dismiss();
                dismiss();
            }
        });

        btn_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The fragment stays open while the receipt loads.
                processRecipt(Recipt_ID);
            }
        });
        // The dialog cannot be cancelled by touch or back, so only the close image or the receipt
        // button leaves it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Fetches the receipt for the given id. Status 1 opens ReceiptDialog. Any other status shows
     * the message and closes this fragment.
     */
    private void processRecipt(String id) {

        dialogLoader.showProgressDialog();

        Call<LICReciptData> call = APIClient.getAPIClient().getLICRecipt(id);
        call.enqueue(new Callback<LICReciptData>() {
            @Override
            public void onResponse(Call<LICReciptData> call, Response<LICReciptData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    // An unsuccessful HTTP reply or a failure only hides the loader and leaves the
                    // fragment open with no message.
                    if (response.body().getStatus() == 1) {

                        ReceiptDialog(response.body());

                    } else {

                        String msg = response.body().getMessage();
                        Errormsg(msg);
                        dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<LICReciptData> call, Throwable t) {

                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Fills a non-cancelable receipt dialog from the returned record; its done text closes both
     * the dialog and this fragment.
     */
    private void ReceiptDialog(LICReciptData reciptData) {

        ReceptLIC receptLIC = reciptData.getData();

        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View dialogView = getLayoutInflater().inflate(R.layout.lic_receipt_dialog, null);

        TextView txt_tnxType = dialogView.findViewById(R.id.txt_tnxType);
        TextView txt_tnxStatus = dialogView.findViewById(R.id.txt_tnxStatus);
        TextView txt_date = dialogView.findViewById(R.id.txt_date);
        TextView txt_trnxID = dialogView.findViewById(R.id.txt_trnxID);
        TextView txt_number = dialogView.findViewById(R.id.txt_number);
        TextView txt_ackno = dialogView.findViewById(R.id.txt_ackno);
        TextView txt_email = dialogView.findViewById(R.id.txt_email);
        TextView txt_amount = dialogView.findViewById(R.id.txt_amount);
        TextView txt_bill_date = dialogView.findViewById(R.id.txt_bill_date);
        TextView txt_thank = dialogView.findViewById(R.id.txt_thank);
        TextView txt_msg = dialogView.findViewById(R.id.txt_msg);
        TextView txt_done = dialogView.findViewById(R.id.txt_done);


        dialogphoto.setView(dialogView);
        final AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        String date = receptLIC.getDate();
        String trnx_Status = receptLIC.getStatus();
        String ref_id = receptLIC.getRef_id();
        String Number = receptLIC.getCanumber();
        String ack_no = receptLIC.getAckno();
        String email = receptLIC.getEmail();
        String amount = receptLIC.getAmount();
        String billDate = receptLIC.getBilldate();
        String msg = receptLIC.getMessage();


        // Status arrives as a string. "1" shows Success in green, "0" Failed in red, and any other
        // value Pending, also in red.
        if (trnx_Status.equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
        } else if (trnx_Status.equals("0")) {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        } else {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
        }


        // Server dates come as "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" and are shown day first with
        // dashes, with time kept for the transaction date. A date in another form is shown as sent.
        Date Report_date = null;
        Date BillDate = null;
        // Both parses share one try. If the transaction date fails, the bill date parse is
        // skipped, so both are shown as sent.
        try {
            Report_date = input.parse(date);
            BillDate = input2.parse(billDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txt_date.setText(Report_date == null ? date : output.format(Report_date));
        txt_trnxID.setText(ref_id);
        txt_number.setText(Number);
        txt_ackno.setText(ack_no);
        txt_email.setText(email);
        // Adds the currency before the amount and " /-" after it. For example, "500" shows as the
        // currency symbol, " 500 /-".
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + amount + " /-");
        txt_bill_date.setText(BillDate == null ? billDate : output2.format(BillDate));
        txt_msg.setText(msg);
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));


        txt_done.setOnClickListener(new View.OnClickListener() {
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
     * Shows msg as an error toast of long duration, using the activity as its context.
     */
    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Checks in this order: number, email, then date of birth. The first two mark their field and
     * focus it; a missing date only shows a toast, since it has no field.
     */
    private boolean validateNumber() {

        if (ed_Number.getText().toString().trim().isEmpty()) {

            ed_Number.setError("Enter LIC Number!");
            ed_Number.requestFocus();

            return false;
        }

        if (ed_email.getText().toString().trim().isEmpty()) {

            ed_email.setError("Enter Email ID!");
            ed_email.requestFocus();

            return false;
        }

        if (DOB.equals("false")) {

            Errormsg("Enter your Date of Birth");

            return false;
        }

        return true;

    }

    /**
     * Only checks that the amount is not blank; its value and form are left to the server.
     */
    private boolean validateAmount() {

        if (ed_amount.getText().toString().trim().isEmpty()) {

            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();

            return false;
        }
        return true;

    }

    /**
     * Hides the soft keyboard using the window token of the given view, called before each
     * request.
     */
    private void hideKeybaord(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }
}
