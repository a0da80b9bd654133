package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.wellatro.news.data.card.Card;

/** Times one article page: from opening to fetching its content, loading it into the web view and rendering it. */
public class WebPageProfiler {
    private static final String TAG = "WebPageProfiler";

    private long startTime;
    private long fetchStartTime;
    private long loadStartTime;
    private long renderedTime;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        fetchStartTime = 0;
        loadStartTime = 0;
        renderedTime = 0;
    }

    public void markFetchStart() {
        fetchStartTime = SystemClock.elapsedRealtime();
    }

    public void onLoadStart() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    public void onPageRendered() {
        if (renderedTime == 0) {
            renderedTime = SystemClock.elapsedRealtime();
        }
    }

    /** Logs the times measured for the page (milliseconds after start; -1 for a step not reached). */
    public void onPageDestroy(View container, Card card) {
        if (startTime == 0) {
            return;
        }
        Logger2.d(TAG, "doc " + (card != null ? card.id : null)
                + " fetch " + since(fetchStartTime) + " load " + since(loadStartTime)
                + " rendered " + since(renderedTime));
        startTime = 0;
    }

    private long since(long time) {
        return time == 0 ? -1 : time - startTime;
    }
}
