package com.torbedor.iReader.bookshelf.ui;

/**
 * Hears a dragged book being dropped.
 */
public interface DropListener {
    void onDrop();
}
