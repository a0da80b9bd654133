package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.WindowUIChapList;

/**
 * Opens the book's catalog (chapters, bookmarks, notes) over the page.
 */
public class BookMenuAction implements Runnable {
    public final BookBrowserFragment fragment;

    public BookMenuAction(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.book == null || fragment.mControl == null) {
            return;
        }
        WindowUIChapList window = new WindowUIChapList(fragment.getActivity(), fragment.book, fragment.mWidth, fragment.mHeight);
        window.setBookName(fragment.getBookName());
        fragment.mControl.show(900000002, window);
    }
}
