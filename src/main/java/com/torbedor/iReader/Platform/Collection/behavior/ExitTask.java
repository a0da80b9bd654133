package com.torbedor.iReader.Platform.Collection.behavior;

/**
 * Records that the app closes (with how it was closed).
 */
public class ExitTask implements Runnable {
    private final int mType;
    public ExitTask(int type) {
        mType = type;
    }

    @Override
    public void run() {
        BEvent.reportAppClose(mType);
    }
}
