// Stand-in for a PullToRefreshRecyclerView in com.handmark.pulltorefresh.library (not served by
// any registry): only what this app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** Pull-to-refresh around a RecyclerView. */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    /** Puts a view (e.g. an empty-list tip) over the list; the caller shows and hides it. */
    public void addEmptyView(View emptyView) {
        addViewOverRefreshable(emptyView);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready when the list cannot scroll further up.
        return !getRefreshableView().canScrollVertically(-1);
    }
}
