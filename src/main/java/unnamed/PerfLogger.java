package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Start-up timing: start marks a step of a named measure, end logs how long it took since.
 */
public class PerfLogger {
    private static final String TAG = "PerfLogger";
    private static final Map<String, Long> starts = new HashMap<>();
    private static final Map<String, String> steps = new HashMap<>();

    public static synchronized void start(String measure, String step) {
        starts.put(measure, SystemClock.elapsedRealtime());
        steps.put(measure, step);
    }

    public static synchronized void end(String measure) {
        Long start = starts.remove(measure);
        if (start != null) {
            Log.d(TAG, measure + "/" + steps.remove(measure) + ": " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
