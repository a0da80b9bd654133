package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.read.Book.BookMark;

/** A long press on a bookmark offers to delete it or all of them. */
public class MarkItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ActivityCartoonChapters activity;

    public MarkItemLongClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showMarkMenu((BookMark) activity.markAdapter.getItem(position));
        return true;
    }
}
