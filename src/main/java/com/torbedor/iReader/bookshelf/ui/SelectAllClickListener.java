package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * "Select all" of the edit title bar selects (or unselects) every book of the shelf.
 */
public class SelectAllClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public SelectAllClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookShelfFragment.accessSelectAllInShelf(fragment);
    }
}
