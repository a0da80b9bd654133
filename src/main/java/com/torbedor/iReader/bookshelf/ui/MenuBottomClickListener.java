package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.ui.window.BookShelfMenuHelper;

/**
 * An entry of the bookshelf's add menu was tapped: the menu closes and the entry's action runs.
 */
public class MenuBottomClickListener implements BookShelfMenuHelper.IBottomClickListener {
    private final BookShelfFragment fragment;

    public MenuBottomClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int id) {
        BookShelfFragment.accessDismissMenuDialog(fragment, null);
        if (id == BookShelfMenuHelper.MENU_SORT) {
            BookShelfFragment.accessShowSortDialog(fragment);
        }
    }
}
