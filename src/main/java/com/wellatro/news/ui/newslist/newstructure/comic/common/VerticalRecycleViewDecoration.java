/*
 * Item decoration that adds verticalSpace above each item after the first, leaving the top of the
 * list flush. An item at position 0 or without an adapter position gets no offset.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecycleViewDecoration extends RecyclerView.ItemDecoration{
    private int verticalSpace;

    public VerticalRecycleViewDecoration(int verticalSpace){
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) > 0 ? verticalSpace : 0, 0, 0);
    }
}
