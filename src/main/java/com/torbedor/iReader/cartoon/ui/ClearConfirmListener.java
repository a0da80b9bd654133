/*
 * On a yes answer, deletes every stored bookmark of the cartoon, empties the screen's list and
 * shows the empty state. Any other button, or a null or empty list, changes nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/** Clearing the bookmarks confirmed: all of the cartoon's bookmarks go. */
public class ClearConfirmListener implements IDefaultFooterListener {
    private final ActivityCartoonChapters activity;

    public ClearConfirmListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES && activity.bookMarks != null && !activity.bookMarks.isEmpty()) {
            // The book id is taken from the first bookmark, so all listed marks are taken to share
            // it.
            DBAdapter.getInstance().deleteBookMarkByBookId(activity.bookMarks.get(0).mBookID);
            activity.bookMarks.clear();
            activity.showEmptyMarks();
        }
    }
}
