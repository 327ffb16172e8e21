package in.pro.promoney.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import in.pro.promoney.Custom.Session_management;
import in.pro.promoney.Dialog.UPIPayment_Dialog;
import in.pro.promoney.R;

/**
 * The logged-in retailer's screen: a toolbar, the service screens in frame_layout and a bottom
 * navigation between the dashboard and the reports.
 */
public class Home extends AppCompatActivity {

    Toolbar toolbar;
    BottomNavigationView bottom_navigation;
    Session_management session_management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        session_management = new Session_management(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bottom_navigation = findViewById(R.id.bottom_navigation);
        bottom_navigation.setOnNavigationItemSelectedListener(item -> true);
        checkUser();
        showToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    /** Scan & Pay: the UPI id is typed by hand ("false"), there is no camera scanner here. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_scan) {
            Bundle args = new Bundle();
            args.putString("upi_id", "false");
            DialogFragment dialog = UPIPayment_Dialog.newInstance();
            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), "dialog");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The dashboard's header: the app's name over the retailer's. */
    public void showToolbar() {
        getSupportActionBar().setTitle(R.string.app_name);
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
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Do you want to close the app?")
                .setPositiveButton("Yes", (dialog, which) -> finishAffinity())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Back on the reports returns to the dashboard and its tab. */
    public void setnavigationback() {
        bottom_navigation.setSelectedItemId(R.id.nav_home);
    }

    /** Without a logged-in session the retailer goes back to log in. */
    public void checkUser() {
        if (!session_management.isLoggedIn()) {
            startActivity(new Intent(this, Login.class));
            finish();
        }
    }
}
