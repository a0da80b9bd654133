package com.torbedor.iReader.task;

/**
 * The session of the audio that plays now (one at a time).
 */
public class ReadTaskReporter extends StatTask {
    private static final ReadTaskReporter sInstance = new ReadTaskReporter();

    public static ReadTaskReporter getInstance() {
        return sInstance;
    }

    public void stop(boolean discard) {
        finish(discard);
    }
}
