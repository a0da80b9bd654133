package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * The book store window shown over a screen: who listens to it and hiding it (e.g. on back).
 */
public class BookCityWindowManager {

    public static final BookCityWindowManager INSTANCE = new BookCityWindowManager();
    public BookCityWindowListener listener;

    public static BookCityWindowManager getInstance() {
        return INSTANCE;
    }

    public void setListener(BookCityWindowListener listener) {
        this.listener = listener;
    }

    /** Hides the window for a key (back); true when it was shown. */
    public boolean hideWindow(int keyCode, AbsCommonWindow window) {
        if (window == null || window.getParent() == null) {
            return false;
        }
        window.hide();
        if (listener != null) {
            listener.onBookCityClose();
        }
        return true;
    }
}
