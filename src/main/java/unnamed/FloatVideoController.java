package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a floating video from where it starts (set before the flight) to where it lands, telling
 * its listeners each step and the end (cancelled or not).
 */
public class FloatVideoController {
    /** Told each step of the flight (the animated value is the video's PointF position) and its end. */
    public interface AnimationListener {
        void onAnimationUpdate(ValueAnimator animation);

        void onAnimationEnd(boolean isCancel);
    }

    private final List<AnimationListener> listeners = new ArrayList<>();
    private PointF startPosition = new PointF();

    public void setStartPosition(PointF position) {
        startPosition = position;
    }

    public void addListener(AnimationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AnimationListener listener) {
        listeners.remove(listener);
    }

    /** Flies from the start position to end in duration ms. */
    public void fly(PointF end, long duration) {
        ValueAnimator animator = ValueAnimator.ofObject((fraction, from, to) -> new PointF(
                ((PointF) from).x + (((PointF) to).x - ((PointF) from).x) * fraction,
                ((PointF) from).y + (((PointF) to).y - ((PointF) from).y) * fraction), startPosition, end);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            for (AnimationListener listener : new ArrayList<>(listeners)) {
                listener.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (AnimationListener listener : new ArrayList<>(listeners)) {
                    listener.onAnimationEnd(cancelled);
                }
            }
        });
        animator.start();
    }
}
