/*
 * Static helpers that run property animators on views: fades that also set visibility, a
 * text-colour blend, a scale pulse and a count badge. The pulse method animate is the shared core.
 * playClickAnimation, playAnimation, the one-argument animate and resetCount all use its default
 * of 150 ms and one pulse. Each method returns at once on a null view, and each animation starts
 * as soon as it is built.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

/**
 * Small view animations: fades, a text colour change, the "pop" played on a thumb-up click, and
 * showing or hiding a count badge.
 */
public final class ViewAnimator {

    private ViewAnimator() {
    }

    public static void fadeIn(final View view, long duration, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Alpha is set to 0 before the view is made visible, so it never shows at full opacity for
        // a frame.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        if (listener != null) {
            a.addListener(listener);
        }
        a.start();
    }

    public static void fadeOut(final View view, long duration, Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        // Starts from the current alpha, so a fade-out that interrupts a fade-in does not jump.
        ObjectAnimator a = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f).setDuration(duration);
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha goes back to 1 once the view is gone, so a later plain
                // setVisibility(VISIBLE) shows it fully.
                view.setAlpha(1f);
            }
        });
        if (listener != null) {
            a.addListener(listener);
        }
        a.start();
    }

    /** Changes the text colour from one colour to another; back again when reverse is set. */
    public static void animateTextColor(final TextView view, long duration, boolean reverse, int fromColor, int toColor) {
        if (view == null) {
            return;
        }
        ValueAnimator a = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        if (reverse) {
            // One repeat in REVERSE plays from, to and back to from, taking twice the duration.
            a.setRepeatCount(1);
            a.setRepeatMode(ValueAnimator.REVERSE);
        }
        a.start();
    }

    /** Grows the view a little and back, repeat times. */
    public static void animate(View view, int height, int width, long duration, int repeat) {
        if (view == null) {
            return;
        }
        // Scale is at least 1.2 when a target width and a measured width exist, for example 1.5
        // for a target of 60 on a 40 px view, and 1.3 otherwise. A larger height ratio then wins.
        float scale = width > 0 && view.getWidth() > 0 ? Math.max(1.2f, (float) width / view.getWidth()) : 1.3f;
        if (height > 0 && view.getHeight() > 0) {
            scale = Math.max(scale, (float) height / view.getHeight());
        }
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1f, scale);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1f, scale);
        for (ObjectAnimator a : new ObjectAnimator[]{x, y}) {
            // Each pulse goes out and back, so repeat pulses need 2*repeat-1 repeats: 1 for repeat
            // 1, 5 for repeat 3. Zero or a negative repeat still plays one pulse.
            a.setRepeatCount(Math.max(1, repeat * 2 - 1));
            a.setRepeatMode(ValueAnimator.REVERSE);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(x, y);
        // Set on the AnimatorSet, so this per-half-pulse duration overrides each animator's own.
        set.setDuration(duration);
        set.start();
    }

    public static void animate(View view) {
        animate(view, 0, 0, 150, 1);
    }

    public static void playClickAnimation(View view) {
        animate(view);
    }

    public static void playAnimation(View view) {
        animate(view);
    }

    /** Shows count (or text when given) in the badge; a negative count hides it. */
    public static void resetCount(TextView view, int count, String text) {
        if (view == null) {
            return;
        }
        // Text wins over count, so a negative count with text still shows the text.
        if (count < 0 && text == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text != null ? text : String.valueOf(count));
        view.setVisibility(View.VISIBLE);
        animate(view);
    }

    public static void animateView(TextView view, int count, String text) {
        resetCount(view, count, text);
    }
}
