package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The answer to "add this book to the shelf?" on leaving the reader: yes stores the book on the shelf; either way the reader closes.
 */
public class AddShelfDialogListener implements IDefaultFooterListener {
    public final BookBrowserFragment fragment;

    public AddShelfDialogListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == EVENT_CANCEL) {
            return;
        }
        BookItem item = fragment.book == null ? null : fragment.book.getBookItem();
        if (what == BUTTON_YES && item != null) {
            item.mShelfHide = false;
            if (item.mID > 0) {
                DBAdapter.getInstance().updateBook(item);
            } else {
                item.mID = DBAdapter.getInstance().insertBook(item);
            }
        }
        fragment.mSkipShelfCheck = true;
        fragment.finish();
    }
}
