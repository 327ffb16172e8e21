/*
 * Collects a customer's mobile number, a transaction type, a card-reader model and, for
 * withdrawals, an amount, then sends them with the phone's location to the server and, once the
 * server accepts, fetches and shows the receipt. The tab listener and the spinner listener store
 * their choices in txntype and DeviceType. The proceed button reads GPS coordinates into GetLat
 * and GetLng, validates, and calls processInitiate, whose success callback chains into
 * processReceipt with the returned id. Both network calls run asynchronously and share one
 * progress loader.
 */
package in.pro.promoney.UI.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Model.MicroATM_Model.ATMData;
import in.pro.promoney.Model.MicroATM_Model.Recipt.ATMReceptData;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;
import in.pro.promoney.Utlity.GPS_Tracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Micro ATM: a balance enquiry or cash withdrawal on the customer's card, read by the card reader
 * paired with the phone. The server starts the transaction on the reader; its receipt follows.
 */
public class MicroATM extends Fragment {
    View rootView;
    DialogLoader dialogLoader;
    LocationPermission locationPermission;
    TextView txt_enquiry, txt_withdrawl;
    LinearLayout amount_layout;
    TextInputEditText ed_mobileNumber, ed_amount;
    Spinner spinner_device;

    /**
     * txntype is "BE" from the enquiry tab or "CW" from the withdrawal tab, and starts as enquiry;
     * DeviceType holds the chosen row's id from DeviceList, or the text "false" while no device is
     * chosen.
     */
    String txntype = "BE", DeviceType = "false";
    /**
     * Sent unchanged with every initiate request; nothing in this class changes it.
     */
    String IP_Address = "127.0.0.1";
    double GetLat, GetLng;
    /**
     * Each row is {id, label}: the label fills the spinner and the id, taken from the same
     * position, is sent as the device type; row 0 is the prompt.
     */
    String[][] DeviceList = {{"0", "Select Device"}, {"1", "Morefun Device"}, {"2", "PAX Device"}, {"3", "Other Device"}};

    public MicroATM() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_micro_atm, container, false);
        setHasOptionsMenu(true);

        locationPermission = new LocationPermission(getActivity());
        dialogLoader = new DialogLoader(getActivity());
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Micro ATM");

        txt_enquiry = rootView.findViewById(R.id.txt_enquiry);
        txt_withdrawl = rootView.findViewById(R.id.txt_withdrawl);
        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);
        ed_amount = rootView.findViewById(R.id.ed_amount);
        amount_layout = rootView.findViewById(R.id.amount_layout);
        spinner_device = rootView.findViewById(R.id.spinner_device);

        // One listener serves both tabs: the clicked view picks the type and is painted white on
        // purple, while the other tab goes black on gray.
        View.OnClickListener tabClick = view -> {
            txntype = view == txt_withdrawl ? "CW" : "BE";
            for (TextView tab : new TextView[]{txt_enquiry, txt_withdrawl}) {
                tab.setTextColor(getResources().getColor(tab == view ? R.color.white : R.color.black));
                tab.setBackgroundColor(getResources().getColor(tab == view ? R.color.purple_700 : R.color.light_gray));
            }
            // Switching to enquiry clears the amount because processInitiate always sends the
            // amount field, so an enquiry goes out with an empty amount.
            if (txntype.equals("BE")) {
                ed_amount.setText("");
            }
            amount_layout.setVisibility(txntype.equals("CW") ? View.VISIBLE : View.GONE);
        };
        txt_enquiry.setOnClickListener(tabClick);
        txt_withdrawl.setOnClickListener(tabClick);

        String[] SetDeviceList = new String[DeviceList.length];
        for (int i = 0; i < DeviceList.length; i++) {
            SetDeviceList[i] = DeviceList[i][1];
        }
        ArrayAdapter<String> devicelist = new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Position indexes DeviceList directly, e.g. choosing the third entry, position 2,
                // stores "2"; the prompt at position 0 stores "false", which validateData rejects.
                DeviceType = position == 0 ? "false" : DeviceList[position][0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        rootView.findViewById(R.id.btn_proceed).setOnClickListener(view -> {
            // Coordinates are read before validation, so they reflect the moment of the tap.
            // Without permission the tap only rebuilds the permission helper and starts nothing; a
            // later tap must find permission granted.
            if (locationPermission.verifyLocationPermission()) {
                GPS_Tracker gps_tracker = new GPS_Tracker(getActivity());
                GetLat = gps_tracker.getLatitude();
                GetLng = gps_tracker.getLongitude();
                if (validateData()) {
                    processInitiate();
                }
            } else {
                locationPermission = new LocationPermission(getActivity());
            }
        });
        return rootView;
    }

    private void processInitiate() {
        dialogLoader.showProgressDialog();
        // Location goes as decimal strings from String.valueOf, e.g. 12.5 becomes "12.5".
        Call<ATMData> call = APIClient.getAPIClient().getMicroInitiate(ed_mobileNumber.getText().toString().trim(), txntype,
                DeviceType, ed_amount.getText().toString().trim(), IP_Address, String.valueOf(GetLat), String.valueOf(GetLng));
        call.enqueue(new Callback<ATMData>() {
            @Override
            public void onResponse(Call<ATMData> call, Response<ATMData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    // Status 1 means the server accepted, and its data id is the key for the
                    // receipt request; any other status shows the server's message. An
                    // unsuccessful HTTP reply is only logged, and a transport failure only closes
                    // the loader.
                    if (response.body().getStatus() == 1) {
                        processReceipt(response.body().getData().getId());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ATMData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processReceipt(String id) {
        dialogLoader.showProgressDialog();
        Call<ATMReceptData> call = APIClient.getAPIClient().getMicroRecept(id);
        call.enqueue(new Callback<ATMReceptData>() {
            @Override
            public void onResponse(Call<ATMReceptData> call, Response<ATMReceptData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        // The receipt dialog is built by AEPS.DisplayReciept from the returned
                        // data.
                        AEPS.DisplayReciept(getActivity(), response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                } else {
                    Log.e("response", response.message());
                }
            }

            @Override
            public void onFailure(Call<ATMReceptData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, focusing the field at fault: empty
     * number, a number of nine or fewer characters (so "98765" fails and ten or more pass), a
     * missing amount on a withdrawal, then no device chosen. The amount is checked only for
     * emptiness and only for "CW".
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
        } else if (txntype.equals("CW") && ed_amount.getText().toString().trim().isEmpty()) {
            ed_amount.setError("Enter Withdrawal Amount!");
            ed_amount.requestFocus();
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

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Hides the scan and support items of the menu supplied by the host activity; both ids
        // must exist in that menu.
        menu.findItem(R.id.nav_scan).setVisible(false);
        menu.findItem(R.id.nav_support).setVisible(false);
    }
}
