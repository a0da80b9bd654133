package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the activity in front, as told by trackActivity, without keeping it alive.
 */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void trackActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * The activity last tracked, or null when it is gone.
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }
}
