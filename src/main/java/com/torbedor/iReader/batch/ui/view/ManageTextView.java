package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.TextView;

/** The manage (clear, cancel) text of a ManageView: its icon fades with it when it is disabled. */
public class ManageTextView extends TextView {
    private final ManageView view;

    public ManageTextView(ManageView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ManageView.getManageIcon(view).setAlpha(enabled ? ManageView.NORMAL_ALPHA : ManageView.DISABLED_ALPHA);
    }
}
