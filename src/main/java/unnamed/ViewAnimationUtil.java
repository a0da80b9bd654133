/*
 * Thin helpers over view animations. Showing and hiding delegate to ViewAnimator's fades, and
 * scaleView runs its own scale on both axes at once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades views in and out, and scales a view.
 */
public final class ViewAnimationUtil {

    private ViewAnimationUtil() {
    }

    public static void showAnimated(View view, long duration, Animator.AnimatorListener listener) {
        ViewAnimator.fadeIn(view, duration, listener);
    }

    public static void hideAnimated(View view, long duration, Animator.AnimatorListener listener) {
        // Hides only a visible view. A view that is gone or invisible is not faded, its alpha is
        // not reset to 1 and the listener is not called.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            ViewAnimator.fadeOut(view, duration, listener);
        }
    }

    public static void scaleView(View view, float fromX, float toX, float fromY, float toY) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", fromX, toX),
                ObjectAnimator.ofFloat(view, "scaleY", fromY, toY));
        // Fixed at 200 ms; the view keeps the end scale afterwards.
        set.setDuration(200);
        set.start();
    }
}
