/*
 * Reports whether fine location is granted. If not and the context is an Activity, it starts the
 * system request for fine and coarse location with request code 1 yet still returns false, since
 * the user's answer arrives later in the activity's onRequestPermissionsResult. Other contexts
 * just get false.
 */
package in.pro.promoney.Custom.Permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks the location permission, and asks the user for it when it isn't granted yet.
 */
public class LocationPermission {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Context context;

    public LocationPermission(Context context) {
        this.context = context;
    }

    public boolean verifyLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, PERMISSIONS, 1);
        }
        return false;
    }
}
