package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * The file cache of downloaded pictures.
 */
public final class ImageCacheHelper {
    private ImageCacheHelper() {
    }

    /** The cache file of {@code url} in size {@code mode} (with the extra size suffix, if any). */
    public static File getCachedFile(String url, int mode, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = StorageUtil.getCachedFilePath(TextUtils.isEmpty(suffix) ? url : url + suffix, mode);
        return path == null ? null : new File(path);
    }

    /** True when the picture has been downloaded in that size. */
    public static boolean isCached(String url, int mode, String suffix) {
        File file = getCachedFile(url, mode, suffix);
        return file != null && file.isFile() && file.length() > 0;
    }
}
