package com.torbedor.iReader.app;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import java.io.File;

/**
 * Folders and file names of the reader's data. Everything lives under the work folder
 * (the app's external files folder, or its internal one when there is no external storage).
 */
public class PATH {
    private static String sWorkDir;

    private static Context context() {
        return APP.getAppContext();
    }

    public static String getWorkDir() {
        if (sWorkDir == null) {
            File dir = context().getExternalFilesDir(null);
            if (dir == null) {
                dir = context().getFilesDir();
            }
            sWorkDir = dir.getAbsolutePath() + "/iReader/";
        }
        return sWorkDir;
    }

    /** Creates the reader's folders. */
    public static void init() {
        FILE.createDir(getBookDir());
        FILE.createDir(getCacheDir());
        FILE.createDir(getChapDir());
        FILE.createDir(getCoverDir());
        FILE.createDir(getFontDir());
    }

    public static String getBookDir() {
        return getWorkDir() + "books/";
    }

    public static String getCacheDir() {
        return getWorkDir() + "cache/";
    }

    public static String getCacheDirInternal() {
        return context().getCacheDir().getAbsolutePath() + "/";
    }

    public static String getExternalCacheDir() {
        File dir = context().getExternalCacheDir();
        return dir == null ? getCacheDirInternal() : dir.getAbsolutePath() + "/";
    }

    public static String getChapDir() {
        return getWorkDir() + "chap/";
    }

    public static String getCoverDir() {
        return getWorkDir() + "cover/";
    }

    public static String getFontDir() {
        return getWorkDir() + "fonts/";
    }

    public static String getEmotDir() {
        return getWorkDir() + "emot/";
    }

    public static String getDRMDir() {
        return getWorkDir() + "drm/";
    }

    public static String getCartoonCacheDir() {
        return getWorkDir() + "cartoon/";
    }

    public static String getNoteBook() {
        return getWorkDir() + "notebook/";
    }

    public static String getReadingPendantDir() {
        return getWorkDir() + "pendant/";
    }

    public static String getInsidePluginPath() {
        return context().getFilesDir().getAbsolutePath() + "/plugins/";
    }

    public static String getSharePrefsDir() {
        return context().getFilesDir().getParent() + "/shared_prefs/";
    }

    /** True when the book file lies in the app's internal storage (needs no SD card). */
    public static boolean isInternalBook(String path) {
        return path != null && path.startsWith(context().getFilesDir().getParent());
    }

    /** Chapter file of a serialized book: chap/bookId/chapId.zyc. */
    public static String getChapPathName(int bookId, int chapId) {
        return getChapDir() + bookId + "/" + chapId + ".zyc";
    }

    /** The chapter id from a name made by getChapPathName, or -1. */
    public static int getChapIDByChapPathName(String path) {
        try {
            return Integer.parseInt(FILE.getNameNoPostfix(path));
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getChapListPathName_New(int bookId) {
        return getChapDir() + bookId + "/chaplist.new";
    }

    public static String getSerializedEpubChapPathName(int bookId, int chapId) {
        return getChapDir() + bookId + "/" + chapId + ".epub";
    }

    public static String getSerializedEpubResPathName(int bookId, int resId) {
        return getChapDir() + bookId + "/res_" + resId + ".zip";
    }

    public static String getCoverPathName(String bookPath) {
        return getCoverDir() + new File(bookPath).getName() + ".jpg";
    }

    /** The cover name used before: the book name without its extension. */
    public static String getCoverPathByOld(String bookPath) {
        return getCoverDir() + FILE.getNameNoPostfix(bookPath) + ".jpg";
    }

    /** Marker file that is written when a book failed to open. */
    public static String getBookNameCheckOpenFail(String bookPath) {
        return getCacheDir() + new File(String.valueOf(bookPath)).getName() + ".openfail";
    }

    public static String getUsrHeadPicPath(String userName) {
        return getWorkDir() + "head/" + userName + ".jpg";
    }

    /** Folder of a comic chapter's downloaded pages. */
    public static String getPaintPath(String bookId, String chapterId) {
        return getCartoonCacheDir() + bookId + "/" + chapterId + "/";
    }

    /** File holding a comic's downloaded chapter list. */
    public static String getPaintListPath(String bookId) {
        return getCartoonCacheDir() + bookId + "/paint.list";
    }

    /** The book name with its 《》 and quotation marks removed. */
    public static String getBookNameNoQuotation(String name) {
        return name == null ? "" : name.replaceAll("[《》\"“”]", "");
    }
}
