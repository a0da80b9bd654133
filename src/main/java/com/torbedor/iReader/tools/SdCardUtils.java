package com.torbedor.iReader.tools;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.util.Locale;

/**
 * SD card state, paths and free space.
 */
public class SdCardUtils {
    /** Below this many free bytes the card counts as full. */
    private static final long MIN_FREE_SPACE = 10L * 1024 * 1024;

    public static String getSdCardPath(Context context) {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getExternalStorageRoot(Context context) {
        return getSdCardPath(context);
    }

    public static String getSDCardDir(Context context) {
        return getSdCardPath(context);
    }

    public static File getSDCardFile(Context context) {
        return new File(getSdCardPath(context));
    }

    /** Start of every path on the SD card. */
    public static String getPathPrefix() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Folder where downloads are stored. */
    public static String getStoragePath() {
        return PATH.getWorkDir();
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdcardAvailable() {
        return hasSdcard();
    }

    public static boolean isSdCardAvailable() {
        return hasSdcard();
    }

    public static boolean hasFreeSpace() {
        return getAvailableSize() > MIN_FREE_SPACE;
    }

    /** Free bytes on the SD card (0 without card). */
    public static long getAvailableSize() {
        return hasSdcard() ? getAvailableSize(getPathPrefix()) : 0;
    }

    /** Free bytes in the file system of path (0 when it can't be read). */
    public static long getAvailableSize(String path) {
        try {
            File dir = new File(path);
            while (dir != null && !dir.exists()) {
                dir = dir.getParentFile();
            }
            return dir == null ? 0 : new StatFs(dir.getAbsolutePath()).getAvailableBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Size as text: "512B", "1.5K", "2.3M", "1.2G". */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
