/*
 * Singleton that enqueues one APK download at a time with the platform DownloadManager and saves
 * it under a fixed file name in the public Downloads folder. It remembers the id of the last
 * enqueued download and asks the download manager for that id's status to decide whether another
 * download may start. Both public methods lock on the same instance, so a status check and an
 * enqueue cannot interleave.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Downloads the local-news app with the system download manager; its notification opens the
 * installer. The channel or doc the user asked for is opened by the app itself after install.
 */
public class LocalAppDownloader {
    private static final String APK_MIME = "application/vnd.android.package-archive";
    private static final String FILE_NAME = "wellatro_local.apk";
    private static final LocalAppDownloader INSTANCE = new LocalAppDownloader();

    /**
     * -1 means nothing was enqueued yet in this process; isDownloading then reports false without
     * querying.
     */
    private long downloadId = -1;

    public static LocalAppDownloader getInstance() {
        return INSTANCE;
    }

    public synchronized void download(String apkUrl, Serializable data) {
        DownloadManager manager = manager();
        // Does nothing when there is no app context or system service, when the URL is null or
        // empty, or while the last download is still pending, running or paused. A finished or
        // failed download lets a new one start.
        if (manager == null || TextUtils.isEmpty(apkUrl) || isDownloading()) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl))
                .setMimeType(APK_MIME)
                .setTitle(FILE_NAME)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FILE_NAME);
        downloadId = manager.enqueue(request);
    }

    /** True while the last download is pending, running or paused. */
    public synchronized boolean isDownloading() {
        DownloadManager manager = manager();
        if (manager == null || downloadId < 0) {
            return false;
        }
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return false;
        }
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED;
        } finally {
            cursor.close();
        }
    }

    private static DownloadManager manager() {
        Context context = AppContext.getContext();
        return context == null ? null : (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
