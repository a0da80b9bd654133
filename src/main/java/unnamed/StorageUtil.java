package unnamed;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.wellatro.news.HipuApplication;

/**
 * Where the app keeps its files. Everything lives under the storage root (the app's files
 * folder): data files in the base folder, downloaded files in a cache folder per kind (0 images,
 * 3 thumbnails, 4 push images, 6 article images, ...), each named by the MD5 of its url.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    public static String getStorageRoot() {
        return HipuApplication.getInstance().getFilesDir().getAbsolutePath();
    }

    public static String getRootDir() {
        return getStorageRoot();
    }

    public static String getStorageDir() {
        return getStorageRoot();
    }

    /** Data files of the app (lists, user data). */
    public static String getBaseDir() {
        return dir(getStorageRoot() + "/data");
    }

    public static String getBaseDirectory() {
        return getBaseDir();
    }

    public static String getDataDir() {
        return getBaseDir();
    }

    public static String getCacheDir() {
        return dir(HipuApplication.getInstance().getCacheDir().getAbsolutePath());
    }

    public static String getImageDir() {
        return dir(getCacheDir() + "/images");
    }

    public static String getDbPath(String name) {
        return HipuApplication.getInstance().getDatabasePath(name).getAbsolutePath();
    }

    /** Creates the folders the app writes to. */
    public static void ensureDirectories() {
        getBaseDir();
        getImageDir();
    }

    private static String dir(String path) {
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return path;
    }

    private static String kindDir(int kind) {
        return dir(getCacheDir() + "/files" + kind);
    }

    /** MD5 of the url in hex: the name its file is stored under. */
    public static String getHashedName(String url, int kind) {
        if (url == null) {
            url = "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    public static String getFileName(String url, int kind) {
        return getHashedName(url, kind);
    }

    public static String toFileName(String url, int kind) {
        return getFilePath(url, kind);
    }

    /** Path of the file downloaded from url, of the given kind (it may not exist yet). */
    public static String getFilePath(String url, int kind) {
        return kindDir(kind) + "/" + getHashedName(url, kind);
    }

    public static String getCachedFilePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getCacheFilePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getCachePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getImageFilePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getImageCachePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getImagePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String imagePathFor(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getThumbPath(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String thumbPathFor(String url, int kind) {
        return getFilePath(url, kind);
    }

    public static String getDownloadFilePath(String url, int kind) {
        return getFilePath(url, kind);
    }

    /** Where the file for key is stored (it may not exist yet). */
    public static String readFromStorage(String key, int kind) {
        return getFilePath(key, kind);
    }

    /** Deletes the downloaded files of one kind. */
    public static void clearStorage(int kind) {
        delete(new File(kindDir(kind)), false);
    }

    /** Deletes a folder under the base folder with all it holds. */
    public static void clearDir(String name) {
        delete(new File(getBaseDir(), name), true);
    }

    private static void delete(File f, boolean self) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c, true);
            }
        }
        if (self) {
            f.delete();
        }
    }
}
