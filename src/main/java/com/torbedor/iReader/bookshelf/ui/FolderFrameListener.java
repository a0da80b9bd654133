package com.torbedor.iReader.bookshelf.ui;

import unnamed.FolderLayoutListener;

/**
 * The shelf's listener of the folder panels: a touch outside closes the move-to-folder picker or
 * the open folder.
 */
public class FolderFrameListener implements FolderLayoutListener {
    private final BookShelfFragment fragment;

    public FolderFrameListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(BookShelfFrameLayout layout) {
        if (layout == fragment.folderOnlyLayout) {
            BookShelfFragment.accessCloseMoveFolder(fragment, false, null);
        } else {
            BookShelfFragment.accessCloseFolder(fragment, null, null);
        }
    }
}
