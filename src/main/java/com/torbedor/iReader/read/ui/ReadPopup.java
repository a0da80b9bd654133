/*
 * Shows a text as a full-width dark box placed under a page rect inside a frame container, and
 * takes it away again on a tap. show builds the view and adds it; dismiss removes it and only then
 * calls the listener, so onDismiss fires once for each view that was actually attached.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.read.Book.BookData;

/**
 * A text popup the book shows at a rect of the page (a note or an explanation); a tap closes it.
 */
public class ReadPopup {

    /** Told when the popup went away. */
    public interface Listener {
        void onDismiss();
    }

    public final Activity activity;
    public final BookData book;
    public final FrameLayout container;
    public final Rect rect;
    public Listener listener;
    public TextView view;

    public ReadPopup(Activity activity, BookData book, FrameLayout container, Rect rect) {
        this.activity = activity;
        this.book = book;
        this.container = container;
        this.rect = rect;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(String text) {
        view = new TextView(activity);
        view.setText(text);
        view.setBackgroundColor(0xEE333333);
        view.setTextColor(0xFFFFFFFF);
        // Twelve density-independent pixels converted to pixels for all four sides, e.g. 12 ×
        // density 2.0 gives 24 px; the cast drops any fraction.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Without a rect the box sits at the container's top; with one, its top edge starts at the
        // rect's bottom, so the text appears just under that spot.
        if (rect != null) {
            params.topMargin = rect.bottom;
        }
        container.addView(view, params);
    }

    public void dismiss() {
        // The parent check stops a second dismiss, or one before show, from removing anything or
        // notifying the listener again.
        if (view != null && view.getParent() != null) {
            container.removeView(view);
            if (listener != null) {
                listener.onDismiss();
            }
        }
        view = null;
    }
}
