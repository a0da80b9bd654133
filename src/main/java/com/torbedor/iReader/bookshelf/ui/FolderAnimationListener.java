package com.torbedor.iReader.bookshelf.ui;

import unnamed.DrawListener;

/**
 * Hears the frames of a book dragged out of a folder cell: once the floating copy has drawn its
 * first frame (state 1) the grid is redrawn, so the picked-up cell shows as empty.
 */
public class FolderAnimationListener implements DrawListener {
    private final ViewGridFolder folder;

    public FolderAnimationListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onDrawn(int state) {
        if (state == 1) {
            folder.invalidate();
        }
    }
}
