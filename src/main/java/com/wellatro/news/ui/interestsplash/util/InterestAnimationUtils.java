/*
 * Creates and drives view animations: a linear tween that resizes a group of views together, a
 * short scale pulse, an endless square orbit and a scale-in from four times size. controlAnimator
 * maps an AnimatorState code onto start, pause, resume or cancel for any animator these factories
 * return. createPulseAnimator starts itself; the size, orbit and scale-in animators come back
 * unstarted for the caller to run. Size and Point2 are plain value holders for the size evaluator
 * and the orbit path.
 */
package com.wellatro.news.ui.interestsplash.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DensityUtils;

public class InterestAnimationUtils {

    /**
     * A null animator or a code outside the four constants does nothing.
     */
    public static void controlAnimator(@AnimatorState int animatorState, Animator animator) {
        if (animator == null) return;
        switch (animatorState) {
            case AnimatorState.START:
                animator.start();
                break;
            case AnimatorState.PAUSE:
                animator.pause();
                break;
            case AnimatorState.RESUME:
                animator.resume();
                break;
            case AnimatorState.CANCEL:
                animator.cancel();
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({AnimatorState.START, AnimatorState.PAUSE, AnimatorState.RESUME, AnimatorState.CANCEL})
    public @interface AnimatorState {
        // Codes are matched by name, so their numeric order, with RESUME below PAUSE, has no
        // effect.
        int START = 0;
        int PAUSE = 2;
        int RESUME = 1;
        int CANCEL = 3;
    }

    /**
     * Every frame writes one interpolated Size into each view, so all views share a size at each
     * moment. No duration is set, so ValueAnimator's default applies unless the caller sets one;
     * each view needs non-null layout params.
     */
    public static ValueAnimator createSizeAnimator(final View[] views, Size beforeSize, Size afterSize) {
        final ValueAnimator sizeAnimator = new ValueAnimator();
        sizeAnimator.setObjectValues(beforeSize, afterSize);
        sizeAnimator.setInterpolator(new LinearInterpolator());
        sizeAnimator.setEvaluator(new TypeEvaluator<Size>() {
            @Override
            public Size evaluate(float fraction, Size startValue, Size endValue) {
                // Linear blend truncated to int: from 100x40 to 300x80 at fraction 0.5 gives
                // 200x60.
                int w = (int) (startValue.width + (endValue.width - startValue.width) * fraction);
                int h = (int) (startValue.height + (endValue.height - startValue.height) * fraction);
                return new Size(w, h);
            }
        });
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Size size = (Size) animation.getAnimatedValue();
                for (View view : views) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = size.width;
                    params.height = size.height;
                    view.setLayoutParams(params);
                    view.requestLayout();
                }
            }
        });
        return sizeAnimator;
    }

    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static AnimatorSet createPulseAnimator(View target) {
        final AnimatorSet mAnimatorSet;
        mAnimatorSet = new AnimatorSet();
        // Four evenly spaced keyframes over 250 ms: grow to 1.1 in about 83 ms, hold about 83 ms,
        // shrink back.
        ObjectAnimator animX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{1.0F, 1.1F, 1.1F, 1.0F});
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{1.0F, 1.1F, 1.1F, 1.0F});
        mAnimatorSet.setDuration(250);
        mAnimatorSet.playTogether(animX, animY);
        mAnimatorSet.start();
        return mAnimatorSet;
    }

    /**
     * Values 0 to 3 match the corner indices createOrbitAnimator accepts as innerSide.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FOURSIDES.ZERO, FOURSIDES.ONE, FOURSIDES.TWO, FOURSIDES.THREE})
    public @interface FOURSIDES {
        int ZERO = 0;
        int ONE = 1;
        int TWO = 2;
        int THREE = 3;

    }

    public static class Point2 {
        public int x;
        public int y;
        public Point2(int x, int y){
            this.x=x;
            this.y=y;
        }

        static public int getX(Point2 p){
           return p.x;
        }
        static public int getY(Point2 p){
            return p.y;
        }
    }

    /**
     * innerSide indexes points directly and must be 0 to 3. Offsets are relative to that corner,
     * so the path starts and ends at translation 0,0 and RESTART repeats without a jump; the set
     * is returned unstarted.
     */
    public static Animator createOrbitAnimator(View target, int innerSide, final boolean isClockwise) {
        final Point2[] points = new Point2[5];

        // corners of a square, walked from the starting corner to give translation offsets
        int w =  DensityUtils.getDimensionPixelSize(2131165386);
        points[0]=new Point2(0,0);
        points[1]=new Point2(w,0);
        points[2]=new Point2(w,w);
        points[3]=new Point2(0,w);

        int[] ax=new int[5];
        int[] ay=new int[5];
        int x3=Point2.getX(points[innerSide]);
        int y3=Point2.getY(points[innerSide]);
        // innerSide 1 gives j = 1,2,3,0,1 and offsets (0,0),(0,w),(-w,w),(-w,0),(0,0); with y
        // growing downward that is down, left, up, right.
        if(isClockwise){
            for( int k=0,i=innerSide;i<=innerSide+4;i++,k++){
                int j=i%4;
                int x=Point2.getX(points[j])-x3;
                int y=Point2.getY(points[j])-y3;
                ax[k]=x;
                ay[k]=y;
            }
        }else{
            // Counting i down from innerSide+4, innerSide 1 gives j = 1,0,3,2,1 and offsets
            // (0,0),(-w,0),(-w,w),(0,w),(0,0); i%4 keeps j within 0 to 3.
            for( int k=0,i=innerSide+4;i>=innerSide;i--,k++){
                int j=i%4;
                int x=Point2.getX(points[j])-x3;
                int y=Point2.getY(points[j])-y3;
                ax[k]=x;
                ay[k]=y;
            }
        }


        final AnimatorSet animatorSet = new AnimatorSet();
        // Five keyframes split 8000 ms into four 2000 ms legs, one per side; X and Y stay in step
        // because they share duration and repeat settings.
        ObjectAnimator objAnimator1 = ObjectAnimator.ofFloat(target, View.TRANSLATION_X, new float[]{ax[0], ax[1], ax[2], ax[3], ax[4]});
        objAnimator1.setRepeatMode(ValueAnimator.RESTART);
        objAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        objAnimator1.setDuration(8000);
        final ObjectAnimator objAnimator2 = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, new float[]{ay[0], ay[1], ay[2], ay[3], ay[4]});
        objAnimator2.setDuration(8000);
        objAnimator2.setRepeatMode(ValueAnimator.RESTART);
        objAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(objAnimator1, objAnimator2);
        return animatorSet;
    }

    /**
     * Shrinks from 4x to normal size over duration after delay; returned unstarted.
     */
    public static AnimatorSet createScaleInAnimator(View target, long duration, long delay) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(target, View.SCALE_X, new float[]{4.0F, 1.0F});
        ObjectAnimator animY = ObjectAnimator.ofFloat(target, View.SCALE_Y, new float[]{4.0F, 1.0F});
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.setDuration(duration);
        mAnimatorSet.setStartDelay(delay);
        mAnimatorSet.playTogether(animX, animY);
        return mAnimatorSet;
    }

}
