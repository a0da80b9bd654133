/*
 * Text watcher on the folder name editor, attached by FolderNameEditAnimListener; only
 * afterTextChanged acts.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the folder name editor only while there is text.
 */
public class FolderNameWatcher implements TextWatcher {
    private final BookShelfFragment fragment;

    public FolderNameWatcher(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View icon = BookShelfFragment.accessFolderNameIcon(fragment);
        if (icon != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift;
            // deleting the last character hides it.
            icon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
