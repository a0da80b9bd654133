package com.torbedor.iReader.bookshelf.search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.BookHolder;

/**
 * Searches the local books for keys (several keys split by spaces or commas; a book matching
 * any of them is found once) and keeps the result under the keys until asked for.
 */
public class BookSearchManager {
    private static final BookSearchManager sInstance = new BookSearchManager();
    private final HashMap<String, ArrayList<BookHolder>> results = new HashMap<String, ArrayList<BookHolder>>();

    public static BookSearchManager getInstance() {
        return sInstance;
    }

    public void search(String keys) {
        ArrayList<BookHolder> found = new ArrayList<BookHolder>();
        if (!TextUtils.isEmpty(keys)) {
            for (String key : keys.split("[\\s,，]+")) {
                if (key.length() == 0) {
                    continue;
                }
                for (BookHolder b : SearchIndexManager.getInstance().find(key)) {
                    if (!found.contains(b)) {
                        found.add(b);
                    }
                }
            }
        }
        synchronized (results) {
            results.put(keys, found);
        }
    }

    /** The books found for the keys by search (taken out of the store), or null. */
    public ArrayList<BookHolder> getResult(String keys) {
        synchronized (results) {
            return results.remove(keys);
        }
    }
}
