package com.torbedor.iReader.bookshelf.ui;

/**
 * Takes the folder's drag popup away once the drop animation is over.
 */
public class FolderDelayedDismissRunnable implements Runnable {
    private final ViewGridFolder folder;

    public FolderDelayedDismissRunnable(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void run() {
        ViewGridFolder.callDismissPopup(folder);
    }
}
