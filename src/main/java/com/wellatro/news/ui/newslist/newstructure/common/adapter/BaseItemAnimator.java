/*
 * Lets subclasses draw RecyclerView add and remove animations while DefaultItemAnimator still
 * handles moves and changes. animateAdd and animateRemove only prepare and queue a holder;
 * runPendingAnimations moves queued holders to the running lists and calls the subclass
 * animations, whose listeners take a holder off its running list when it ends and report that. The
 * four lists plus the superclass decide isRunning, and the overall finish is dispatched once all
 * are idle.
 */
package com.wellatro.news.ui.newslist.newstructure.common.adapter;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose adds and removes are drawn by subclasses: preAnimateAddImpl sets an added
 * item's start state, animateAddImpl / animateRemoveImpl run the animation and report its end
 * through {@link DefaultAddVpaListener} / {@link DefaultRemoveVpaListener}. Moves and changes are
 * animated as by {@link DefaultItemAnimator}.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    protected Interpolator mInterpolator = new DecelerateInterpolator();

    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * Staggers added items by their position, a quarter of the add duration apart.
     */
    protected long getAddDelay(RecyclerView.ViewHolder holder) {
        // Not applied here; it is for subclasses. Example: position 3 with a 120 ms duration waits
        // 3 * 120 / 4 = 90 ms; a holder with no position (-1) gets abs(-30) = 30 ms rather than a
        // negative delay.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    protected long getRemoveDelay(RecyclerView.ViewHolder holder) {
        // Uses the old position because a removed item no longer has a place in the adapter.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // Any animation still on this holder is settled first, so the start state set by
        // preAnimateAddImpl is not disturbed by a leftover one.
        endAnimation(holder);
        preAnimateAddImpl(holder);
        pendingAdds.add(holder);
        // Returning true tells RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Removes start before adds, each group in the order it was queued.
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            runningRemoves.add(holder);
            animateRemoveImpl(holder);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            runningAdds.add(holder);
            animateAddImpl(holder);
        }
        pendingAdds.clear();
        // The superclass then runs the moves and changes it queued itself.
        super.runPendingAnimations();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Cancelling first keeps the animation from changing view properties after clear resets
        // them.
        ViewCompat.animate(holder.itemView).cancel();
        // A holder that was queued but never started is finished here at once with its view reset,
        // so RecyclerView still gets the finished callback it waits for.
        if (pendingRemoves.remove(holder)) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdds.remove(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        // Copies are iterated because endAnimation removes holders from the pending lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        // Running animations are only cancelled here; resetting and finishing them is left to the
        // listeners the subclasses attached.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemoves)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        // Any queued or running holder counts, so the overall finish waits for the last one.
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty()
                || !runningRemoves.isEmpty() || super.isRunning();
    }

    private void dispatchFinishedWhenDone() {
        // Example: with two adds running, the first end leaves runningAdds non-empty, so only the
        // second end dispatches the overall finish.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Puts a view back to its resting state after an add or remove animation.
     */
    private static void clear(View view) {
        // Resets alpha, scale, translation and rotation so a recycled view is not reused
        // half-animated.
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    /**
     * Listener a subclass attaches to its add animation; it reports the start and end to
     * RecyclerView.
     */
    protected class DefaultAddVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultAddVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            // The remove check makes a second end report for the same holder do nothing, so it is
            // finished only once.
            if (runningAdds.remove(holder)) {
                clear(view);
                dispatchAddFinished(holder);
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // A cancel only resets the view; finishing is left to onAnimationEnd.
            clear(view);
        }
    }

    protected class DefaultRemoveVpaListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public DefaultRemoveVpaListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
        }

        @Override
        public void onAnimationEnd(View view) {
            // As for adds: only a holder still in runningRemoves is reset and reported, once.
            if (runningRemoves.remove(holder)) {
                clear(view);
                dispatchRemoveFinished(holder);
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            clear(view);
        }
    }
}
