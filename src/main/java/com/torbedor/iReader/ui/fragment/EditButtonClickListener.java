/*
 * Toggles the user channel grid's edit mode and applies the same state to the rest of the manager
 * through applyEditMode. Taps are ignored while the manager reports interaction locked.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

/**
 * The channel manager's edit/finish button: switches edit mode (not while a channel moves).
 */
public class EditButtonClickListener implements View.OnClickListener {
    public final ChannelManagerFragment fragment;

    public EditButtonClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both steps are skipped together, so the grid's flag and the applied look stay in step.
        if (ChannelManagerFragment.isInteractionLocked(fragment)) {
            return;
        }
        // The grid's own flag decides the new state: false becomes true, and that one value goes
        // to both the grid and the manager.
        boolean editing = !fragment.mMyChannelGrid.isEditMode();
        fragment.mMyChannelGrid.setEditMode(editing);
        ChannelManagerFragment.applyEditMode(fragment, editing);
    }
}
