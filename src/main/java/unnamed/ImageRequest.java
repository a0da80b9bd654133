/*
 * Describes one picture load: address, optional bare path, cache type, size suffix, format, sample
 * size, options and an explicit cache file. ImageFileCache picks the cache path from these in
 * order: file, then rawUrl, then url joined with sizeParam. The Builder stores url and directUrl
 * itself and other settings in a scratch request, then build copies them into a new one.
 */
package unnamed;

import com.wellatro.news.helper.ImageFormat;

import java.io.File;

/**
 * What picture to load and how: its address (and bare path), size, format, and where its cache
 * file is.
 */
public class ImageRequest {
    public String url;
    /** The bare path, used as the cache key with {@link #cacheType} when set. */
    public String rawUrl;
    public int cacheType;
    public int sampleSize;
    public Object listener;
    public File file;
    public int requestOption;
    /**
     * On by default; a request loads with caching unless it is turned off.
     */
    public boolean cacheEnabled = true;
    public String sizeParam;
    public ImageFormat imageFormat;
    public boolean directUrl;

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String url;
        public boolean directUrl;
        /**
         * Scratch holder for the settings; build copies from it, so it is never handed out.
         */
        private final ImageRequest request = new ImageRequest();

        /**
         * Alias of setUrl, which also works out directUrl.
         */
        public Builder url(String url) { return setUrl(url); }

        public Builder setUrl(String url) {
            this.url = url;
            // Worked out when the url is set, so directUrl always matches the latest url.
            directUrl = ImageUrlUtil.isDirectUrl(url);
            return this;
        }

        public Builder sampleSize(int sampleSize) { request.sampleSize = sampleSize; return this; }
        public Builder listener(Object listener) { request.listener = listener; return this; }
        public Builder setFile(File file) { request.file = file; return this; }
        public Builder setRequestOption(int option) { request.requestOption = option; return this; }
        public Builder setCacheEnabled(boolean enabled) { request.cacheEnabled = enabled; return this; }
        public Builder setSizeParam(String sizeParam) { request.sizeParam = sizeParam; return this; }
        /**
         * Another name for the size parameter; both write the same field.
         */
        public Builder setSizeSuffix(String sizeSuffix) { return setSizeParam(sizeSuffix); }
        public Builder setImageFormat(ImageFormat format) { request.imageFormat = format; return this; }

        /** A new request with what was set so far (the builder can go on). */
        public ImageRequest build() {
            // Each call yields a fresh object, so later builder changes never touch requests
            // already built.
            ImageRequest built = new ImageRequest();
            built.url = url;
            built.directUrl = directUrl;
            built.sampleSize = request.sampleSize;
            built.listener = request.listener;
            built.file = request.file;
            built.requestOption = request.requestOption;
            built.cacheEnabled = request.cacheEnabled;
            built.sizeParam = request.sizeParam;
            built.imageFormat = request.imageFormat;
            return built;
        }
    }
}
