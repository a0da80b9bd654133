package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap beside the "also delete the downloaded content" box toggles it.
 */
public class DeleteCheckContainerListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final CheckBox box;

    public DeleteCheckContainerListener(BookBrowserFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onClick(View v) {
        box.setChecked(!box.isChecked());
    }
}
