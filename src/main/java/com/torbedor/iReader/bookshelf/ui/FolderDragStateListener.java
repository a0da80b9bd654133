package com.torbedor.iReader.bookshelf.ui;

/**
 * The drag popup of a folder book went away: the drag is over, the folder cell opens again.
 */
public class FolderDragStateListener implements BookDragView.DetachListener {
    private final ViewGridFolder folder;

    public FolderDragStateListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public void onDetached() {
        folder.cancelDrag();
        ViewGridFolder.callFolderOpen(folder);
    }
}
