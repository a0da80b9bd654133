package unnamed;

import android.os.SystemClock;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Counts the reading an article page earns coins for: the time the page is in front, and the docs
 * read to the end (each doc once).
 */
public class CoinHelper {
    private final Set<String> readDocIds = new LinkedHashSet<>();
    private long startedAt = -1;
    private long readMillis;

    /** The page came to the front. */
    public void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    /** The page left the front; the time so far is kept. */
    public void onPause() {
        if (startedAt >= 0) {
            readMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** The doc was read to its end; false when it was counted before. */
    public boolean recordRead(String docId) {
        return docId != null && readDocIds.add(docId);
    }
}
