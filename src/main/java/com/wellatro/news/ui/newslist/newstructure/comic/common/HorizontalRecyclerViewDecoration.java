/*
 * Item decoration that puts horizontalSpace to the left of every item except the first, so gaps
 * appear only between items. Position 0 and NO_POSITION get no offset.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpace;

    public HorizontalRecyclerViewDecoration(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.getChildAdapterPosition(view) > 0 ? horizontalSpace : 0, 0, 0, 0);

    }
}
