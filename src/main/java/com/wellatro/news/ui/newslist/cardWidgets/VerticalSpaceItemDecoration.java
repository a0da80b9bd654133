/*
 * Adds vertical gaps between RecyclerView items: each item gets mSpace above it, except the first,
 * which gets mTop, and only the last gets mBottom below. Example with three items, space 8, top 16
 * and bottom 24: tops are 16, 8, 8, and bottoms are 0, 0, 24.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace, mTop, mBottom;

    public VerticalSpaceItemDecoration(int space) {
        // One value is used for all three gaps.
        this(space, space, space);
    }

    public VerticalSpaceItemDecoration(int space, int top) {
        this(space, top, space);
    }

    public VerticalSpaceItemDecoration(int space, int top, int bottom) {
        this.mSpace = space;
        this.mTop = top;
        this.mBottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 0;
        // With a single item, position 0 is also the last, so that item gets both mTop and
        // mBottom.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.bottom = mBottom;
        }
        outRect.top = mSpace;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = mTop;
        }
    }
}
