/*
 * Provides static helpers that animate Android views: interpolator choice, visibility changes with
 * view animations loaded from resources, height, rotation and scale effects, and ObjectAnimator
 * builders for shaking and sliding. The fade and slide methods all lead into showWithAnimation,
 * hideWithAnimation or goneWithAnimation. Those set the final visibility first, then load the
 * resource animation with the application context, apply the duration, listener and interpolator,
 * and start it on the view. The ObjectAnimator builders return animators that are not started, so
 * the caller must start them.
 */
package com.wellatro.news.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import com.wellatro.commonutil.R;

import unnamed.AppContext;

/**
 * Utility class for common UI operations.
 */
public class AnimationUtil {
    /**
     * Selects the interpolator that applyInterpolator installs; NONE gives linear timing.
     */
    public enum InterpolatorType {
        NONE,
        ACC,
        DEC,
        ACC_DEC,
        BOUNCE,
        OVERSHOOT
    }

    public static void applyInterpolator(Animation anim, InterpolatorType type) {
        // A null type throws NullPointerException at this switch; NONE and any unlisted value fall
        // through to LinearInterpolator.
        switch (type) {
            case ACC: {
                anim.setInterpolator(new AccelerateInterpolator());
                break;
            }
            case DEC: {
                anim.setInterpolator(new DecelerateInterpolator());
                break;
            }
            case ACC_DEC: {
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                break;
            }
            case BOUNCE: {
                anim.setInterpolator(new BounceInterpolator());
                break;
            }
            case OVERSHOOT: {
                anim.setInterpolator(new OvershootInterpolator());
                break;
            }
            case NONE:
            default:
                anim.setInterpolator(new LinearInterpolator());
        }
    }

    /** Shakes the view sideways by distance pixels, one swing of duration ms each way, repeated count times. */
    public static Animator createShakeAnimator(View target, int duration, int distance, int count) {
        // Keyframes 0, -distance, distance, 0 share one cycle of duration*4 ms evenly. With
        // duration 50, distance 10 and count 3, each cycle lasts 200 ms and repeat count 2 gives
        // three cycles, 600 ms in all. A count of 0 gives repeat count -1, which ValueAnimator
        // treats as INFINITE.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", 0, -distance, distance, 0);
        // Multiplying by 4L widens to long before the product, so large durations do not overflow
        // int.
        animator.setDuration(duration * 4L);
        animator.setRepeatCount(count - 1);
        return animator;
    }

    public static void fadeIn(View view) {
        // The defaults are 300 ms, no listener and decelerating timing.
        fadeIn(view, 300, null, InterpolatorType.DEC);
    }

    public static void fadeIn(View view, int duration, AnimationListener listener, InterpolatorType type) {
        showWithAnimation(view, duration, R.anim.fade_in, listener, type);
    }

    public static void fadeOut(View view) {
        fadeOut(view, 300, null, InterpolatorType.DEC);
    }

    public static void fadeOut(View view, int duration, AnimationListener listener, InterpolatorType type) {
        hideWithAnimation(view, duration, R.anim.fade_out, listener, type);
    }

    public static void fadeOutGone(View view) {
        fadeOutGone(view, 300, null, InterpolatorType.DEC);
    }

    public static void fadeOutGone(View view, int duration, AnimationListener listener, InterpolatorType type) {
        goneWithAnimation(view, duration, R.anim.fade_out, listener, type);
    }

    public static void showWithAnimation(View view, int duration, int animationResId, AnimationListener listener, InterpolatorType type) {
        // Returns without restarting when the view is already visible; a null view is ignored.
        if (view == null || view.getVisibility() == View.VISIBLE) {
            return;
        }

        // The visibility changes before the animation starts, so the view's final state holds at
        // once and the animation plays over it.
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), animationResId);

        // A negative duration keeps the duration from the animation resource; 0 or more overrides
        // it.
        if (duration >= 0) {
            anim.setDuration(duration);
        }

        if (listener != null) {
            anim.setAnimationListener(listener);
        }

        applyInterpolator(anim, type);

        view.startAnimation(anim);
    }

    public static void hideWithAnimation(View view, int duration, int animationResId, AnimationListener listener, InterpolatorType type) {
        // Only an INVISIBLE view is skipped; a GONE view is set to INVISIBLE here and takes up
        // layout space again.
        if (view == null || view.getVisibility() == View.INVISIBLE) {
            return;
        }

        view.setVisibility(View.INVISIBLE);
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), animationResId);

        if (duration >= 0) {
            anim.setDuration(duration);
        }

        if (listener != null) {
            anim.setAnimationListener(listener);
        }

        applyInterpolator(anim, type);

        view.startAnimation(anim);
    }

    public static void goneWithAnimation(View view, int duration, int animationResId, AnimationListener listener, InterpolatorType type) {
        // An INVISIBLE view still animates out and ends GONE.
        if (view == null || view.getVisibility() == View.GONE) {
            return;
        }

        // GONE drops the view's layout space at once, so neighboring views can move before the
        // exit animation finishes.
        view.setVisibility(View.GONE);
        Animation anim = AnimationUtils.loadAnimation(AppContext.getContext(), animationResId);

        if (duration >= 0) {
            anim.setDuration(duration);
        }

        if (listener != null) {
            anim.setAnimationListener(listener);
        }

        applyInterpolator(anim, type);

        view.startAnimation(anim);
    }

    public static void slideIn(View view, int duration, AnimationListener listener, InterpolatorType type) {
        // Slide-in always comes from the bottom and ends VISIBLE.
        slideInFromBottom(view, duration, listener, type);
    }

    public static void slideOut(View view, int duration, AnimationListener listener, InterpolatorType type) {
        // Slide-out always goes to the bottom and ends GONE, not INVISIBLE.
        slideOutToBottom(view, duration, listener, type);
    }

    /** Stops a running count animation and leaves the view as it is. */
    public static void resetNumAnimation(View view) {
        // A null view is ignored.
        if (view != null) {
            view.clearAnimation();
        }
    }

    public static void slideInFromBottom(View view, int duration, AnimationListener listener, InterpolatorType type) {
        showWithAnimation(view, duration, R.anim.slide_in_from_bot, listener, type);
    }

    public static void slideInFromRight(View view, int duration, AnimationListener listener, InterpolatorType type) {
        showWithAnimation(view, duration, R.anim.slide_in_right, listener, type);
    }

    public static void slideOutToBottom(View view, int duration, AnimationListener listener, InterpolatorType type) {
        goneWithAnimation(view, duration, R.anim.slide_out_to_bot, listener, type);
    }

    public static void slideOutToRight(View view, int duration, AnimationListener listener, InterpolatorType type) {
        goneWithAnimation(view, duration, R.anim.slide_out_right, listener, type);
    }


    /**
     *
     * Animate the View height, can also collapse from a height to zero
     *
     * @param duration  The duration of animation
     * @param view      The view to animate
     * @param startHeight The initial height of the view
     * @param endHeight The final height of the view
     * @param listener  The AnimationListener to add to the Animation
     */
    public static void animateHeight(
            final View view,
            final int startHeight,
            final int endHeight,
            int duration,
            final  AnimationListener listener
    ) {
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Height moves linearly with interpolated time and is truncated to int; from 0 to
                // 100, time 0.5 gives 50. The last frame uses endHeight exactly so truncation
                // cannot leave it one short. The view must already have layout params.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? endHeight
                        : (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework the animation changes the view's bounds.
                return true;
            }
        };

        anim.setDuration(duration);
        anim.setAnimationListener(listener);
        // clearAnimation cancels any animation already on the view before this one starts.
        view.clearAnimation();
        view.startAnimation(anim);
    }

    public static void rotateClockwise(final Context context,
                                       final View rotatedView,
                                       final AnimationListener listener) {
        // The resource's duration, repeat count and interpolator are replaced with a single 500 ms
        // linear run, and without fill after, the view ends unrotated.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_cw_360);
        anim.setFillAfter(false);
        anim.setDuration(500);
        anim.setRepeatCount(0);
        anim.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        rotatedView.startAnimation(anim);
    }

    /**
     * Scales the view up to 1.5 times its size around its center; the view returns
     * to its original size when the animation ends.
     *
     * @param view - The view to animate.
     */
    public static void pulse(final View view) {
        Animation anim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setFillAfter(false);
        anim.setDuration(300);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        // Clearing first restarts the pulse from scale 1 if one is already running.
        view.clearAnimation();
        view.startAnimation(anim);

    }

    public static ObjectAnimator createTranslationXAnimator(View view, int fromX, long duration, int loopCount) {
        // Animates translationX from 0 to fromX; REVERSE makes each repeat run back, so loopCount
        // 1 goes out and back in 2*duration ms.
        ObjectAnimator animator=ObjectAnimator.ofFloat(view,"translationX",0f, (float) fromX).setDuration(duration);
        animator.setRepeatCount(loopCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
