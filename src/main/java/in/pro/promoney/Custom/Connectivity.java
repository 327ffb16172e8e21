package in.pro.promoney.Custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network. Home hands it the application context when it starts.
 */
public class Connectivity {

    private static Context context;

    public static boolean isConnected(Context appContext) {
        context = appContext.getApplicationContext();
        return isConnected();
    }

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
