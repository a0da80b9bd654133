/*
 * Tracks which shelf positions are checked, how many are checked, and which positions can be
 * selected.
 */
package com.torbedor.iReader.bookshelf.ui;

public interface ShelfSelectionHandler
{
    void setItemChecked(int position, boolean checked);

    boolean isItemChecked(int position);

    int getCheckedCount();

    boolean isItemSelectable(int position);
}
