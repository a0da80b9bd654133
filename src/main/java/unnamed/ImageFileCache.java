package unnamed;

import android.text.TextUtils;

import java.io.File;

/**
 * Where a picture request's file is kept in the cache.
 */
public final class ImageFileCache {
    private ImageFileCache() {
    }

    /** The cache path: a given file, else the path for the bare path or the address with its size. */
    public static String getFilePath(ImageRequest request) {
        if (request == null) {
            return null;
        }
        if (request.file != null) {
            return request.file.getAbsolutePath();
        }
        if (!TextUtils.isEmpty(request.rawUrl)) {
            return StorageUtil.getCachedFilePath(request.rawUrl, request.cacheType);
        }
        if (TextUtils.isEmpty(request.url)) {
            return null;
        }
        String key = TextUtils.isEmpty(request.sizeParam) ? request.url : request.url + request.sizeParam;
        return StorageUtil.getCachedFilePath(key, request.cacheType);
    }

    public static File getFile(ImageRequest request) {
        String path = getFilePath(request);
        return path == null ? null : new File(path);
    }
}
