/*
 * Queues a URL with Android's DownloadManager, then reports once, synchronously, the total size
 * the manager shows for it right after queueing.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Hands a file a web page offers to the system's download manager. */
public class DownloadHelper {

    /** Told the file's size (in bytes, -1 while unknown) once the download is queued. */
    public interface DownloadCallback {
        void onResult(long totalSize);
    }

    public static void download(Context context, String url, String mimeType, boolean showNotification,
                                DownloadCallback callback, String title) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .setTitle(title)
                .setNotificationVisibility(showNotification ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                        : DownloadManager.Request.VISIBILITY_HIDDEN);
        long id = manager.enqueue(request);
        // Stays -1 when the query finds no row; the manager itself reports -1 in this column until
        // the size is known, so a fresh download usually reports -1.
        long size = -1;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException rather than returning -1
                // if the column is missing.
                size = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
            cursor.close();
        }
        // callback may be null; the download is queued either way.
        if (callback != null) {
            callback.onResult(size);
        }
    }
}
