package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.TextView;

/** The start-all / pause-all text of a ManageView: its icon is enabled and disabled with it. */
public class ToggleAllTextView extends TextView {
    private final ManageView view;

    public ToggleAllTextView(ManageView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ManageView.getToggleAllIcon(view).setEnabled(enabled);
    }
}
