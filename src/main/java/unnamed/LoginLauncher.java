package unnamed;

import android.app.Activity;

import com.wellatro.news.ui.guide.NormalLoginPosition;

/** Runs an action that needs a logged-in user: at once if logged in, else after the login screen. */
public class LoginLauncher {
    public static void requireLogin(Activity activity, NormalLoginPosition position, boolean fromUser, LoginCallback callback) {
        AccountManager.getInstance().login(activity, callback, -1, position);
    }
}
