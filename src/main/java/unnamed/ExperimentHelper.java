package unnamed;

import android.app.Activity;

/**
 * Records that the user reached the point of an experiment (A/B test), by its key, reporting it
 * once per run.
 */
public class ExperimentHelper {
    private static final ExperimentHelper instance = new ExperimentHelper();

    private final java.util.Set<String> shown = new java.util.HashSet<>();

    public static ExperimentHelper getInstance() {
        return instance;
    }

    public void show(Activity activity, String key) {
        if (activity != null && shown.add(key)) {
            EventTracker.trackEvent(activity, "experiment_show", "key", key);
        }
    }
}
