package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.View;

/**
 * The manage text of a ManageView: while editing downloads it clears them; else it opens the
 * selection (manage) or closes it again (cancel).
 */
public class ManageTextClickListener implements View.OnClickListener {
    private final ManageView view;

    public ManageTextClickListener(ManageView view, Context context) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ManageView.ManageListener listener = ManageView.getListener(view);
        if (ManageView.getMode(view) == ManageView.MODE_EDITING) {
            if (listener != null) {
                listener.onClearClick();
            }
            return;
        }
        view.toggleAllSelected();
        boolean managing = ManageView.getAllSelected(view);
        if (listener != null) {
            if (managing) {
                listener.onManageClick();
            } else {
                listener.onCancelClick();
            }
        }
    }
}
