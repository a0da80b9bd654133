/*
 * Passes a tap on the finish item of the edit title bar to the fragment's finish-edit accessor;
 * the tapped view is not used.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

/**
 * "Finish" of the edit title bar leaves edit mode.
 */
public class FinishMenuClickListener implements Menu.OnMenuItemListener {
    private final BookShelfFragment fragment;

    public FinishMenuClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(View menu) {
        BookShelfFragment.accessFinishEdit(fragment);
    }
}
