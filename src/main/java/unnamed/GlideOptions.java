package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options with the app's cache switch.
 */
public class GlideOptions extends RequestOptions {

    /** Cacheable pictures are kept in memory and on disk; others are loaded fresh each time. */
    public GlideOptions setCacheable(boolean cacheable) {
        diskCacheStrategy(cacheable ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE);
        skipMemoryCache(!cacheable);
        return this;
    }
}
