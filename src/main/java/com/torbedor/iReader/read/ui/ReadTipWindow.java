/*
 * Places a wrap-sized text view in a frame container with its top-left corner at a rect's
 * top-left. Showing a new tip first removes the old one, so at most one view from this object is
 * attached at a time.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A one-line tip laid over the page at a rect.
 */
public class ReadTipWindow {
    public final FrameLayout container;
    public TextView view;

    public ReadTipWindow(FrameLayout container) {
        this.container = container;
    }

    public void show(String text, Rect rect) {
        dismiss();
        view = new TextView(container.getContext());
        view.setText(text);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // With no rect the margins stay zero and the tip sits at the container's top-left corner.
        if (rect != null) {
            params.leftMargin = rect.left;
            params.topMargin = rect.top;
        }
        container.addView(view, params);
    }

    public boolean isShowing() {
        return view != null && view.getParent() != null;
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            container.removeView(view);
        }
        view = null;
    }
}
