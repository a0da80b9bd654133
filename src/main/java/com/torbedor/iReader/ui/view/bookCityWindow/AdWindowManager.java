package com.torbedor.iReader.ui.view.bookCityWindow;

import android.util.SparseArray;

/**
 * The windows (book store, ads) a screen shows by type, and who is told when they show.
 */
public class AdWindowManager {

    public static final AdWindowManager INSTANCE = new AdWindowManager();
    public final SparseArray<AbsCommonWindow> windows = new SparseArray<AbsCommonWindow>();
    public BookCityCallback bookCityListener;
    public AdWindowCallback adWindowListener;

    public static AdWindowManager getInstance() {
        return INSTANCE;
    }

    public void setBookCityListener(BookCityCallback listener) {
        bookCityListener = listener;
    }

    public void setAdWindowListener(AdWindowCallback listener) {
        adWindowListener = listener;
    }

    /** Keeps the window of a type and tells the listeners it shows. */
    public void addWindow(int type, AbsCommonWindow window) {
        windows.put(type, window);
        if (adWindowListener != null) {
            adWindowListener.onAdWindowShow(type);
        }
        if (bookCityListener != null) {
            bookCityListener.onBookCityShow();
        }
    }

    public void removeWindow(int type) {
        if (windows.get(type) == null) {
            return;
        }
        windows.remove(type);
        if (adWindowListener != null) {
            adWindowListener.onAdWindowClose(type);
        }
        if (bookCityListener != null) {
            bookCityListener.onBookCityClose();
        }
    }
}
