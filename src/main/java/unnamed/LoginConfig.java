package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * What the account requests send about the app (app id, the JiGuang app key from the manifest, the
 * distribution channel), and the switches that hide or turn off login ways in this build.
 */
public class LoginConfig {
    private static final String JPUSH_APPKEY = "JPUSH_APPKEY";
    private static final String DISTRIBUTION = "UMENG_CHANNEL";

    // This build offers every login way.
    private static final boolean loginDisabled = false;
    private static final boolean thirdPartyLoginHidden = false;

    public static String getAppId() {
        return ChannelState.getInstance().getAppId();
    }

    public static String getAppKey() {
        return readMetaData(JPUSH_APPKEY);
    }

    public static String getDistribution() {
        return readMetaData(DISTRIBUTION);
    }

    private static String readMetaData(String key) {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isLoginDisabled() {
        return loginDisabled;
    }

    public static boolean isThirdPartyLoginHidden() {
        return thirdPartyLoginHidden;
    }

    public static boolean isThirdAccountHidden() {
        return thirdPartyLoginHidden;
    }
}
