package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The videos (by doc id) the reader watched during this run, so that lists can leave them out.
 */
public class WatchedVideoManager {
    private static final WatchedVideoManager INSTANCE = new WatchedVideoManager();
    private final Set<String> watched = Collections.synchronizedSet(new HashSet<String>());

    public static WatchedVideoManager getInstance() {
        return INSTANCE;
    }

    public void markWatched(String docId) {
        if (docId != null) {
            watched.add(docId);
        }
    }

    public boolean isWatched(String docId) {
        return docId != null && watched.contains(docId);
    }
}
