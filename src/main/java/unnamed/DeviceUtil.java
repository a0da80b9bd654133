package unnamed;

import android.content.res.Configuration;
import android.provider.Settings;

import com.wellatro.news.HipuApplication;

/**
 * Device ids sent with ad requests, and the tablet check.
 */
public class DeviceUtil {

    public static String getMacId() {
        return DeviceIdentity.getMacAddress();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(HipuApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Empty when the phone state permission is missing. */
    public static String getImei() {
        try {
            return DeviceIdentity.getDeviceId2();
        } catch (SecurityException e) {
            return "";
        }
    }

    public static boolean isTablet() {
        Configuration config = HipuApplication.getInstance().getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
