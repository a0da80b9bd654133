package unnamed;

import android.content.Context;
import android.os.Environment;

import com.wellatro.news.HipuApplication;

import java.io.File;
import java.security.MessageDigest;

/**
 * Where the app keeps its files (root, data, cache, image, icon and offline folders), the names of
 * cached files built from their URLs, and folder clean-up.
 */
public class FileNameUtil {
    private static final String[] TYPE_DIRS = {"files", "avatar", "thumb", "images", "icon", "offline", "audio", "share"};

    public static boolean isSdcardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getRootDir() {
        Context context = HipuApplication.getInstance().getApplicationContext();
        File dir = isSdcardReady() ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    public static String getDataDir() {
        return mkdirs(getRootDir() + "/data");
    }

    public static String getCacheDir() {
        return HipuApplication.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
    }

    public static String getImageCacheDir() {
        return mkdirs(getRootDir() + "/images");
    }

    public static String getIconCacheDir() {
        return mkdirs(getRootDir() + "/icon");
    }

    public static String getOfflineCacheDir() {
        return mkdirs(getRootDir() + "/offline");
    }

    /** The file name for a URL: the MD5 of the URL, with the type as suffix when it is not 0. */
    public static String getFileName(String url, int type) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            name = sb.toString();
        } catch (Exception ex) {
            name = String.valueOf(String.valueOf(url).hashCode());
        }
        return type == 0 ? name : name + "_" + type;
    }

    public static String buildFileName(String url, int type) {
        return getFileName(url, type);
    }

    /** The full path of the cached copy of a URL, in the folder for its type. */
    public static String getCachePath(String url, int type) {
        String dir = type >= 0 && type < TYPE_DIRS.length ? TYPE_DIRS[type] : TYPE_DIRS[0];
        return mkdirs(getRootDir() + "/" + dir) + "/" + getFileName(url, type);
    }

    public static String getImagePath(String url, int type) {
        return getCachePath(url, type);
    }

    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    /** Deletes the folder's content, keeping the folder. */
    public static void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteDir(f);
            }
        }
    }

    public static void deleteDir(File dir) {
        if (dir.isDirectory()) {
            clearDir(dir);
        }
        dir.delete();
    }

    /** Empties the app's cache folder. */
    public static void cleanUp() {
        clearDir(new File(getCacheDir()));
    }

    private static String mkdirs(String path) {
        new File(path).mkdirs();
        return path;
    }
}
