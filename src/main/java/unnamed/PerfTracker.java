package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Start-up timing: marks of a named measure are logged with the time since its start.
 */
public class PerfTracker {
    private static final String TAG = "PerfTracker";
    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void start(String measure) {
        starts.put(measure, SystemClock.elapsedRealtime());
    }

    public static synchronized void mark(String measure, String[] marks) {
        Long start = starts.get(measure);
        long since = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.d(TAG, measure + " " + Arrays.toString(marks) + ": " + since + " ms");
    }
}
