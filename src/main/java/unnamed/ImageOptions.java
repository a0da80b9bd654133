/*
 * Glide request options built from two switches. Both default to on, which leaves Glide's usual
 * memory and disk caching in place.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options; the Builder sets whether the memory and the disk cache are used.
 */
public class ImageOptions extends RequestOptions {

    public static class Builder {
        private boolean memoryCache = true;
        private boolean diskCache = true;

        public Builder useMemoryCache(boolean use) {
            memoryCache = use;
            return this;
        }

        public Builder useDiskCache(boolean use) {
            diskCache = use;
            return this;
        }

        public ImageOptions build() {
            ImageOptions options = new ImageOptions();
            // Inverted because Glide's flag says skip, while the builder's flag says use.
            options.skipMemoryCache(!memoryCache);
            // AUTOMATIC lets Glide choose what to keep on disk; NONE keeps nothing.
            options.diskCacheStrategy(diskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
            return options;
        }
    }
}
