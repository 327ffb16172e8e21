/*
 * Reads one cached fix when constructed and serves its latitude and longitude from it; the
 * position is never refreshed afterwards, so a fresher one needs a new instance.
 */
package in.pro.promoney.Utlity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from GPS or else the network; 0.0 when none is known.
 */
public class GPS_Tracker {

    private Location location;

    @SuppressLint("MissingPermission")
    public GPS_Tracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission or an unknown provider leaves no position instead of failing
            // construction; callers then cannot tell the 0.0 fallback from a real coordinate on
            // the equator or prime meridian.
            location = null;
        }
    }

    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }
}
