/*
 * Each public method builds one Animation and hands it to start. start applies the duration, the
 * fill-after flag and the listener, then runs the animation on the view.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Starts plain view animations (alpha, translate, scale) with an optional listener.
 */
public class AnimUtil {

    private static void start(View view, Animation animation, long duration, Boolean fillAfter,
                              Animation.AnimationListener listener) {
        // A null view does nothing: the animation is not started and the listener is never called.
        if (view == null) {
            return;
        }
        animation.setDuration(duration);
        // A null Boolean counts as false, so the view snaps back once the animation ends.
        animation.setFillAfter(fillAfter != null && fillAfter);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void alpha(View view, float from, float to, long duration, Boolean fillAfter,
                             Animation.AnimationListener listener) {
        start(view, new AlphaAnimation(from, to), duration, fillAfter, listener);
    }

    /** Types and values as in TranslateAnimation (type 1: relative to the view itself). */
    public static void translate(View view, int fromXType, float fromX, int toXType, float toX, int fromYType,
                                 float fromY, int toYType, float toY, long duration,
                                 Animation.AnimationListener listener) {
        // Fill-after is always off here, so a moved view returns to its place when the animation
        // ends.
        start(view, new TranslateAnimation(fromXType, fromX, toXType, toX, fromYType, fromY, toYType, toY),
                duration, false, listener);
    }

    /** Scales around the view's centre. */
    public static void scale(View view, float fromX, float toX, float fromY, float toY, long duration,
                             Boolean fillAfter, Animation.AnimationListener listener) {
        // Pivots at half the width and height. For example, scaling from 1 to 1.2 on a
        // 100-pixel-wide view grows it by 10 pixels on each side.
        start(view, new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f), duration, fillAfter, listener);
    }
}
