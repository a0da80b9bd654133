package com.torbedor.iReader.read.ui;

/**
 * Turns the reader to a chapter (zero-based) after the current event.
 */
public class ChapterTurnTask implements Runnable {

    public final BookBrowserFragment fragment;
    public final int index;

    public ChapterTurnTask(BookBrowserFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        if (fragment.layoutCore != null) {
            fragment.layoutCore.onGotoPosition(com.torbedor.iReader.JNI.core.createPosition(index, 0, false));
        }
    }
}
