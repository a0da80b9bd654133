package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * A sort choice of the sort dialog (its tag is the sort mode): closes the dialog, keeps the mode
 * and sorts the shelf in the background.
 */
public class SortItemClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public SortItemClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.sortDialog != null) {
            fragment.sortDialog.dismiss();
        }
        if (!(v.getTag() instanceof Integer) || fragment.sortBusy) {
            return;
        }
        int mode = (Integer) v.getTag();
        fragment.sortBusy = true;
        ConfigMgr.getInstance().getReadConfig().setBookShelfSortMode(mode);
        new Thread(new SortTask(fragment, mode)).start();
    }
}
