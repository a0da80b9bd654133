package com.torbedor.iReader.read.ui;

import unnamed.BookEventSource;

/**
 * Events about the open book from outside the reader: an update reloads its chapters, a deletion closes the reader.
 */
public class ReadBookEventListener implements BookEventSource.Listener {
    public final BookBrowserFragment fragment;

    public ReadBookEventListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookUpdated(int bookId) {
        if (bookId == fragment.getCurrentBookId() && fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(411);
        }
    }

    @Override
    public void onBookDeleted(int bookId) {
        if (bookId == fragment.getCurrentBookId()) {
            fragment.finish();
        }
    }
}
