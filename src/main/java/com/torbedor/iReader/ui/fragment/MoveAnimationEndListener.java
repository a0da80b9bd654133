/*
 * Completes a channel's move between the user grid and the more grid once its fly animation ends.
 * It updates both lists and keeps the user grid's selection on a sensible channel. It then redraws
 * both adapters and clears the manager's animating flag.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.torbedor.iReader.bookLibrary.model.Channel;

/**
 * A channel flew to the other grid: it moves from one list to the end of the other and both grids are redrawn.
 */
public class MoveAnimationEndListener extends AnimatorListenerAdapter {
    public final ChannelManagerFragment fragment;
    public final boolean toMore;
    public final int position;
    public final Channel channel;

    public MoveAnimationEndListener(ChannelManagerFragment fragment, boolean toMore, int position, Channel channel) {
        this.fragment = fragment;
        this.toMore = toMore;
        this.position = position;
        this.channel = channel;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (toMore) {
            fragment.mMyChannels.remove(channel);
            fragment.mMoreChannels.add(channel);
            // The moved item has left the user grid, so the grid's drag slot is reset to none
            // (-1).
            fragment.mMyChannelGrid.setDragItemPosition(-1);
            int selected = fragment.mMyChannelAdapter.getSelectedPosition();
            // Removing an item before the selection shifts the selection left: removing position 1
            // with selection 3 leaves selection 2. Removing the selected item itself falls back to
            // the first channel.
            if (position < selected) {
                fragment.mMyChannelAdapter.setSelectedPosition(selected - 1);
            } else if (position == selected) {
                fragment.mMyChannelAdapter.setSelectedPosition(0);
            }
        } else {
            fragment.mMoreChannels.remove(channel);
            fragment.mMyChannels.add(channel);
        }
        fragment.mMyChannelAdapter.setListChanged(true);
        fragment.mMyChannelAdapter.notifyDataSetChanged();
        fragment.mMoreChannelAdapter.notifyDataSetChanged();
        // The flag is cleared only after the lists and adapters are updated, so it covers the
        // whole move.
        ChannelManagerFragment.setAnimating(fragment, false);
    }
}
