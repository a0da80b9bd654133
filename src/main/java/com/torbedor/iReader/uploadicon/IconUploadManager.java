package com.torbedor.iReader.uploadicon;

/**
 * Keeps the last avatar upload result (its url and title) while it is valid.
 */
public class IconUploadManager {
    private static IconUploadManager sInstance;
    public final UploadCacheEntry entry = new UploadCacheEntry();

    public static synchronized IconUploadManager getInstance() {
        if (sInstance == null) {
            sInstance = new IconUploadManager();
        }
        return sInstance;
    }

    /** Drops the cached upload result once it has expired. */
    public void check() {
        if (!entry.isValid()) {
            entry.clear();
        }
    }
}
