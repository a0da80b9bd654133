/*
 * Leaves a 6 dp gap below every item and paints a divider drawable into the strip above each
 * visible child. The day or night drawable is chosen at each draw from ThemeManager's night-mode
 * flag.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ThemeManager;
import unnamed.DensityUtils;

public class UGCItemDecration extends RecyclerView.ItemDecoration {
    private final Drawable wideDivider;
    private final Drawable wideDividerNight;

    public UGCItemDecration(Drawable wideDivider,Drawable wideDividerNight) {
        this.wideDivider = wideDivider;
        this.wideDividerNight = wideDividerNight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Overwrites whatever super set, so the only offset is a 6 dp bottom gap.
        outRect.set(0, 0, 0, DensityUtils.dp2px(6.0F));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // No divider is drawn in frames where the item animator is running.
        if (parent.getItemAnimator() != null &&
                parent.getItemAnimator().isRunning()) {
            return;
        }
        c.save();
        final boolean isNightMode = ThemeManager.getInstance().isNightMode();
        final int childCount = parent.getChildCount();
        final int parentLeft = parent.getPaddingLeft();
        final int parentRight = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < childCount; ++i) {
            final View childView = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =(RecyclerView.LayoutParams) childView.getLayoutParams();
            // The strip ends at the child's top edge less its top margin and its rounded
            // translation. For example, top 200, margin 0, translation 0 and 6 dp equal to 18 px
            // gives a divider from 182 to 200.
            final int child_bottom = childView.getTop() - params.topMargin - Math.round(childView.getTranslationY());
            final int child_top = child_bottom - DensityUtils.dp2px(6.0F);
            if (isNightMode) {
                // setBounds changes the shared drawable, so its bounds are set again for each
                // child before it is drawn.
                wideDividerNight.setBounds(parentLeft, child_top, parentRight, child_bottom);
                wideDividerNight.draw(c);
            } else {
                wideDivider.setBounds(parentLeft, child_top, parentRight, child_bottom);
                wideDivider.draw(c);
            }
        }
        c.restore();
    }
}
