package com.torbedor.iReader.bookshelf.ui;

import unnamed.DragPageListener;

/**
 * Page listener of a book dragged inside a folder. A folder has one page, so there is nothing to turn.
 */
public class FolderDragCallback implements DragPageListener {
    private final ViewGridFolder folder;

    public FolderDragCallback(ViewGridFolder folder) {
        this.folder = folder;
    }
}
