package com.torbedor.iReader.batch.ui.view;

import android.view.View;

/** The "select all" text beside the box ticks the box as a tap on the box would. */
public class SelectAllTextClickListener implements View.OnClickListener {
    private final ManageView view;

    public SelectAllTextClickListener(ManageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ManageView.getSelectAllCheckBox(view).performClick();
        if (ManageView.getListener(view) != null) {
            ManageView.getListener(view).onSelectAllClick();
        }
    }
}
