/*
 * Fades a view in or out with ViewPropertyAnimator, showing it or setting it to gone around the
 * animation.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

/**
 * View fades: fadeIn() fades a view in (shown), fadeOut() fades it out (then gone), over the given ms.
 */
public class FadeUtils {

    public static void fadeIn(View view, int duration, Animator.AnimatorListener listener) {
        // Alpha is set to 0 before the view becomes visible, so it does not flash at full opacity
        // for one frame before the animation starts.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(duration).setListener(listener);
    }

    public static void fadeOut(final View view, int duration, final Animator.AnimatorListener listener) {
        view.animate().alpha(0f).setDuration(duration).setListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha is reset to 1 once the view is gone, so a later plain
                // setVisibility(VISIBLE) shows it opaque; the caller's listener gets only this end
                // callback.
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }
}
