/*
 * Keeps comic open modes in memory for this process only, keyed by book id plus orientation; save
 * and lookup are synchronized on the one shared instance.
 */
package com.torbedor.iReader.cartoon;

import java.util.HashMap;

/**
 * The open modes of comic books for this run, by book and orientation.
 */
public class CartoonOpenModeStore {

    private static final CartoonOpenModeStore sInstance = new CartoonOpenModeStore();

    private final HashMap<String, CartoonOpenMode> mModes = new HashMap<String, CartoonOpenMode>();

    public static CartoonOpenModeStore getInstance() {
        return sInstance;
    }

    private static String key(String bookId, boolean portrait) {
        return bookId + (portrait ? ":1" : ":2");
    }

    public synchronized void save(CartoonOpenMode mode) {
        // Any orientation other than 2 is filed as portrait, so orientation 0 or 1 lands under
        // "book:1".
        mModes.put(key(mode.bookId, mode.orientation != 2), mode);
    }

    public synchronized CartoonOpenMode getOpenMode(String bookId, boolean portrait) {
        return mModes.get(key(bookId, portrait));
    }
}
