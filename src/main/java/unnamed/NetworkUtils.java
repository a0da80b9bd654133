/*
 * Answers questions about the device's active network by reading ConnectivityManager's active
 * NetworkInfo, through either the application context or a caller's context. Every query goes
 * through getActiveNetworkInfo, so a missing context or service reads as offline. Each
 * getNetworkType call stamps lastCheckTime, and isNetworkCheckStale measures from that stamp, so
 * staleness resets only when a network name is looked up.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.wellatro.news.HipuApplication;

/**
 * Connection state of the device, read from ConnectivityManager.
 */
public class NetworkUtils {

    /** A network name older than this is looked up again. */
    private static final long CHECK_INTERVAL_MS = 60 * 1000L;
    /**
     * Wall-clock milliseconds of the last getNetworkType call. It starts at 0, so
     * isNetworkCheckStale reports true before the first lookup.
     */
    private static long lastCheckTime = 0;

    /**
     * A null context, or a context that gives no ConnectivityManager, yields null, and every
     * caller treats null as offline.
     */
    static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Null before the application instance exists, in which case getActiveNetworkInfo returns
     * null.
     */
    private static Context appContext() {
        HipuApplication app = HipuApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo(appContext());
        return info != null && info.isConnected();
    }

    public static boolean isWifiNetwork() {
        NetworkInfo info = getActiveNetworkInfo(appContext());
        // Wi-Fi counts only when it is also connected, so a Wi-Fi network that is present but not
        // connected gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** ConnectivityManager.TYPE_* of the active network, -1 when offline. */
    public static int getActiveNetworkType() {
        NetworkInfo info = getActiveNetworkInfo(appContext());
        // A network that is present but disconnected also maps to -1, the same as no network at
        // all.
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean isNetworkCheckStale() {
        // Example: a lookup at t=0 and a check at t=60001 ms gives 60001 > 60000, so the check is
        // stale; at exactly 60000 ms it is not stale yet.
        return System.currentTimeMillis() - lastCheckTime > CHECK_INTERVAL_MS;
    }

    /** "wifi", "2g", "3g", "4g", "unknown" for another mobile network, "na" when offline. */
    public static String getNetworkType(Context context) {
        // The time is stamped before the lookup, so even an offline result ("na") counts as a
        // fresh check.
        lastCheckTime = System.currentTimeMillis();
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "na";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // A network that is neither Wi-Fi nor mobile is reported as "unknown" without looking at
        // its subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Mobile subtypes are grouped by generation, and any subtype not listed here falls to
        // "unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "unknown";
        }
    }

    /** The active network's name as the action log reports it: getNetworkType's names. */
    public static String getNetworkTypeName(Context context) {
        // Goes through getNetworkType, so this call also updates lastCheckTime.
        return getNetworkType(context);
    }
}
