package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that YdScrollContentLayout can scroll on from an article's WebView.
 */
public class YdRecyclerView extends RecyclerView {
    private boolean fakeDown;

    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Marks the next DOWN as one that YdScrollContentLayout made from a MOVE: it goes on with a
     * drag, so it starts no long press.
     */
    public void setFakeDown(boolean fakeDown) {
        this.fakeDown = fakeDown;
    }

    /**
     * Flings the list vertically only.
     */
    public boolean fling(int velocityY) {
        return fling(0, velocityY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        if (fakeDown && e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fakeDown = false;
            cancelLongPress();
        }
        return handled;
    }
}
