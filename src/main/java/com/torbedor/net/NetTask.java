package com.torbedor.net;

/**
 * A network request that can be cancelled.
 */
public abstract class NetTask extends HttpRequest {
    protected volatile boolean mCancelled;

    /** Drops the request: no result or error is reported any more. */
    public void cancel() {
        mCancelled = true;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
