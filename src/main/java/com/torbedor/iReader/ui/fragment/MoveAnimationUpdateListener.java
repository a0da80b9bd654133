/*
 * Invalidates the given grid on every frame of a channel's move animation, so the grid keeps
 * redrawing while the channel flies. The update reads only the grid, not the animated value.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.GridView;

/**
 * Keeps the flying channel drawn over the grids while it moves.
 */
public class MoveAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChannelManagerFragment fragment;
    public final View itemView;
    public final GridView gridView;
    public final boolean toMore;

    public MoveAnimationUpdateListener(ChannelManagerFragment fragment, View itemView, GridView gridView, boolean toMore) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.gridView = gridView;
        this.toMore = toMore;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // invalidate only schedules a redraw, which happens on a later frame on the UI thread.
        gridView.invalidate();
    }
}
