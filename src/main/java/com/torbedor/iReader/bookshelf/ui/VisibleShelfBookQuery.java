/*
 * Queries the book table for shelf entries that are not hidden.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public final class VisibleShelfBookQuery
{
    public Cursor queryVisibleBooks()
    {
        StringBuilder builder = new StringBuilder();
        // Builds the selection shelfhide<>1, which excludes rows whose shelfhide equals 1.
        builder.append("shelfhide" + "<>" + "1");
        // The two further arguments are passed as null.
        return DBAdapter.getInstance().queryBooks(builder.toString(),null,null);
    }
}
