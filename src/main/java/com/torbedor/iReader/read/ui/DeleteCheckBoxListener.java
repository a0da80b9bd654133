package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * The "also delete the downloaded content" box of the chapter error dialog: the box toggles itself; its state is read when the dialog is answered.
 */
public class DeleteCheckBoxListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final CheckBox box;

    public DeleteCheckBoxListener(BookBrowserFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        box.refreshDrawableState();
    }
}
