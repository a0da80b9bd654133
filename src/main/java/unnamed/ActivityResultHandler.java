package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.read.Core.Class.PageInfo;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the outcome of the fee (order) screen that was opened for a result (request 4096): a
 * result arrived, or one is still pending. Cancelling the fee progress dialog drops the pending one.
 */
public class ActivityResultHandler {
    private static final ActivityResultHandler sInstance = new ActivityResultHandler();

    private boolean mPending;
    private boolean mHasResult;
    private final Map<String, ChapDownloadManager.ProgressListener> mDownloadListeners = new HashMap<>();

    /** Told whether a chapter order went through. */
    public interface OrderCallback {
        void onOrderResult(boolean success);
    }

    /** Cancel of the fee progress dialog. */
    public static class FeeTaskCancelCallback implements APP.CancelCallback {
        @Override
        public void onCancel(Object tag) {
            getInstance().setPending(false);
        }
    }

    public static ActivityResultHandler getInstance() {
        return sInstance;
    }

    /** The fee screen returned OK: its result is now waiting for the reader. */
    public void handleResult() {
        mPending = false;
        mHasResult = true;
    }

    /** The fee screen's result for the book at the page (see handleResult()). */
    public void handleResult(String bookId, PageInfo pageInfo) {
        handleResult();
    }

    public boolean hasResult() {
        return mHasResult;
    }

    public void setResult(boolean hasResult) {
        mHasResult = hasResult;
    }

    public void setPending(boolean pending) {
        mPending = pending;
    }

    public boolean isPending() {
        return mPending;
    }

    /**
     * Orders (buys) the book's chapter. Buying needs the book store's server, which this program
     * has not: the order never goes through (answered as unpaid).
     */
    public void requestOrder(int bookId, int chapter, OrderCallback callback, boolean silent) {
        if (callback != null) {
            callback.onOrderResult(false);
        }
    }

    /** Automatic ordering of the chapter (the user's auto-buy setting); see requestOrder. */
    public void autoOrder(int bookId, int chapter, OrderCallback callback, boolean silent) {
        requestOrder(bookId, chapter, callback, silent);
    }

    /** The listener told the chapter download progress of the book (one per book). */
    public synchronized void addDownloadListener(String bookId, ChapDownloadManager.ProgressListener listener) {
        mDownloadListeners.put(bookId, listener);
    }

    public synchronized ChapDownloadManager.ProgressListener getDownloadListener(String bookId) {
        return mDownloadListeners.get(bookId);
    }

    /**
     * Downloads a chapter pack of a fee book: it must be bought first, which needs the book
     * store's server (not here), so the fee callback is told it failed.
     */
    public void download(int type, String url, ChapPackFeeInfo info, ChapterLoader.ResultCallback feeCallback,
            ChapDownloadManager.ProgressListener progressListener) {
        if (feeCallback != null) {
            feeCallback.onResult(false);
        }
    }

    /** Buying a chapter pack needs the book store's server (not here): nothing is bought. */
    public void buyChapterPack(int type, String from, ChapPackFeeInfo fee, RenderConfig config, PageInfo pageInfo) {
        LOG.I("fee", "no book store server: chapter pack not bought");
    }
}
