package com.torbedor.iReader.bookshelf.ui;

/**
 * The drag-selection helper a shelf grid may hold (AbsViewGridBookShelf.selectionHelper); no
 * caller asks anything of it yet.
 */
public class SelectionHelper {
}
