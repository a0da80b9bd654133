/*
 * Adds a horizontal gutter between the two columns of a keyword grid on top of the divider offsets
 * from CardDividerItemDecoration. The gutter is applied only to items whose adapter reports a span
 * size of 1 and whose layout params come from a GridLayoutManager.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.CardDividerItemDecoration;

/**
 * 适用于关键词的图文双列样式
 */
public class CardDividerItemGridDecoration extends CardDividerItemDecoration {

    private final int mSpace;

    public CardDividerItemGridDecoration(int space, Drawable drawable, Drawable history, Drawable channel, Drawable divider) {
        super(drawable, history, channel, divider);
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The parent offsets are computed first and then partly overwritten, so full-width items
        // and non-grid layouts keep them unchanged.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        int currentPosition = parent.getChildAdapterPosition(view);
        if (adapter instanceof IMixFeedIndex && (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            GridLayoutManager.LayoutParams manager = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = manager.getSpanIndex();
            if (((IMixFeedIndex) adapter).getSpanSize(currentPosition) == 1) {
                // Span index 0 is the left column, which gets half the space on its right; the
                // other column gets half on its left. With a space of 15, each side gets 7, giving
                // a gutter of 14. The bottom offset is cleared and the top is kept.
                if (spanIndex == 0) {
                    outRect.left = 0;
                    outRect.right = mSpace / 2;
                    outRect.bottom = 0;
                } else {
                    outRect.left = mSpace / 2;
                    outRect.right = 0;
                    outRect.bottom = 0;
                }
            }
        }
    }


}
