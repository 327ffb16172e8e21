/*
 * Runs fingerprint-based two-factor registration or authentication inside a full-screen dialog.
 * The user picks a reader from a spinner whose positions match the DeviceList entries. A capture
 * tap reads the GPS position and starts an external RD service app by intent. onActivityResult
 * checks the returned PID data, then posts it through Retrofit with the device ID and the
 * coordinates. A successful registration goes straight on to authentication with the same PID
 * data. A successful authentication updates the session flags, stores an auth row, broadcasts the
 * new status and closes the dialog.
 */
package in.pro.promoney.Dialog;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Permission.LocationPermission;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.DatabaseHandler.Factor_Auth_DB;
import in.pro.promoney.Model.DeviceDataModel;
import in.pro.promoney.Model.FactAuth_Model;
import in.pro.promoney.Model.LocalData_Model.FingerPrintDevice_Model;
import in.pro.promoney.Model.LocalData_Model.SpinnerSelect;
import in.pro.promoney.Model.TwoFact_Model.TwoFactData;
import in.pro.promoney.Model.utils;
import in.pro.promoney.R;
import in.pro.promoney.Utlity.GPS_Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Two_Factor_AUTH extends DialogFragment
{
    Button btn_capture;
    View rootView;
    ImageView img_back;
    DialogLoader dialogLoader;
    TextView txt_aadhar,txt_mobile,txt_name,txt_title;
    Session_management session_management;
    LocationPermission locationPermission;
    GPS_Tracker gps_tracker;
    double GetLat;
    double GetLng;
    Spinner spinner_device;
    List<String> SetDeviceList;
    SpinnerSelect spinnerSelect;
    /**
     * DeviceType holds the sentinel "false" until a real device is chosen, then the chosen entry's
     * ID, and is sent as the first argument of both API calls. FactType comes from the "fact_type"
     * argument.
     */
    String DeviceType,FactType;
    /**
     * Built in the constructor. Its order must match the spinner's names, because onItemSelected
     * indexes it by spinner position.
     */
    List<FingerPrintDevice_Model> DeviceList;
    /**
     * Kept in a field because the device-info result parsed in one onActivityResult call is needed
     * to parse the later capture result.
     */
    private DeviceDataModel morphoDeviceData;
    Factor_Auth_DB factor_auth_db;

    public Two_Factor_AUTH()
    {
        // The device list is built here so that it exists before onCreateView fills the spinner,
        // and capture stays blocked until a device is picked.
        DeviceList = getDevice();
        DeviceType = "false";
    }

    /**
     * No arguments are set here, so the caller must call setArguments with a "fact_type" string
     * before showing the dialog; otherwise reading it in onCreateView fails.
     */
    public static DialogFragment newInstance()
    {
        return new Two_Factor_AUTH();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Uses the no-frame style with the app's full-screen theme, so the layout fills the
        // screen.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.two_fact_dialog, container, false);

        // Only the exact string "Registration" selects the registration path; any other value,
        // including a different case, selects authentication.
        FactType = getArguments().getString("fact_type");

        dialogLoader  = new DialogLoader(getActivity());
        session_management = new Session_management(getActivity());
        locationPermission = new LocationPermission(getActivity());

        factor_auth_db = new Factor_Auth_DB(getActivity());

        img_back = rootView.findViewById(R.id.img_back);

        txt_title = rootView.findViewById(R.id.txt_title);

        /****TextView****/
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_mobile = rootView.findViewById(R.id.txt_mobile);
        txt_aadhar = rootView.findViewById(R.id.txt_aadhar);
        /******Spinner*******/
        spinner_device = rootView.findViewById(R.id.spinner_device);

        btn_capture = rootView.findViewById(R.id.btn_capture);

        txt_name.setText(session_management.getUserDetails().get("name"));
        txt_mobile.setText(session_management.getUserDetails().get("mobile"));
        txt_aadhar.setText(""+session_management.getUserDetails().get("aadhar"));

        if (FactType.equals("Registration"))
        {
            txt_title.setText("AEPS Two Factor Registration");
        }
        else
        {
            txt_title.setText("AEPS Two Factor Authentication");
        }

        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

        spinner_device.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder entry; choosing it resets DeviceType so the
                // capture button refuses to start.
                if (adapterView.getItemAtPosition(i).equals("Select Device")) {
                    DeviceType = "false";
                } else {
                    spinnerSelect = new SpinnerSelect();
                    // Indexing DeviceList by i is valid only because GetDevice added the names in
                    // the same order. For example, "Startek Device" at position 4 gives DeviceType
                    // "Other", as do the other three entries sharing that ID.
                    spinnerSelect.ID = DeviceList.get(i).getID();
                    spinnerSelect.Name = DeviceList.get(i).getName();
                    DeviceType = spinnerSelect.ID;

                    Log.e("Device",DeviceType);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_capture.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Stops here while no real device has been chosen.
                if (DeviceType.equals("false"))
                {
                    WarningMsg("Please choose device!");
                }
                else
                {
                    // Coordinates are read only when location permission is granted, and they are
                    // read at tap time, so the API calls later send the position from this moment.
                    if (locationPermission.verifyLocationPermission())
                    {
                        gps_tracker = new GPS_Tracker(getActivity());
                        GetLat = gps_tracker.getLatitude();
                        GetLng = gps_tracker.getLongitude();

                        // Routing goes by ID: "Morpho" runs a device-info step and then a capture,
                        // "Mantra" starts a capture after an install check, and every other ID
                        // uses the generic capture intent.
                        if (DeviceType.equals("Morpho"))
                        {
                            MorphoDevice();
                        }
                        else if (DeviceType.equals("Mantra"))
                        {
                            MantraFinger();
                        }
                        else {
                            StarTekFinger();
                        }
                    }
                    else
                    {
                        // Without permission no capture starts; the user has to tap again once
                        // permission is in place.
                        locationPermission = new LocationPermission(getActivity());

                    }
                }

            }
        });
        // Runs after the listener is attached, so the initial selection of position 0 also goes
        // through onItemSelected.
        GetDevice();


        return rootView;
    }

    /**
     * The adapter set last is the one the spinner shows: spinner_layout for the closed view and
     * the platform dropdown item for the open list.
     */
    private void GetDevice()
    {
        SetDeviceList = new ArrayList<>();
        for (int i = 0; i < DeviceList.size(); i++) {
            SetDeviceList.add(DeviceList.get(i).getName());
        }
        spinner_device.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, SetDeviceList));
        ArrayAdapter<String> devicelist = new ArrayAdapter<String>(getActivity(), R.layout.spinner_layout, SetDeviceList);
        devicelist.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_device.setAdapter(devicelist);
    }


    /**
     * Builds seven entries. Their IDs drive the routing in the capture click, and their names are
     * what the spinner shows.
     */
    private ArrayList<FingerPrintDevice_Model> getDevice() {
        ArrayList<FingerPrintDevice_Model> device_list = new ArrayList<>();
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





    /**
     * Dispatches the captured PID data to registration or authentication by FactType.
     */
    private void processCheckFactType(String PID_DATA)
    {
        if (FactType.equals("Registration"))
        {
            processFactorRegister(PID_DATA);
        }
        else
        {
            processFactorAuth(PID_DATA);
        }
    }

    /**
     * Shows the loader and posts the device ID, PID data and coordinates. Status 1 sets the
     * registration flag and chains into authentication, so one capture covers both steps. Any
     * other status shows the server's message. On a non-successful HTTP response or a transport
     * failure, only the loader is hidden.
     */
    private void processFactorRegister(String PID_DATA)
    {
        dialogLoader.showProgressDialog();
        // Coordinates go as decimal strings through String.valueOf; for example, a latitude of
        // 12.5 is sent as "12.5".
        Call<TwoFactData> call = APIClient.getAPIClient().getFactRegister(DeviceType,PID_DATA,String.valueOf(GetLat),String.valueOf(GetLng));
        call.enqueue(new Callback<TwoFactData>() {
            @Override
            public void onResponse(Call<TwoFactData> call, Response<TwoFactData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful())
                {
                    if (response.body().getStatus() == 1)
                    {
                        session_management.updateFactReg("1");

                        // Reuses the same PID data for authentication instead of asking for a
                        // second capture.
                        processFactorAuth(PID_DATA);

                    }
                    else
                    {
                        String msg = response.body().getMessage();
                        ErrorMsg(msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<TwoFactData> call, Throwable t)
            {
                dialogLoader.hideProgressDialog();
            }
        });

    }

    /**
     * Posts the same four values to the authentication endpoint. Only status 1 changes local
     * state; any other status shows the server's message.
     */
    private void processFactorAuth(String PID_DATA)
    {
        dialogLoader.showProgressDialog();
        Call<TwoFactData> call = APIClient.getAPIClient().getFactAuth(DeviceType,PID_DATA,String.valueOf(GetLat),String.valueOf(GetLng));
        call.enqueue(new Callback<TwoFactData>() {
            @Override
            public void onResponse(Call<TwoFactData> call, Response<TwoFactData> response) {
                dialogLoader.hideProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {
                        String msg = response.body().getMessage();

                        session_management.updateFactAuth("1");

                        // clear_Auth runs before the insert, and the row written here carries
                        // CurrentDate and status "1".
                        factor_auth_db.clear_Auth();
                        FactAuth_Model auth_model = new FactAuth_Model();
                        // CurrentDate is computed once, in dd-MM-yyyy form, when this fragment
                        // object is created, not when the response arrives.
                        auth_model.setDate(CurrentDate);
                        auth_model.setStatus("1");
                        factor_auth_db.Insert_FactAuth(auth_model);

                        SuccessMsg(msg);

                        // Runs after the success toast; it broadcasts the status and then
                        // dismisses this dialog.
                        CheckAuth();

                    } else {

                        String msg = response.body().getMessage();
                        ErrorMsg(msg);
                    }
                }
            }


            @Override
            public void onFailure(Call<TwoFactData> call, Throwable t)
            {

                dialogLoader.hideProgressDialog();
            }
        });
    }




    //FINGERPRINT CODE AUTHENTICATION

    private final static int CAPTURE_REQUEST_CODE = 108;
    /**
     * Code 109 receives the capture result of the two-step device-info path. Code 110 is shared by
     * the direct and generic capture paths, so both of their results are parsed by mantraData.
     */
    private final static int FIRSTCAPTURE_REQUEST_CODE = 109;
    private final static int SECONDCAPTURE_REQUEST_CODE = 110;
    SimpleDateFormat df_date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    Calendar cal = Calendar.getInstance();
    String CurrentDate = df_date.format(cal.getTime());
    /**
     * Holds the raw PID string from the last capture whose error code was "0".
     */
    private String PID_DATA = "";
    /**
     * PID options XML sent as the PID_OPTIONS extra with every capture intent started in this
     * dialog.
     */
    String PidData = "<?xml version=\"1.0\"?> <PidOptions ver=\"1.0\"> <Opts fCount=\"1\" fType=\"2\" iCount=\"0\" pCount=\"0\" format=\"0\" pidVer=\"2.0\" timeout=\"10000\" posh=\"UNKNOWN\" env=\"P\" /> <CustOpts><Param name=\"mantrakey\" value=\"\" /></CustOpts> </PidOptions>";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request codes not listed here fall through without any action.
            switch (requestCode) {
                case CAPTURE_REQUEST_CODE:

                    // Parses the device-info extra and stores it for the capture step that
                    // follows.
                    morphoDeviceData = new utils().morphoDeviceData(getActivity(), data.getStringExtra("DEVICE_INFO"));
                    // Capture starts only when the parsed error code is "919"; any other code ends
                    // the flow here with no message.
                    if (morphoDeviceData.getErrCode().equalsIgnoreCase("919")) {
                        MorphoFinger();
                    }

                    break;


                case FIRSTCAPTURE_REQUEST_CODE:

                    // Needs morphoDeviceData from the device-info step, so that step must have run
                    // earlier in this same fragment instance.
                    DeviceDataModel morphoData = new utils().morphoFingerData(getActivity(), data.getStringExtra("PID_DATA"), morphoDeviceData);

                    // An error code of "0" means the capture is accepted, and the raw PID string
                    // is forwarded unchanged.
                    if (morphoData.getErrCode().equalsIgnoreCase("0")) {

                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", "PID data received");

                        processCheckFactType(PID_DATA);
                    } else {
                        // A toast appears only when getPreferredPackage returns an empty name; the
                        // same lookup runs again to append its result to the message.
                        String rdPackageName = EKOTwo_Factor_AUTH.getPreferredPackage(getActivity(), "com.scl.rdservice");
                        if(rdPackageName.equalsIgnoreCase(""))
                        {
                            showMsg(morphoData.getErrCode() + " : Morpho " + morphoData.getErrMsg() + EKOTwo_Factor_AUTH.getPreferredPackage(getActivity(), "com.scl.rdservice"));

                        }
                    }
                    break;


                case SECONDCAPTURE_REQUEST_CODE:

                    // Parses the results of both the direct capture path and the generic capture
                    // path, since both use code 110.
                    DeviceDataModel mantraData = new utils().mantraData(data.getStringExtra("PID_DATA"), getActivity());

                    if (mantraData.getErrCode().equalsIgnoreCase("0")) {

                        PID_DATA = data.getStringExtra("PID_DATA");
                        Log.e("Pid_data", "PID data received");

                        processCheckFactType(PID_DATA);
                    } else {
                        String rdPackageName = EKOTwo_Factor_AUTH.getPreferredPackage(getActivity(), "com.mantra.rdservice");
                        if(rdPackageName.equalsIgnoreCase(""))
                        {
                            showMsg(mantraData.getErrCode() + " : Mantra " + mantraData.getErrMsg() + EKOTwo_Factor_AUTH.getPreferredPackage(getActivity(), "com.mantra.rdservice"));

                        }
                    }

                    break;



            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
            // A cancelled or failed capture returns no data to read.
            ErrorMsg("Fingerprint not captured. Please try again!");
        }
    }

    /**
     * Checks that the RD service package is installed and asks it for device info first; the
     * capture itself starts only from the info result. If the package is missing, a dialog offers
     * a download link.
     */
    private void MorphoDevice()
    {
        PackageManager pm = getActivity().getPackageManager();
        if (EKOTwo_Factor_AUTH.isPackageInstalled("com.scl.rdservice", pm)) {
            Intent pIntent = new Intent("in.gov.uidai.rdservice.fp.INFO");
            pIntent.setPackage("com.scl.rdservice");
            startActivityForResult(pIntent, CAPTURE_REQUEST_CODE);
        } else {
            serviceNotFoundDialog("Get Service", "Morpho RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.scl.rdservice");
        }

    }



    /**
     * Targets an explicit activity of the RD service package with the capture action and the PID
     * options.
     */
    private void MorphoFinger()
    {
        Intent riIntent = new Intent();
        riIntent.setComponent(new ComponentName("com.scl.rdservice", "com.scl.rdservice.FingerCaptureActivity"));
        riIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        riIntent.putExtra("PID_OPTIONS", PidData);
        startActivityForResult(riIntent, FIRSTCAPTURE_REQUEST_CODE);
    }

    /**
     * Starts capture directly on an explicit RD service activity when that package is installed;
     * otherwise it offers a download link.
     */
    private void MantraFinger()
    {
        PackageManager pm = getActivity().getPackageManager();
        if (EKOTwo_Factor_AUTH.isPackageInstalled("com.mantra.rdservice", pm)) {
            Intent riIntent = new Intent();
            riIntent.setComponent(new ComponentName("com.mantra.rdservice", "com.mantra.rdservice.RDServiceActivity"));
            riIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
            riIntent.putExtra("PID_OPTIONS", PidData);
            startActivityForResult(riIntent, SECONDCAPTURE_REQUEST_CODE);
        } else {
            serviceNotFoundDialog("Get Service", "Mantra RD Services Not Found.Click OK to Download Now.", "https://play.google.com/store/apps/details?id=com.mantra.rdservice");
        }
    }

    /**
     * Sets only the capture action, so the system resolves any installed app that handles it. With
     * no such app, ActivityNotFoundException is caught and an error toast is shown.
     */
    private void StarTekFinger()
    {
        Intent riIntent = new Intent();
        riIntent.setAction("in.gov.uidai.rdservice.fp.CAPTURE");
        riIntent.putExtra("PID_OPTIONS", PidData);
        try {
            startActivityForResult(riIntent, SECONDCAPTURE_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            ErrorMsg("RD Service Not Found. Install your device's RD Service app.");
        }
    }


    /**
     * OK opens the given URL with ACTION_VIEW, and a failure to start that activity ends in a
     * short toast. Cancel only closes the alert.
     */
    private void serviceNotFoundDialog(String title, String msg, String url) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setPositiveButton("OK",
                (dialog, which) -> {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), "Something went wrong.Please try again later.", Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                });
        alertDialog.setNegativeButton("Cancel",
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();

    }

    /**
     * Short platform toast, used for RD capture error codes.
     */
    private void showMsg(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /*AlertBox */
    private void SuccessMsg(String msg_detail)
    {
        new Toaster.Builder(getActivity())
                .setTitle("Success Info")
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.SUCCESS).show();
    }

    /**
     * Same as SuccessMsg except for the title and the ERROR status.
     */
    private void ErrorMsg(String msg_detail)
    {
        new Toaster.Builder(getActivity())
                .setTitle("Error Info")
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR).show();
    }

    /**
     * Uses the INFO status with an info title for input prompts such as the missing device choice.
     */
    private void WarningMsg(String msg_detail)
    {
        new Toaster.Builder(getActivity())
                .setTitle("App's info")
                .setDescription(msg_detail)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.INFO).show();
    }


    /**********Broadcast*********/
    private void CheckAuth()
    {
        // Receivers must register for this exact action string and read the "type" extra. The
        // dialog is dismissed only after the broadcast is sent.
        Intent updates = new Intent("Reciver");
        updates.putExtra("type", "Auth_status");
        getActivity().sendBroadcast(updates);
        dismiss();
    }
}
