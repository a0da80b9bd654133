package com.torbedor.iReader.online;

/**
 * The online book being read (its id), tracked while the reader shows it.
 */
public class OnlineBookTracker {
    private static final OnlineBookTracker sInstance = new OnlineBookTracker();
    public String bookId;

    public static OnlineBookTracker getInstance() {
        return sInstance;
    }

    /** Leaving the reader: no online book is being read any more. */
    public synchronized void stop() {
        bookId = null;
    }
}
