/*
 * Static aliases over NetworkUtils: several names map to the same connection, wifi and
 * network-type checks.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.HipuApplication;

/**
 * Connection checks without a context argument; they read the application's connection.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected();
    }

    public static boolean isConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    public static boolean isWifi() {
        return NetworkUtils.isWifiNetwork();
    }

    public static boolean isWifiNetwork() {
        return NetworkUtils.isWifiNetwork();
    }

    /** "wifi", "2g", "3g", "4g", "unknown" or "na" (offline). */
    public static String getNetworkType() {
        HipuApplication app = HipuApplication.getInstance();
        // If the application instance is not set yet, a null context is passed on to
        // NetworkUtils.getNetworkType.
        return NetworkUtils.getNetworkType(app == null ? null : app.getApplicationContext());
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getNetworkType(context);
    }

    /**
     * getNetType and getNetworkName are aliases of getNetworkType and return the same strings.
     */
    public static String getNetType() {
        return getNetworkType();
    }

    public static String getNetworkName() {
        return getNetworkType();
    }
}
