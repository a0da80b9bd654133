/*
 * Passes a tap on the start-all / pause-all button to the ManageView's listener, and does nothing
 * while that view has no listener set.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.View;

/** The start-all / pause-all button of a ManageView. */
public class ToggleAllClickListener implements View.OnClickListener {
    private final ManageView view;

    public ToggleAllClickListener(ManageView view, Context context) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (ManageView.getListener(view) != null) {
            ManageView.getListener(view).onStartOrPauseAll();
        }
    }
}
