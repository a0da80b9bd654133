package com.torbedor.iReader.bookshelf.ui;

import unnamed.FolderLayoutListener;

/**
 * The shelf's listener of the folder panels (FolderLayoutListener declares no calls yet).
 */
public class FolderFrameListener implements FolderLayoutListener {
    private final BookShelfFragment fragment;

    public FolderFrameListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }
}
