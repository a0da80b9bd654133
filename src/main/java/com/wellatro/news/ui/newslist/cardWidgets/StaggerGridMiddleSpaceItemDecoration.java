/*
 * Item decoration for a staggered grid that splits one spacing value between neighbouring columns:
 * the first span gets half on its right, every other span gets half on its left, and views without
 * staggered layout params are left unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @Description RecyclerView StaggerGridLayout 中间水平间距处理
 */

public class StaggerGridMiddleSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public StaggerGridMiddleSpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                outRect.left = 0;
                // With a space of 20, span 0 gets 10 on the right and span 1 gets 10 on the left,
                // so the gap between them is 20.
                outRect.right = mSpace / 2;
            } else {
                outRect.left = mSpace / 2;
                outRect.right = 0;
            }
        }
    }
}
