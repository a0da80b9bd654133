package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.read.Core.Class.PageInfo;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.NetTask;
import com.torbedor.net.OnNetListener;
import com.torbedor.net.TimeStampLoader;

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
     * Orders (buys) the book's chapter: asks the reader's server for the chapter's order, which the
     * reading page gets as message 90071 (its price shows the fee page). Nothing is paid here: the
     * callback is told the order did not go through.
     */
    public void requestOrder(final int bookId, final int chapter, final OrderCallback callback, boolean silent) {
        TimeStampLoader loader = new TimeStampLoader();
        loader.setOnNetListener(new OnNetListener() {
            @Override
            public void onFinish(Object result, Object... objects) {
                try {
                    JSONObject answer = JSON.parseObject(String.valueOf(result));
                    ReadOrder order = answer.getIntValue("code") == 0 ? answer.getObject("body", ReadOrder.class) : null;
                    if (order != null && order.downloadInfo != null) {
                        APP.sendMessage(90071, order);
                    }
                } catch (Exception e) {
                    LOG.e(e);
                }
                onError(null, 0);
            }

            @Override
            public void onError(NetTask task, int error) {
                if (callback != null) {
                    callback.onOrderResult(false);
                }
            }
        });
        loader.getUrlString(URL.appendURLParam(URL.BOOK_CHAP_DOWNLOAD_URL + bookId + "&cid=" + chapter));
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
     * Downloads a chapter pack of a fee book from its first chapter: it must be bought first, so its
     * order is asked (see requestOrder); unpaid, the fee callback is told it failed.
     */
    public void download(int type, String url, ChapPackFeeInfo info, final ChapterLoader.ResultCallback feeCallback,
            ChapDownloadManager.ProgressListener progressListener) {
        requestOrder(info.bookId, info.startIndex, new OrderCallback() {
            @Override
            public void onOrderResult(boolean success) {
                if (feeCallback != null) {
                    feeCallback.onResult(success);
                }
            }
        }, false);
    }

    /** Buys a chapter pack from its first chapter: its order is asked (see requestOrder). */
    public void buyChapterPack(int type, String from, ChapPackFeeInfo fee, RenderConfig config, PageInfo pageInfo) {
        requestOrder(fee.bookId, fee.startIndex, null, false);
    }
}
