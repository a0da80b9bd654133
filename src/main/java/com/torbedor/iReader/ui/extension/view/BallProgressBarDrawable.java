/*
 * Draws two colored circles that slide past each other on one horizontal line while swapping
 * sizes, as a looping loading indicator. The host calls startBallAnimation, and each draw first
 * asks the inner BallAnimator to update. The animator's applyProgress maps the cycle fraction to
 * each ball's radius, between minRadius, midRadius and maxRadius, and to its x offset, between
 * -distance and +distance around centerX. It writes these into the two Ball objects and
 * invalidates, so the next draw repeats the step. centerX and centerY come from onBoundsChange.
 */
package com.torbedor.iReader.ui.extension.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import unnamed.FragmentScroller;

public class BallProgressBarDrawable extends Drawable {

    /**
     * These sizes are converted from dp to pixels once, when the class loads, using the
     * application context returned at that moment.
     */
    public static final int DEFAULT_MAX_RADIUS = Util.dipToPixel(APP.getAppContext(), 10);

    public static final int DEFAULT_MIN_RADIUS = Util.dipToPixel(APP.getAppContext(), 3);

    public static final int DEFAULT_DISTANCE = Util.dipToPixel(APP.getAppContext(), 15);

    public static final int DEFAULT_BALL_ONE_COLOR = Color.parseColor("#F4C13A");

    public static final int DEFAULT_BALL_TWO_COLOR = Color.parseColor("#E1716A");

    public static final int DEFAULT_DURATION = 1000;

    public Paint paint;

    public BallAnimator animator;

    public float maxRadius = DEFAULT_MAX_RADIUS;

    public float minRadius = DEFAULT_MIN_RADIUS;

    public float midRadius;

    public int distance = DEFAULT_DISTANCE;

    public float centerX;

    public float centerY;

    public long duration = DEFAULT_DURATION;

    public Ball ballOne;

    public Ball ballTwo;

    public BallProgressBarDrawable() {
        init();
    }

    /**
     * Creates both balls with their default colors and derives midRadius once as the average of
     * max and min; at a density of 2 that is (20 + 6) * 0.5 = 13 pixels.
     */
    private void init() {
        ballOne = new Ball();
        ballTwo = new Ball();

        ballOne.setColor(DEFAULT_BALL_ONE_COLOR);
        ballTwo.setColor(DEFAULT_BALL_TWO_COLOR);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = new BallAnimator();

        midRadius = (maxRadius + minRadius) * 0.5f;
    }

    @Override
    public void draw(Canvas canvas) {
        // Advances the animation before painting; after stopBallAnimation the animator is null, so
        // the balls stay at their last computed place.
        if (animator != null) {
            animator.update(this);
        }

        // The larger ball is painted last so it covers the smaller one; on equal radii ball two
        // ends on top.
        if (ballOne.getRadius() > ballTwo.getRadius()) {
            paint.setColor(ballTwo.getColor());
            canvas.drawCircle(ballTwo.getCenterX(), centerY, ballTwo.getRadius(), paint);

            paint.setColor(ballOne.getColor());
            canvas.drawCircle(ballOne.getCenterX(), centerY, ballOne.getRadius(), paint);
        } else {
            paint.setColor(ballOne.getColor());
            canvas.drawCircle(ballOne.getCenterX(), centerY, ballOne.getRadius(), paint);

            paint.setColor(ballTwo.getColor());
            canvas.drawCircle(ballTwo.getCenterX(), centerY, ballTwo.getRadius(), paint);
        }

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Halving is integer division before widening to float, so a width of 101 at left 0 gives
        // 50, not 50.5.
        centerX = bounds.left + bounds.width() / 2;
        centerY = bounds.top + bounds.height() / 2;

        ballOne.setCenterX(centerX);
        ballTwo.setCenterX(centerX);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Linear interpolation: fraction 0 gives startValue, 1 gives endValue, and evaluate(0.5, -1,
     * 0) returns -0.5.
     */
    public float evaluate(float fraction, float startValue, float endValue) {
        return startValue + fraction * (endValue - startValue);
    }

    public class BallAnimator extends FragmentScroller {
        public BallAnimator() {
            super();
        }

        // Each quarter of the cycle swaps the balls' sizes and positions.
        @Override
        public void applyProgress(float progress) {
            // Offsets -1 and 1 mean one full distance left or right of centerX. For progress
            // 0.125, p = 0.5: ball one is halfway from midRadius to maxRadius at offset -0.5, and
            // ball two is halfway down to minRadius at +0.5. A progress outside 0..1 matches no
            // band and leaves both radii 0.
            float ballOneRadius = 0;
            float ballTwoRadius = 0;
            float ballOneEnd = -1;
            float ballTwoEnd = 1;

            if (progress < 0.25) {
                float p = progress * 4f;
                ballOneRadius = evaluate(p, getMidRadius(BallProgressBarDrawable.this), getMaxRadius(BallProgressBarDrawable.this));
                ballTwoRadius = evaluate(p, getMidRadius(BallProgressBarDrawable.this), getMinRadius(BallProgressBarDrawable.this));
                ballOneEnd = evaluate(p, -1f, 0f);
                ballTwoEnd = evaluate(p, 1f, 0f);
            }

            if (progress >= 0.25 && progress < 0.5) {
                // Each band rescales its quarter to a local p from 0 to 1; at progress 0.25, p is
                // 0 here and reproduces the end of the first band, so the motion has no jump.
                float p = (float)(progress - 0.25) * 4f;
                ballOneRadius = evaluate(p, getMaxRadius(BallProgressBarDrawable.this), getMidRadius(BallProgressBarDrawable.this));
                ballTwoRadius = evaluate(p, getMinRadius(BallProgressBarDrawable.this), getMidRadius(BallProgressBarDrawable.this));
                ballOneEnd = evaluate(p, 0f, 1f);
                ballTwoEnd = evaluate(p, 0f, -1f);
            }

            if (progress >= 0.5 && progress < 0.75) {
                float p = (float)(progress - 0.5) * 4f;
                ballOneRadius = evaluate(p, getMidRadius(BallProgressBarDrawable.this), getMinRadius(BallProgressBarDrawable.this));
                ballTwoRadius = evaluate(p, getMidRadius(BallProgressBarDrawable.this), getMaxRadius(BallProgressBarDrawable.this));
                ballOneEnd = evaluate(p, 1f, 0f);
                ballTwoEnd = evaluate(p, -1f, 0f);
            }

            // This band includes 1, so progress 1 gives p = 1 and restores the starting state:
            // midRadius at offset -1 for ball one and +1 for ball two.
            if (progress >= 0.75 && progress <= 1) {
                float p = (float)(progress - 0.75) * 4f;
                ballOneRadius = evaluate(p, getMinRadius(BallProgressBarDrawable.this), getMidRadius(BallProgressBarDrawable.this));
                ballTwoRadius = evaluate(p, getMaxRadius(BallProgressBarDrawable.this), getMidRadius(BallProgressBarDrawable.this));
                ballOneEnd = evaluate(p, 0f, -1f);
                ballTwoEnd = evaluate(p, 0f, 1f);
            }

            // With centerX 100 and distance 30, an offset of -0.5 puts ball one at 85.
            float ballOneCenterX = getCenterX2(BallProgressBarDrawable.this) + getDistance(BallProgressBarDrawable.this) * ballOneEnd;
            float ballTwoCenterX = getCenterX2(BallProgressBarDrawable.this) + getDistance(BallProgressBarDrawable.this) * ballTwoEnd;
            getBallOne(BallProgressBarDrawable.this).setCenterX(ballOneCenterX);
            getBallOne(BallProgressBarDrawable.this).setRadius(ballOneRadius);
            getBallTwo(BallProgressBarDrawable.this).setCenterX(ballTwoCenterX);
            getBallTwo(BallProgressBarDrawable.this).setRadius(ballTwoRadius);
            invalidateSelf();
        }

        /**
         * Repetition and the decelerating interpolator are set before the base start, so they
         * apply from the first cycle.
         */
        @Override
        public void onStart() {
            setRepeatCount(-1);
            setRepeatMode(-1);
            setInterpolator(new DecelerateInterpolator());
            super.onStart();
        }
    }

    public void startBallAnimation() {
        // stopBallAnimation nulls the animator, so a fresh one is built here.
        if (animator == null) {
            animator = new BallAnimator();
        }

        // A repeated call while running returns early and does not reapply the duration.
        if (animator.isRunning()) {
            return;
        }

        animator.setDuration(duration);
        animator.start();
        invalidateSelf();
    }

    public void stopBallAnimation() {
        if (animator != null) {
            animator.stop();
            animator = null;
        }
    }

    /**
     * Like the other guarded setters, this applies the value only when an animator exists and is
     * not running; otherwise the call has no effect.
     */
    public void setmTwoBallColor(int ballTwoColor) {
        if (animator != null && !animator.isRunning()) {
            this.ballTwo.setColor(ballTwoColor);
        }
    }

    /**
     * Stores the duration unconditionally and passes it to the animator even while it runs.
     */
    public void  setmDuration(long duration){
        this.duration = duration;
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void  setmDistance(int distance){
        if (animator != null && !animator.isRunning()) {
            this.distance = distance;
        }
    }
    /**
     * Changes minRadius alone; midRadius keeps the value derived in init.
     */
    public void  setMinRadius(float minRadius){
        if (animator != null && !animator.isRunning()) {
            this.minRadius = minRadius;
        }
    }

    public void  setMaxRadius(float maxRadius){
        if (animator != null && !animator.isRunning()) {
            this.maxRadius = maxRadius;
        }
    }
    public void  setOneBallColor(int ballOneColor){
        if (animator != null && !animator.isRunning()) {
            this.ballOne.setColor(ballOneColor);
        }
    }

    public static float getMidRadius(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.midRadius;
    }

    public static float getMaxRadius(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.maxRadius;
    }

    public static float getMinRadius(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.minRadius;
    }

    public static float getCenterX2(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.centerX;
    }

    public static int getDistance(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.distance;
    }

    public static Ball getBallOne(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.ballOne;
    }

    public static Ball getBallTwo(BallProgressBarDrawable BallProgressBarDrawable) {
        return BallProgressBarDrawable.ballTwo;
    }

    /**
     * Holds one ball's state, which applyProgress writes and draw reads; the vertical center is
     * the outer centerY.
     */
    public class Ball {
        public int color;
        public float centerX;
        public float radius;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public float getCenterX() {
            return centerX;
        }

        public void setCenterX(float centerX) {
            this.centerX = centerX;
        }

        public float getRadius() {
            return radius;
        }

        public void setRadius(float radius) {
            this.radius = radius;
        }
    }

}
