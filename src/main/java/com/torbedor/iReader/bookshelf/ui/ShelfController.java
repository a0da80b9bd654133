package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Hears a dragged book opening or closing a folder cell it hovers over.
 */
public interface ShelfController {
    void onFolderOpened(View folderView, int type);

    void onFolderClosed(View folderView, int type);
}
