package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * All rows of the book list (null when the query fails); the caller closes the cursor.
 */
public class BookListQuery {

    public Cursor query() {
        return DBAdapter.getInstance().execRawQuery("select * from booklist");
    }
}
