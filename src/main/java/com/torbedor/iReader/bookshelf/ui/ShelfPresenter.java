package com.torbedor.iReader.bookshelf.ui;

/**
 * The adapter of a shelf grid as the grid's drag sees it: the cell being dragged is left empty.
 */
public interface ShelfPresenter {
    void setDragPosition(int position);
}
