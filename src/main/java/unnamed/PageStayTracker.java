/*
 * Sums, per page object, the time between onVisible and onInvisible on the elapsed-real-time
 * clock, so changes to the wall clock don't affect it. Both maps have weak keys, so a page that is
 * garbage-collected drops out of them.
 */
package unnamed;

import android.os.SystemClock;

import java.util.WeakHashMap;

/**
 * How long each page (fragment) was visible: from onVisible to onInvisible, summed over its visits.
 */
public class PageStayTracker {
    private static final PageStayTracker INSTANCE = new PageStayTracker();
    private final WeakHashMap<Object, Long> shownAt = new WeakHashMap<>();
    private final WeakHashMap<Object, Long> stayed = new WeakHashMap<>();

    public static PageStayTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onVisible(Object page) {
        // A second onVisible before onInvisible restarts the visit at the later time.
        shownAt.put(page, SystemClock.elapsedRealtime());
    }

    public synchronized void onInvisible(Object page) {
        Long start = shownAt.remove(page);
        if (start != null) {
            Long total = stayed.get(page);
            // An onInvisible without an open visit adds nothing. A visit from 1000 ms to 4000 ms
            // adds 3000 to the total.
            stayed.put(page, (total == null ? 0 : total) + SystemClock.elapsedRealtime() - start);
        }
    }
}
