/*
 * A RecyclerView that takes no touch input, so its content can only be moved from code.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hottracking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchDisabledRecyclerView extends RecyclerView {
    public TouchDisabledRecyclerView(Context context) {
        super(context);
    }

    public TouchDisabledRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchDisabledRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super means neither this list nor its children see any
        // touch, and the gesture is left to the parent views.
        return false;
    }
}
