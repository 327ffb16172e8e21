/*
 * Runs fingerprint-backed transactions on a customer's Aadhaar number: balance enquiry (BE), mini
 * statement (MS) and cash withdrawal (CW). The screen loads the bank list, and the retailer picks
 * a tab, a bank and a device and enters the mobile and Aadhaar numbers. A capture button then
 * validates these, reads GPS and launches the fingerprint app for the chosen device.
 * onActivityResult parses the returned XML through utils and, on success, sends the PID data to
 * the server for the tab's transaction; a withdrawal first needs the merchant's own scan. A
 * successful reply opens a result dialog whose OK button fetches and shows the receipt, with
 * txntype, ScannenType, Bank_IINNO, DeviceType and Receipt_id carrying state between these steps.
 */
package in.pro.promoney.UI.Fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Adapter.Statement_Adapter;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Custom.Utilities;
import in.pro.promoney.Model.AEPS_Model.BalanceEnquiry.AepsBEData;
import in.pro.promoney.Model.AEPS_Model.CashWithdrwl.AepsAuthData;
import in.pro.promoney.Model.AEPS_Model.CashWithdrwl.AepsCWData;
import in.pro.promoney.Model.AEPS_Model.CashWithdrwl.AepsCWDetails;
import in.pro.promoney.Model.AEPS_Model.MiniStatement.AepsMSData;
import in.pro.promoney.Model.AEPS_Model.MiniStatement.AepsMSDetails;
import in.pro.promoney.Model.AEPS_Model.MiniStatement.StatementDetails;
import in.pro.promoney.Model.AEPS_Model.Receipt.ReceiptData;
import in.pro.promoney.Model.AEPS_Model.Receipt.ReceiptDetails;
import in.pro.promoney.Model.Bank_Model.BankData;
import in.pro.promoney.Model.Bank_Model.BankDetails;
import in.pro.promoney.Model.DeviceDataModel;
import in.pro.promoney.Model.LocalData_Model.FingerPrintDevice_Model;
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

public class AEPS extends Fragment {
    View rootView;
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    /**
     * Morpho's device-info reply, set on request 108 and handed to morphoFingerData when the
     * capture returns on 109.
     */
    private DeviceDataModel morphoDeviceData;
    TextView txt_enquiry, txt_miniStatment, txt_withdrawl;
    LinearLayout amount_layout;
    TextInputEditText ed_mobileNumber, ed_adharNumber, ed_amount;
    Spinner spinner_bank, spinner_device;
    Button btn_captureAdmin, btn_captureUser;

    /**
     * The string false marks that no bank or device is chosen, and validateData refuses a capture
     * while either still holds it. Receipt_id is set by each successful transaction and read by
     * processReceipt.
     */
    String Bank_IINNO = "false", DeviceType = "false", Receipt_id;
    /**
     * txntype is the open tab (BE, MS or CW) and starts on balance enquiry. ScannenType is Admin
     * or User, set by the button pressed and read when the capture returns to choose the server
     * call.
     */
    String txntype = "BE", ScannenType = "User";
    /**
     * Goes unchanged into the CW, MS and BE calls; nothing in this class changes it.
     */
    String IP_Address = "127.0.0.1";
    /**
     * Taken from GPS_Tracker on each capture press and sent as strings with every server call.
     */
    double GetLat, GetLng;
    /**
     * Replaced as a whole by GetBankList; a spinner position p above 0 maps to BankList[p - 1],
     * because the spinner puts a placeholder first.
     */
    List<BankDetails> BankList = new ArrayList<>();
    /**
     * Built during field initialisation by getDevice, with its own placeholder at index 0, so
     * spinner positions index it directly.
     */
    List<FingerPrintDevice_Model> DeviceList = getDevice();
    /**
     * The PID options XML, passed unchanged as PID_OPTIONS to all three capture intents.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    public AEPS() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aeps2, container, false);
        // Lets onCreateOptionsMenu below run and hide two of Home's items.
        setHasOptionsMenu(true);

        locationPermission = new LocationPermission(getActivity());
        // The host must be Home: the next line casts the activity to it to hide the bottom
        // navigation for this screen.
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("AEPS");

        txt_enquiry = rootView.findViewById(R.id.txt_enquiry);
        txt_miniStatment = rootView.findViewById(R.id.txt_miniStatment);
        txt_withdrawl = rootView.findViewById(R.id.txt_withdrawl);
        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        amount_layout = rootView.findViewById(R.id.amount_layout);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_device = rootView.findViewById(R.id.spinner_device);
        btn_captureAdmin = rootView.findViewById(R.id.btn_captureAdmin);
        btn_captureUser = rootView.findViewById(R.id.btn_captureUser);

        // Balance enquiry and mini statement take the customer's scan only; withdrawal takes the
        // merchant's scan first and then the customer's.
        View.OnClickListener tabClick = view -> {
            // Maps the clicked tab to its code, e.g. tapping txt_miniStatment sets MS; any view
            // other than the withdrawal and mini statement tabs counts as BE.
            txntype = view == txt_withdrawl ? "CW" : view == txt_miniStatment ? "MS" : "BE";
            // Only the clicked tab is highlighted; the other two go back to the plain colours.
            for (TextView tab : new TextView[]{txt_enquiry, txt_miniStatment, txt_withdrawl}) {
                tab.setTextColor(getResources().getColor(tab == view ? R.color.white : R.color.black));
                tab.setBackgroundColor(getResources().getColor(tab == view ? R.color.purple_700 : R.color.light_gray));
            }
            // Merchant auth and the mini statement call also send ed_amount, so leaving withdrawal
            // clears it rather than let a typed amount go with them.
            if (!txntype.equals("CW")) {
                ed_amount.setText("");
            }
            amount_layout.setVisibility(txntype.equals("CW") ? View.VISIBLE : View.GONE);
            btn_captureUser.setVisibility(txntype.equals("CW") ? View.GONE : View.VISIBLE);
            // Choosing withdrawal, even again, shows the merchant button and hides the customer's,
            // so each withdrawal starts over with merchant auth.
            btn_captureAdmin.setVisibility(txntype.equals("CW") ? View.VISIBLE : View.GONE);
        };
        txt_enquiry.setOnClickListener(tabClick);
        txt_miniStatment.setOnClickListener(tabClick);
        txt_withdrawl.setOnClickListener(tabClick);

        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is Select Device and gives false; other positions take the entry's
                // ID, e.g. position 3, SecuGen, gives Other, as do Startek, Precision and Other
                // Device.
                DeviceType = position == 0 ? "false" : DeviceList.get(position).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position 0 is the "Select Bank" placeholder; the server's banks follow it.
                Bank_IINNO = position == 0 ? "false" : BankList.get(position - 1).getBank_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        View.OnClickListener captureClick = view -> {
            // Every capture needs location, since the coordinates go with each server call;
            // without permission nothing is launched.
            if (locationPermission.verifyLocationPermission()) {
                GPS_Tracker gps_tracker = new GPS_Tracker(getActivity());
                GetLat = gps_tracker.getLatitude();
                GetLng = gps_tracker.getLongitude();
                // Recorded before launching, because onActivityResult only gets the scan back and
                // routes it on this value.
                ScannenType = view == btn_captureAdmin ? "Admin" : "User";
                // The amount is checked only on the withdrawal tab.
                if (validateData(txntype.equals("CW"))) {
                    // Morpho first asks its app for device info (request 108); Mantra goes
                    // straight to its capture activity (110); every Other device uses the generic
                    // capture intent, also on 110.
                    if (DeviceType.equals("Morpho")) {
                        MorphoDevice();
                    } else if (DeviceType.equals("Mantra")) {
                        MantraFinger();
                    } else {
                        StarTekFinger();
                    }
                }
            } else {
                locationPermission = new LocationPermission(getActivity());
            }
        };
        btn_captureAdmin.setOnClickListener(captureClick);
        btn_captureUser.setOnClickListener(captureClick);

        List<String> SetDeviceList = new ArrayList<>();
        for (FingerPrintDevice_Model device : DeviceList) {
            SetDeviceList.add(device.getName());
        }
        ArrayAdapter<String> devicelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
        GetBankList();
        return rootView;
    }

    /** The merchant's scan goes to merchant auth; the customer's to the tab's transaction. */
    private void processCheckTrnxType(String PID) {
        // The merchant's scan is routed before the tab is looked at. E.g. on the CW tab the admin
        // button's scan reaches processAdminAuth, and once that succeeds the user button's scan
        // reaches processCWAEPS.
        if (ScannenType.equals("Admin")) {
            processAdminAuth(PID);
        } else if (txntype.equals("CW")) {
            processCWAEPS(PID);
        } else if (txntype.equals("MS")) {
            processMSAEPS(PID);
        } else {
            processBEAEPS(PID);
        }
    }

    private void processAdminAuth(String pid_data) {
        dialogLoader.showProgressDialog();
        // Sends the merchant's scan with the entered mobile, amount, Aadhaar number and bank,
        // labelled Admin Auth Scanner.
        Call<AepsAuthData> call = APIClient.getAPIClient().getAEPSMerchantAuth(ed_mobileNumber.getText().toString().trim(),
                ed_amount.getText().toString().trim(), ed_adharNumber.getText().toString().trim(), Bank_IINNO,
                txntype, DeviceType, pid_data, String.valueOf(GetLat), String.valueOf(GetLng), "Admin Auth Scanner");
        call.enqueue(new Callback<AepsAuthData>() {
            @Override
            public void onResponse(Call<AepsAuthData> call, Response<AepsAuthData> response) {
                dialogLoader.hideProgressDialog();
                // Only an HTTP success with status 1 swaps the buttons; otherwise the merchant
                // button stays so the merchant can scan again.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        btn_captureAdmin.setVisibility(View.GONE);
                        btn_captureUser.setVisibility(View.VISIBLE);
                        InfoMsg("Now Capture Customer Fingerprint");
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    // A non-2xx reply is only logged; the loader has already closed.
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsAuthData> call, Throwable t) {
                // A network failure only closes the loader, leaving the screen as it was for
                // another try.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processCWAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        // The argument order differs from getAEPSMerchantAuth: here the amount comes after the
        // coordinates, so each call must match its own API method.
        Call<AepsCWData> call = APIClient.getAPIClient().getAEPSTransactionCW(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO, txntype, DeviceType, pid_data, IP_Address,
                String.valueOf(GetLat), String.valueOf(GetLng), ed_amount.getText().toString().trim(), "Cash Withdrawal");
        call.enqueue(new Callback<AepsCWData>() {
            @Override
            public void onResponse(Call<AepsCWData> call, Response<AepsCWData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        AepsCWDetails details = response.body().getData();
                        // Kept for the receipt that DisplayReport's OK button fetches.
                        Receipt_id = details.getId();
                        // No statement list is passed, so the result dialog keeps its list area
                        // hidden.
                        DisplayReport("Cash Withdrawal", "Withdrawal Amount", details.getAmount(), details.getAckno(),
                                details.getBankrrn(), String.valueOf(details.getClientrefno()), response.body().getMessage(), null);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsCWData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processMSAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        // The mini statement also sends ed_amount, which tabClick empties on every tab but
        // withdrawal.
        Call<AepsMSData> call = APIClient.getAPIClient().getAEPSTransactionMS(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO, txntype, DeviceType, pid_data, IP_Address,
                String.valueOf(GetLat), String.valueOf(GetLng), ed_amount.getText().toString().trim(), "Mini Statement");
        call.enqueue(new Callback<AepsMSData>() {
            @Override
            public void onResponse(Call<AepsMSData> call, Response<AepsMSData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        AepsMSDetails details = response.body().getData();
                        Receipt_id = details.getId();
                        // Passes the statement rows so the result dialog can list them.
                        DisplayReport("Mini Statement", "Balance Amount", details.getBalanceamount(), String.valueOf(details.getAckno()),
                                details.getBankrrn(), String.valueOf(details.getClientrefno()), response.body().getMessage(), details.getMinistatement());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsMSData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processBEAEPS(String pid_data) {
        dialogLoader.showProgressDialog();
        // Unlike the other two transaction calls, the balance enquiry sends no amount.
        Call<AepsBEData> call = APIClient.getAPIClient().getAEPSTransactionBE(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO, txntype, DeviceType, pid_data, IP_Address,
                String.valueOf(GetLat), String.valueOf(GetLng), "Balance Enquiry");
        call.enqueue(new Callback<AepsBEData>() {
            @Override
            public void onResponse(Call<AepsBEData> call, Response<AepsBEData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The balance reply's data is read as AepsMSDetails, the type the mini
                        // statement uses; its statement list is not passed on.
                        AepsMSDetails details = response.body().getData();
                        Receipt_id = details.getId();
                        DisplayReport("Balance Enquiry", "Balance Amount", details.getBalanceamount(), String.valueOf(details.getAckno()),
                                details.getBankrrn(), String.valueOf(details.getClientrefno()), response.body().getMessage(), null);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AepsBEData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The transaction's result; its OK button fetches the receipt of Receipt_id. */
    private void DisplayReport(String aepsType, String amountType, String amount, String ackno, String bankrrn,
                               String clientrefno, String msg, List<StatementDetails> StatementList) {
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
        ((TextView) view.findViewById(R.id.txt_aepsType)).setText(aepsType);
        ((TextView) view.findViewById(R.id.txt_amount_type)).setText(amountType);
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getResources().getString(R.string.currency) + " " + Utilities.ExtractValue(amount));
        ((TextView) view.findViewById(R.id.txt_ackno)).setText(Utilities.ExtractValue(ackno));
        ((TextView) view.findViewById(R.id.txt_bankrrn)).setText(Utilities.ExtractValue(bankrrn));
        ((TextView) view.findViewById(R.id.txt_clientrefno)).setText(Utilities.ExtractValue(clientrefno));
        ((TextView) view.findViewById(R.id.txt_msg)).setText(msg);

        // The list area shows only for a non-empty statement; the null passed for CW and BE keeps
        // it hidden.
        if (StatementList != null && !StatementList.isEmpty()) {
            view.findViewById(R.id.list_layout).setVisibility(View.VISIBLE);
            RecyclerView rv_list = view.findViewById(R.id.rv_list);
            rv_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rv_list.setAdapter(new Statement_Adapter(StatementList));
        }

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        // With the title removed and a transparent window background, only the inflated layout is
        // drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor a tap outside closes it; only img_close or btn_ok does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Close dismisses without fetching a receipt.
        view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
            // Only a Mini Statement result asks for the MS receipt; withdrawal and balance enquiry
            // share the CW_BE one.
            processReceipt(aepsType.equals("Mini Statement") ? "MS" : "CW_BE");
        });
    }

    private void processReceipt(String Type) {
        dialogLoader.showProgressDialog();
        // Type picks the endpoint; both read Receipt_id, the id of the latest successful
        // transaction.
        Call<ReceiptData> call = Type.equals("CW_BE") ? APIClient.getAPIClient().getRecieptCWBE(Receipt_id)
                : APIClient.getAPIClient().getRecieptMS(Receipt_id);
        call.enqueue(new Callback<ReceiptData>() {
            @Override
            public void onResponse(Call<ReceiptData> call, Response<ReceiptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReciept(getActivity(), response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ReceiptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /** The receipt of a recorded AePS, Aadhaar Pay or micro ATM transaction. */
    public static void DisplayReciept(FragmentActivity activity, ReceiptDetails ReceptDetails) {
        // Static and given its activity, so a screen can show a receipt without this fragment.
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.aeps_receipt_dialog, null);
        TextView txt_tnxStatus = view.findViewById(R.id.txt_tnxStatus);
        String currency = activity.getResources().getString(R.string.currency) + " ";

        // Any code other than CW, MS and AP is shown as Balance Enquiry.
        String trnx_Type = ReceptDetails.getTransaction_type();
        ((TextView) view.findViewById(R.id.txt_tnxType)).setText(trnx_Type.equals("CW") ? "Cash Withdrawal"
                : trnx_Type.equals("MS") ? "Mini Statement" : trnx_Type.equals("AP") ? "Aadhaar Pay" : "Balance Enquiry");
        // Status 1 shows Success in green, 2 shows Pending in orange, and any other value shows
        // Failed in red.
        if (ReceptDetails.getStatus().equals("1")) {
            txt_tnxStatus.setText("Success");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.green));
        } else if (ReceptDetails.getStatus().equals("2")) {
            txt_tnxStatus.setText("Pending");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.orange));
        } else {
            txt_tnxStatus.setText("Failed");
            txt_tnxStatus.setTextColor(activity.getResources().getColor(R.color.red));
        }
        String date = ReceptDetails.getDate();
        // The server's yyyy-MM-dd HH:mm:ss is shown as dd-MM-yyyy HH:mm:ss; if it fails to parse,
        // the date is shown as received.
        try {
            Date Report_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
            date = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(Report_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ((TextView) view.findViewById(R.id.txt_date)).setText(date);
        ((TextView) view.findViewById(R.id.txt_trnxID)).setText("" + ReceptDetails.getReferenceno());
        ((TextView) view.findViewById(R.id.txt_rrno)).setText("" + ReceptDetails.getBankrrn());
        ((TextView) view.findViewById(R.id.txt_ackno)).setText("" + ReceptDetails.getAckno());
        ((TextView) view.findViewById(R.id.txt_bankname)).setText("" + ReceptDetails.getBank_name());
        ((TextView) view.findViewById(R.id.txt_amount)).setText(currency + Utilities.ExtractValue(ReceptDetails.getAmount()));
        ((TextView) view.findViewById(R.id.txt_bal_amount)).setText(currency + Utilities.ExtractValue(ReceptDetails.getBalanceamount()));
        ((TextView) view.findViewById(R.id.txt_mobile)).setText("" + ReceptDetails.getMobile_no());
        ((TextView) view.findViewById(R.id.txt_aadhar_no)).setText("" + ReceptDetails.getAadhar_no());
        ((TextView) view.findViewById(R.id.txt_msg)).setText(ReceptDetails.getResponse_message());
        ((TextView) view.findViewById(R.id.txt_tahakyou)).setText("Thank you for using " + activity.getResources().getString(R.string.app_name));

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // As with the result dialog, only this button closes the receipt.
        view.findViewById(R.id.txt_done).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Runs on each onCreateView; until its reply arrives the bank spinner has no adapter and
     * Bank_IINNO stays false.
     */
    private void GetBankList() {
        dialogLoader.showProgressDialog();
        Call<BankData> call = APIClient.getAPIClient().getAEPSBankList();
        call.enqueue(new Callback<BankData>() {
            @Override
            public void onResponse(Call<BankData> call, Response<BankData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The server's order is kept; the placeholder is added only to the
                        // spinner's names, which is why the bank listener subtracts one.
                        BankList = response.body().getData();
                        List<String> SetBankList = new ArrayList<>();
                        SetBankList.add("Select Bank");
                        for (BankDetails bank : BankList) {
                            SetBankList.add(bank.getBank_name());
                        }
                        ArrayAdapter<String> banklist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetBankList);
                        banklist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner_bank.setAdapter(banklist);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BankData> call, Throwable t) {
                // On failure the bank spinner stays empty, and validateData keeps refusing with
                // Choose bank!
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Each row is an ID then a name. The placeholder's ID 0 is never stored, since the spinner
     * listener maps position 0 to false. Morpho and Mantra pick their own launchers, while every
     * row with Other shares the generic one.
     */
    static ArrayList<FingerPrintDevice_Model> getDevice() {
        String[][] devices = {{"0", "Select Device"}, {"Morpho", "Morpho Device"}, {"Mantra", "Mantra Device"},
                {"Other", "SecuGen Device"}, {"Other", "Startek Device"}, {"Other", "Precision Device"}, {"Other", "Other Device"}};
        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<>();
        for (String[] device : devices) {
            FingerPrintDevice_Model list = new FingerPrintDevice_Model();
            list.setID(device[0]);
            list.setName(device[1]);
            device_list.add(list);
        }
        return device_list;
    }

    /** Withdrawal also needs the amount, checked between the Aadhaar number and the bank. */
    private boolean validateData(boolean withAmount) {
        // Checks run in order and stop at the first failure, e.g. the mobile 98765 (5 characters)
        // fails the length test with Check Mobile Number!, while any 10 or more characters pass.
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
        } else if (withAmount && ed_amount.getText().toString().trim().isEmpty()) {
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

    private void InfoMsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Info Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.INFO).show();
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }

    /** 108: Morpho's device info, 109: Morpho's capture, 110: the Mantra and other devices' capture. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For Morpho's device info, utils reads 919 when the reply names a device with a dpId,
            // and only then does the capture start; any other reply ends here without a message.
            if (requestCode == 108) {
                morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                    MorphoFinger();
                }
            } else if (requestCode == 109 || requestCode == 110) {
                // rdPackage only feeds the getPreferredPackage check below; 110 is shared by
                // Mantra and the generic capture, so both check the Mantra package.
                String rdPackage = requestCode == 109 ? "com.scl.rdservice" : "com.mantra.rdservice";
                DeviceDataModel dataModel = requestCode == 109
                        ? new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData)
                        : new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());
                // A Resp errCode of 0 means the capture worked, and the raw PID_DATA XML, not the
                // parsed model, goes to the server.
                if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                    processCheckTrnxType(data.getStringExtra("PID_DATA"));
                } else if (AEPS2.getPreferredPackage(getActivity(), rdPackage).equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), dataModel.getErrCode() + " : " + dataModel.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception while reading the result, such as from a missing extra, is printed and
            // the result is dropped.
            e.printStackTrace();
        }
    }

    private void MorphoDevice() {
        // Checks for the Morpho app before sending the INFO intent; otherwise it offers the app's
        // store page.
        if (AEPS2.isPackageInstalled("com.scl.rdservice", getActivity().getPackageManager())) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 108);
        } else {
            serviceNotFoundDialog("Morpho RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    /**
     * Reached only from request 108's reply, after MorphoDevice found the app installed; the
     * explicit component targets its capture activity.
     */
    private void MorphoFinger() {
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent, 109);
    }

    private void MantraFinger() {
        // The explicit component targets Mantra's RD activity, and its result returns on 110.
        if (AEPS2.isPackageInstalled("com.mantra.rdservice", getActivity().getPackageManager())) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
            intent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            intent.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(intent, 110);
        } else {
            serviceNotFoundDialog("Mantra RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.mantra.rdservice");
        }
    }

    /**
     * With no package set, the system resolves any app that handles the capture action;
     * ActivityNotFoundException means none is installed.
     */
    private void StarTekFinger() {
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.putExtra("PID_OPTIONS", PidData);
        try {
            startActivityForResult(intent, 110);
        } catch (ActivityNotFoundException ex) {
            Errormsg("RD Service Not Found. Install your device's RD Service app.");
        }
    }

    /**
     * OK opens the given store address in whatever app handles it, and a toast appears if none
     * can.
     */
    private void serviceNotFoundDialog(String msg, String url) {
        new AlertDialog.Builder(getActivity()).setTitle("Get Service").setMessage(msg)
                .setPositiveButton("OK", (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Scan-and-pay and support are hidden from Home's menu while this screen shows.
        menu.findItem(R.id.nav_scan).setVisible(false);
        menu.findItem(R.id.nav_support).setVisible(false);
    }
}
