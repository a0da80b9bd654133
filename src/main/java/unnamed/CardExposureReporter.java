/*
 * A single shared recorder for card exposure and stay-time reporting. Pages register a
 * ReportTimeListener with an owner. startReportTimer posts a repeating tick on the main looper
 * that calls the listener once each period until stopReportTimer or unregister ends it.
 * addExposeEntity keeps an ordered map of exposed keys for each list unique id and records a key
 * only the first time it is seen; the horizontal-card saveExposeInfo feeds it the visible items.
 * The other report and store methods only write their arguments to the debug log.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects which cards a list showed and for how long, and tells the pages when to report their
 * stay time. Pages register a ReportTimeListener (keyed by their owner); the exposure calls record
 * what was shown under the list's unique id, once per key, and log it.
 */
public class CardExposureReporter {
    private static final String TAG = "CardExposure";
    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile CardExposureReporter sInstance;

    /** Called when a page should report the time spent so far. */
    public interface ReportTimeListener {
        void onTimeReport();
    }

    /**
     * Bound to the main looper, so every tick, and each onTimeReport call, runs on the main thread
     * whichever thread started the timer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps each listener to its owner in registration order. Registering a listener again replaces
     * its owner and keeps its first place.
     */
    private final Map<ReportTimeListener, Object> listeners = new LinkedHashMap<>();
    /**
     * Holds at most one current tick per listener. A running tick checks this map to decide
     * whether to post itself again.
     */
    private final Map<ReportTimeListener, Runnable> timers = new HashMap<>();
    /**
     * Maps each list unique id to its exposed keys and entities, with each inner map in
     * first-exposure order.
     */
    private final Map<String, Map<Object, Object>> exposed = new HashMap<>();

    public static CardExposureReporter getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (CardExposureReporter.class) {
                if (sInstance == null) {
                    sInstance = new CardExposureReporter();
                }
            }
        }
        return sInstance;
    }

    public synchronized void register(ReportTimeListener listener, Object owner) {
        listeners.put(listener, owner);
    }

    public synchronized void unregister(ReportTimeListener listener) {
        // Also stops the listener's timer, so an unregistered page gets no further ticks.
        listeners.remove(listener);
        stopReportTimer(listener);
    }

    /**
     * An alias of register, as are the other add and register variants; the remove and unregister
     * variants all lead to unregister.
     */
    public void addReportTimeListener(ReportTimeListener listener, Object owner) {
        register(listener, owner);
    }

    public void addTimeReportListener(ReportTimeListener listener, Object owner) {
        register(listener, owner);
    }

    public void registerReportListener(ReportTimeListener listener, Object owner) {
        register(listener, owner);
    }

    public void registerTimeReport(ReportTimeListener listener, Object owner) {
        register(listener, owner);
    }

    public void removeReportTimeListener(ReportTimeListener listener) {
        unregister(listener);
    }

    public void removeTimeReportListener(ReportTimeListener listener) {
        unregister(listener);
    }

    public void unregisterReportListener(ReportTimeListener listener) {
        unregister(listener);
    }

    /** Registers the listener and asks it to report every periodMs until stopped. */
    public synchronized void startReportTimer(final ReportTimeListener listener, Object owner, final long periodMs) {
        // Registering first guarantees the listener has an entry. Stopping any earlier timer keeps
        // a single tick chain per listener.
        register(listener, owner);
        stopReportTimer(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                // The report runs outside the lock. The tick then reposts itself only while it is
                // still the listener's current tick, so a stop or restart ends the old chain even
                // if that tick was already running.
                listener.onTimeReport();
                synchronized (CardExposureReporter.this) {
                    if (timers.get(listener) == this) {
                        handler.postDelayed(this, periodMs);
                    }
                }
            }
        };
        timers.put(listener, tick);
        // The first report comes one period after the start, not at once. For example, with 30000
        // ms the reports fall at about 30 s, 60 s and so on.
        handler.postDelayed(tick, periodMs);
    }

    public synchronized void stopReportTimer(ReportTimeListener listener) {
        // Removing the entry makes a tick that is mid-run skip its repost, and removeCallbacks
        // drops a tick that is already queued.
        Runnable tick = timers.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    /** Records an exposed entity under the list's id; a key already recorded is not added again. */
    public synchronized boolean addExposeEntity(String uniqueId, Object key, Object entity) {
        Map<Object, Object> list = exposed.get(uniqueId);
        // The inner map for a list id is created on that list's first exposure.
        if (list == null) {
            list = new LinkedHashMap<>();
            exposed.put(uniqueId, list);
        }
        // A duplicate key returns false and keeps the entity stored first. True means the key was
        // new and has been logged.
        if (list.containsKey(key)) {
            return false;
        }
        list.put(key, entity);
        log("expose", uniqueId, key);
        return true;
    }

    public boolean saveExposeInfo(String uniqueId, Object key, Object entity) {
        return addExposeEntity(uniqueId, key, entity);
    }

    /**
     * deepToString also spells out arrays among the arguments. For example, log("expose", "list1",
     * "3:0") writes "expose [list1, 3:0]".
     */
    private void log(String event, Object... args) {
        Log.d(TAG, event + " " + Arrays.deepToString(args));
    }

    // The page and list reports below log what they were given.

    public void reportExposure(Object... args) {
        // The varargs array is passed on as log's own argument array, so the line lists each
        // argument and not one nested array.
        log("reportExposure", args);
    }

    public void reportExposureInfo(Object... args) {
        log("reportExposureInfo", args);
    }

    public void reportCardExposure(Object... args) {
        log("reportCardExposure", args);
    }

    public void onSubCardExposed(Object... args) {
        log("onSubCardExposed", args);
    }

    public void storeExposure(Object... args) {
        log("storeExposure", args);
    }

    public void storeExposeInfo(Object... args) {
        log("storeExposeInfo", args);
    }

    public void storeExposeInfoList(Object... args) {
        log("storeExposeInfoList", args);
    }

    public void storeItemExposeInfo(Object... args) {
        log("storeItemExposeInfo", args);
    }

    public void storeListExposeInfo(Object... args) {
        log("storeListExposeInfo", args);
    }

    public void storeCardExposeOnlineInfo(Object... args) {
        log("storeCardExposeOnlineInfo", args);
    }

    public void reportTwoLayer(Object... args) {
        log("reportTwoLayer", args);
    }

    public void reportThreeLayer(Object... args) {
        log("reportThreeLayer", args);
    }

    public void report(Object... args) {
        log("report", args);
    }

    public void reportCards(Object... args) {
        log("reportCards", args);
    }

    public void reportCardsInNewsList(Object... args) {
        log("reportCardsInNewsList", args);
    }

    public void reportCardsInList(Object... args) {
        log("reportCardsInList", args);
    }

    public void reportVisibleCards(Object... args) {
        log("reportVisibleCards", args);
    }

    public void reportOnScrollIdle(Object... args) {
        log("reportOnScrollIdle", args);
    }

    public void reportForceScroll(Object... args) {
        log("reportForceScroll", args);
    }

    public void reportCardView(Object... args) {
        log("reportCardView", args);
    }

    public void reportCardViewInfo(Object... args) {
        log("reportCardViewInfo", args);
    }

    public void reportViewInfo(Object... args) {
        log("reportViewInfo", args);
    }

    public void sendCardViewInfo(Object... args) {
        log("sendCardViewInfo", args);
    }

    public void reportPageStart(Object... args) {
        log("reportPageStart", args);
    }

    public void onPageResume(Object... args) {
        log("onPageResume", args);
    }

    public void reportResume(Object... args) {
        log("reportResume", args);
    }

    public void startViewInfo(Object... args) {
        log("startViewInfo", args);
    }

    public void startCardView(Object... args) {
        log("startCardView", args);
    }

    public void startCardViewTiming(Object... args) {
        log("startCardViewTiming", args);
    }

    public void startTimeReport(Object... args) {
        log("startTimeReport", args);
    }

    public void startReport(Object... args) {
        log("startReport", args);
    }

    public void reportTime(Object... args) {
        log("reportTime", args);
    }

    public void reportTimeBegin(Object... args) {
        log("reportTimeBegin", args);
    }

    public void reportTimeEnd(Object... args) {
        log("reportTimeEnd", args);
    }

    /**
     * Records the items of a horizontal card that are in view (first to last visible item of the
     * layout manager) under the list's id; the key is the card position and the item's index.
     */
    public void saveExposeInfo(com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData refreshData,
                               androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, int cardPosition,
                               com.wellatro.news.data.card.Card card,
                               java.util.List<? extends com.wellatro.news.data.card.Card> items) {
        // Only a LinearLayoutManager gives visible positions here. Null refresh data, other
        // managers or null items record nothing.
        if (refreshData == null || !(layoutManager instanceof androidx.recyclerview.widget.LinearLayoutManager)
                || items == null) {
            return;
        }
        androidx.recyclerview.widget.LinearLayoutManager manager =
                (androidx.recyclerview.widget.LinearLayoutManager) layoutManager;
        // Both find calls give -1 when no item is visible. first is then clamped to 0 while last
        // stays -1, so the loop does not run.
        int first = Math.max(0, manager.findFirstVisibleItemPosition());
        // Capping at the last index keeps items.get in range when the view shows more rows than
        // the list holds. For example, 5 items with positions 3 to 7 visible records only 3 and 4;
        // an empty list records none.
        int last = Math.min(items.size() - 1, manager.findLastVisibleItemPosition());
        for (int i = first; i <= last; i++) {
            // The key joins card position and item index (card 2, item 4 gives "2:4"), so the same
            // item shown in another card counts as a separate exposure.
            addExposeEntity(refreshData.uniqueId, cardPosition + ":" + i, items.get(i));
        }
    }
}
