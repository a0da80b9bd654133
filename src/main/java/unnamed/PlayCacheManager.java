package unnamed;

import android.util.SparseArray;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The video lists a vine page was playing (the cards it opened with and all it held), kept by page
 * key so the page can start again from them, and the id of the last play.
 */
public class PlayCacheManager {
    private static final PlayCacheManager INSTANCE = new PlayCacheManager();

    public static class PlayCache {
        public final List<Card> coverList;
        public final List<Card> fullList;

        public PlayCache(List<Card> coverList, List<Card> fullList) {
            this.coverList = coverList;
            this.fullList = fullList;
        }
    }

    private final SparseArray<PlayCache> caches = new SparseArray<>();
    private String playId;

    public static PlayCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putCache(int key, PlayCache cache) {
        caches.put(key, cache);
    }

    public synchronized PlayCache getCache(int key) {
        return caches.get(key);
    }

    public synchronized void setPlayId(String playId) {
        this.playId = playId;
    }

    public synchronized String getPlayId() {
        return playId;
    }
}
