package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * State of the comic reader kept for one reading: the chapters already retried after an error.
 */
public class CartoonCacheManager {
    private static final CartoonCacheManager sInstance = new CartoonCacheManager();
    public final Set<Integer> retriedChapters = new HashSet<Integer>();

    public static CartoonCacheManager getInstance() {
        return sInstance;
    }

    public void clear() {
        retriedChapters.clear();
    }
}
