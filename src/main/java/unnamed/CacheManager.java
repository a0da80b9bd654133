package unnamed;

import com.bumptech.glide.Glide;

/**
 * Clears the image loader's cached pictures on disk. Must run off the main thread.
 */
public class CacheManager {

    public static final CacheManager instance = new CacheManager();

    private CacheManager() {
    }

    public void clearAll() {
        Glide.get(AppContext.getContext()).clearDiskCache();
    }
}
