/*
 * Gives every RecyclerView item the same top inset, space converted from dp to pixels. The other
 * sides stay as the base call leaves them.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.DensityUtils;

public class JikeBreakNewsItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public JikeBreakNewsItemDecoration(int space,int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter.getItemCount();
        // space is in dp; for example, 8 becomes 24px at density 3.
        outRect.top = DensityUtils.dp2px(space);
    }
}
