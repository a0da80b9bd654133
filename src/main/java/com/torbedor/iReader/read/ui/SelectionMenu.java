/*
 * Shows a selected text in a full-width dark box anchored to the bottom of a frame container. show
 * dismisses any earlier box first, so at most one is attached; a tap dismisses it and a long press
 * puts the text on the system clipboard as plain text. dismiss notifies the listener only when a
 * view was actually removed, so repeated calls report once.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.read.Book.BookData;

/**
 * The popup of a selected word or text at the bottom of the page: shows the text; a long press
 * copies it, a tap closes the popup.
 */
public class SelectionMenu {

    /** Told when the popup went away. */
    public interface OnSelectionListener {
        void onDismiss();
    }

    public final Activity activity;
    public final FrameLayout container;
    public final BookData book;
    public OnSelectionListener listener;
    public TextView view;

    public SelectionMenu(Activity activity, FrameLayout container, BookData book) {
        this.activity = activity;
        this.container = container;
        this.book = book;
    }

    public void setSelectionListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    public void show(final String text) {
        // Dismissing first also fires the listener for the old box, so replacing the text reports
        // a dismissal before the new box appears.
        dismiss();
        view = new TextView(activity);
        view.setText(text);
        view.setBackgroundColor(0xEE333333);
        view.setTextColor(0xFFFFFFFF);
        // Sixteen density-independent pixels in pixels, e.g. density 3.0 gives 48 px; the cast
        // drops any fraction.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // getSystemService may return null, hence the check; "text" is only the clip's
                // label.
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("text", text));
                }
                // Returning true consumes the long press, so the tap handler does not also run and
                // the box stays open after copying.
                return true;
            }
        });
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            container.removeView(view);
            if (listener != null) {
                listener.onDismiss();
            }
        }
        view = null;
    }
}
