package com.torbedor.iReader.bookshelf.ui;

import unnamed.BookDropListener;

/**
 * A book dragged out of the folder was dropped on the shelf: the folder's drag popup goes.
 */
public class FolderDragStartCallback implements BookDropListener {
    private final ViewGridFolder folder;

    public FolderDragStartCallback(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onDrop() {
        ViewGridFolder.callDismissPopup(folder);
    }
}
