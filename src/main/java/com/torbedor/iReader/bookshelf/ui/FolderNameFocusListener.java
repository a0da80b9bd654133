package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * Leaving the folder name editor keeps the name typed and closes the editor.
 */
public class FolderNameFocusListener implements View.OnFocusChangeListener {
    private final BookShelfFragment fragment;

    public FolderNameFocusListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            BookShelfFragment.accessCommitFolderName(fragment);
            BookShelfFragment.accessHideFolderNameEdit(fragment);
        }
    }
}
