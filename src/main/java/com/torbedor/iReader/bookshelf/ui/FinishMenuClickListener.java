package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * "Finish" of the edit title bar leaves edit mode.
 */
public class FinishMenuClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public FinishMenuClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookShelfFragment.accessFinishEdit(fragment);
    }
}
