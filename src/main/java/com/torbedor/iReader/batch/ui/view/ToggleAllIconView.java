package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.widget.ImageView;

/** The start-all / pause-all icon of a ManageView: faded while disabled. */
public class ToggleAllIconView extends ImageView {
    public ToggleAllIconView(ManageView view, Context context) {
        super(context);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? ManageView.NORMAL_ALPHA : ManageView.DISABLED_ALPHA);
    }
}
