/*
 * Assembles the common UserAction envelope for reports: app metadata, a user and device UID, the
 * current time, a raw log id, and the network type. createUserAction calls the two private
 * builders and the id counter, each reading application-wide singletons, on every call.
 * nextRawLogId keeps a shared counter across all threads.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.report.protoc.ActionNetwork;
import com.wellatro.news.report.protoc.AppMeta;
import com.wellatro.news.report.protoc.UID;
import com.wellatro.news.report.protoc.UserAction;

public class UserActionBuilder {

    /**
     * Starts below 1, which makes the first nextRawLogId call seed it from the clock.
     */
    private static Long lastRawLogId = 0l;

    private static AppMeta buildAppMeta() {
        AppMeta appMeta = new AppMeta();
        appMeta.appId = "APP_ID_PLACEHOLDER";
        // The build number and version come from ReportVersionUtil, which caches both after their
        // first lookup.
        appMeta.buildNumber = ReportVersionUtil.getBuildNumber();
        appMeta.bundleVersion = ReportVersionUtil.getAppVersion();
        appMeta.distributionChannel = ReportVersionUtil.getChannelName();
        appMeta.market = 0;
        appMeta.udid = (DeviceIdentity.getDeviceHash());
        appMeta.androidId = (HipuApplication.getInstance().getAndroidId());
        appMeta.deviceName = (Build.MODEL);
        appMeta.brand = (Build.BRAND);
        appMeta.screenWidth = (HipuApplication.getInstance().getDisplayMetrics().widthPixels);
        appMeta.screentHeight = (HipuApplication.getInstance().getDisplayMetrics().heightPixels);
        appMeta.screenDensity = (HipuApplication.getInstance().getDisplayMetrics().densityDpi + "");
        appMeta.platform = 0;
        appMeta.operatingSystem = (Build.VERSION.RELEASE);
        appMeta.brand = (Build.BRAND);
        return appMeta;
    }

    private static UID buildUid() {
        final UserInfo info = UserManager.getInstance().getCurrentUser();
        final UID uid = new UID();
        // The numeric user id is turned into its decimal text.
        uid.userId = String.valueOf(info.userId);
        uid.macId = (HipuApplication.getInstance().getMacAddress());
        uid.deviceId = (HipuApplication.getInstance().getAppDeviceId());
        uid.bucketId = (ExperimentConfig.getInstance().getBucketId());
        uid.type = 1;
        return uid;
    }

    public static UserAction createUserAction() {
        final UserAction action = new UserAction();
        action.appMeta = buildAppMeta();
        action.uid = buildUid();
        action.logVersion = 6;
        action.actionTimestampMs = System.currentTimeMillis();
        action.rawLogId = nextRawLogId();
        final ActionNetwork network = new ActionNetwork();
        final String connecteionType = NetworkUtils.getNetworkTypeName(HipuApplication.getInstance().getApplicationContext());
        // Only the exact lower-case "wifi" counts as Wi-Fi; a name like "4g" gives type 3 and
        // keeps that name; anything else gives type 0 with no name.
        if (TextUtils.equals(connecteionType, "wifi")) {
            network.type = 2;
            network.name = "wifi";
        } else if (connecteionType.contains("g")) {// mobile network type names contain "g"
            network.type = 3;
            network.name = connecteionType;
        } else {
            network.type = 0;
        }
        action.network = network;
        action.network.carrierName = HipuApplication.getInstance().getCarrierName();
        return action;
    }

    static long nextRawLogId() {
        // The counter is reassigned inside this block, so the class object serves as the monitor
        // instead of the boxed value.
        synchronized (UserActionBuilder.class) {
            // The first call returns the current time in milliseconds, say T, and later calls
            // return T+1, T+2 and so on, so ids stay unique within one process run.
            if (lastRawLogId < 1) {
                lastRawLogId = System.currentTimeMillis();
            } else {
                lastRawLogId++;
            }
            return lastRawLogId;
        }
    }
}
