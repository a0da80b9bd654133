package com.torbedor.iReader.batch.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** When a ManageView leaves the selection, the shrunk select-all box is hidden at the end. */
public class ManageAnimatorListener extends AnimatorListenerAdapter {
    private final ManageView view;

    public ManageAnimatorListener(ManageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ManageView.getSelectAllCheckBox(view).setVisibility(View.GONE);
    }
}
