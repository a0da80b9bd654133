package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Moves a grid cell by translation, from (fromX, fromY) to (toX, toY) relative to its place.
 * Unless keep is set, the cell goes back to its place when the move ends.
 */
public class ViewShiftAnimator {

    public static Animator createShiftAnimator(final View view, int fromX, int toX, int fromY, int toY, final Boolean keep) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, toX),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY));
        if (keep == null || !keep) {
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setTranslationX(0);
                    view.setTranslationY(0);
                }
            });
        }
        return set;
    }

    public static void startShiftAnimation(View view, int fromX, int toX, int fromY, int toY, int duration, Boolean keep,
                                           Animator.AnimatorListener listener) {
        Animator animator = createShiftAnimator(view, fromX, toX, fromY, toY, keep);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
