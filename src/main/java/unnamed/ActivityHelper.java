package unnamed;

import android.app.Activity;

/** Tells the app's activity tracker that a page came up, for screens that keep it themselves. */
public class ActivityHelper {

    public static void onActivityCreated(Activity activity) {
        ActivityTracker.getInstance().trackActivity(activity);
    }
}
