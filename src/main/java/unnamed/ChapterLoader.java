package unnamed;

import com.torbedor.iReader.app.APP;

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
}
