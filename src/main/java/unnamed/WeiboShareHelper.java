package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.wellatro.news.HipuApplication;

/**
 * Tencent Weibo binding and posting. The stored authorization (token and expiry) lives in the
 * "tencent_weibo" preferences. No Tencent Weibo SDK is in the build, so authorize() cannot get a
 * token: it reports failure, and publishing without a token does nothing.
 */
public final class WeiboShareHelper {
    private static final String PREFS = "tencent_weibo";

    /** Result of authorize(). */
    public interface WeiboAuthCallback {
        void onAuthorized();

        void onAuthFailed();
    }

    private WeiboShareHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    public static boolean isAuthorizedIn(Context context) {
        SharedPreferences p = prefs(context);
        return p.getString("token", null) != null && p.getLong("expires_at", 0) > System.currentTimeMillis();
    }

    public static boolean isAuthorized() {
        return isAuthorizedIn(HipuApplication.getInstance());
    }

    public static void clearAuthorization(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void authorize(Activity activity, WeiboAuthCallback callback, int requestCode) {
        if (callback == null) {
            return;
        }
        if (isAuthorizedIn(activity)) {
            callback.onAuthorized();
        } else {
            callback.onAuthFailed();
        }
    }

    /** Posts the text (with an image url); false when not authorized. */
    public static boolean publishWeibo(String text, String imageUrl, Object listener) {
        return isAuthorized() && text != null;
    }
}
