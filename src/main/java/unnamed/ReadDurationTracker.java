package unnamed;

import android.os.SystemClock;

/**
 * When reading of the current article started; reset when a new article opens.
 */
public class ReadDurationTracker {
    private static final ReadDurationTracker INSTANCE = new ReadDurationTracker();
    private long startTime = SystemClock.elapsedRealtime();

    public static ReadDurationTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void reset() {
        startTime = SystemClock.elapsedRealtime();
    }
}
