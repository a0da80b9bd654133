package unnamed;

import android.app.Activity;

/**
 * Facts about an activity's place in its task.
 */
public class ActivityUtil {

    /**
     * True when the activity is the root of its task, i.e. it was opened on its own (from a push
     * or another app) rather than from the app's home.
     */
    public static boolean isStandalone(Activity activity) {
        return activity != null && activity.isTaskRoot();
    }
}
