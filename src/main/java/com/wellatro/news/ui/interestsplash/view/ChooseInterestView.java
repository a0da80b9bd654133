/*
 * Builds its three children in code, stacked vertically and each at full width: a close mark
 * aligned to the end, an empty flow layout and a centred Done label. It adds no listeners and no
 * chips itself. Callers use the getters to fill the flow layout and to wire the two clicks.
 */
package com.wellatro.news.ui.interestsplash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;

/**
 * The interest chooser of the feed: a close button, the interest chips (in a flow layout the
 * holder fills) and a Done button.
 */
public class ChooseInterestView extends LinearLayout {
    private final TextView closeView;
    private final FlowLayoutWithGravity flowLayout;
    private final TextView doneView;

    public ChooseInterestView(Context context) {
        this(context, null);
    }

    public ChooseInterestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        closeView = new TextView(context);
        closeView.setText("✕");
        // END puts the mark at the far end of its full-width row, the right side in left-to-right
        // layouts.
        closeView.setGravity(Gravity.END);
        flowLayout = new FlowLayoutWithGravity(context);
        doneView = new TextView(context);
        doneView.setText("完成");
        doneView.setGravity(Gravity.CENTER);
        // The order of the addView calls is the top-to-bottom order on screen.
        addView(closeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(flowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(doneView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public FlowLayoutWithGravity getFlowLayout() {
        return flowLayout;
    }

    public TextView getDoneView() {
        return doneView;
    }

    public TextView getCloseView() {
        return closeView;
    }
}
