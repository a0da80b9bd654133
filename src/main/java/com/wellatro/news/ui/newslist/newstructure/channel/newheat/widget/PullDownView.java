/*
 * A FrameLayout that acts as a pull-down gate for TwoLevelContainerView. It reports it can pull
 * down while a touch is down or moving on it, and stops after release or cancel. The container
 * turns the gate off on each release it handles through updatePullDownToggle.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class PullDownView extends FrameLayout implements TwoLevelContainerView.PullDownToggle {
    /**
     * Read by canPullDown. It is set by touches on this view and is overridden by
     * updatePullDownToggle.
     */
    private boolean isDrag = false;

    public PullDownView(Context context) {
        super(context);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        return isDrag;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                isDrag = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDrag = false;
                break;
        }
        // Returning false leaves the events unconsumed, so this view only records the touch state.
        return false;
    }

    @Override
    public void updatePullDownToggle(boolean enable) {
        isDrag = enable;
    }
}
