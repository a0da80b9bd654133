package com.torbedor.iReader.read.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A popup panel of the reading page. It lies over the reading page; the back key closes it.
 */
public class ReadPopupPanel {
    public final ViewGroup container;
    public View view;

    public ReadPopupPanel(ViewGroup container) {
        this.container = container;
    }

    public void show(View body) {
        dismiss();
        view = body;
        container.addView(body);
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            container.removeView(view);
        }
        view = null;
    }

    /** Back closes the panel; true when the key was used. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
            dismiss();
            return true;
        }
        return false;
    }
}
