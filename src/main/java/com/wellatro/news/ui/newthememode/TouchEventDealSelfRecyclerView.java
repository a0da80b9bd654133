/*
 * Keeps a touch stream for this horizontal list until it turns into a vertical drag. On down it
 * asks the parent not to intercept; on a move it hands the stream back once vertical travel passes
 * the slop and exceeds sideways travel. While the list cannot scroll further toward its end, each
 * event is also passed on to the listener.
 */
package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical feed that keeps its own horizontal drags: once a drag is
 * more sideways than up or down, the parents may no longer take the touch stream.
 */
public class TouchEventDealSelfRecyclerView extends RecyclerView {
    /** Told of the touch events that happen while the list is scrolled to its end. */
    public interface b {
        void onLastItemVisible(MotionEvent event, int leftVisibility, int rightVisibility);
    }

    private final int touchSlop;
    private b lastItemVisibleListener;
    private float downX;
    private float downY;

    public TouchEventDealSelfRecyclerView(Context context) {
        this(context, null);
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchEventDealSelfRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // This is reset on every down, so each gesture starts owned by the list even if
                // the previous one was handed back.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Both distances are measured from the down point. With a slop of 16 px, dx 10 and
                // dy 20 release the stream, while dx 30 and dy 20 keep it; a release is never
                // re-claimed within the same gesture.
                if (dy > touchSlop && dy > dx) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // This runs for every action, down and up included; with no listener, or with a layout
        // manager other than LinearLayoutManager, nothing is reported.
        if (lastItemVisibleListener != null && !canScrollHorizontally(1)
                && getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            androidx.recyclerview.widget.LinearLayoutManager lm =
                    (androidx.recyclerview.widget.LinearLayoutManager) getLayoutManager();
            lastItemVisibleListener.onLastItemVisible(ev, lm.findFirstVisibleItemPosition(),
                    lm.findLastVisibleItemPosition());
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnLastItemVisibleListener(b listener) {
        lastItemVisibleListener = listener;
    }
}
