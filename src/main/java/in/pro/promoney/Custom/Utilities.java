package in.pro.promoney.Custom;

import androidx.fragment.app.FragmentActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class Utilities {

    /** A value the server left out or sent as "null" is shown as "--". */
    public static String ExtractValue(String value) {
        if (value == null || value.trim().isEmpty() || value.equals("null")) {
            return "--";
        }
        return value;
    }

    /** The device's first IPv4 address outside loopback, or "" when it has none. */
    public static String getIPInfo(FragmentActivity activity) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
