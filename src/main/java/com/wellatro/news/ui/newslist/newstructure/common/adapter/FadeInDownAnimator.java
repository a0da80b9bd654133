/*
 * Item animator that fades added items in while sliding them down into place from a quarter of
 * their height above, and fades removed items out while sliding them up by the same amount.
 * preAnimateAddImpl has to set the offset and zero alpha before animateAddImpl runs, because the
 * add animation only moves toward translation 0 and alpha 1.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class FadeInDownAnimator  extends BaseItemAnimator {

    public FadeInDownAnimator() {
    }

    /**
     * mInterpolator is a BaseItemAnimator field; the no-argument constructor leaves it as that
     * class sets it.
     */
    public FadeInDownAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView)
                .translationY(-holder.itemView.getHeight() * 0.25f)
                .alpha(0)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    /**
     * For a 200px-tall item this sets translationY to -50 and alpha to 0, which is the starting
     * point the add animation returns from.
     */
    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(-holder.itemView.getHeight() * 0.25f);
        holder.itemView.setAlpha(0);
    }
}
