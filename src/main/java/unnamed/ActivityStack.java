/*
 * Application lifecycle callbacks keep this stack up to date: onActivityCreated appends a weak
 * reference, onActivityDestroyed prunes it, and readers scan that list under the instance lock.
 * The current activity is a separate weak reference replaced on each resume and read without the
 * lock. Tracking starts only once getInstance has registered the callbacks, so activities created
 * before that are never listed.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created (kept weakly); the top is the newest,
 * the current one the one last resumed.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile ActivityStack instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    // With no context, the instance is still created but never registered, so the
                    // list stays empty and getTopActivity returns null.
                    Context context = AppContext.getContext();
                    // the app's own Application, not the delegate that AppContext holds, which Android never calls
                    if (context != null && context.getApplicationContext() instanceof Application) {
                        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
                    }
                }
            }
        }
        return instance;
    }

    public synchronized Activity getTopActivity() {
        // Scans from the newest down and skips cleared or finishing entries; with [A, B, C] and C
        // finishing, B is returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /** Removes the floating audio player view from the pages it is shown on, if any. */
    public synchronized void closeFloatingView() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            android.view.ViewGroup content = activity == null ? null : (android.view.ViewGroup) activity.findViewById(android.R.id.content);
            // A null content view starts at -1 and skips the loop; going backward keeps unvisited
            // indices valid after removeViewAt.
            for (int i = content == null ? -1 : content.getChildCount() - 1; i >= 0; i--) {
                if ("AudioPlayFloatingView".equals(content.getChildAt(i).getClass().getSimpleName())) {
                    content.removeViewAt(i);
                }
            }
        }
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Also drops references whose activity was already collected; the backward loop keeps
        // indices valid after remove.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (a == null || a == activity) {
                activities.remove(i);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
