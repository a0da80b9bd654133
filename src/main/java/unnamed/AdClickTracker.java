package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.HipuApplication;

/**
 * Reports what happens to an ad (shown, clicked, app downloaded, installed, launched) to the ad
 * server, through the log upload of the ad's source, and downloads ad apps.
 */
public class AdClickTracker {
    /** Logs the ad reports that are sent. */
    public static boolean debugLog = false;
    public static boolean logger = false;

    /** Sends one ad event (for example "view", "click", "app_download_success"). */
    public static void trackEvent(AdCard ad, String event) {
        if (ad == null || TextUtils.isEmpty(event)) {
            return;
        }
        AdReportRequest request = "xiaomi".equals(ad.getAdsFrom())
                ? new XiaomiLogUploadRequest(null) : new LingxiLogUploadRequest(null);
        request.reportEvent(ad, event, null);
        request.dispatch();
    }

    public static void reportEvent(AdCard ad, String event) {
        trackEvent(ad, event);
    }

    /** The ad was shown, when the doc is an ad. */
    public static void track(android.content.Context context, NewsItem doc) {
        if (doc instanceof AdCard) {
            track((AdCard) doc);
        }
    }

    /** The ad was shown. */
    public static void track(AdCard ad) {
        trackEvent(ad, "view");
    }

    /** A pull-to-refresh ad (a stored PTR config) was shown: its view monitors are called. */
    public static void track(AdvertisementCard ad) {
        AdDownloadHelper.reportShow(ad);
    }

    public static void track(AdCard ad, String event) {
        trackEvent(ad, event);
    }

    public static void trackShow(AdCard ad) {
        trackEvent(ad, "view");
    }

    public static void trackShown(AdCard ad) {
        trackEvent(ad, "view");
    }

    /** An ad of an article page came into view (the view's tag is the ad). */
    public static void trackImpression(WebContentListener ad) {
        if (ad instanceof AdCard) {
            trackShown((AdCard) ad);
        }
    }

    /** The user does not want this ad. */
    public static void reportFeedback(AdCard ad) {
        if (ad == null) {
            return;
        }
        AdReportRequest request = "xiaomi".equals(ad.getAdsFrom())
                ? new XiaomiLogUploadRequest(null) : new LingxiLogUploadRequest(null);
        request.reportDislike(ad, null);
        request.dispatch();
    }

    public static void reportLandingPageOpen(AdCard ad, long clickTime, String url) {
        if (ad == null || url == null) {
            return;
        }
        AdReportRequest request = new LingxiLogUploadRequest(null);
        request.reportLandingPage(ad, clickTime, url, null);
        request.dispatch();
    }

    public static void trackLaunchStart(AdCard ad) {
        trackEvent(ad, "app_launch_start");
    }

    public static void trackLaunchSuccess(AdCard ad) {
        trackEvent(ad, "app_launch_success");
    }

    public static void trackLaunchFail(AdCard ad) {
        trackEvent(ad, "app_launch_fail");
    }

    /** Whether the ad's app opens in the app store rather than being downloaded here. */
    public static boolean isStartAppStore(AdCard ad) {
        return ad != null && ad.getStartAppStore() == 1;
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Downloads an ad's app with the system download manager; its completion is handled by HipuReceiver. */
    public static void downloadApk(Context context, AdCard ad, String title, String fileName, boolean visible) {
        if (ad == null || TextUtils.isEmpty(ad.getUrl())) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(ad.getUrl()));
        request.setTitle(title);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(visible ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                : DownloadManager.Request.VISIBILITY_HIDDEN);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        AdCardRegistry.register(id, ad);
        trackEvent(ad, "app_start_download");
    }

    /** Reports the install of the downloaded ad apps that are now installed. */
    public static void checkInstalledApps() {
        Context context = HipuApplication.getInstance().getApplicationContext();
        for (AdCard ad : AdCardRegistry.all()) {
            if (isAppInstalled(ad.getPackageName(), context)) {
                trackEvent(ad, "app_install_success");
                AdCardRegistry.remove(ad);
            }
        }
    }

    public static void downloadApk(Context context, AdCard ad, String title, String fileName) {
        downloadApk(context, ad, title, fileName, true);
    }

    /** A click on an app ad served through the ad SDK: the click is reported and the app downloaded. */
    public static void handleAdSdkClick(Context context, AdCard ad) {
        if (ad == null) {
            return;
        }
        trackEvent(ad, "click");
        downloadApk(context, ad, ad.title, apkFileName(ad.title), true);
    }

    /** The download file name for an app ad's title: path separators become "_", and ".apk" is added. */
    public static String apkFileName(String title) {
        return String.valueOf(title).replaceAll("[/\\\\]", "_") + ".apk";
    }

    /** The user clicked the ad (the click position, when known, is not sent). */
    public static void trackClick(AdCard ad, String x, String y, String extra) {
        trackEvent(ad, "click");
    }

    /** The ad's landing page was opened (or not). */
    public static void trackActivityFlag(AdCard ad, boolean opened, String extra) {
        trackEvent(ad, opened ? "landing_page_open" : "landing_page_fail");
    }

    public static void trackActivityTime(AdCard ad, long clickTime, String url) {
        reportLandingPageOpen(ad, clickTime, url);
    }
}
