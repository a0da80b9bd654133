package com.torbedor.iReader.bookshelf.ui;

import java.util.Iterator;

import unnamed.BookHolder;
import unnamed.BottomMenuListener;

/**
 * The shelf's listener of the edit bottom bar: routes the bar's buttons to the fragment.
 */
public class BottomMenuClickListener implements BottomMenuListener {
    private final BookShelfFragment fragment;

    public BottomMenuClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuClick(int action) {
        if (action == 1) {
            BookShelfFragment.accessStartDeleteTask(fragment, true);
        } else if (action == 2) {
            BookShelfFragment.accessShowMoveToFolder(fragment, 0);
        } else if (action == 3) {
            // The detail button is enabled only while one book is selected.
            Iterator<BookHolder> it = BookShelfStateManager.getInstance().getSelectedBooks().values().iterator();
            if (it.hasNext()) {
                BookShelfFragment.accessShowBookDetail(fragment, it.next());
            }
        } else if (action == 12) {
            BookShelfFragment.accessShowSortDialog(fragment);
        }
    }
}
