package com.torbedor.iReader.read.ui;

import android.os.Message;

/**
 * Opens the book off the main thread at a chapter and offset (message 90004 reopens it on the main thread once the book data is ready).
 */
public class OpenBookTask implements Runnable {
    public final BookBrowserFragment fragment;
    public final int chapterId;
    public final int offset;
    public final boolean equipments;

    public OpenBookTask(BookBrowserFragment fragment, int chapterId, int offset, boolean equipments) {
        this.fragment = fragment;
        this.chapterId = chapterId;
        this.offset = offset;
        this.equipments = equipments;
    }

    @Override
    public void run() {
        if (fragment.book != null && chapterId >= 0) {
            fragment.book.setPosition(com.torbedor.iReader.JNI.core.createPosition(chapterId, offset, false));
        }
        if (fragment.getHandler() != null) {
            fragment.getHandler().sendMessage(Message.obtain(fragment.getHandler(), 90004));
        }
    }
}
