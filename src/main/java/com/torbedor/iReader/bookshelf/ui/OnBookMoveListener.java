package com.torbedor.iReader.bookshelf.ui;

/**
 * Hears a book of a shelf grid being moved from one cell to another.
 */
public interface OnBookMoveListener {
    void onBookMoved(int fromPosition, int toPosition);
}
