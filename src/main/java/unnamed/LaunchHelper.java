/*
 * Starts the login activity from the given activity with an explicit intent carrying no extras or
 * flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.wellatro.news.ui.guide.NormalLoginActivity;

/**
 * Opens the login page.
 */
public class LaunchHelper {

    public static void launchLogin(Activity activity) {
        activity.startActivity(new Intent(activity, NormalLoginActivity.class));
    }
}
