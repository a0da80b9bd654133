package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * The "go to the book store" button of an empty shelf.
 */
public class JumpClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public JumpClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MainTabManager.instance.selectTab(MainTabManager.TAB_BOOKSTORE);
    }
}
