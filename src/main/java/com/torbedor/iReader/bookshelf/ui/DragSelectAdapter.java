package com.torbedor.iReader.bookshelf.ui;

/**
 * An adapter of a shelf grid whose items can be selected by dragging over them.
 */
public interface DragSelectAdapter {

    boolean isIndexSelectable(int index);

    boolean isIndexSelected(int index);

    void setSelected(int index, boolean selected);

    int getItemCount();
}
