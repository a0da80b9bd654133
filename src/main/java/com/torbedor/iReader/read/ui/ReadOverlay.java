package com.torbedor.iReader.read.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * An overlay of the reading page (the guide or a full-screen picture); show mode 0 is the normal page layout, 1 the landscape one. It lies over the reading page; the back key closes it.
 */
public class ReadOverlay {
    public final ViewGroup container;
    public View view;
    public int showMode;

    public ReadOverlay(ViewGroup container) {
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

    /** The key ends its press on the overlay while it shows. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && isShowing();
    }

    public void setShowMode(int mode) {
        showMode = mode;
        if (view != null) {
            view.requestLayout();
        }
    }
}
