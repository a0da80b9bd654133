package com.torbedor.iReader.bookshelf.ui;

import unnamed.FolderGridListener;

/**
 * The shelf's listener of an open folder's grid (FolderGridListener declares no calls yet).
 */
public class FolderGridCallback implements FolderGridListener {
    private final BookShelfFragment fragment;

    public FolderGridCallback(BookShelfFragment fragment) {
        this.fragment = fragment;
    }
}
