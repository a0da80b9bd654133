/*
 * Tracks activity lifecycle callbacks to tell registered listeners when the app starts, comes to
 * the front and goes to the background. A single lazily built instance registers itself with the
 * Application on first use, then counts started activities: the step from zero to one is the
 * foreground, the step back to zero the background. Listeners sit in a copy-on-write list, so they
 * may register or unregister while an event is being delivered.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the app's activities to tell listeners when the app starts (its first activity), comes
 * to the front (an activity started while none was) and goes to the background (the last started
 * activity stopped).
 */
public class AppStateMonitor implements Application.ActivityLifecycleCallbacks {
    private static volatile AppStateMonitor instance;

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts activities between onActivityStarted and onActivityStopped; isForeground is true
     * while this is above 0.
     */
    private int startedActivities;
    /**
     * Set by the first onActivityCreated, so onAppStart is sent once per instance.
     */
    private boolean started;

    public static AppStateMonitor getInstance() {
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor();
                    // Callbacks arrive only if a context exists at this first call; activities
                    // started before registration are never counted.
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

    public void register(AppStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AppStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!started) {
            started = true;
            for (AppStateListener listener : listeners) {
                listener.onAppStart();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so listeners hear only the step from 0 to 1.
        if (startedActivities++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below 0 when a stop arrives for an activity started
        // before registration.
        if (startedActivities > 0 && --startedActivities == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppBackground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
