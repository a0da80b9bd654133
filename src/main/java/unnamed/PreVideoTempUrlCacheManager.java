package unnamed;

import com.wellatro.news.ui.content.paikePreview.getTempPlayUrl.api.PreVideoTempUrlResult;

import java.util.HashMap;
import java.util.Map;

/** The temporary play urls of uploaded paike videos, by source url, while they are still valid. */
public class PreVideoTempUrlCacheManager {
    public static final PreVideoTempUrlCacheManager INSTANCE = new PreVideoTempUrlCacheManager();

    private final Map<String, PreVideoTempUrlResult> cache = new HashMap<>();

    /** The cached result, or null when there is none or it is about to expire. */
    public synchronized PreVideoTempUrlResult getTempUrl(String url) {
        PreVideoTempUrlResult result = cache.get(url);
        if (result != null && !result.timeValid(System.currentTimeMillis() / 1000)) {
            cache.remove(url);
            return null;
        }
        return result;
    }

    public synchronized void putTempUrl(String url, PreVideoTempUrlResult result) {
        cache.put(url, result);
    }
}
