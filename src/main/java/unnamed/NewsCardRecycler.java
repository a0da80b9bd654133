package unnamed;

import android.os.SystemClock;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Tracks which advertorial news cards of a list are on screen and for how long.
 */
public class NewsCardRecycler {
    private static final String TAG = "Recycler";
    private final HashMap<String, Long> shownSince = new HashMap<String, Long>();

    public NewsCardRecycler(ListView listView) {
    }

    public void onCardAppear(NewsItem2 item) {
        if (item.docId != null && !shownSince.containsKey(item.docId)) {
            shownSince.put(item.docId, SystemClock.elapsedRealtime());
        }
    }

    /** Ends the showing of a card and logs how long it was on screen. */
    public void onCardDisappear(NewsItem2 item) {
        Long since = shownSince.remove(item.docId);
        if (since != null) {
            LogUtils.logVerbose(TAG, item.docId + " shown " + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }

    public void clear() {
        shownSince.clear();
    }
}
