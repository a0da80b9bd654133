/*
 * Runs on the UI thread after notebooks are loaded. It closes the progress dialog, gives any
 * loaded list to the adapter, and switches between the list and the empty view.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.NoteBook;

import java.util.ArrayList;

/**
 * On the UI thread: shows the loaded notebooks, or the empty view when there are none.
 */
public class NoteBooksUpdater implements Runnable {
    private final ActivityMyCloudNoteList mActivity;
    private final ArrayList<NoteBook> mBooks;

    public NoteBooksUpdater(ActivityMyCloudNoteList activity, ArrayList<NoteBook> books) {
        mActivity = activity;
        mBooks = books;
    }

    @Override
    public void run() {
        APP.hideProgressDialog();
        // A null result leaves the adapter's earlier rows as they were.
        if (mBooks != null) {
            mActivity.noteAdapter.setNoteBooks(mBooks);
        }
        // Whether the list is empty is read from the adapter, so a null result with earlier rows
        // still shows the list.
        boolean empty = mActivity.noteAdapter.getCount() == 0;
        mActivity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mActivity.noteList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
