package unnamed;

import android.app.Activity;

/**
 * Tencent Weibo's sign-in and posting. Stand-in: the Tencent Weibo SDK is not in the tree, so no
 * account is ever authorized, a sign-in answers cancel and nothing is posted.
 */
public class TencentAuthHelper {

    public static boolean isAuthorized() {
        return false;
    }

    /** The sign-in is cancelled at once. */
    public static void authorize(Activity activity, LoginCallback callback, int requestCode) {
        callback.onLoginCancel();
    }

    public static boolean share(String text, String summary, String imagePath) {
        return false;
    }
}
