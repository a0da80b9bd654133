package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Prefetch requests of article contents by document id, so an opened article can take the
 * running or finished request instead of sending its own. An entry marked unavailable is dropped.
 */
public class PrefetchManager {
    private static final PrefetchManager INSTANCE = new PrefetchManager();
    private final Map<String, FetchContentTask> tasks = new HashMap<>();

    public static PrefetchManager getInstance() {
        return INSTANCE;
    }

    public synchronized FetchContentTask get(String docId) {
        return tasks.get(docId);
    }

    public synchronized void setAvailable(String docId, boolean available) {
        if (!available) {
            tasks.remove(docId);
        }
    }
}
