/*
 * Hosts the fragments shown in frame_layout and gives them public methods for the toolbar, the
 * bottom navigation and back behaviour. The navigation listener keeps Dashboard at the root and
 * pushes TransactionHistory onto the back stack. Options go one of three ways: straight to a
 * dialog, through an OTP request for the two password items, or through a settings fetch whose
 * reply fills the chosen dialog. A receiver registered only while Home is resumed restarts the
 * activity once a connection_success broadcast arrives.
 */
package in.pro.promoney.UI.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.pro.promoney.API.APIClient;
import in.pro.promoney.Custom.Connectivity;
import in.pro.promoney.Custom.DialogLoader;
import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Custom.Toaster;
import in.pro.promoney.Dialog.MyQRcode_Dialog;
import in.pro.promoney.Dialog.No_Connection_Dialog;
import in.pro.promoney.Dialog.PasswordOTP_Dialog;
import in.pro.promoney.Dialog.PrivicyPolicy_Dialog;
import in.pro.promoney.Dialog.QRCodePayment_Dialog;
import in.pro.promoney.Dialog.Reports.UPI_Report;
import in.pro.promoney.Dialog.TermsCondition_Dialog;
import in.pro.promoney.Dialog.WebView_Dialog;
import in.pro.promoney.Model.Login_Model.RequestOTP_Data;
import in.pro.promoney.Model.Setting_Model.SettingData;
import in.pro.promoney.Model.Setting_Model.SettingInfo;
import in.pro.promoney.Dialog.UPIPayment_Dialog;
import in.pro.promoney.R;
import in.pro.promoney.UI.Fragments.Dashboard;
import in.pro.promoney.UI.Fragments.TransactionHistory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in retailer's screen: a toolbar, the service screens in frame_layout and a bottom
 * navigation between the dashboard and the reports. Its options menu opens the screens that no
 * service tile opens, and it shows No_Connection_Dialog while there is no network.
 */
public class Home extends AppCompatActivity {

    /**
     * Wired up in onCreate; the navigation listener and setnavigationback drive it.
     */
    Toolbar toolbar;
    BottomNavigationView bottom_navigation;
    /**
     * Read for the login check, the toolbar subtitle and logout.
     */
    Session_management session_management;
    /**
     * Shown around each server call the menu starts and closed in both callbacks.
     */
    DialogLoader dialogLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Built first because checkUser and showToolbar both read it.
        session_management = new Session_management(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(item -> {
            // Dashboard stays at the root of frame_layout; every other screen goes on top of it.
            if (item.getItemId() == R.id.nav_home) {
                // E.g. after two taps on reports the stack holds two entries; a null name with
                // POP_BACK_STACK_INCLUSIVE pops both, leaving the root Dashboard.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) == null) {
                    // Only an empty frame gets a Dashboard, so selecting home while it already
                    // shows adds nothing.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new Dashboard()).commit();
                }
            } else {
                // Each tap puts a fresh TransactionHistory in the frame and adds a back-stack
                // entry, so back returns to whatever was under it.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, new TransactionHistory()).addToBackStack(null).commit();
            }
            return true;
        });
        // checkUser may start Login and finish this activity, yet onCreate carries on past it.
        checkUser();
        // Skipped on recreation, where the fragment manager restores the frame itself, and while
        // checkUser is finishing the activity.
        if (savedInstanceState == null && !isFinishing()) {
            // Selecting the item runs the listener above, which puts the first Dashboard into the
            // empty frame.
            bottom_navigation.setSelectedItemId(R.id.nav_home);
        }
        showToolbar();
        dialogLoader = new DialogLoader(this);
        // Checked once per creation; the receiver below restarts Home when the dialog reports the
        // network back.
        if (!Connectivity.isConnected(this)) {
            No_Connection_Dialog.newInstance().show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    /** The dashboard's header: the app's name over the retailer's. */
    public void showToolbar() {
        getSupportActionBar().setTitle(R.string.app_name);
        // The subtitle is the session's name entry.
        getSupportActionBar().setSubtitle(session_management.getUserDetails().get("name"));
    }

    /** A service screen sets its own title; the retailer's name gives way to it. */
    public void hideToolbar() {
        getSupportActionBar().setSubtitle(null);
    }

    public void showBottomNavigation() {
        bottom_navigation.setVisibility(View.VISIBLE);
    }

    public void hideBottomNavigation() {
        bottom_navigation.setVisibility(View.GONE);
    }

    /** Back on the dashboard asks before the app closes. */
    public void setCloseApp() {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Do you want to close the app?")
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Back on the reports returns to the dashboard and its tab. */
    public void setnavigationback() {
        // Runs the navigation listener, which pops the whole back stack down to the root
        // Dashboard.
        bottom_navigation.setSelectedItemId(R.id.nav_home);
    }

    /** Without a logged-in session the retailer goes back to log in. */
    public void checkUser() {
        if (!session_management.isLoggedIn()) {
            startActivity(new Intent(this, Login.class));
            // finish keeps back from returning to Home without a session.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_scan) {
            Bundle args = new Bundle();
            // UPIPayment_Dialog gets upi_id as the string false when opened from this item.
            args.putString("upi_id", "false");
            open(UPIPayment_Dialog.newInstance(), args);
        } else if (id == R.id.nav_qr_collect) {
            open(QRCodePayment_Dialog.newInstance(), new Bundle());
        } else if (id == R.id.nav_upi_report) {
            open(UPI_Report.newInstance(), new Bundle());
        } else if (id == R.id.nav_password) {
            processPasswordOTP("password", "Account Password");
        } else if (id == R.id.nav_txn_password) {
            processPasswordOTP("txn_password", "Transaction Password");
        } else if (id == R.id.nav_logout) {
            session_management.logoutSession();
        } else if (id == R.id.nav_support || id == R.id.nav_my_qr || id == R.id.nav_privacy
                || id == R.id.nav_help || id == R.id.nav_certificate) {
            processSetting(id);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Every dialog is shown under the tag dialog, and its arguments are set before show.
     */
    private void open(DialogFragment dialogFragment, Bundle args) {
        dialogFragment.setArguments(args);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /** The server sends the OTP first; PasswordOTP_Dialog shows its message and takes the OTP. */
    private void processPasswordOTP(String type, String title) {
        dialogLoader.showProgressDialog();
        // type picks which password the OTP is for, password or txn_password; title only labels
        // the dialog.
        APIClient.getAPIClient().getChangePasswordOTP(type).enqueue(new Callback<RequestOTP_Data>() {
            @Override
            public void onResponse(Call<RequestOTP_Data> call, Response<RequestOTP_Data> response) {
                dialogLoader.hideProgressDialog();
                // A non-2xx reply only closes the loader; status 1 opens the OTP dialog with the
                // server's message, and any other status toasts that message.
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        Bundle args = new Bundle();
                        args.putString("title", title);
                        args.putString("msg", response.body().getMessage());
                        open(PasswordOTP_Dialog.newInstance(), args);
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<RequestOTP_Data> call, Throwable t) {
                // On failure only the loader closes and nothing is shown.
                dialogLoader.hideProgressDialog();
            }
        });
    }

    private void processSetting(int id) {
        dialogLoader.showProgressDialog();
        // The settings are fetched again on each of these taps; the reply is not kept.
        APIClient.getAPIClient().getHomeSetting().enqueue(new Callback<SettingData>() {
            @Override
            public void onResponse(Call<SettingData> call, Response<SettingData> response) {
                dialogLoader.hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 1) {
                        DisplaySetting(id, response.body().getData());
                    } else {
                        Errormsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<SettingData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
            }
        });
    }

    /**
     * The last branch serves nav_certificate, the only id from processSetting that the earlier
     * branches miss.
     */
    private void DisplaySetting(int id, SettingInfo info) {
        Bundle args = new Bundle();
        if (id == R.id.nav_support) {
            // Call opens the dialer with the number filled in, and E-mail opens a mail app on a
            // mailto address; neither places a call nor sends mail itself.
            new AlertDialog.Builder(this)
                    .setTitle("Support")
                    .setMessage("Call: " + info.getSupport_no() + "\nE-mail: " + info.getSupport_email())
                    .setPositiveButton("Call", (dialog, which) -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getSupport_no()))))
                    .setNegativeButton("E-mail", (dialog, which) -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + info.getSupport_email()))))
                    .show();
        } else if (id == R.id.nav_my_qr) {
            args.putString("qrImg", info.getUpi_qr());
            open(MyQRcode_Dialog.newInstance(), args);
        } else if (id == R.id.nav_privacy) {
            args.putString("title", "Privacy Policy");
            args.putString("content", info.getPrivacy_policy());
            open(PrivicyPolicy_Dialog.newInstance(), args);
        } else if (id == R.id.nav_help) {
            args.putString("title", "Help");
            args.putString("content", info.getHelp());
            open(TermsCondition_Dialog.newInstance(), args);
        } else {
            // WebView_Dialog reads the capitalised keys Title and URL, unlike the title and
            // content keys above.
            args.putString("Title", "Certificate");
            args.putString("URL", info.getCertificate());
            open(WebView_Dialog.newInstance(), args);
        }
    }

    private void Errormsg(String msg) {
        new Toaster.Builder(this)
                .setTitle("Error Message")
                .setDescription(msg)
                .setDuration(Toast.LENGTH_LONG)
                .setStatus(Toaster.Status.ERROR)
                .show();
    }

    /** No_Connection_Dialog's retry found a network: Home starts over. */
    private BroadcastReceiver mReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts on the Reciver action may carry other types; only connection_success
            // restarts Home.
            if ("connection_success".equals(intent.getStringExtra("type"))) {
                // Relaunching with the same intent and finishing runs onCreate afresh, including
                // the login and connectivity checks.
                startActivity(getIntent());
                finish();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is live only while Home is in
        // front.
        unregisterReceiver(mReciver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From Android 13 the flag form is used, and RECEIVER_NOT_EXPORTED keeps other apps from
        // reaching the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReciver, new IntentFilter("Reciver"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions restrict senders through the broadcast-permission argument instead:
            // only apps holding that permission can deliver to it.
            registerReceiver(mReciver, new IntentFilter("Reciver"), "in.pro.promoney.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }
}
