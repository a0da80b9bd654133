package com.torbedor.iReader.online;

/**
 * Tracks the chapter fee being paid in the fee page; cancelling drops the pending payment.
 */
public class FeeManager {

    private static final FeeManager sInstance = new FeeManager();

    public boolean mPending;

    public static FeeManager getInstance() {
        return sInstance;
    }

    public void start() {
        mPending = true;
    }

    public void cancel() {
        mPending = false;
    }
}
