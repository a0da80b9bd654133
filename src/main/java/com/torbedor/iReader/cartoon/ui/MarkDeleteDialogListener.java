/*
 * Handles the long-press menu for one bookmark, dismissing the dialog first. Id 1 removes the
 * bookmark from the database and the screen's list. Id 2 hands over to the clear-all confirmation.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

/** The bookmark menu: 1 deletes the bookmark, 2 asks to clear all of the cartoon's. */
public class MarkDeleteDialogListener implements OnZYItemClickListener {
    private final ActivityCartoonChapters activity;
    private final BookMark mark;

    public MarkDeleteDialogListener(ActivityCartoonChapters activity, BookMark mark) {
        this.activity = activity;
        this.mark = mark;
    }

    @Override
    public void onItemClick(ZYDialog ui, AdapterView<?> parent, View v, int position, long id) {
        ui.dismiss();
        // The choice is read from the row id, not the position.
        if (id == 1) {
            DBAdapter.getInstance().deleteBookMark(mark.mID);
            activity.bookMarks.remove(mark);
            // Removing the last mark switches to the empty state instead of rebinding an empty
            // adapter.
            if (activity.bookMarks.isEmpty()) {
                activity.showEmptyMarks();
            } else {
                activity.markAdapter.setBookMarks(activity.bookMarks);
            }
        } else if (id == 2) {
            activity.showClearDialog(activity.cartoonId);
        }
    }
}
