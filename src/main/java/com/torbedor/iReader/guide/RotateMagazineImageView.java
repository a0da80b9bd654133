/*
 * An ImageView that spins its image half a turn about its centre over 300 ms, forward with play
 * and back with reverse. The inner animation does not transform the view. On each frame it writes
 * rotationProgress on the outer view and invalidates, and onDraw rotates the canvas by 180 ×
 * progress before the image is drawn. The forward flag is set before each start, and it decides
 * which way progress runs.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

/**
 * @ClassName: RotateMagazineImageView
 * @Description: 180度旋转效果
 */
public class RotateMagazineImageView extends ImageView {
	public float rotationProgress;
	public MagazineRotateAnimation animation;
	public boolean forward = false;

	public RotateMagazineImageView(Context context) {
		super(context);
		initAnimation();
	}

	public RotateMagazineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation();
	}

	private void initAnimation() {
		animation = new MagazineRotateAnimation();
		animation.setDuration(300);
	}

	public void play() {
		forward = true;
		// Stopping any running animation first makes each call start again from its beginning, so
		// reversing partway through play jumps to the fully turned state.
		clearAnimation();
		startAnimation(animation);
	}

	public void reverse() {
		forward = false;
		clearAnimation();
		startAnimation(animation);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Progress 0.5 rotates the canvas 90 degrees about the view's centre before the image is
		// drawn.
		canvas.rotate(180 * rotationProgress, getWidth() / 2, getHeight() / 2);
		super.onDraw(canvas);
	}

	public class MagazineRotateAnimation extends Animation {

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// With a linear interpolator the angle grows evenly over the duration.
			setInterpolator(new LinearInterpolator());
		}

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// Forward runs progress from 0 to 1, and reverse runs it from 1 back to 0, so reverse
			// undoes a finished play.
			if (forward) {
				rotationProgress = interpolatedTime;
			} else {
				rotationProgress = 1 - interpolatedTime;
			}
			invalidate();
		}
	}
}
