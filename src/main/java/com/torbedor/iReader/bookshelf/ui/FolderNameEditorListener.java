package com.torbedor.iReader.bookshelf.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done key keeps the folder name typed and closes the editor.
 */
public class FolderNameEditorListener implements TextView.OnEditorActionListener {
    private final BookShelfFragment fragment;

    public FolderNameEditorListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        BookShelfFragment.accessCommitFolderName(fragment);
        BookShelfFragment.accessHideFolderNameEdit(fragment);
        return true;
    }
}
