/*
 * Supplies version and distribution-channel strings for report metadata. The channel name is
 * cached in a static field, then read from preferences, and only then derived from an APK entry
 * name and saved back to preferences. The build number is derived from the version string and
 * cached the same way. The static caches are plain fields with no locking.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ReportVersionUtil {

    /**
     * A fixed string with no parentheses, which is why getBuildNumber falls back to its default.
     */
    public static String getAppVersion() {
        return "3.8.3";
    }

    static String cachedBundleVersion = null;

    static String cachedChannelName = null;

    static String cachedBuildTag = null;

    static String cachedBuildNumber = null;

    static String logTag = "ReportVersionUtil";

    static String cachedMarket = null;

    public static String getChannelName() {
        // After the first lookup the cached value is returned without touching preferences again,
        // an empty string included.
        if (cachedChannelName != null) {
            return cachedChannelName;
        }
        // try the value stored in preferences first
        cachedChannelName = PrefsStore.getString("channelName");
        // A stored empty value counts as absent and falls through to the APK lookup.
        if (!TextUtils.isEmpty(cachedChannelName)) {
            return cachedChannelName;
        }

        // read from apk if empty
        try {
            if ("http://a1.newsapp.example/Website/".startsWith("http://a3.newsapp.example")) {
                cachedChannelName = "newsapp";
            } else {
                // readChannelFromApk returns "" rather than null when no name is found, so "" is
                // both saved and cached.
                cachedChannelName = readChannelFromApk();
            }
            if (cachedChannelName != null) {
                PrefsStore.putString("channelName", cachedChannelName);
            }
        } catch (Exception ignored) {
        }
        return cachedChannelName;
    }

    /*
     * returns the text between the parentheses of the version name,
     * or "0:0" if there is none
     */
    public static String getBuildNumber() {
        if (cachedBuildNumber != null) {
            return cachedBuildNumber;
        }
        String fullVersion = getAppVersion();
        if (fullVersion == null) {
            return null;
        }
        int indexA = 0, indexB = 0;
        indexA = fullVersion.indexOf("(");
        indexB = fullVersion.indexOf(")");
        // Both brackets must exist, "(" not at index 0, ")" after it: "3.8.3(120)" gives "120",
        // while "3.8.3" gives -1 for both and falls to "0:0".
        if (indexA > 0 && indexB > 0 && indexB > indexA) {
            cachedBuildNumber = fullVersion.substring(indexA + 1, indexB);
        } else {
            cachedBuildNumber = "0:0";
        }
        return cachedBuildNumber;
    }

    private static String readChannelFromApk() {
        // Opens the installed APK as a zip and scans its entry names.
        final String applicationSource = HipuApplication.getInstance().getApplicationContext().getApplicationInfo().sourceDir;
        String channelName = "";
        String tempChannelName = null;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(applicationSource);
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                tempChannelName = entry.getName();
                // Stops at the first entry whose name starts with this prefix; with none,
                // channelName stays "".
                if (tempChannelName.startsWith("META-INF/channel")) {
                    channelName = tempChannelName;
                    break;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Keeps everything after the first underscore: "META-INF/channel_store_a" gives "store_a";
        // a name with no underscore gives "".
        String[] s = channelName.split("_");
        if (s != null && s.length >= 2) {
            channelName = channelName.substring(s[0].length() + 1);
        } else {
            channelName = "";
        }
        LogUtils.logVerbose(logTag, "channelName=" + channelName);
        return channelName;
    }

    /**
     * Writes the value to preferences as well as the cache.
     */
    public static void setMarket(String market) {
        cachedMarket = market;
        PrefsStore.putString("market", cachedMarket);
    }
}
