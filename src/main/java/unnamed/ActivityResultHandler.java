package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * Keeps the outcome of the fee (order) screen that was opened for a result (request 4096): a
 * result arrived, or one is still pending. Cancelling the fee progress dialog drops the pending one.
 */
public class ActivityResultHandler {
    private static final ActivityResultHandler sInstance = new ActivityResultHandler();

    private boolean mPending;
    private boolean mHasResult;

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
}
