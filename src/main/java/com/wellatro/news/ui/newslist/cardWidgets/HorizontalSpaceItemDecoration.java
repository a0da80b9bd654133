/*
 * Adds horizontal spacing around the items of a horizontally laid-out RecyclerView. Every item
 * gets the regular gap on its left, except the item at position 0, which gets its own left margin
 * instead. The last adapter item gets a right margin, and all other items get none.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalFirstItemLeftMargin;
    private final int mHorizontalLastItemRightMargin;
    private final int mHorizontalSpaceHeight;

    /**
     * One value serves as the gap and as both end margins.
     */
    public HorizontalSpaceItemDecoration(int horizontalSpaceHeight) {
        this(horizontalSpaceHeight, horizontalSpaceHeight);
    }

    public HorizontalSpaceItemDecoration(int horizontalSpaceHeight, int horizontalEndMargin) {
        this(horizontalSpaceHeight, horizontalEndMargin, horizontalEndMargin);
    }

    public HorizontalSpaceItemDecoration(int horizontalSpaceHeight, int horizontalFirstItemLeftMargin, int horizontalLastItemRightMargin) {
        this.mHorizontalSpaceHeight = horizontalSpaceHeight;
        this.mHorizontalFirstItemLeftMargin = horizontalFirstItemLeftMargin;
        this.mHorizontalLastItemRightMargin = horizontalLastItemRightMargin;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = 0;
        // Compares against the adapter count, so with five items only position 4 gets a right
        // margin; a single item is both first and last and gets both end margins.
        if (parent.getAdapter().getItemCount() - 1 == parent.getChildLayoutPosition(view)) {
            outRect.right = this.mHorizontalLastItemRightMargin;
        }
        outRect.left = this.mHorizontalSpaceHeight;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = this.mHorizontalFirstItemLeftMargin;
        }
    }
}
