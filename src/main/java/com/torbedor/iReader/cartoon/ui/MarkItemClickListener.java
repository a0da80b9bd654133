/*
 * Opens the reader at a tapped bookmark and closes the list screen.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Book.BookMark;

/** A tapped bookmark opens the cartoon reader at its page. */
public class MarkItemClickListener implements AdapterView.OnItemClickListener {
    private final ActivityCartoonChapters activity;

    public MarkItemClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookMark mark = (BookMark) activity.markAdapter.getItem(position);
        // The stored position string becomes two ints. at[0] goes where a chapter tap passes the
        // chapter id, and at[1] goes where it passes the page index.
        int[] at = CartoonHelper.parsePosition(mark.mPositon);
        CartoonHelper.openCartoon(Integer.parseInt(activity.cartoonId), at[0], at[1], -1);
        activity.finish();
    }
}
