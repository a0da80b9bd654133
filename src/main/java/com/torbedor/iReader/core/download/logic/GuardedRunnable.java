package com.torbedor.iReader.core.download.logic;

/**
 * Runs the runnable once: the shared flag is set on the first run.
 */
public class GuardedRunnable implements Runnable {
    private final boolean[] mDone;
    private final Runnable mRunnable;

    public GuardedRunnable(BatchDownloaderManager manager, boolean[] done, Runnable runnable) {
        mDone = done;
        mRunnable = runnable;
    }

    @Override
    public void run() {
        if (!mDone[0]) {
            mDone[0] = true;
            mRunnable.run();
        }
    }
}
