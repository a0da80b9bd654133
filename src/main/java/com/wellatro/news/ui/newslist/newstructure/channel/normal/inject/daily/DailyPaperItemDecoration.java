/*
 * Reserves a 20dp strip below each child whose view holder is a DailyCardViewHolder and paints a
 * divider drawable into that strip. The day or night drawable is picked from ThemeManager on every
 * draw. getItemOffsets makes the space and onDrawOver fills it. Both save the RecyclerView in
 * vParent, which needWideDivider uses to look up view holders and onNightModeChange uses to
 * request a redraw. The constructor registers the decoration with NightModeObservable through
 * addWeakListener.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.daily;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.daily.DailyCardViewHolder;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.DensityUtils;
import unnamed.NightModeListener;
import unnamed.ThemeManager;

public class DailyPaperItemDecoration extends RecyclerView.ItemDecoration implements NightModeListener {

    private final Drawable wideDivider;
    private final Drawable wideDividerNight;
    /**
     * Null until the first getItemOffsets or onDrawOver call, which is why onNightModeChange
     * checks it before use.
     */
    private RecyclerView vParent;

    public DailyPaperItemDecoration(Drawable wideDivider, Drawable wideDividerNight) {
        this.wideDivider = wideDivider;
        this.wideDividerNight = wideDividerNight;

        NightModeObservable.getInstance().addWeakListener(this);
    }

    private boolean needWideDivider(View child) {
        RecyclerView.ViewHolder viewHolder = vParent.getChildViewHolder(child);
        if (viewHolder instanceof DailyCardViewHolder) {
            return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        vParent = parent;
        if (needWideDivider(view)) {
            // Only the bottom edge is set, so the gap appears after the daily card and not above
            // it.
            outRect.set(0, 0, 0, DensityUtils.dp(20.0F));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        vParent = parent;
        // Nothing is drawn while any item animation is running.
        if (parent.getItemAnimator() != null
                && parent.getItemAnimator().isRunning()) {
            return;
        }
        c.save();

        // The divider spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (needWideDivider(child)) {
                // For example, a child whose bottom is at 500px, with dp(20.0F) returning 60, gets
                // a divider over 500 to 560, matching the gap getItemOffsets reserved.
                final int top = child.getBottom();
                final int bottom = top + DensityUtils.dp(20.0F);
                if (ThemeManager.getInstance().isNightMode()) {
                    wideDividerNight.setBounds(left, top, right, bottom);
                    wideDividerNight.draw(c);
                } else {
                    wideDivider.setBounds(left, top, right, bottom);
                    wideDivider.draw(c);
                }
            }
        }
        c.restore();
    }

    @Override
    public void onNightModeChange(boolean night) {
        if (vParent != null) {
            // Re-runs offsets and drawing, so onDrawOver reads the theme again and switches
            // drawables.
            vParent.invalidateItemDecorations();
        }
    }
}
