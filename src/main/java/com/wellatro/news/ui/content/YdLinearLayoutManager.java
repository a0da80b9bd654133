package com.wellatro.news.ui.content;

import android.content.Context;
import android.os.SystemClock;

import androidx.appcompat.widget.SafeLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.FlingVelocityUtil;
import unnamed.OverScrollListener;

/**
 * Layout manager of YdRecyclerView that reports each vertical scroll step: to the compute
 * listener, and, while the list is flinging, to the over-scroll listener with the requested step,
 * whether the list hit its edge, the step taken, the scroll range and the scroll speed.
 */
public class YdLinearLayoutManager extends SafeLinearLayoutManager {
    private final Context context;
    private final RecyclerView recyclerView;
    private OverScrollListener<YdLinearLayoutManager> overScrollListener;
    private OnComputeListener computeListener;
    private long lastTime;

    public YdLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setOnOverScrolledListener(OverScrollListener<YdLinearLayoutManager> listener) {
        overScrollListener = listener;
    }

    public void setOnComputeListener(OnComputeListener listener) {
        computeListener = listener;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        long now = SystemClock.uptimeMillis();
        long delay = now - lastTime;
        lastTime = now;
        if (computeListener != null) {
            computeListener.onCompute();
        }
        if (overScrollListener != null && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            // Same scale as ObservableWebView: px per ms times 500, divided by 5, then clamped.
            int velocity = delay > 0 ? (int) (dy * 500 / delay) : dy * 700;
            velocity = FlingVelocityUtil.clampFlingVelocity(context, velocity / 5);
            overScrollListener.velocity(velocity);
            overScrollListener.onOverScrolled(this, dy, scrolled != dy, scrolled,
                    computeVerticalScrollRange(state), velocity);
        }
        return scrolled;
    }

    public interface OnComputeListener {
        void onCompute();
    }
}
