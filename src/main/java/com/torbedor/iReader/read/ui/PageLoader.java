package com.torbedor.iReader.read.ui;

/**
 * Loads the pages of the open book; ready once the first page is laid out.
 */
public class PageLoader {
    public volatile boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
