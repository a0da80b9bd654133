/*
 * Item decoration for a three-span staggered grid that gives every span the same total horizontal
 * inset and keeps the gaps between columns equal to the top spacing. Views without staggered
 * layout params are left unchanged.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * @Description RecyclerView StaggerGridLayout 周围间距处理
 */

public class StaggerGridSqureSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public StaggerGridSqureSpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Each span loses 2×space in total: span 0 on the right, span 2 on the left, and span
            // 1 split as space per side. Example: with space 10, each gap between columns is 20 +
            // 10 = 30, matching the top offset of 30.
            if (index == 0) {
                outRect.left = 0;
                outRect.right = mSpace * 2;
            } else if (index == 2) {
                outRect.left = mSpace * 2;
                outRect.right = 0;
            } else {
                outRect.left = mSpace;
                outRect.right = mSpace;
            }
            outRect.top = mSpace * 3;
        }
    }
}
