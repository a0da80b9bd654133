package com.torbedor.iReader.read.ui;

import android.util.SparseBooleanArray;

/**
 * The auto-buy choice of books changed in this run (book id -> buy next chapters automatically),
 * until it is written to the books' records.
 */
public class AutoOrderCache {

    public static final SparseBooleanArray ORDERS = new SparseBooleanArray();
    public static final AutoOrderCache INSTANCE = new AutoOrderCache();

    public static AutoOrderCache getInstance() {
        return INSTANCE;
    }

    public boolean contains(int bookId) {
        synchronized (ORDERS) {
            return ORDERS.indexOfKey(bookId) >= 0;
        }
    }

    public boolean isAutoOrder(int bookId) {
        synchronized (ORDERS) {
            return ORDERS.get(bookId, false);
        }
    }

    public void setAutoOrder(int bookId, boolean autoOrder) {
        synchronized (ORDERS) {
            ORDERS.put(bookId, autoOrder);
        }
    }

    public void clear() {
        synchronized (ORDERS) {
            ORDERS.clear();
        }
    }
}
