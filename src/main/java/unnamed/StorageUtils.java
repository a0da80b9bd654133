package unnamed;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

/**
 * Paths and checks of the app's storage, on top of StorageUtil: the folders, the file a url is
 * (or will be) cached in for a kind of download, folder sizes and cleanup.
 */
public class StorageUtils {
    /** Below this many free bytes there is no room for a download. */
    private static final long MIN_FREE_BYTES = 10L * 1024 * 1024;

    public static String getRootDir() {
        return StorageUtil.getRootDir();
    }

    public static String getStoragePath() {
        return StorageUtil.getRootDir();
    }

    public static String getBaseDir() {
        return StorageUtil.getBaseDir();
    }

    public static String getCacheDir() {
        return StorageUtil.getCacheDir();
    }

    public static String getCacheDirPath() {
        return StorageUtil.getCacheDir();
    }

    public static String getBoilPointCacheFilePath() {
        return getCacheDir() + "/boil_point";
    }

    /** The path url is cached under for this kind of download; the suffix, if any, is appended. */
    public static String resolvePath(String url, int kind, String suffix) {
        String path = StorageUtil.getFilePath(url, kind);
        return suffix == null ? path : path + suffix;
    }

    public static String getFileName(String url, int kind, String suffix) {
        return resolvePath(url, kind, suffix);
    }

    public static String getCachePath(String url, int kind, String suffix) {
        return resolvePath(url, kind, suffix);
    }

    public static String getCacheFilePath(String url, int kind, String suffix) {
        return resolvePath(url, kind, suffix);
    }

    public static String getImagePath(String url, int kind, String suffix) {
        return resolvePath(url, kind, suffix);
    }

    public static String getDownloadFile(String url, int kind, String suffix) {
        return resolvePath(url, kind, suffix);
    }

    /** Whether the image at url was downloaded already (as a kind-0 image). */
    public static boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && new File(resolvePath(url, 0, null)).exists();
    }

    /** Downloads url into its cache file unless it is there already. */
    public static void cacheImage(String url, int kind, String suffix) {
        if (!TextUtils.isEmpty(url)) {
            new ImageDownloader().download(url, resolvePath(url, kind, suffix), false);
        }
    }

    public static boolean isEmpty(String path) {
        return TextUtils.isEmpty(path);
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardMounted() {
        return isExternalStorageMounted();
    }

    /** The app stores in its own files folder, which is always there. */
    public static boolean isStorageReady() {
        return new File(getRootDir()).isDirectory();
    }

    public static boolean hasFreeSpace() {
        StatFs stat = new StatFs(getRootDir());
        return stat.getAvailableBytes() > MIN_FREE_BYTES;
    }

    /** Bytes taken by a file or by everything in a folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes everything in a folder, keeping the folder. */
    public static void clearDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        clearDir(file);
        file.delete();
    }
}
