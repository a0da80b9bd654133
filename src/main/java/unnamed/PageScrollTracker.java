package unnamed;

import android.os.SystemClock;

/**
 * When the channel pager last moved, so work that would disturb a swipe can wait for it.
 */
public class PageScrollTracker {
    public static final PageScrollTracker INSTANCE = new PageScrollTracker();
    private volatile long lastScrollTime;

    public void onScroll() {
        lastScrollTime = SystemClock.elapsedRealtime();
    }
}
