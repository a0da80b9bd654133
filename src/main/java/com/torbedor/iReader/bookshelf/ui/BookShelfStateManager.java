package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.bookshelf.ui.BookShelfFragment.ShelfMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.BookHolder;

/**
 * The bookshelf's mode (normal or editing) and the books selected while editing, keyed by shelf
 * item id. Listeners hear each change of the selection.
 */
public class BookShelfStateManager {

    /** Told when the selection changed, with the number now selected. */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    private static final BookShelfStateManager sInstance = new BookShelfStateManager();

    public final LinkedHashMap<Long, BookHolder> mSelected = new LinkedHashMap<Long, BookHolder>();
    public final ArrayList<SelectionListener> mListeners = new ArrayList<SelectionListener>();
    public ShelfMode mMode = ShelfMode.Normal;
    /** Set when the detail panel must be rebuilt before it shows again. */
    public boolean needRefreshDetail;
    private boolean mNotifying;

    public static BookShelfStateManager getInstance() {
        return sInstance;
    }

    public ShelfMode getMode() {
        return mMode;
    }

    public ShelfMode getShelfMode() {
        return mMode;
    }

    public void setMode(ShelfMode mode) {
        mMode = mode;
    }

    public void reset() {
        mSelected.clear();
        updateSelection();
    }

    public void select(BookHolder book) {
        mSelected.put(Long.valueOf(book.id), book);
        updateSelection();
    }

    public void unselect(BookHolder book) {
        mSelected.remove(Long.valueOf(book.id));
        updateSelection();
    }

    public void removeBook(Long shelfItemId) {
        if (mSelected.remove(shelfItemId) != null) {
            updateSelection();
        }
    }

    public LinkedHashMap<Long, BookHolder> getSelectedBooks() {
        return mSelected;
    }

    public int getSelectedCount() {
        return mSelected.size();
    }

    public int getSelectedBookCount() {
        return mSelected.size();
    }

    private boolean hasType(int type) {
        for (BookHolder book : mSelected.values()) {
            if (book.type == type) {
                return true;
            }
        }
        return false;
    }

    /** Whether a listen (audio) book is selected. */
    public boolean hasVoiceBook() {
        return hasType(26);
    }

    /** Whether a club (audio club) book is selected. */
    public boolean hasClubBook() {
        return hasType(27);
    }

    public void addSelectionListener(SelectionListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeSelectionListener(SelectionListener listener) {
        mListeners.remove(listener);
    }

    /** Tells the listeners of the current selection; a listener that asks again while told (the shelf's bottom bar) is not told twice. */
    public void updateSelection() {
        if (mNotifying) {
            return;
        }
        mNotifying = true;
        for (SelectionListener listener : new ArrayList<SelectionListener>(mListeners)) {
            listener.onSelectionChanged(mSelected.size());
        }
        mNotifying = false;
    }
}
