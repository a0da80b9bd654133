package com.torbedor.iReader.bookshelf.ui;

/**
 * Posted on every move of a book dragged inside a folder: while the finger rests in the edge zone
 * at the top or bottom of the grid, the grid scrolls that way (and moves wait); elsewhere it stops.
 */
public class FolderDismissRunnable implements Runnable {
    private final ViewGridFolder folder;

    public FolderDismissRunnable(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        int step;
        if (folder.lastY < folder.edgeScrollSize) {
            step = -folder.edgeScrollSize;
        } else if (folder.lastY > folder.getHeight() - folder.edgeScrollSize) {
            step = folder.edgeScrollSize;
        } else {
            folder.scrolling = false;
            return;
        }
        folder.scrolling = true;
        folder.smoothScrollBy(step, 100);
        folder.removeCallbacks(this);
        folder.postDelayed(this, 100);
    }
}
