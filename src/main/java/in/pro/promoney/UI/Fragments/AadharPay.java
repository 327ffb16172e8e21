/*
 * Runs an Aadhaar Pay transaction. The customer's mobile number, Aadhaar number, amount, bank and
 * fingerprint device are collected, and the device's RD service app captures the fingerprint as
 * PID data. The capture click reads GPS coordinates and validates the form, then starts a capture
 * intent for the chosen device type. onActivityResult parses the result and, when its error code
 * is "0", sends the PID data to the server with the form values. A success shows a report dialog;
 * its OK button fetches the receipt using the id stored in Receipt_id.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Custom.Utilities;
import in.pro.promoney.Model.AadharPay_Model.AdharPayData;
import in.pro.promoney.Model.AadharPay_Model.AdharPayDetails;
import in.pro.promoney.Model.AadharPay_Model.Recepit.AadharPayReciptData;
import in.pro.promoney.Model.Bank_Model.BankData;
import in.pro.promoney.Model.Bank_Model.BankDetails;
import in.pro.promoney.Model.DeviceDataModel;
import in.pro.promoney.Model.LocalData_Model.FingerPrintDevice_Model;
import in.pro.promoney.Model.utils;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Aadhaar Pay: the customer pays the retailer from the bank account linked to the Aadhaar number. */
public class AadharPay extends Fragment {
    View rootView;
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    private DeviceDataModel morphoDeviceData;
    TextInputEditText ed_mobileNumber, ed_adharNumber, ed_amount;
    Spinner spinner_bank, spinner_device;

    /**
     * "false" marks an unselected bank or device; validateData rejects either while it holds that
     * value. Receipt_id is set by DisplayReport and read by processReceipt.
     */
    String Bank_IINNO = "false", DeviceType = "false", Receipt_id;
    /**
     * Sent as given with every transaction; nothing in this class changes it.
     */
    String IP_Address = "127.0.0.1";
    /**
     * Refreshed on each capture click before validation, then sent as strings with the
     * transaction.
     */
    double GetLat, GetLng;
    /**
     * Replaced by GetBankList; the bank spinner shows "Select Bank" first, so spinner position p
     * maps to BankList.get(p - 1).
     */
    List<BankDetails> BankList = new ArrayList<>();
    /**
     * The device spinner is built straight from this list with no added entry, so spinner position
     * p maps to DeviceList.get(p).
     */
    List<FingerPrintDevice_Model> DeviceList = AEPS.getDevice();
    /**
     * Passed unchanged as the PID_OPTIONS extra to every capture intent.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    public AadharPay() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_aadhar_pay, container, false);
        setHasOptionsMenu(true);

        locationPermission = new LocationPermission(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Aadhaar Pay");

        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_adharNumber = rootView.findViewById(R.id.ed_adharNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        spinner_bank = rootView.findViewById(R.id.spinner_bank);
        spinner_device = rootView.findViewById(R.id.spinner_device);

        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // No offset here, unlike the bank spinner, because the list's own first entry is
                // the unselectable one; for example, position 2 gives DeviceList.get(2).getID().
                DeviceType = position == 0 ? "false" : DeviceList.get(position).getID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Shifted by one for the "Select Bank" entry; for example, position 3 gives
                // BankList.get(2).getBank_id().
                Bank_IINNO = position == 0 ? "false" : BankList.get(position - 1).getBank_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Capture needs location permission; without it the helper is recreated and nothing else
        // happens on this click.
        rootView.findViewById(R.id.btn_capture).setOnClickListener(view -> {
            if (locationPermission.verifyLocationPermission()) {
                GPS_Tracker gps_tracker = new GPS_Tracker(getActivity());
                GetLat = gps_tracker.getLatitude();
                GetLng = gps_tracker.getLongitude();
                if (validateData()) {
                    // A device ID of "Morpho" first asks its RD service for device info, and
                    // "Mantra" goes straight to capture. Any other ID uses the generic capture
                    // intent.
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
        });

        // Names are added in DeviceList order so spinner positions match list indexes.
        List<String> SetDeviceList = new ArrayList<>();
        for (FingerPrintDevice_Model device : DeviceList) {
            SetDeviceList.add(device.getName());
        }
        ArrayAdapter<String> devicelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
        // Until this call returns, the bank spinner has no adapter, Bank_IINNO stays "false" and
        // validateData refuses to continue.
        GetBankList();
        return rootView;
    }

    /**
     * Sends the form values, the fixed service type "AP", DeviceType, the raw PID XML, the IP and
     * the coordinates. Status 1 opens the report, any other status shows the server's message, an
     * HTTP error is only logged, and a network failure only hides the loader.
     */
    private void processAadharPay(String pid_data) {
        dialogLoader.showProgressDialog();
        Call<AdharPayData> call = APIClient.getAPIClient().getAadharPayTransaction(ed_mobileNumber.getText().toString().trim(),
                ed_adharNumber.getText().toString().trim(), Bank_IINNO, "AP", DeviceType, pid_data, IP_Address,
                String.valueOf(GetLat), String.valueOf(GetLng), ed_amount.getText().toString().trim());
        call.enqueue(new Callback<AdharPayData>() {
            @Override
            public void onResponse(Call<AdharPayData> call, Response<AdharPayData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplayReport(response.body());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AdharPayData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Saves the transaction id for processReceipt and shows the report in a dialog that can't be
     * cancelled; only the close icon or OK dismisses it, and only OK goes on to the receipt.
     */
    private void DisplayReport(AdharPayData payData) {
        AdharPayDetails details = payData.getData();
        Receipt_id = details.getId();
        AlertDialog.Builder dialogphoto = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.aeps_report_dialog, null);
        ((TextView) view.findViewById(R.id.txt_aepsType)).setText("Aadhaar Pay");
        ((TextView) view.findViewById(R.id.txt_amount_type)).setText("Paid Amount");
        ((TextView) view.findViewById(R.id.txt_amount)).setText(getResources().getString(R.string.currency) + " " + details.getAmount() + " /-");
        ((TextView) view.findViewById(R.id.txt_ackno)).setText("" + details.getAckno());
        ((TextView) view.findViewById(R.id.txt_bankrrn)).setText(Utilities.ExtractValue(details.getBankrrn()));
        ((TextView) view.findViewById(R.id.txt_clientrefno)).setText(Utilities.ExtractValue(details.getClientrefno()));
        ((TextView) view.findViewById(R.id.txt_msg)).setText(payData.getMessage());

        dialogphoto.setView(view);
        AlertDialog dialog = dialogphoto.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        view.findViewById(R.id.img_close).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dialog.dismiss();
            processReceipt();
        });
    }

    /**
     * Uses Receipt_id from the last DisplayReport. A status-1 receipt is rendered by
     * AEPS.DisplayReciept.
     */
    private void processReceipt() {
        dialogLoader.showProgressDialog();
        Call<AadharPayReciptData> call = APIClient.getAPIClient().getAadharPayRecipt(Receipt_id);
        call.enqueue(new Callback<AadharPayReciptData>() {
            @Override
            public void onResponse(Call<AadharPayReciptData> call, Response<AadharPayReciptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        AEPS.DisplayReciept(getActivity(), response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<AadharPayReciptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Loads the AEPS bank list and rebuilds the spinner with a "Select Bank" entry in front; any
     * other status shows the server's message.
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
                        // The bank listener reads BankList when a bank is selected, so the new
                        // list takes effect for every later selection.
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
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which gets the error and focus. The
     * length checks reject 9 or fewer mobile digits and 11 or fewer Aadhaar digits, so longer
     * input passes. The amount is only checked for being empty.
     */
    private boolean validateData() {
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
            ed_amount.setError("Enter Amount!");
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

    private void Errormsg(String msg) {
        new Toaster.Builder(getActivity()).setTitle("Error Message").setDescription(msg)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR).show();
    }

    /** 108: Morpho's device info, 109: Morpho's capture, 110: the Mantra and other devices' capture. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A null data Intent makes the getStringExtra calls below throw inside the try, and that
        // exception is only printed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 108) {
                // Kept in a field because the capture result under code 109 is parsed together
                // with this device info.
                morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                // Only error code "919" from the info step moves on to capture; any other code
                // ends the flow silently.
                if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                    MorphoFinger();
                }
            } else if (requestCode == 109 || requestCode == 110) {
                // Picks which RD package the error path below checks, matching the parser used for
                // this request code.
                String rdPackage = requestCode == 109 ? "com.scl.rdservice" : "com.mantra.rdservice";
                // Code 110 serves both MantraFinger and StarTekFinger, so results from either are
                // parsed by mantraData.
                DeviceDataModel dataModel = requestCode == 109
                        ? new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData)
                        : new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());
                // The server receives the raw PID_DATA extra, not the parsed model; the model is
                // used only for its error code.
                if (dataModel.getErrCode().equalsIgnoreCase("0")) {
                    processAadharPay(data.getStringExtra("PID_DATA"));
                } else if (AEPS2.getPreferredPackage(getActivity(), rdPackage).equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), dataModel.getErrCode() + " : " + dataModel.getErrMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void MorphoDevice() {
        // Code 108 brings the device info back to onActivityResult, and capture follows from
        // there.
        if (AEPS2.isPackageInstalled("com.scl.rdservice", getActivity().getPackageManager())) {
            Intent intent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            intent.setPackage("com.scl.rdservice");
            startActivityForResult(intent, 108);
        } else {
            serviceNotFoundDialog("Morpho RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }
    }

    /**
     * Reached only from onActivityResult after the info step, so morphoDeviceData is already set
     * when the result comes back as 109.
     */
    private void MorphoFinger() {
        Intent intent = new Intent("in.gov.uidai.rdservice.fp.CAPTURE");
        intent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        intent.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(intent, 109);
    }

    /**
     * Unlike StarTekFinger, this checks the package first and names the activity explicitly.
     */
    private void MantraFinger() {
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
     * The intent names no package, so any installed app that handles the capture action can
     * answer. ActivityNotFoundException is raised when none does.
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
     * OK opens the given link with ACTION_VIEW; any exception from that shows a generic toast.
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
        // Hides two action bar items on this screen; they are expected to already be in the host
        // activity's menu.
        menu.findItem(R.id.nav_scan).setVisible(false);
        menu.findItem(R.id.nav_support).setVisible(false);
    }
}
