/*
 * Builds the fee notice of a paid chapter in code and lays it into a FrameLayout over the page,
 * aligned to the top of the given rect. show and dismiss share the view field. show dismisses any
 * earlier notice first, so this object has at most one notice in the container. The buy button
 * reports the isFreeChapter flag captured at show time through the listener.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.core;

/**
 * The fee notice of a paid chapter laid over the page at a rect: its price text and a buy button.
 */
public class FeePopup {

    /** The buy button was pressed, or the notice went away. */
    public interface Listener {
        void onBuy(boolean isFreeChapter);

        void onDismiss();
    }

    public final Activity activity;
    public final FrameLayout container;
    public final Rect rect;
    public final Listener listener;
    /**
     * The notice now in the container, or null; show sets it and every dismiss clears it.
     */
    public View view;

    public FeePopup(Activity activity, FrameLayout container, Rect rect, Listener listener) {
        this.activity = activity;
        this.container = container;
        this.rect = rect;
        this.listener = listener;
    }

    /** Shows the notice: title and price text as the engine gave them. */
    public void show(core engine, String title, String price, final boolean isFreeChapter, boolean animate) {
        // Because the old notice is removed first, calling show twice leaves one notice. The
        // listener's onDismiss still fires for the replaced one.
        dismiss();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        TextView priceView = new TextView(activity);
        priceView.setText(price);
        Button buy = new Button(activity);
        buy.setText(R.string.book_pre_read_batch_buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBuy(isFreeChapter);
                }
            }
        });
        layout.addView(titleView);
        layout.addView(priceView);
        layout.addView(buy);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Only the rect's top edge is used: with rect.top 300 the notice starts 300 pixels down
        // and spans the full width. Without a rect it sits at the top.
        if (rect != null) {
            params.topMargin = rect.top;
        }
        view = layout;
        container.addView(layout, params);
    }

    public void dismiss() {
        // The parent check means a second dismiss, or one after the view left its parent, neither
        // removes the view again nor repeats onDismiss.
        if (view != null && view.getParent() != null) {
            container.removeView(view);
            if (listener != null) {
                listener.onDismiss();
            }
        }
        view = null;
    }
}
