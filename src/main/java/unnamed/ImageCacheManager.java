package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * The downloaded pictures of the pull-to-refresh ads: whether one is ready, and how many have
 * been shown.
 */
public final class ImageCacheManager {
    private static final ImageCacheManager INSTANCE = new ImageCacheManager();
    private int consumedCount;

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** True when the picture of {@code url} is downloaded. */
    public boolean isImageAvailable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = StorageUtil.getCachedFilePath(url, 0);
        return path != null && new File(path).length() > 0;
    }

    public synchronized void onPtrImageConsumed() {
        consumedCount++;
    }
}
