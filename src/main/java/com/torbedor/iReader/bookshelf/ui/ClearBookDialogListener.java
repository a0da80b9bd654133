/*
 * Acts only on the yes button. Depending on bookId, it either starts the download again by file
 * path or deletes the book's database row found by that path, then refreshes the shelf.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

import unnamed.BookDownloadManager;
import unnamed.ShelfCacheManager;

/**
 * The answer to "the book's file is gone": yes downloads an online book (bookId above 0) again,
 * and takes a local one off the shelf.
 */
public class ClearBookDialogListener implements IDefaultFooterListener {
    private final BookShelfFragment fragment;
    private final int bookId;
    private final String filePath;

    public ClearBookDialogListener(BookShelfFragment fragment, int bookId, String filePath) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.filePath = filePath;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what != BUTTON_YES) {
            return;
        }
        // A bookId of 0 or below counts as local; filePath serves as both the download key and the
        // database lookup key.
        if (bookId > 0) {
            BookDownloadManager.getInstance().startDownload(filePath);
        } else {
            BookItem item = DBAdapter.getInstance().queryBook(filePath);
            if (item != null) {
                DBAdapter.getInstance().deleteBook(item.mID);
            }
            // Invalidated even when no row matched, so refreshShelfData rebuilds from the database
            // as it now stands.
            ShelfCacheManager.getInstance().invalidate();
        }
        fragment.refreshShelfData();
    }
}
