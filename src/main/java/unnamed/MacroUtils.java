/*
 * Expands __NAME__ placeholders in ad monitor urls with the current time, a fixed os value, the
 * device model, the Android id and the ad id. It then fires each expanded url as a background GET
 * whose reply is closed unread. Placeholders it has no value for are stripped, and a shared OkHttp
 * client is made on the first report.
 */
package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fills the __NAME__ macros of third-party ad monitor urls and sends those urls.
 */
public class MacroUtils {
    private static final String TAG = MacroUtils.class.getSimpleName();
    private static OkHttpClient client;

    public static boolean hasMacro(String url) {
        // (?s) lets the pattern run across line breaks, so a url with newlines still counts; a
        // match needs letters or digits between the double underscores, so "____" does not.
        return url != null && url.matches("(?s).*__[A-Za-z0-9]+__.*");
    }

    public static String expandMacro(String url) {
        return replaceMacros(url, null, false);
    }

    public static String expandMacro(String url, String adId, boolean encode) {
        return replaceMacros(url, adId, encode);
    }

    /**
     * Replaces the known macros (time, os, device model, android id, ad id); macros without a
     * value here become empty. encode url-encodes the values put in.
     */
    public static String replaceMacros(String url, String adId, boolean encode) {
        if (TextUtils.isEmpty(url) || !hasMacro(url)) {
            return url;
        }
        // Stays null when no application instance exists; replace then puts in an empty string.
        String androidId = null;
        HipuApplication app = HipuApplication.getInstance();
        if (app != null) {
            androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        String result = url;
        result = replace(result, "__TS__", String.valueOf(System.currentTimeMillis()), encode);
        result = replace(result, "__OS__", "0", encode);
        result = replace(result, "__TERM__", Build.MODEL, encode);
        result = replace(result, "__AndroidID__", androidId, encode);
        result = replace(result, "__ANDROIDID__", androidId, encode);
        result = replace(result, "__AID__", adId, encode);
        // Runs last so only placeholders no earlier step knew are removed: "a?t=__TS__&x=__FOO__"
        // becomes "a?t=<millis>&x=".
        return result.replaceAll("__[A-Za-z0-9]+__", "");
    }

    private static String replace(String url, String macro, String value, boolean encode) {
        if (value == null) {
            value = "";
        }
        return url.replace(macro, encode ? URLEncoder.encode(value) : value);
    }

    /** Expands and requests each url in the background; the answers are not read. */
    public static void reportUrls(String[] urls, String adId, boolean encode) {
        if (urls == null) {
            return;
        }
        // The lock keeps two first reports from each making a client.
        synchronized (MacroUtils.class) {
            if (client == null) {
                client = new OkHttpClient();
            }
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String expanded = replaceMacros(url, adId, encode);
            try {
                client.newCall(new Request.Builder().url(expanded).build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.logWarn(TAG, "monitor url failed: " + call.request().url());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Closing the response hands its connection back to the client's pool.
                        response.close();
                    }
                });
            } catch (IllegalArgumentException e) {
                // Request.Builder.url throws this for a string it cannot parse as an http or https
                // url; the other urls of the array are still sent.
                LogUtils.logWarn(TAG, "bad monitor url: " + expanded);
            }
        }
    }

    public static void reportMonitorUrls(String[] urls, String adId, boolean encode) {
        reportUrls(urls, adId, encode);
    }

    public static void reportTracking(String[] urls, String adId, boolean encode) {
        reportUrls(urls, adId, encode);
    }
}
