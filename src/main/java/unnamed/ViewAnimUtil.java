/*
 * Plays one combined view animation. An AnimationSet that shares its interpolator runs an alpha
 * fade and a vertical move together for the given duration. A null view does nothing, and a null
 * listener is not set.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/** Fades and moves a view (from/to alpha, from/to vertical offset) over a duration, then tells the listener. */
public class ViewAnimUtil {

    public static void startAnim(View view, float fromAlpha, float toAlpha, float fromY, float toY, long duration,
                                 Animation.AnimationListener listener) {
        if (view == null) {
            return;
        }
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        // Offsets are in pixels from the view's own position, and x stays 0.
        set.addAnimation(new TranslateAnimation(0, 0, fromY, toY));
        set.setDuration(duration);
        if (listener != null) {
            set.setAnimationListener(listener);
        }
        view.startAnimation(set);
    }
}
