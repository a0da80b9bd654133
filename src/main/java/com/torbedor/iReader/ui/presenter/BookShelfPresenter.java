package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.search.SearchIndexManager;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;

import unnamed.BookHolder;
import unnamed.ShelfCacheManager;

/**
 * The bookshelf's presenter: takes a book off the shelf and out of the database.
 */
public class BookShelfPresenter extends FragmentPresenter<BookShelfFragment> {

    public BookShelfPresenter(BookShelfFragment view) {
        super(view);
    }

    /** Deletes the book's row, shelf item and records, and drops it from the search index. */
    public void deleteBook(BookHolder book) {
        if (book == null) {
            return;
        }
        DBAdapter.getInstance().deleteBook(book.id);
        SearchIndexManager.getInstance().removeBook(book.filePath);
        ShelfCacheManager.getInstance().notifyShelfChanged();
    }
}
