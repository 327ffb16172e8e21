/*
 * Runs a fingerprint-based banking screen. The user picks a tab (txntype "BE", "MS" or "CW"), a
 * bank from a server list and a scanner type, and a capture button then validates the form, reads
 * location and starts an RD service activity to capture a fingerprint. onActivityResult receives
 * the capture under request codes 108 to 110 and hands it to processCheckTrnxType, which calls
 * either the merchant authorization endpoint (ScannenType "Admin") or the Retrofit endpoint for
 * the current txntype. Each accepted response opens a summary dialog whose OK button fetches and
 * shows a receipt by Receipt_id. On the CW tab only the admin button shows until an admin
 * authorization succeeds, which then reveals the customer button. On open the screen also loads
 * the bank list and, unless the session marks it done, calls onboarding.
 */
package in.pro.promoney.UI.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.EKOStatement_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Custom.Utilities;
import in.pro.promoney.Model.AEPS_PAYTM_Model.Onboarding.OnboardingData;
import in.pro.promoney.Model.DeviceDataModel;
import in.pro.promoney.Model.EKO_AEPS_Model.BE_Model.EKOAEPSData;
import in.pro.promoney.Model.EKO_AEPS_Model.BE_Model.EKOAEPSDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsAuthData;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsAuthDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsCWData;
import in.pro.promoney.Model.EKO_AEPS_Model.CW_Model.EKOAepsCWDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.EKOBankData;
import in.pro.promoney.Model.EKO_AEPS_Model.EKOBankDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.EKOBankListInfo;
import in.pro.promoney.Model.EKO_AEPS_Model.MS_Model.EKOAepsMSData;
import in.pro.promoney.Model.EKO_AEPS_Model.MS_Model.EKOAepsMSDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.MS_Model.EKOStatementDetails;
import in.pro.promoney.Model.EKO_AEPS_Model.Receipt.EKOReceiptData;
import in.pro.promoney.Model.EKO_AEPS_Model.Receipt.EKOReceiptDetails;
import in.pro.promoney.Model.LocalData_Model.FingerPrintDevice_Model;
import in.pro.promoney.Model.LocalData_Model.SpinnerSelect;
import in.pro.promoney.Model.utils;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields carry state across steps. Click listeners set txntype, DeviceType, Bank_IINNO and
 * ScannenType. The capture result reads these fields when it builds the request. The report
 * dialogs leave Receipt_id behind for the receipt request, so every flow depends on fields set in
 * an earlier callback.
 */
public class AEPS2 extends Fragment {
    View rootView;
    /**
     * Used as a pair in DisplayReciept: input parses the server's date text with the year first,
     * and output rewrites the same instant with the day first and the same time part, so only the
     * order of the date fields changes.
     */
    SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    GPS_Tracker gps_tracker;
    DialogLoader dialogLoader;
    /**
     * Set by the 108 result and passed into the 109 parse, so the device-info step must finish
     * before the capture result is read; until the first 108 result it is null.
     */
    private DeviceDataModel morphoDeviceData;
    private EKOStatement_Adapter adapter;
    Session_management session_management;
    LocationPermission locationPermission;
    SpinnerSelect spinnerSelect;
    TextView txt_enquiry, txt_miniStatment, txt_withdrawl;
    LinearLayout amount_layout;
    /**
     * The request methods read these fields at call time, so a request carries the text as it
     * stands when the capture result arrives, not when the button was pressed.
     */
    TextInputEditText ed_mobileNumber, ed_adharNumber, ed_amount;
    Spinner spinner_bank, spinner_device;
    Button btn_1000, btn_5000, btn_10000, btn_captureAdmin, btn_captureUser;

    //Text String
    String Bank_IINNO = "false", mobile, aadhaar, Put_Amount, Receipt_id;
    /**
     * Set as the action bar title in onCreateView.
     */
    String Screen_Title = "AEPS";
    /**
     * Label lists built in the same order as set_BankList and DeviceList, so a spinner position
     * indexes both the label list and its source list.
     */
    List<String> SetBankList, SetDeviceList;
    TextView txt_bankName;

    //List Set and Get
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    /**
     * The raw banks from the last bank-list response; GetBank copies their id and name into
     * set_BankList behind the placeholder, and the spinner reads only set_BankList.
     */
    List<EKOBankDetails> BankList = new ArrayList<>();
    List<EKOBankListInfo> set_BankList = new ArrayList<>();
    /**
     * Replaced by each MS report with the server's statement rows and handed to the statement
     * adapter; the BE and CW flows never touch it.
     */
    private List<EKOStatementDetails> StatementList = new ArrayList<>();
    /**
     * Each holds the data part of the last response of its kind, written by the matching report
     * method; the MS OK button reads aepsMSDetails again when it is pressed.
     */
    EKOAEPSDetails aepsBEDetails;
    EKOAepsCWDetails aepsCWDetails;
    EKOAepsMSDetails aepsMSDetails;

    //AEPS Details
    String txntype = "BE";
    /**
     * Starts as "Morpho" and is overwritten by the device spinner with the chosen ID, or "false"
     * for the placeholder. The capture buttons branch on it: "Morpho" goes to MorphoDevice,
     * "Mantra" to MantraFinger, and every other value to StarTekFinger.
     */
    String DeviceType = "Morpho";
    /**
     * Sent as it stands with the BE, MS and CW requests; no code here reads the device's own
     * address.
     */
    String IP_Address = "127.0.0.1";
    /**
     * Refreshed from a new GPS_Tracker on each capture press and before onboarding, and sent as
     * decimal text through String.valueOf.
     */
    double GetLat, GetLng;
    int Total_Amount = 0;

    //Intent Request Code
    int REQ_CODE_AEPS = 1001;
    public String transactionId = null;
    private String PID_DATA = "";
    /**
     * Sent unchanged as the PID_OPTIONS extra by MorphoFinger, MantraFinger and StarTekFinger, so
     * a change here alters the capture request for every scanner type.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";
    String selected_service = "BE", bank_code = "", amount = "";
    String device = "MANTRA_PROTOBUF";
    private String PID_DATA2= "dvdf";
    /**
     * ScannenType is set to "Admin" or "User" by the button pressed and read by
     * processCheckTrnxType once the capture returns. MerAuthTxnId starts empty and is filled only
     * by a successful admin authorization, then sent with the CW request; switching tabs does not
     * clear it.
     */
    String ScannenType = "User", MerAuthTxnId= "";

    private static final int STORAGE_PERMISSION_CODE = 123;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri[]> mUploadMessage;

    public AEPS2() {
        // Required empty public constructor
    }

    /**
     * Builds the screen in a fixed order: views are bound before listeners are attached, the
     * spinners are filled after the views exist, and onboarding runs last. The host must be Home
     * with a support action bar, because the cast and the title call both rely on it.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aeps2, container, false);
        // Needed for onCreateOptionsMenu below to be called for this fragment; without it the two
        // menu items keep their normal visibility here.
        setHasOptionsMenu(true);

        // These helpers take the current activity, so they are built only while the fragment is
        // attached; the capture buttons rebuild locationPermission whenever permission is missing.
        locationPermission = new LocationPermission(getActivity());
        session_management = new Session_management(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);

        //Textview
        txt_enquiry = rootView.findViewById(R.id.txt_enquiry);
        txt_miniStatment = rootView.findViewById(R.id.txt_miniStatment);
        txt_withdrawl = rootView.findViewById(R.id.txt_withdrawl);

        //EditText
        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);

        //Linearlayout
        amount_layout = rootView.findViewById(R.id.amount_layout);

        //Spinner
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_device = rootView.findViewById(R.id.spinner_device);

        //Button
        btn_1000 = rootView.findViewById(R.id.btn_1000);
        btn_5000 = rootView.findViewById(R.id.btn_5000);
        btn_10000 = rootView.findViewById(R.id.btn_10000);
        btn_captureAdmin = rootView.findViewById(R.id.btn_captureAdmin);
        btn_captureUser = rootView.findViewById(R.id.btn_captureUser);

        // Each tab listener sets txntype and recolors all three tabs so only the chosen one is
        // highlighted. The BE tab clears and hides the amount and shows only the customer capture
        // button, because the BE request carries no amount.
        txt_enquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txntype = "BE";
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                ed_amount.setText("");
                amount_layout.setVisibility(View.GONE);
                btn_captureUser.setVisibility(View.VISIBLE);
                btn_captureAdmin.setVisibility(View.GONE);
            }
        });


        // Same as the BE tab but with txntype "MS"; both tabs later pass through validateData,
        // which does not look at the amount.
        txt_miniStatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txntype = "MS";
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                ed_amount.setText("");
                amount_layout.setVisibility(View.GONE);
                btn_captureUser.setVisibility(View.VISIBLE);
                btn_captureAdmin.setVisibility(View.GONE);
            }
        });

        // The CW tab shows the amount field and only the admin capture button, so a withdrawal
        // starts with ScannenType "Admin". Unlike the other tabs it leaves ed_amount as typed.
        txt_withdrawl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txntype = "CW";
                txt_withdrawl.setTextColor(getActivity().getResources().getColor(R.color.white));
                txt_withdrawl.setBackgroundColor(getActivity().getResources().getColor(R.color.purple_700));
                txt_enquiry.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_enquiry.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                txt_miniStatment.setTextColor(getActivity().getResources().getColor(R.color.black));
                txt_miniStatment.setBackgroundColor(getActivity().getResources().getColor(R.color.light_gray));
                amount_layout.setVisibility(View.VISIBLE);
                btn_captureUser.setVisibility(View.GONE);
                btn_captureAdmin.setVisibility(View.VISIBLE);
            }
        });

        // Matched by label text, not position: the "Select Device" placeholder sets DeviceType to
        // "false", which both validators refuse. Other positions index DeviceList directly because
        // SetDeviceList was built from it in order; for example, position 3 gives ID "Other",
        // which routes to StarTekFinger.
        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                if (parent.getItemAtPosition(position).equals("Select Device")) {
                    DeviceType = "false";

                } else {
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.ID = DeviceList.get(position).getID();
                    spinnerSelect.Name = DeviceList.get(position).getName();
                    DeviceType = spinnerSelect.ID;
                    Log.e("Device", DeviceType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                // The bank placeholder is also matched by name and must equal the one added in
                // GetBank. "false" is the not-chosen marker that both validators check, and
                // Bank_IINNO holds it until the spinner reports a selection.
                if (parent.getItemAtPosition(position).equals("Select Bank")) {
                    Bank_IINNO = "false";
                } else {
                    // The position indexes set_BankList, which lines up because the spinner labels
                    // come from that list in the same order; the chosen bank_id is what every
                    // request sends as Bank_IINNO.
                    spinnerSelect = new SpinnerSelect();
                    spinnerSelect.EKOBank_ID = set_BankList.get(position).getBank_id();
                    spinnerSelect.EKOBank_Name = set_BankList.get(position).getBank_name();
                    Bank_IINNO = spinnerSelect.EKOBank_ID;
                    Log.e("Bank", spinnerSelect.EKOBank_Name);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs only with location permission. Otherwise it creates a new LocationPermission and
        // the press does nothing else, so the user has to press again once permission is granted.
        btn_captureAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationPermission.verifyLocationPermission()) {
                    // Location is read on each press, before validation, so GetLat and GetLng hold
                    // this press's values when the request is built after the capture returns.
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    // Marks this capture so that processCheckTrnxType sends it to processAdminAuth
                    // rather than to the endpoint for txntype.
                    ScannenType="Admin";
                    // Only CW checks the amount, through validateDataAmount; MS and BE use
                    // validateData. All three branches then pick the capture launcher the same way
                    // from DeviceType.
                    if (txntype.equals("CW")) {
                        boolean isValidData = validateDataAmount();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else if (txntype.equals("MS")) {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    }
                } else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        // Same flow as the admin button, but ScannenType "User" sends the captured data to the
        // endpoint for the current txntype.
        btn_captureUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (locationPermission.verifyLocationPermission()) {
                    gps_tracker = new GPS_Tracker(getActivity());
                    GetLat = gps_tracker.getLatitude();
                    GetLng = gps_tracker.getLongitude();
                    ScannenType="User";
                    if (txntype.equals("CW")) {
                        boolean isValidData = validateDataAmount();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else if (txntype.equals("MS")) {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    } else {
                        boolean isValidData = validateData();
                        if (isValidData) {
                            if (DeviceType.equals("Morpho")) {
                                MorphoDevice();
                            } else if (DeviceType.equals("Mantra")) {
                                MantraFinger();
                            } else {
                                StarTekFinger();
                            }
                        }
                    }
                } else {
                    locationPermission = new LocationPermission(getActivity());
                }
            }
        });

        // GetDevice fills its spinner at once from the static list. GetBankList is asynchronous,
        // so Bank_IINNO stays "false" until its response fills the bank spinner and a bank is
        // chosen.
        GetDevice();
        GetBankList();

        // Onboarding runs on every open until the session holds "1" for this key. A successful
        // response writes "1", so later opens skip it. Without location permission, it is skipped
        // this time.
        String KYC_Info = session_management.getUserDetails().get("kyc_onboarding");
        if (!KYC_Info.equals("1")) {

            if (locationPermission.verifyLocationPermission()) {
                gps_tracker = new GPS_Tracker(getActivity());
                GetLat = gps_tracker.getLatitude();
                GetLng = gps_tracker.getLongitude();
                EKOOnBoarding();
            }else {
                locationPermission = new LocationPermission(getActivity());
            }

        }

        return rootView;
    }

    /**
     * Called from onActivityResult with the capture's PID data, and routes on the fields set at
     * click time. Any ScannenType other than "User" goes to processAdminAuth whatever the txntype.
     * For "User", any txntype other than "CW" or "MS" goes to the BE request.
     */
    private void processCheckTrnxType(String PID) {
        if (ScannenType.equals("User")) {
            if (txntype.equals("CW")) {
                processCWAEPS(PID);
            } else if (txntype.equals("MS")) {
                processMSAEPS(PID);
            } else {
                processBEAEPS(PID);
            }
        }else {
            processAdminAuth(PID);
        }
    }

    //TODO Process CW AEPS
    private void processCWAEPS(String pid_data) {
        // Builds the CW request from the form text, Bank_IINNO, DeviceType, location and the
        // MerAuthTxnId left by the admin step. The progress dialog is shown here and hidden first
        // thing in both callbacks.
        dialogLoader.showProgressDialog();
        Call<EKOAepsCWData> call = APIClient.getAPIClient().getEKOAEPSCW(ed_mobileNumber.getText().toString().trim(),
                ed_amount.getText().toString().trim(), ed_adharNumber.getText().toString().trim(), Bank_IINNO,
                txntype, DeviceType, pid_data, IP_Address, String.valueOf(GetLat),
                String.valueOf(GetLng),MerAuthTxnId,"Cash Withdrwal");
        call.enqueue(new Callback<EKOAepsCWData>() {
            @Override
            public void onResponse(Call<EKOAepsCWData> call, Response<EKOAepsCWData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the request was accepted, and DisplayReportCW then shows the
                    // details. Any other status shows the server message. A non-2xx response or a
                    // network failure says the outcome is unknown.
                    if (response.body().getStatus() == 1) {
                        DisplayReportCW(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                    // The getActivity() check skips the toast once the fragment is detached,
                    // because Errormsg builds its toaster from the activity.
                    if (getActivity() != null) Errormsg("Could not get the withdrawal's result. Check the report before trying again.");
                }
            }

            @Override
            public void onFailure(Call<EKOAepsCWData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() != null) Errormsg("Could not get the withdrawal's result. Check the report before trying again.");
            }
        });

    }

    //TODO Display CW Report
    private void DisplayReportCW(EKOAepsCWData cwData) {

        // Shows a dialog that cannot be dismissed by back or outside touch, filled from the
        // response's data, or the response message when data is null. Unlike the BE and MS
        // reports, it uses one dialog for every response_code.
        aepsCWDetails = cwData.getData();
        String msg = cwData.getMessage();

        if (aepsCWDetails != null && !aepsCWDetails.equals("null")) {

            int response_code = aepsCWDetails.getResponse_code();
            // Kept in the field so that the OK button's processReceipt("CW_BE") asks for this
            // transaction's receipt.
            Receipt_id = aepsCWDetails.getId();
            String ackno = aepsCWDetails.getAckno();
            String bankrrn = aepsCWDetails.getBankrrn();
            int clientrefno = aepsCWDetails.getClientrefno();
            String txnstatus = aepsCWDetails.getTxnstatus();
            String balanceamount = aepsCWDetails.getAmount();

            //Now Show Dialogue Box
            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);

            //ImageView
            ImageView img_close = view.findViewById(R.id.img_close);

            //Textview
            TextView txt_aepsType = view.findViewById(R.id.txt_aepsType);
            TextView txt_amount = view.findViewById(R.id.txt_amount);
            TextView txt_amount_type = view.findViewById(R.id.txt_amount_type);
            TextView txt_ackno = view.findViewById(R.id.txt_ackno);
            TextView txt_bankiin = view.findViewById(R.id.txt_bankiin);
            TextView txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
            TextView txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
            TextView txt_msg = view.findViewById(R.id.txt_msg);

            //Button
            Button btn_ok = view.findViewById(R.id.btn_ok);

            dialogphoto.setView(view);
            AlertDialog dialog = dialogphoto.create();
            // The dialog is shown before its text views are filled; the text set afterwards still
            // appears because the views belong to the showing dialog.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            //Set Data

            txt_aepsType.setText("Cash Withdrawal");
            txt_amount_type.setText("Withdrawal Amount");
            // The amount is shown raw between the currency string and a trailing "/-"; for
            // example, an amount of "500" shows as the currency string, a space, then "500 /-".
            txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + balanceamount + " /-");
            txt_ackno.setText("" + ackno);
            txt_bankrrn.setText("" + bankrrn);
            txt_clientrefno.setText("" + clientrefno);
            txt_msg.setText("" + cwData.getMessage());

            img_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // OK dismisses first and then requests the receipt, whose own dialog appears once the
            // response arrives; the close icon dismisses without a receipt.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    processReceipt("CW_BE");
                }
            });

            // Back and outside touches are ignored, so the close icon and OK are the only ways
            // out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

        } else {
            Errormsg(msg);
        }

    }


    //TODO Process Admin Auth
    private void processAdminAuth(String pid_data) {
        // Sends the admin capture with the same form fields as a withdrawal, but without the IP
        // address or MerAuthTxnId. In a status-1 body, response_code 1 stores MerAuthTxnId and
        // swaps to the customer button. Any other outcome leaves the admin button showing so the
        // scan can be repeated. Non-2xx responses only log, and network failures only hide the
        // loader.
        dialogLoader.showProgressDialog();
        Call<EKOAepsAuthData> call = APIClient.getAPIClient().getEKOAEPSMerchantAuth(ed_mobileNumber.getText().toString().trim(),
                ed_amount.getText().toString().trim(), ed_adharNumber.getText().toString().trim(), Bank_IINNO,
                txntype, DeviceType, pid_data, String.valueOf(GetLat),
                String.valueOf(GetLng),"Admin Auth Scanner");
        call.enqueue(new Callback<EKOAepsAuthData>() {
            @Override
            public void onResponse(Call<EKOAepsAuthData> call, Response<EKOAepsAuthData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        EKOAepsAuthDetails aepsAuthDetails = response.body().getData();
                        int response_code = aepsAuthDetails.getResponse_code();
                        if (response_code==1){
                            MerAuthTxnId = aepsAuthDetails.getMerAuthTxnId();
                            btn_captureAdmin.setVisibility(View.GONE);
                            btn_captureUser.setVisibility(View.VISIBLE);
                            // The next customer capture runs with ScannenType "User", which sends
                            // the withdrawal together with the MerAuthTxnId just stored.
                            InfoMsg("Now Capture Customer Fingerprint");
                        }else {
                            Errormsg(msg);
                        }
                    } else {
                        String msg =response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<EKOAepsAuthData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //TODO Process MS AEPS
    private void processMSAEPS(String pid_data) {
        // Same shape as processCWAEPS but without an amount or MerAuthTxnId. A status-1 body goes
        // to DisplayReportMS and other statuses show the message; non-2xx responses only log and
        // failures only hide the loader.
        dialogLoader.showProgressDialog();
        Call<EKOAepsMSData> call = APIClient.getAPIClient().getEKOAEPSMS(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO,
                txntype, DeviceType, pid_data, IP_Address, String.valueOf(GetLat),
                String.valueOf(GetLng),"Mini Statement");
        call.enqueue(new Callback<EKOAepsMSData>() {
            @Override
            public void onResponse(Call<EKOAepsMSData> call, Response<EKOAepsMSData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportMS(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<EKOAepsMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });

    }


    //TODO Display MS Report
    private void DisplayReportMS(EKOAepsMSData msData) {

        // Both response_code branches build the same dialog from the same fields. Only the branch
        // for response_code 1 fills and shows the statement list; the other leaves list_layout as
        // the layout defines it.
        aepsMSDetails = msData.getData();
        String msg = msData.getMessage();

        if (aepsMSDetails != null && !aepsMSDetails.equals("null")) {

            int response_code = aepsMSDetails.getResponse_code();
            if (response_code == 1) {

                Receipt_id = aepsMSDetails.getId();
                String datetime = aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack = String.valueOf(aepsMSDetails.getAckno());
                String Bankrrn = aepsMSDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsMSDetails.getClientrefno());

                // Replaces the field with the server's rows; an empty list hides the list area, so
                // zero rows give list_layout GONE and no adapter is made.
                StatementList = aepsMSDetails.getMinistatement();

                //Now Show Dialogue Box
                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);

                //ImageView
                ImageView img_close = view.findViewById(R.id.img_close);

                //Textview
                TextView txt_aepsType = view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = view.findViewById(R.id.txt_msg);

                //Button
                Button btn_ok = view.findViewById(R.id.btn_ok);

                LinearLayout list_layout = view.findViewById(R.id.list_layout);
                RecyclerView rv_list = view.findViewById(R.id.rv_list);

                dialogphoto.setView(view);
                AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                //Set Data
                txt_aepsType.setText("Mini Statement");
                // Each value passes through Utilities.ExtractValue before display, while the
                // message is shown exactly as the server sent it.
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText(msData.getMessage());

                if (StatementList.size() <= 0) {
                    list_layout.setVisibility(View.GONE);
                } else {
                    list_layout.setVisibility(View.VISIBLE);
                    // A new adapter wraps the rows each time, and the RecyclerView belongs to this
                    // dialog's view, so these settings last only as long as this dialog.
                    adapter = new EKOStatement_Adapter(StatementList);
                    rv_list.setAdapter(adapter);
                    rv_list.setLayoutManager(new LinearLayoutManager(getActivity(),
                            LinearLayoutManager.VERTICAL, false));
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setHasFixedSize(true);
                    rv_list.setItemViewCacheSize(10);
                    rv_list.setDrawingCacheEnabled(true);
                    rv_list.setNestedScrollingEnabled(true);
                    adapter.notifyDataSetChanged();
                }

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets Receipt_id again from aepsMSDetails before requesting the "MS"
                        // receipt, which processReceipt sends to the MS receipt endpoint.
                        Receipt_id = aepsMSDetails.getId();
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            } else {
                // Used when response_code is not 1: the same fields and an OK that still requests
                // a receipt for the returned id, but no statement rows are filled.
                Receipt_id = aepsMSDetails.getId();
                String datetime = aepsMSDetails.getDatetime();
                String balanceamount = aepsMSDetails.getBalanceamount();
                String ack = String.valueOf(aepsMSDetails.getAckno());
                String Bankrrn = aepsMSDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsMSDetails.getClientrefno());

                StatementList = aepsMSDetails.getMinistatement();

                //Now Show Dialogue Box
                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);

                //ImageView
                ImageView img_close = view.findViewById(R.id.img_close);

                //Textview
                TextView txt_aepsType = view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = view.findViewById(R.id.txt_msg);

                //Button
                Button btn_ok = view.findViewById(R.id.btn_ok);

                LinearLayout list_layout = view.findViewById(R.id.list_layout);
                RecyclerView rv_list = view.findViewById(R.id.rv_list);

                dialogphoto.setView(view);
                AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                //Set Data
                txt_aepsType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balanceamount));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText(msData.getMessage());

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Receipt_id = aepsMSDetails.getId();
                        processReceipt("MS");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        } else {

            Errormsg(msg);
        }
    }


    //TODO Process BE AEPS
    private void processBEAEPS(String pid_data) {
        // Balance request without an amount or MerAuthTxnId, with the same status handling as the
        // MS request; network failures are logged with the throwable.
        dialogLoader.showProgressDialog();
        Call<EKOAEPSData> call = APIClient.getAPIClient().getEKOAEPSBE(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO,
                txntype, DeviceType, pid_data, IP_Address, String.valueOf(GetLat),
                String.valueOf(GetLng),"Balance Enquiry");
        call.enqueue(new Callback<EKOAEPSData>() {
            @Override
            public void onResponse(Call<EKOAEPSData> call, Response<EKOAEPSData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReportBE(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<EKOAEPSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Log.e("NetworkCallFailure", "" + t);
            }
        });

    }

    //TODO Display Balance Enquiry Report
    private void DisplayReportBE(EKOAEPSData beData) {

        // As in DisplayReportMS, both response_code branches show the same dialog text and an OK
        // that asks for the "CW_BE" receipt; the BE report never fills the statement list.
        aepsBEDetails = beData.getData();
        String msg = beData.getMessage();

        if (aepsBEDetails != null && !aepsBEDetails.equals("null")) {

            int response_code = aepsBEDetails.getResponse_code();

            if (response_code == 1) {
                Receipt_id = aepsBEDetails.getId();
                // The amount line shows the customer balance from the data, passed through
                // Utilities.ExtractValue.
                String balance = aepsBEDetails.getCustomer_balance();
                String ack = String.valueOf(aepsBEDetails.getAckno());
                String Bankrrn = aepsBEDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsBEDetails.getClientrefno());

                //Now Show Dialogue Box
                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);

                //ImageView
                ImageView img_close = view.findViewById(R.id.img_close);

                //Textview
                TextView txt_aepsType = view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = view.findViewById(R.id.txt_msg);

                //Button
                Button btn_ok = view.findViewById(R.id.btn_ok);

                LinearLayout list_layout = view.findViewById(R.id.list_layout);
                RecyclerView rv_list = view.findViewById(R.id.rv_list);

                dialogphoto.setView(view);
                AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                //Set Data
                txt_aepsType.setText("Balance Enquiry");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balance));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText("" + beData.getMessage());

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the receipt request starts before dismiss, the reverse of the CW
                        // dialog; the order does not change the request, since Receipt_id is
                        // already set.
                        processReceipt("CW_BE");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            } else {

                // Same dialog when response_code is not 1, so a receipt can still be requested for
                // the returned id.
                Receipt_id = aepsBEDetails.getId();
                String balance = aepsBEDetails.getCustomer_balance();
                String ack = String.valueOf(aepsBEDetails.getAckno());
                String Bankrrn = aepsBEDetails.getBankrrn();
                String Clientrefno = String.valueOf(aepsBEDetails.getClientrefno());

                //Now Show Dialogue Box
                AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
                View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);

                //ImageView
                ImageView img_close = view.findViewById(R.id.img_close);

                //Textview
                TextView txt_aepsType = view.findViewById(R.id.txt_aepsType);
                TextView txt_amount = view.findViewById(R.id.txt_amount);
                TextView txt_amount_type = view.findViewById(R.id.txt_amount_type);
                TextView txt_ackno = view.findViewById(R.id.txt_ackno);
                TextView txt_bankiin = view.findViewById(R.id.txt_bankiin);
                TextView txt_bankrrn = view.findViewById(R.id.txt_bankrrn);
                TextView txt_clientrefno = view.findViewById(R.id.txt_clientrefno);
                TextView txt_msg = view.findViewById(R.id.txt_msg);

                //Button
                Button btn_ok = view.findViewById(R.id.btn_ok);

                LinearLayout list_layout = view.findViewById(R.id.list_layout);
                RecyclerView rv_list = view.findViewById(R.id.rv_list);

                dialogphoto.setView(view);
                AlertDialog dialog = dialogphoto.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                //Set Data
                txt_aepsType.setText("Balance Enquiry");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(balance));
                txt_ackno.setText(Utilities.ExtractValue(ack));
                txt_bankrrn.setText(Utilities.ExtractValue(Bankrrn));
                txt_clientrefno.setText(Utilities.ExtractValue(Clientrefno));
                txt_msg.setText("" + beData.getMessage());

                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        processReceipt("CW_BE");
                        dialog.dismiss();
                    }
                });

                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

            }

        } else {

            Errormsg(msg);
        }

    }


    //TODO Process Get EKO Receipt (CW & BE)
    private void processReceipt(String Type) {
        // Type "CW_BE" calls the CW/BE receipt endpoint, and any other value calls the MS one; the
        // callers pass only "CW_BE" or "MS". Both send Receipt_id as last set by a report dialog
        // and pass a status-1 body to DisplayReciept.
        dialogLoader.showProgressDialog();
        if (Type.equals("CW_BE")) {
            Call<EKOReceiptData> call = APIClient.getAPIClient().getEKORecieptCWBE(Receipt_id);
            call.enqueue(new Callback<EKOReceiptData>() {
                @Override
                public void onResponse(Call<EKOReceiptData> call, Response<EKOReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<EKOReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        } else {
            Call<EKOReceiptData> call = APIClient.getAPIClient().getEKORecieptMS(Receipt_id);
            call.enqueue(new Callback<EKOReceiptData>() {
                @Override
                public void onResponse(Call<EKOReceiptData> call, Response<EKOReceiptData> response) {
                    dialogLoader.hideProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            DisplayReciept(response.body());
                        } else {
                            String msg = response.body().getMessage();
                            Errormsg(msg);
                        }
                    } else {
                        Log.e("response", response.message());
                    }
                }

                @Override
                public void onFailure(Call<EKOReceiptData> call, Throwable t) {
                    dialogLoader.hideProgressDialog();
                }
            });
        }
    }

    //TODO DISPLAY Eko Receipt Details

    private void DisplayReciept(EKOReceiptData receiptData) {

        // Fills the receipt dialog from the response data, or shows the message when data is null.
        // The type and status come from the data's own fields, not from txntype, so the receipt
        // shows what the server recorded.
        EKOReceiptDetails ReceptDetails = receiptData.getData();
        String msg = receiptData.getMessage();

        if (ReceptDetails != null && !ReceptDetails.equals("null")) {

            //Now Show Dialogue Box
            AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
            View view = getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null);

            //Textview
            TextView txt_tnxType = view.findViewById(R.id.txt_tnxType);
            TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
            TextView txt_date = view.findViewById(R.id.txt_date);
            TextView txt_trnxID = view.findViewById(R.id.txt_trnxID);
            TextView txt_rrno = view.findViewById(R.id.txt_rrno);
            TextView txt_ackno = view.findViewById(R.id.txt_ackno);
            TextView txt_bankname = view.findViewById(R.id.txt_bankname);
            TextView txt_amount = view.findViewById(R.id.txt_amount);
            TextView txt_bal_amount = view.findViewById(R.id.txt_bal_amount);
            TextView txt_mobile = view.findViewById(R.id.txt_mobile);
            TextView txt_aadhar_no = view.findViewById(R.id.txt_aadhar_no);
            TextView txt_msg = view.findViewById(R.id.txt_msg);
            TextView txt_tahakyou = view.findViewById(R.id.txt_tahakyou);
            TextView txt_done = view.findViewById(R.id.txt_done);

            dialogphoto.setView(view);
            AlertDialog dialog = dialogphoto.create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();


            String date = ReceptDetails.getDate();
            String trnx_Type = ReceptDetails.getTransaction_type();
            String trnx_Status = ReceptDetails.getStatus();
            String ref_id = ReceptDetails.getReferenceno();
            String rr_no = ReceptDetails.getBankrrn();
            String ack_no = ReceptDetails.getAckno();
            String bank_name = ReceptDetails.getBank_name();
            String amount = ReceptDetails.getAmount();
            String bal_amount = ReceptDetails.getBalanceamount();
            String mobile_no = ReceptDetails.getMobile_no();
            String aadhar_no = ReceptDetails.getAadhar_no();
            String res_msg = ReceptDetails.getResponse_message();

            //set Text String

            if (trnx_Type.equals("CW")) {
                // Each known type sets its own label; all three branches format amount and balance
                // the same way, and any type other than "CW" or "MS" is labelled as a balance
                // enquiry.
                txt_tnxType.setText("Cash Withdwral");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount));
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount));
            } else if (trnx_Type.equals("MS")) {
                txt_tnxType.setText("Mini Statement");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount));
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount));
            } else {
                txt_tnxType.setText("Balance Enquiry");
                txt_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount));
                txt_bal_amount.setText(getActivity().getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(bal_amount));
            }

            // Status "1" shows success in green and "2" pending in orange; anything else,
            // including an unknown code, is shown as failed in red.
            if (trnx_Status.equals("1")) {
                txt_tnxStatus.setText("Success");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.green));
            } else if (trnx_Status.equals("2")) {
                txt_tnxStatus.setText("Pending");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.orange));
            } else {
                txt_tnxStatus.setText("Failed");
                txt_tnxStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
            }

            Date Report_date = null;
            try {
                // A parse failure is only printed; Report_date stays null and the line below falls
                // back to the raw text.
                Report_date = input.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Unparseable dates are shown as received
            txt_date.setText(Report_date != null ? output.format(Report_date) : date);

            // Concatenating with "" turns a null field into the text "null" instead of throwing.
            txt_trnxID.setText("" + ref_id);
            txt_rrno.setText("" + rr_no);
            txt_ackno.setText("" + ack_no);
            txt_bankname.setText("" + bank_name);
            txt_mobile.setText("" + mobile_no);
            txt_aadhar_no.setText("" + aadhar_no);
            // res_msg is passed straight to setText, so a null message shows as empty text rather
            // than "null".
            txt_msg.setText(res_msg);
            txt_tahakyou.setText("Thank you for using " + getActivity().getResources().getString(R.string.app_name));


            txt_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

        } else {

            Errormsg(msg);
        }

    }


    //TODO EKO BANK LIST
    private void GetBankList() {
        // Shows the loader while the list loads. A status-1 body goes to GetBank and other
        // statuses show the message. After a non-2xx response or a network failure the bank
        // spinner stays unfilled, so validation keeps stopping at "Choose bank!".
        dialogLoader.showProgressDialog();
        Call<EKOBankData> call = APIClient.getAPIClient().getEKOBankList();
        call.enqueue(new Callback<EKOBankData>() {
            @Override
            public void onResponse(Call<EKOBankData> call, Response<EKOBankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();
                        GetBank(response.body());
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<EKOBankData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //TODO set Bank list in spinner
    private void GetBank(EKOBankData data) {

        // set_BankList is refilled: a placeholder with bank_id "0" first, then the server banks
        // in order. For example, five server banks give six spinner items, and spinner position 3
        // is server bank index 2.
        BankList = data.getData();

        set_BankList.clear();
        EKOBankListInfo list = new EKOBankListInfo();
        list.setBank_id("0");
        list.setBank_name("Select Bank");
        set_BankList.add(list);

        for (int i = 0; i < BankList.size(); i++) {
            list = new EKOBankListInfo();
            list.setBank_id(BankList.get(i).getBank_id());
            list.setBank_name(BankList.get(i).getBank_name());
            set_BankList.add(list);
        }

        // Labels come from set_BankList, not BankList, so the placeholder is at position 0 and the
        // selection index lines up with set_BankList.
        SetBankList = new ArrayList<>();
        for (int j = 0; j < set_BankList.size(); j++) {
            SetBankList.add(set_BankList.get(j).getBank_name());
        }
        // The adapter is set twice; the spinner keeps the second, which uses spinner_layout for
        // the closed view and the platform dropdown layout for the open list.
        spinner_bank.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetBankList));
        ArrayAdapter<String> banklist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetBankList);
        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_bank.setAdapter(banklist);

    }


    // TODO SET device spinner
    private void GetDevice() {
        // Copies only the names; the IDs stay in DeviceList, and the selection listener reads them
        // by position.
        SetDeviceList = new ArrayList<>();
        for (int i = 0; i < DeviceList.size(); i++) {
            SetDeviceList.add(DeviceList.get(i).getName());
        }
        spinner_device.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDeviceList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
    }


    //TODO Static list
    private ArrayList<FingerPrintDevice_Model> getDevice() {

        // Runs during field initialization, before onCreateView, and reads no other field.
        // Position 0 is the "Select Device" placeholder with ID "0". Four entries share ID
        // "Other", so those choices behave the same and all go to StarTekFinger.
        ArrayList <FingerPrintDevice_Model> device_list = new ArrayList<>();
        FingerPrintDevice_Model list = new FingerPrintDevice_Model();
        list.setID("0");
        list.setName("Select Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Morpho");
        list.setName("Morpho Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Mantra");
        list.setName("Mantra Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("SecuGen Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Startek Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Precision Device");
        device_list.add(list);

        list = new FingerPrintDevice_Model();
        list.setID("Other");
        list.setName("Other Device");
        device_list.add(list);

        return device_list;
    }


    //TODO Toaster Set
    private void Successmsg(String msg) {
        // The three toaster helpers differ only in title and status, and each needs an attached
        // activity for its builder.
        new Toaster.Builder(getActivity()).setTitle("Response Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.SUCCESS).show();
    }

    private void InfoMsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Info Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.INFO).show();
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }


    //TODO all Intent Result
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the three capture request codes and does not look at resultCode. A null data
        // intent makes getStringExtra throw inside the try, and that case only prints the trace.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 108:
                try {
                    // Case 108 is the device-info step started by MorphoDevice. The parsed result
                    // is saved for case 109. Only error code "919" from utils().morphoDeviceData
                    // goes on to MorphoFinger; any other code stops here without a message.
                    morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 109:
                try {
                    // Case 109 parses the capture against the saved device info. Error code "0"
                    // accepts the PID data and routes it by ScannenType and txntype.
                    DeviceDataModel dataModel = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"),
                            morphoDeviceData);
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", "PID data received");
                        processCheckTrnxType(PID_DATA);
                    } else {
                        // The error toast appears only when getPreferredPackage returns an empty
                        // name; when the capture action resolves to some other app, no message is
                        // shown.
                        if (getPreferredPackage(getActivity(),"com.scl.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Morpho " + dataModel.getErrMsg() +
                                    getPreferredPackage(getActivity(),"com.scl.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 110:
                try {
                    // Case 110 serves both MantraFinger and StarTekFinger, so every capture not
                    // started through MorphoDevice is parsed by utils().mantraData with the same
                    // "0" success code.
                    DeviceDataModel dataModel = new utils().mantraData(data.getStringExtra("PID_DATA"),getActivity());
                    if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", "PID data received");
                        processCheckTrnxType(PID_DATA);
                    } else {
                        if (getPreferredPackage(getActivity(),"com.mantra.rdservice").equalsIgnoreCase("")) {
                            showMsg(dataModel.getErrCode() + " : Mantra " + dataModel.getErrMsg() +
                                    getPreferredPackage(getActivity(),"com.mantra.rdservice"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /* Below method is used to call Morpho Scanner */

    private void MorphoDevice() {
        // Starts a two-step flow: this info request returns under 108, and only a matching device
        // state leads to the capture under 109. When the package is missing, a dialog offers its
        // store page instead.
        PackageManager packageManager = getActivity().getPackageManager();
        if (isPackageInstalled("com.scl.rdservice",packageManager)) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice"); //package name of morpho rd service
            startActivityForResult(intent, 108);
        } else {
            serviceNotFoundDialog("Get Service", "Morpho RD Services Not Found.Click OK to Download Now.",
                    "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    /* Below method is used to call Morpho Capture Request */
    private void MorphoFinger() {
        // Targets the service's capture activity by explicit component, so no chooser appears; it
        // is reached only from the 108 result.
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS",PidData);
        startActivityForResult(intent2,109);
    }

    /* Below method is used to call Mantra Capture Request */
    private void MantraFinger() {
        // A single step: it checks the package, then starts the capture activity by explicit
        // component with the shared PidData under 110.
        PackageManager packageManager = getActivity().getPackageManager();
        if (isPackageInstalled("com.mantra.rdservice",packageManager)) {
            Intent intent2 = new Intent();
            intent2.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            intent2.putExtra("PID_OPTIONS",PidData);
            startActivityForResult(intent2,110);
        } else {
            serviceNotFoundDialog("Get Service", "Mantra RD Services Not Found.Click OK to Download Now.",
                    "https://play.google.com/store/apps/details?id=com.mantra.rdservice");
        }

    }

    /* Below method is used to call StarTek Capture Request */
    private void StarTekFinger() {
        // With no package or component set, the system picks whichever installed app handles the
        // capture action, or offers a chooser. The result returns under 110 and is parsed the same
        // way as the Mantra result. With no such app installed, that is said.
        Intent intent2 = new Intent();
        intent2.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        intent2.putExtra("PID_OPTIONS",PidData);
        try {
            startActivityForResult(intent2,110);
        } catch (ActivityNotFoundException ex) {
            Errormsg("RD Service Not Found. Install your device's RD Service app.");
        }
    }


    /* Below method is used to check particular package is installed in your device or not */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        // getPackageInfo throws NameNotFoundException for a package that is not found, which
        // becomes false; flag 0 asks for no extra package details.
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /* Below method is used to show dialog box for example, if Morpho RD services is not installed then it will show dialog box*/
    private void serviceNotFoundDialog(String title, String msg, String url) {
        // OK opens the url with ACTION_VIEW, and if that throws, the exception becomes a short
        // toast; Cancel only dismisses.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK", (dialog, which) -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        alertDialog.show();
    }

    /* Below method is used to display toast messages*/
    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getPreferredPackage(Context context, String deviceId) {
        // Resolves the default handler for the capture action and returns its package name. The
        // result is "" when that handler is the system resolver (package "android") or equals
        // deviceId, or when resolution fails; a null ResolveInfo throws inside the try and is
        // printed.
        Intent intent = new Intent();
        intent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        String packageName = "";
        try {
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent,
                    0);
            String temp = resolveInfo.activityInfo.packageName;
            if (!temp.equalsIgnoreCase("android") && !temp.equalsIgnoreCase(deviceId)) {
                packageName = temp;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }


    //TODO EKO Onboarding User
    private void EKOOnBoarding() {
        // Sends only latitude and longitude as text. Only a status-1 body writes the session flag;
        // other statuses show the message, while non-2xx responses and network failures only log
        // or hide the loader and leave the flag as it was.
        dialogLoader.showProgressDialog();
        Call<OnboardingData> call = APIClient.getAPIClient().getEKOOnboarding(String.valueOf(GetLat), String.valueOf(GetLng));
        call.enqueue(new Callback<OnboardingData>() {
            @Override
            public void onResponse(Call<OnboardingData> call, Response<OnboardingData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        session_management.updateOnboardingKyc("1");
                        String msg = response.body().getMessage();
                        Successmsg(msg);
                    } else {
                        String msg = response.body().getMessage();
                        Errormsg(msg);
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<OnboardingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    //TODO Check validation
    private boolean validateData() {
        // Checks in order and stops at the first failure, focusing the field when it has one:
        // mobile, ed_adharNumber, bank, device. Lengths are minimums only; for example,
        // "987654321" (9 characters) fails and "9876543210" passes, and ed_adharNumber needs 12 or
        // more characters. The digits themselves are not checked.
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        }
        return true;
    }


    /**
     * Same checks as validateData with an amount check inserted before the bank; only emptiness is
     * tested, so "0" passes.
     */
    private boolean validateDataAmount() {
        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter 10 Digit Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("Check Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().isEmpty()) {
            ed_adharNumber.setError("Enter 12 Digit Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_adharNumber.getText().toString().trim().length() <= 11) {
            ed_adharNumber.setError("Check Adhar Number!");
            ed_adharNumber.requestFocus();
            return false;
        } else if (ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Withdrawal Amount!");
            ed_amount.requestFocus();
            return false;
        } else if (Bank_IINNO.equals("false")) {
            Errormsg("Choose bank!");
            return false;
        } else if (DeviceType.equals("false")) {
            Errormsg("Choose Device!");
            return false;
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Hides both items on this screen; findItem returns null when the menu lacks an id and
        // setVisible would then throw, so the menu passed in must contain both.
        MenuItem scan = menu.findItem(R.id.nav_scan);
        MenuItem support = menu.findItem(R.id.nav_support);
        scan.setVisible(false);
        support.setVisible(false);
    }
}
