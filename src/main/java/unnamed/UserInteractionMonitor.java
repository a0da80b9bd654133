package unnamed;

import android.os.SystemClock;

/**
 * Records when the user last touched or scrolled the UI, so idle-time features can tell how long
 * the user has been inactive.
 */
public enum UserInteractionMonitor {
    INSTANCE;

    private volatile long lastInteraction = SystemClock.elapsedRealtime();

    public void onUserInteraction() {
        lastInteraction = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the last interaction. */
    public long getIdleTime() {
        return SystemClock.elapsedRealtime() - lastInteraction;
    }
}
