/*
 * Runs a bill payment for one biller in three server steps. On open it fetches the biller's field
 * label and regex. On confirm it needs location permission, reads GPS coordinates, validates the
 * inputs and fetches the bill. On pay it posts the payment, then fetches the receipt by the
 * returned id and shows it in an alert dialog. Two cards swap visibility: card_number holds the
 * inputs and card_Info the fetched bill, and is_number tells the back button which one is up.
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
import in.pro.promoney.Model.BBPS_Model.BBPSFieldsData;
import in.pro.promoney.Model.BBPS_Model.BBPSFieldsListData;
import in.pro.promoney.Model.BBPS_Model.BBPSInfoData;
import in.pro.promoney.Model.BBPS_Model.BBPSPayData;
import in.pro.promoney.Model.BBPS_Model.Receipt.BBPSReciptData;
import in.pro.promoney.Model.Fasttag_Model.FastTagInfo;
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
 * Full-screen dialog for one BBPS biller, opened by BBPSFragment with the biller's arguments: the
 * biller's field (label and pattern from additional-fields), the customer's name and mobile, then
 * the fetched bill, the payment and its receipt. The twin of Fasttag_Info_Dialog.
 */
public class BBPS_Pay_Dialog extends DialogFragment {

    View rootView;
    DialogLoader dialogLoader;
    ImageView img_back;
    TextView txt_title;
    TextInputLayout til_field;
    TextInputEditText ed_Number;
    EditText ed_name, ed_mobile, ed_amount;
    Button btn_confirm, btn_pay;
    /**
     * The first four come from the fragment's arguments; Field_Label and Pattern stay null until
     * processFields succeeds.
     */
    String Operator_Name, OperatorID, Category, View_Bill, Field_Label, Pattern;
    CardView card_number, card_Info;
    TextView txt_operator_name, txt_name, txt_Number, txt_monthlyAmount, txt_duedate;
    /**
     * Shows receipt dates as dd-MM-yyyy HH:mm:ss, while input parses the server's yyyy-MM-dd
     * HH:mm:ss form.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * True once a bill fetch has been sent. Back then returns to the input card instead of closing
     * the dialog.
     */
    boolean is_number = false;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    /**
     * Stay 0.0 until confirm reads them. The payment reuses the values from the last confirm, not
     * fresh ones.
     */
    double GetLat, GetLng;

    public static DialogFragment newInstance() {
        return new BBPS_Pay_Dialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bbps_pay_dialog, container, false);
        // The arguments bundle must be set with these four keys before the dialog is shown, since
        // getArguments() is dereferenced directly.
        OperatorID = getArguments().getString("operator_id");
        Operator_Name = getArguments().getString("operator_name");
        Category = getArguments().getString("category");
        View_Bill = getArguments().getString("view_bill");
        dialogLoader = new DialogLoader(getActivity());
        locationPermission = new LocationPermission(getActivity());
        // Runs after the arguments are read, because initViews writes Operator_Name into the
        // title.
        initViews();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the bill card showing, back returns to the number card and resets the flag;
                // otherwise it closes the dialog.
                if (is_number) {
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                } else {
                    dismiss();
                }
            }
        });

        // The location read for the fetch goes with the payment too.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without permission this tap only re-creates LocationPermission; no location is
                // read and no bill is fetched, so the user must tap again.
                if (locationPermission.verifyLocationPermission()) {
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    if (validateNumber()) {
                        hideKeybaord(rootView);
                        processCheckBill();
                        // Set as soon as the fetch is queued, before any reply, so back leads to
                        // the input card even if the fetch fails.
                        is_number = true;
                    }
                } else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateAmount()) {
                    hideKeybaord(rootView);
                    processPayBill();
                }
            }
        });

        // Must complete before confirm, because validateNumber matches against Pattern and builds
        // its messages from Field_Label.
        processFields();
        return rootView;
    }

    /**
     * The biller's first field names the number the customer types and gives its pattern.
     */
    private void processFields() {
        dialogLoader.showProgressDialog();
        Call<BBPSFieldsData> call = APIClient.getAPIClient().getBBPSFields(OperatorID);
        call.enqueue(new Callback<BBPSFieldsData>() {
            @Override
            public void onResponse(Call<BBPSFieldsData> call, Response<BBPSFieldsData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // Only the first returned field is used, for both the input's hint and the
                        // validation pattern.
                        BBPSFieldsListData field = response.body().getData().get(0);
                        Field_Label = field.getDisplay_label();
                        Pattern = field.getPattern();
                        til_field.setHint(Field_Label);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSFieldsData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processCheckBill() {
        dialogLoader.showProgressDialog();
        // Coordinates go as decimal strings, such as "0.0" if the GPS tracker gave no fix.
        Call<BBPSInfoData> call = APIClient.getAPIClient().getBBPSCheckBill(ed_Number.getText().toString().trim(), OperatorID,
                ed_name.getText().toString().trim(), ed_mobile.getText().toString().trim(), String.valueOf(GetLat), String.valueOf(GetLng));
        call.enqueue(new Callback<BBPSInfoData>() {
            @Override
            public void onResponse(Call<BBPSInfoData> call, Response<BBPSInfoData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayBillInfo(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSInfoData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Called only on status 1; it hides the inputs and shows the bill summary that the pay button
     * belongs to.
     */
    private void DisplayBillInfo(FastTagInfo info) {
        card_number.setVisibility(View.GONE);
        card_Info.setVisibility(View.VISIBLE);
        // Prefixes the typed number with the biller's label; label "Consumer Number" and input
        // 12345 show "Consumer Number: 12345".
        txt_Number.setText(Field_Label + ": " + ed_Number.getText().toString());
        txt_operator_name.setText(Operator_Name);
        txt_name.setText(info.getName());
        // The fetched amount is only displayed; the sum sent for payment is whatever the user
        // types into ed_amount.
        txt_monthlyAmount.setText(getResources().getString(R.string.currency) + " " + info.getAmount());
        txt_duedate.setText("Due Date: " + info.getDuedate());
    }

    private void processPayBill() {
        dialogLoader.showProgressDialog();
        // Besides the number, name, amount and mobile, the payment carries the biller's name,
        // category, view_bill value, id and the coordinates from the last confirm.
        Call<BBPSPayData> call = APIClient.getAPIClient().getBBPSPayBill(ed_Number.getText().toString().trim(), Operator_Name,
                ed_name.getText().toString().trim(), ed_amount.getText().toString().trim(), Category,
                ed_mobile.getText().toString().trim(), String.valueOf(GetLat), String.valueOf(GetLng), View_Bill, OperatorID);
        call.enqueue(new Callback<BBPSPayData>() {
            @Override
            public void onResponse(Call<BBPSPayData> call, Response<BBPSPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Any successful HTTP reply returns to the number card and clears the flag,
                    // whether the payment status is 1 or not.
                    card_Info.setVisibility(View.GONE);
                    card_number.setVisibility(View.VISIBLE);
                    is_number = false;
                    if (response.body().getStatus() == 1) {
                        // The id from the payment reply keys the receipt fetch, so the receipt is
                        // only ever requested for a payment the server accepted.
                        processReceipt(response.body().getData().getId());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    // An HTTP error leaves the payment's outcome unknown, so the message sends the
                    // user to the report rather than inviting a retry.
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
            @Override
            public void onFailure(Call<BBPSPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                // The reply can land after the fragment is detached, when getActivity() is null;
                // Toaster needs a context, so no message is shown then.
                if (getActivity() != null) {
                    Errormsg("Could not get the payment's result. Check the report before paying again.");
                }
            }
        });
    }

    private void processReceipt(String id) {
        dialogLoader.showProgressDialog();
        Call<BBPSReciptData> call = APIClient.getAPIClient().getBBPSRecipt(id);
        call.enqueue(new Callback<BBPSReciptData>() {
            @Override
            public void onResponse(Call<BBPSReciptData> call, Response<BBPSReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        ReceiptDialog(response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }
            @Override
            public void onFailure(Call<BBPSReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void ReceiptDialog(FastagReceiptDetails details) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog hosts it through setView.
        View dialogLayoutphoto = getLayoutInflater().inflate(R.layout.fastag_receipt_dialog, null);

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
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background and shape show without
        // the dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // "1" shows Success in green, "0" Failed in red, and any other value, such as "2", Pending
        // in red.
        String trnx_Status = details.getStatus();
        txt_tnxType.setText(details.getCategory() + " Bill");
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
        Date Report_date = null;
        try {
            // A date not in yyyy-MM-dd HH:mm:ss leaves Report_date null, and the raw string from
            // the server is shown instead.
            Report_date = input.parse(details.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (Report_date != null) {
            txt_date.setText(output.format(Report_date));
        } else {
            txt_date.setText(details.getDate());
        }
        txt_trnxID.setText(details.getReference_id());
        txt_caNumber.setText(details.getCa_number());
        txt_circle.setText(details.getCategory());
        txt_ackno.setText(details.getAckno());
        txt_operator_name.setText(details.getOperator_name());
        txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + details.getAmount() + " /-");
        txt_msg.setText(details.getResponse_message());
        txt_thank.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Outside taps and the back key are ignored, so only Done closes the receipt.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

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
        ed_name = rootView.findViewById(R.id.ed_name);
        ed_mobile = rootView.findViewById(R.id.ed_mobile);
        btn_confirm = rootView.findViewById(R.id.btn_confirm);
        card_number = rootView.findViewById(R.id.card_number);
        card_Info = rootView.findViewById(R.id.card_Info);
        txt_operator_name = rootView.findViewById(R.id.txt_operator_name);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_Number = rootView.findViewById(R.id.txt_Number);
        txt_monthlyAmount = rootView.findViewById(R.id.txt_monthlyAmount);
        txt_duedate = rootView.findViewById(R.id.txt_duedate);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        btn_pay = rootView.findViewById(R.id.btn_pay);
        // Uses Operator_Name, so this must run after the arguments are read.
        txt_title.setText(Operator_Name);
    }

    private void hideKeybaord(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
    }

    /**
     * Checks stop at the first failure. Pattern is matched against the whole trimmed number, so
     * "[0-9]{10}" rejects "12345". The mobile number must be exactly 10 characters after trimming.
     */
    private boolean validateNumber() {
        String number = ed_Number.getText().toString().trim();
        if (number.isEmpty()) {
            ed_Number.setError("Enter " + Field_Label + "!");
            ed_Number.requestFocus();
            return false;
        } else if (!number.matches(Pattern)) {
            ed_Number.setError("Check " + Field_Label + "!");
            ed_Number.requestFocus();
            return false;
        } else if (ed_name.getText().toString().trim().isEmpty()) {
            ed_name.setError("Enter Customer Name!");
            ed_name.requestFocus();
            return false;
        } else if (ed_mobile.getText().toString().trim().length() != 10) {
            ed_mobile.setError("Enter 10 digit Mobile Number!");
            ed_mobile.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * The only check before paying is that the amount is non-blank after trimming.
     */
    private boolean validateAmount() {
        if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Amount!");
            ed_amount.requestFocus();
            return false;
        }
        return true;
    }
}
