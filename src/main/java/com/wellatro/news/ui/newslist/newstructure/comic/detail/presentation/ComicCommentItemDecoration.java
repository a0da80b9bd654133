/*
 * Reserves and paints a 6dp band under every album-info row of a RecyclerView. getItemOffsets adds
 * the space, and onDrawOver fills it with the day or night drawable chosen from ThemeManager at
 * draw time. Both callbacks store the parent they receive, so the night-mode listener registered
 * in the constructor can invalidate that list's decorations when the theme changes.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.newstructure.comic.detail.ui.ComicDetailAlbumInfoViewHolder;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.DensityUtils;
import unnamed.NightModeListener;
import unnamed.ThemeManager;

public class ComicCommentItemDecoration extends RecyclerView.ItemDecoration implements NightModeListener {

    private final Drawable wideDivider;
    private final Drawable wideDividerNight;

    /**
     * Last RecyclerView passed in; kept because needWideDivider and onNightModeChange receive no
     * parent, and null until the first layout or draw call.
     */
    private RecyclerView vParent;

    public ComicCommentItemDecoration(Drawable wideLineDrawable, Drawable wideLineDrawableNight) {
        wideDivider = wideLineDrawable;
        wideDividerNight = wideLineDrawableNight;

        NightModeObservable.getInstance().addWeakListener(this);
    }

    private boolean needWideDivider(View view) {
        // Depends on vParent having been set by the calling callback just before.
        RecyclerView.ViewHolder childViewHolder = vParent.getChildViewHolder(view);
        return childViewHolder instanceof ComicDetailAlbumInfoViewHolder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        vParent = parent;
        if (needWideDivider(view)) {
            // Only the bottom edge gets space; other rows keep their zero offsets.
            outRect.set(0,0,0,DensityUtils.dp2px(6.0f));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        vParent = parent;
        // Don't draw line when doing item animation
        if (parent.getItemAnimator() != null && parent.getItemAnimator().isRunning()) {
            return;
        }
        // The save and restore pair brackets all band drawing for this pass.
        c.save();
        // Bands span the list's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = parent.getChildAt(i);
            if (needWideDivider(child)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The band fills the 6dp space reserved below the child's bottom margin.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + DensityUtils.dp2px(6.0f);
                // The theme is checked on every pass, so one decoration serves both modes.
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
    public void onNightModeChange(boolean isNightMode) {
        // Before any layout or draw there is no list to invalidate.
        if (vParent != null) {
            vParent.invalidateItemDecorations();
        }
    }

}
