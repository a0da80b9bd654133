package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * Moves the book view up (to make room for a bottom panel) and back.
 */
public class PageOffsetHelper {
    public final View view;

    public PageOffsetHelper(View view) {
        this.view = view;
    }

    public void offset(float dy) {
        view.setTranslationY(-dy);
    }

    /** Moves the view back in place; mode 1 animates it. */
    public void restore(int mode) {
        if (mode == 1) {
            view.animate().translationY(0f).setDuration(200L).start();
        } else {
            view.setTranslationY(0f);
        }
    }
}
