package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import com.torbedor.iReader.core.download.logic.ScrollUpdateListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads chapters of fee books. Tasks are kept by key (book or pack); a pending load can be
 * cancelled, also from the loading dialog.
 */
public class ChapterLoader {
    private static final ChapterLoader sInstance = new ChapterLoader();
    private final Map<String, Object> mTasks = new HashMap<String, Object>();
    private boolean mPending;

    /** Cancel of the chapter loading dialog. */
    public static class CancelListener implements APP.CancelCallback {
        @Override
        public void onCancel(Object tag) {
            getInstance().cancelPending();
        }
    }

    /** Told whether a chapter load (e.g. its DRM token) succeeded. */
    public interface ResultCallback {
        void onResult(boolean success);
    }

    /** Told whether a book resource download finished with its file in place. */
    public interface DownloadCallback {
        void onDownloadFinish(boolean success);
    }

    public static ChapterLoader getInstance() {
        return sInstance;
    }

    /** Book file downloads of fee books. */
    public EbookDownloadManager getDownloader() {
        return EbookDownloadManager.getInstance();
    }

    public synchronized Object getTask(String key) {
        return mTasks.get(key);
    }

    public synchronized boolean hasTask(String key) {
        return mTasks.containsKey(key);
    }

    public synchronized boolean hasPendingTask() {
        return mPending;
    }

    public synchronized void cancelPending() {
        mPending = false;
    }

    /** Drops the load task under the key (book or pack). */
    public synchronized void cancel(String key) {
        mTasks.remove(key);
        mPending = false;
    }

    /** Loads the chapter's DRM token; the book store's DRM server is not there, so none comes (see DrmTokenRequest). */
    public void load(DrmTokenRequest request, ResultCallback callback) {
        byte[] token = DrmTokenRequest.requestDrmToken(request.bookId, request.chapterIndex, new StringBuilder());
        if (callback != null) {
            callback.onResult(token != null);
        }
    }

    /** Downloads the task's file (kept under its path while it runs) and tells the callback the outcome. */
    public void download(final DownloadTask task, final DownloadCallback callback) {
        final String key = task.path;
        synchronized (this) {
            mTasks.put(key, task);
        }
        task.start(new ScrollUpdateListener() {
            @Override
            public void onProgress(DownloadTask t) {
            }

            @Override
            public void onComplete(DownloadTask t) {
                finish(key, callback, true);
            }

            @Override
            public void onError(DownloadTask t, Exception e) {
                finish(key, callback, false);
            }
        });
    }

    private void finish(String key, DownloadCallback callback, boolean success) {
        synchronized (this) {
            mTasks.remove(key);
        }
        if (callback != null) {
            callback.onDownloadFinish(success);
        }
    }

    /** Loads (buys if needed) a fee book's chapter: its order is asked (ActivityResultHandler.requestOrder); unpaid, it fails. */
    public void downloadChapter(int bookId, int chapter, final ResultCallback callback, boolean silent) {
        ActivityResultHandler.getInstance().requestOrder(bookId, chapter, new ActivityResultHandler.OrderCallback() {
            @Override
            public void onOrderResult(boolean success) {
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        }, silent);
    }
}
