package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.MD5;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where downloads and their icons are kept, and the numbers given to download tasks.
 */
public class FileDownloadConfig {

    /** Downloads kept by the download manager live under this folder. */
    public static final String DOWNLOAD_ROOT_PATH = PATH.getWorkDir() + "download/";

    /** Gives each download task a new number. */
    public static final AtomicInteger SequenceGenerator = new AtomicInteger(0);

    /** The cache file of an icon, named by the MD5 of its url. */
    public static String getDownloadFullIconPath(String url) {
        return PATH.getCacheDir() + MD5.getMD5(url == null ? "" : url);
    }

    /** The cache file of an icon, named by the hash code of its url. */
    public static String getDownloadFullIconPathHashCode(String url) {
        return PATH.getCacheDir() + (url == null ? 0 : url.hashCode());
    }
}
