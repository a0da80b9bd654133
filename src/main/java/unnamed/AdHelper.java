package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What the ad landing page does: report that it opened, name and download an app it links to.
 */
public class AdHelper {

    public static void reportLandingPage(AdCard ad, long clickTime, String url) {
        AdClickTracker.reportLandingPageOpen(ad, clickTime, url);
    }

    /** The file name in the download URL, without ".apk"; "download" when it has none. */
    public static String getDownloadName(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            return "download";
        }
        return name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
    }

    public static void downloadApk(Context context, AdCard ad, String title, String fileName, boolean visible) {
        AdClickTracker.downloadApk(context, ad, title, fileName, visible);
    }
}
