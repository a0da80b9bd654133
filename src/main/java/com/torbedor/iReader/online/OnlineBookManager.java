package com.torbedor.iReader.online;

/**
 * The online book being read (its database id), so the book store pages know which book the
 * reader shows.
 */
public class OnlineBookManager {

    public static final OnlineBookManager INSTANCE = new OnlineBookManager();
    public volatile long openBookId = -1;

    public static OnlineBookManager getInstance() {
        return INSTANCE;
    }

    public void onBookOpen(long bookDbId) {
        openBookId = bookDbId;
    }

    public void onBookClose() {
        openBookId = -1;
    }
}
