package unnamed;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.wellatro.news.HipuApplication;

/**
 * What the device is (vendor, capabilities) and which features the app uses on it.
 */
public class DeviceUtils {

    private static Boolean translucentStatus;

    private static boolean vendor(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return vendor("xiaomi") || vendor("redmi");
    }

    public static boolean isHuawei() {
        return vendor("huawei") || vendor("honor");
    }

    public static boolean isHuaweiDevice() {
        return isHuawei();
    }

    public static boolean isOppo() {
        return vendor("oppo");
    }

    public static boolean isOppoDevice() {
        return isOppo();
    }

    public static boolean isVivo() {
        return vendor("vivo");
    }

    public static boolean isSamsung() {
        return vendor("samsung");
    }

    /** Vendors whose browsers open the app with a "backurl" to return to. */
    public static boolean isBrandDevice() {
        return isXiaomi() || isOppo() || isVivo();
    }

    /** Vendor systems with their own notification icon rules. */
    public static boolean isCustomRom() {
        return isXiaomi() || isHuawei() || isOppo() || isVivo();
    }

    /** Devices that offer the vendor account login (OPPO). */
    public static boolean isVendorLoginDevice() {
        return isOppo();
    }

    /** Devices that offer the other vendor account login (Xiaomi). */
    public static boolean isAltVendorLoginDevice() {
        return isXiaomi();
    }

    private static Context context() {
        return HipuApplication.getInstance();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /** Videos don't start on their own on low-end devices. */
    public static boolean isAutoPlayDisabled() {
        return isLowEndDevice();
    }

    public static boolean isMultiWindowSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOverlayGranted() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context());
    }

    /** Whether the lock screen may be drawn over other apps. */
    public static boolean isPermissionGranted() {
        return isOverlayGranted();
    }

    /** Exact wake alarms can't be set from Android 12 on unless the user allowed them. */
    public static boolean shouldSkipWakeAlarm() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        AlarmManager am = (AlarmManager) context().getSystemService(Context.ALARM_SERVICE);
        return am == null || !am.canScheduleExactAlarms();
    }

    /** Plugins load only on the Android versions the plugin framework handles (before 10). */
    public static boolean supportsPlugin() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean supportsTranslucentStatus() {
        translucentStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        return translucentStatus;
    }

    public static boolean supportsTranslucentStatus(Context context) {
        return supportsTranslucentStatus();
    }

    /** The answer of the last supportsTranslucentStatus() check (checking now if none). */
    public static boolean isTranslucentStatusEnabled() {
        return translucentStatus != null ? translucentStatus : supportsTranslucentStatus();
    }

    public static boolean isTranslucentStatusDisabled() {
        return !isTranslucentStatusEnabled();
    }

    public static boolean isTranslucentUnsupported() {
        return !isTranslucentStatusEnabled();
    }
}
