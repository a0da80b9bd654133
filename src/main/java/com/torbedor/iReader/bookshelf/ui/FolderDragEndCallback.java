package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

import unnamed.FolderTouchListener;

/**
 * Touches of a book dragged inside a folder: a move drags it on, the release (action 1) drops
 * it into its cell and takes the popup away.
 */
public class FolderDragEndCallback implements FolderTouchListener {
    private final ViewGridFolder folder;

    public FolderDragEndCallback(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onTouch(int action, MotionEvent event) {
        if (action == 1) {
            ViewGridFolder.callStartDragAnimation(folder);
            ViewGridFolder.callPostDismiss(folder);
        } else {
            ViewGridFolder.callOnDragging(folder, event);
        }
    }
}
