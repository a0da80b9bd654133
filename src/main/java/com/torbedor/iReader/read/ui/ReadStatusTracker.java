package com.torbedor.iReader.read.ui;

/**
 * How long the current reading session lasts (from its start until the reader is released).
 */
public class ReadStatusTracker {

    public static final ReadStatusTracker INSTANCE = new ReadStatusTracker();
    public long startTime;
    public long lastDuration;

    public static ReadStatusTracker getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    /** Ends the session: its length is kept in lastDuration. */
    public void release() {
        if (startTime > 0) {
            lastDuration = System.currentTimeMillis() - startTime;
        }
        startTime = 0;
    }
}
