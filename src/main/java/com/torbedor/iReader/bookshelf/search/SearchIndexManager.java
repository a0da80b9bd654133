/*
 * Builds an in-memory index of the book list the first time find is called. Each book row becomes
 * a holder, and the pinyin of its name is stored at the same position in a parallel list. find
 * matches a key against both lists. removeBook deletes entries from both at the same index, which
 * keeps them aligned. Both methods are synchronized, and removeBook does nothing before the first
 * load.
 */
package com.torbedor.iReader.bookshelf.search;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.BookHolder;

/**
 * The local books searched by BookSearchManager, with their name's pinyin, read from the book
 * list once; removeBook drops a deleted book from it.
 */
public class SearchIndexManager {
    private static final SearchIndexManager sInstance = new SearchIndexManager();
    /**
     * Null until the first find. This list and pinyins must stay the same length, because entry i
     * of each describes the same book.
     */
    private ArrayList<BookHolder> books;
    private final ArrayList<String> pinyins = new ArrayList<String>();

    public static SearchIndexManager getInstance() {
        return sInstance;
    }

    private void load() {
        books = new ArrayList<BookHolder>();
        pinyins.clear();
        Cursor c = DBAdapter.getInstance().execRawQuery("select id, name, path, coverpath, type, downtotalsize, bookid from booklist");
        try {
            while (c != null && c.moveToNext()) {
                BookHolder b = new BookHolder();
                b.mID = c.getInt(0);
                b.mBookName = c.getString(1);
                b.mBookPath = c.getString(2);
                b.mCoverPath = c.getString(3);
                b.mType = c.getInt(4);
                b.mDownTotalSize = c.getInt(5);
                b.mBookId = c.getInt(6);
                books.add(b);
                pinyins.add(SearchLocalBookUtil.getPinYin(b.mBookName));
            }
        } finally {
            // Closed in finally, so a failed read still releases the cursor.
            Util.close(c);
        }
    }

    /** The indexed books whose name or name pinyin contains the key (case ignored). */
    public synchronized ArrayList<BookHolder> find(String key) {
        if (books == null) {
            load();
        }
        // Only the key and the book name are lowercased here; pinyins are compared as stored. For
        // example, key "ABC" matches the name "xabcx".
        String k = key.toLowerCase();
        ArrayList<BookHolder> result = new ArrayList<BookHolder>();
        for (int i = 0; i < books.size(); i++) {
            BookHolder b = books.get(i);
            if ((b.mBookName != null && b.mBookName.toLowerCase().contains(k)) || pinyins.get(i).contains(k)) {
                result.add(b);
            }
        }
        return result;
    }

    public synchronized void removeBook(String path) {
        if (books == null || path == null) {
            return;
        }
        // Walks from the end, so a removal does not shift the entries still to be checked; every
        // book at the path is removed.
        for (int i = books.size() - 1; i >= 0; i--) {
            if (path.equals(books.get(i).mBookPath)) {
                books.remove(i);
                pinyins.remove(i);
            }
        }
    }
}
