/*
 * A fragment that looks up a money-transfer remitter by mobile number and opens the next step as a
 * dialog. The "DMT" argument selects one of two API and dialog variants. The check button
 * validates the number and starts an asynchronous Retrofit call. The response is passed to
 * DisplayRemitter or DisplayRemitter2, which fill in the name, mobile, limits and status, or open
 * a registration dialog when the remitter is not registered. The display methods store their
 * results in the Remitter_* fields, and the view button reads them. A broadcast receiver, live
 * only between onResume and onPause, can re-run the first-variant lookup.
 */
package in.pro.promoney.UI.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.DMT.BenificiaryDetails_Dialog;
import in.pro.promoney.Dialog.DMT.RemitterRegister_Dialog;
import in.pro.promoney.Dialog.DMT2.BenificiaryDetails_Dialog2;
import in.pro.promoney.Dialog.DMT2.RemitterRegister_Dialog2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterData2;
import in.pro.promoney.Model.DMT_Model.DMT2.RemitterDetails2;
import in.pro.promoney.Model.DMT_Model.RemitterData;
import in.pro.promoney.Model.DMT_Model.RemitterDetails;
import in.pro.promoney.R;
import in.pro.promoney.UI.Activity.Home;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransfer_Service extends Fragment {

    View rootView;
    /**
     * Holds the data object from the most recent first-variant response and is replaced on every
     * DisplayRemitter call.
     */
    private RemitterDetails remitterDetails;
    /**
     * The second-variant counterpart, replaced on every DisplayRemitter2 call.
     */
    private RemitterDetails2 remitterDetails2;
    String Screen_Title = "Money Transfer";
    /**
     * "2" selects the second API and dialogs, and any other value selects the first. The caller
     * must supply a "DMT" string argument, because both click handlers call equals on this field.
     */
    String DMT_Type;
    /**
     * These fields are null until a lookup returns response_code 1. Remitter_limit then holds a
     * limit value or the text "null" when no limit was returned.
     */
    String Remitter_limit, Remitter_name, Remitter_status;
    LinearLayout details_layout, limit_layout;
    ImageView img_remitter_status;
    TextView txt_name, txt_mobile, txt_limit1, txt_limit2, txt_limit3, txt_remitter_status;
    Button btn_check, btn_view;
    TextInputEditText ed_mobileNumber;
    DialogLoader dialogLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_money_transfer__service, container, false);
        // Without this, onCreateOptionsMenu is not called and the scan and support items would
        // stay visible.
        setHasOptionsMenu(true);
        ((Home) getActivity()).hideBottomNavigation();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(Screen_Title);
        DMT_Type = getArguments().getString("DMT");

        dialogLoader = new DialogLoader(getActivity());

        ed_mobileNumber = rootView.findViewById(R.id.ed_mobileNumber);

        btn_check = rootView.findViewById(R.id.btn_check);
        btn_view = rootView.findViewById(R.id.btn_view);

        details_layout = rootView.findViewById(R.id.details_layout);
        limit_layout = rootView.findViewById(R.id.limit_layout);

        img_remitter_status = rootView.findViewById(R.id.img_remitter_status);

        txt_remitter_status = rootView.findViewById(R.id.txt_remitter_status);
        txt_name = rootView.findViewById(R.id.txt_name);
        txt_mobile = rootView.findViewById(R.id.txt_mobile);

        txt_limit1 = rootView.findViewById(R.id.txt_limit1);
        txt_limit2 = rootView.findViewById(R.id.txt_limit2);
        txt_limit3 = rootView.findViewById(R.id.txt_limit3);

        //btn check
        btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // validateData sets the field error and focus itself, so nothing happens here when
                // it fails.
                boolean isValidData = validateData();
                if (isValidData) {

                    hideKeybaord(rootView);

                    // The same DMT_Type test decides which request runs here and which dialog
                    // opens in the view handler.
                    if (DMT_Type.equals("2")) {

                        processRequestRemitter2();

                    } else {

                        processRequestRemitter();

                    }

                }
            }
        });

        btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The second variant opens the beneficiary dialog without checking status. The
                // first variant requires Remitter_status to be "1", so a first-variant lookup must
                // have filled that field before this branch runs.
                if (DMT_Type.equals("2")) {

                    // The dialog receives the number currently in the field, which may differ from
                    // the one last looked up if the user edited it.
                    Bundle arguments = new Bundle();
                    arguments.putString("mobile", ed_mobileNumber.getText().toString().trim());

                    DialogFragment dialog = BenificiaryDetails_Dialog2.newInstance();
                    dialog.setArguments(arguments);
                    dialog.show(getActivity().getSupportFragmentManager(), "dialog");

                } else {

                    if (Remitter_status.equals("1")) {

                        Bundle arguments = new Bundle();
                        arguments.putString("mobile", ed_mobileNumber.getText().toString().trim());

                        DialogFragment dialog = BenificiaryDetails_Dialog.newInstance();
                        dialog.setArguments(arguments);
                        dialog.show(getActivity().getSupportFragmentManager(), "dialog");

                    } else {

                        Warningmsg("Status Inactive");

                    }
                }
            }
        });

        ed_mobileNumber.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the details panel, so data for an earlier number is never shown
                // beside a new one. The user must press check again to see details.
                details_layout.setVisibility(View.GONE);
            }

            public void afterTextChanged(Editable s) {

            }
        });

        return rootView;
    }

    /**
     * Listens for the "Reciver" action. The "type" extra must be present, because contentEquals on
     * a null route throws.
     */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String route = intent.getStringExtra("type");

            // A "remiter_refresh" broadcast re-runs the first-variant lookup even when DMT_Type is
            // "2". It uses whatever number is in the field at that moment.
            if (route.contentEquals("remiter_refresh")) {

                processRequestRemitter();

            }
        }
    };

    private void processRequestRemitter2() {

        // Both callbacks hide the loader before any other check, so it is dismissed even when the
        // fragment has been detached.
        dialogLoader.showProgressDialog();

        Call<RemitterData2> call = APIClient.getAPIClient().getRequestRemitter2(ed_mobileNumber.getText().toString().trim());
        call.enqueue(new Callback<RemitterData2>() {
            @Override
            public void onResponse(Call<RemitterData2> call, Response<RemitterData2> response) {
                dialogLoader.hideProgressDialog();
                // The response can arrive after the fragment leaves its activity. The display and
                // message methods need getActivity for resources, the fragment manager and toasts.
                if (getActivity() == null) return;
                // A non-2xx response only dismisses the loader and shows no message.
                if (response.isSuccessful()) {

                    // Status 1 means only that the call succeeded. Whether the remitter exists is
                    // decided separately by response_code in DisplayRemitter2.
                    if (response.body().getStatus() == 1) {

                        DisplayRemitter2(response.body());

                    } else {

                        String msg= response.body().getMessage();
                        Errormsg(msg);

                    }

                }
            }

            @Override
            public void onFailure(Call<RemitterData2> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    private void DisplayRemitter2(RemitterData2 remitterData2) {

        remitterDetails2=remitterData2.getData();
        String msg=remitterData2.getMessage();

        // A response_code of 1 means a known remitter. Any other code hides the details, shows the
        // server message and opens registration.
        if (remitterDetails2.getResponse_code() == 1) {

            Remitter_name = remitterDetails2.getName();
            txt_name.setText(Remitter_name);
            txt_mobile.setText(remitterDetails2.getMobile());

            // If the getter returns a null reference, String.valueOf produces the text "null". The
            // condition below therefore also compares against that text.
            String BankLimit = String.valueOf(remitterDetails2.getMonthly_limit());

            if (BankLimit != null && !BankLimit.isEmpty() && !BankLimit.equals("null")) {

                // For example, a monthly limit of 25000 displays as " Monthly Limit" followed by
                // the currency string, a space and 25000.
                txt_limit1.setText(" Monthly Limit" + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails2.getMonthly_limit());
                txt_limit2.setText(" Current Limit " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails2.getCurrent_limit());
                // This variant reports only two limits, so the third line is hidden.
                txt_limit3.setVisibility(View.GONE);
                limit_layout.setVisibility(View.VISIBLE);
                // The current limit, not the monthly one, is kept as Remitter_limit.
                Remitter_limit = String.valueOf(remitterDetails2.getCurrent_limit());

            } else {

                limit_layout.setVisibility(View.GONE);
                Remitter_limit = "null";

            }

            // The status is compared as the string "1", and any other value, including "0", shows
            // the inactive icon.
            if (remitterDetails2.getRemitter_status().equals("1")) {

                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_active));
                txt_remitter_status.setText("Active");
                txt_remitter_status.setTextColor(getActivity().getResources().getColor(R.color.green));

            } else {

                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_deactive));
                txt_remitter_status.setText("In-Active");
                txt_remitter_status.setTextColor(getActivity().getResources().getColor(R.color.red));

            }

            // The status is stored after the views are updated, and the view button's
            // first-variant check reads it.
            Remitter_status = remitterDetails2.getRemitter_status();
            details_layout.setVisibility(View.VISIBLE);

        } else {

            details_layout.setVisibility(View.GONE);
            Errormsg(msg);
            // Only the mobile number is passed. The first-variant registration also forwards
            // stateresp.
            RemitterRegister2();

        }
    }

    private void RemitterRegister2() {

        Bundle arguments = new Bundle();
        arguments.putString("mobile", ed_mobileNumber.getText().toString().trim());

        DialogFragment dialog = RemitterRegister_Dialog2.newInstance();
        dialog.setArguments(arguments);
        // The dialog is shown on the activity's fragment manager under the tag "dialog", the same
        // tag used by the beneficiary dialogs.
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");

    }

    private void processRequestRemitter() {

        dialogLoader.showProgressDialog();

        Call<RemitterData> call = APIClient.getAPIClient().getRequestRemitter(ed_mobileNumber.getText().toString().trim());
        call.enqueue(new Callback<RemitterData>() {
            @Override
            public void onResponse(Call<RemitterData> call, Response<RemitterData> response) {
                // This handler follows the same order as the second variant: hide the loader, stop
                // if detached, and ignore non-2xx responses.
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                if (response.isSuccessful()) {

                    if (response.body().getStatus() == 1) {

                        DisplayRemitter(response.body());

                    } else {

                        String msg= response.body().getMessage();
                        Errormsg(msg);

                    }

                }
            }

            @Override
            public void onFailure(Call<RemitterData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                if (getActivity() == null) return;
                Errormsg("Something went wrong.Please try again later.");
            }
        });
    }

    private void DisplayRemitter(RemitterData remitterData) {

        remitterDetails=remitterData.getData();
        String msg=remitterData.getMessage();

        if (remitterDetails.getResponse_code() == 1) {

            Remitter_name = remitterDetails.getName();
            txt_name.setText(Remitter_name);
            txt_mobile.setText(remitterDetails.getMobile());

            // Only the bank 1 limit decides whether the limit panel appears. If it has a value,
            // all three bank lines are written and bank 1's value becomes Remitter_limit.
            if (remitterDetails.getBank1_limit() != null && !remitterDetails.getBank1_limit().isEmpty() && !remitterDetails.getBank1_limit().equals("null")) {

                txt_limit1.setText(" Bank 1 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank1_limit());
                txt_limit2.setText(" Bank 2 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank2_limit());
                txt_limit3.setText(" Bank 3 " + getActivity().getResources().getString(R.string.currency) + " " + remitterDetails.getBank3_limit());

                limit_layout.setVisibility(View.VISIBLE);
                Remitter_limit = remitterDetails.getBank1_limit();

            } else {

                limit_layout.setVisibility(View.GONE);
                Remitter_limit = "null";

            }

            // Unlike the second variant, this branch leaves the text color as it was and labels
            // the inactive state "Inactive".
            if (remitterDetails.getRemitter_status().equals("1")) {

                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_active));
                txt_remitter_status.setText("Active");

            } else {

                img_remitter_status.setBackground(getActivity().getResources().getDrawable(R.drawable.ic_status_deactive));
                txt_remitter_status.setText("Inactive");

            }

            Remitter_status = remitterDetails.getRemitter_status();
            details_layout.setVisibility(View.VISIBLE);

        } else {

            details_layout.setVisibility(View.GONE);
            Errormsg(msg);
            // stateresp is read from the same data object that carried the non-1 response_code and
            // is forwarded to the registration dialog with the number.
            String stateresp= remitterData.getData().getStateresp();
            RemitterRegister(stateresp);

        }
    }

    private void RemitterRegister(String stateresp) {

        Bundle arguments = new Bundle();
        arguments.putString("mobile", ed_mobileNumber.getText().toString().trim());
        arguments.putString("stateresp", stateresp);

        DialogFragment dialog = RemitterRegister_Dialog.newInstance();
        dialog.setArguments(arguments);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");

    }

    /**
     * Differs from Errormsg only in its title, since both use the ERROR status and a long
     * duration.
     */
    private void Warningmsg(String s) {
        new Toaster.Builder(getActivity())
                .setTitle("Warning Message").setDescription(s)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void Errormsg(String s) {
        new Toaster.Builder(getActivity())
                .setTitle("Error Message").setDescription(s)
                .setDuration(Toast.LENGTH_LONG).setStatus(Toaster.Status.ERROR)
                .show();
    }

    private void hideKeybaord(View v) {

        // The window token of the fragment's root view identifies which window's keyboard to
        // close. Flag 0 requests no special hide behavior.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

    }

    private boolean validateData() {

        if (ed_mobileNumber.getText().toString().trim().isEmpty()) {
            ed_mobileNumber.setError("Enter Mobile Number!");
            ed_mobileNumber.requestFocus();
            return false;
        }

        // This rejects anything shorter than 10 characters after trimming. For example, "98765"
        // fails and "9876543210" passes. There is no upper bound, so 11 characters also pass.
        if (ed_mobileNumber.getText().toString().trim().length() <= 9) {
            ed_mobileNumber.setError("10 digit mobile number!");
            ed_mobileNumber.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // This pairs with the registration in onResume, so the receiver is live only while the
        // fragment is resumed. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        getActivity().unregisterReceiver(mReciver);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Context.RECEIVER_NOT_EXPORTED exists only from Android 13, so older versions ask senders
        // for the app's signature permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Both items come from the menu already built by the host. findItem returns null for an id
        // that is not in that menu, and the setVisible calls below would then throw.
        MenuItem nav_scan = menu.findItem(R.id.nav_scan);
        MenuItem nav_support = menu.findItem(R.id.nav_support);

        nav_scan.setVisible(false);
        nav_support.setVisible(false);
    }

}
