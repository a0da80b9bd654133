package com.torbedor.iReader.bookshelf.ui;

import android.view.ViewTreeObserver;

/**
 * After a book moved inside a folder, the next layout pass unlocks further moves (once).
 */
public class FolderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private final ViewGridFolder folder;
    private final ViewTreeObserver observer;

    public FolderPreDrawListener(ViewGridFolder folder, ViewTreeObserver observer, int toPosition) {
        this.folder = folder;
        this.observer = observer;
    }

    @Override
    public boolean onPreDraw() {
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
        folder.resetDragState();
        return true;
    }
}
