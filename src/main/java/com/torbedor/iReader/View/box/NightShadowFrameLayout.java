/*
 * A FrameLayout that dims its content with a black overlay drawn after the children. The overlay
 * is a steady 60% while the night setting is on, and animated while a night-mode switch is in
 * progress. setNightMode starts a 200 ms animator whose listeners receive this layout, and the
 * static accessors let them write alphaValue and animating, which dispatchDraw turns into the
 * overlay alpha. The layout also adjusts the navigation bar whenever the configured night flag
 * differs from the one seen at the previous draw, and it can suppress child invalidation.
 */
package com.torbedor.iReader.View.box;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.torbedor.iReader.View.box.listener.NightModeListener;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.fragment.base.InvalidateSuppressible;

public class NightShadowFrameLayout extends FrameLayout implements NightModeListener, InvalidateSuppressible {
	public Paint shadowPaint;
	public boolean nightMode = true;
	public boolean animating = false;
	/**
	 * While animating is true, this factor is multiplied into the overlay alpha; it starts at 1.0.
	 */
	public float alphaValue;
	/**
	 * null makes the first draw always run the navigation bar adjustment.
	 */
	public Boolean lastNightMode = null;

	public boolean shadowEnabled;
	/**
	 * Incremented on every setNightMode call.
	 */
	public int generation;

	public NightShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShadow();
	}

	public NightShadowFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShadow();
	}

	public NightShadowFrameLayout(Context context) {
		super(context);
		initShadow();
	}
	
	public void setShadowEnabled(boolean enable) {
		this.shadowEnabled = enable;
	}

	private void initShadow() {
		lastNightMode = null;
		shadowEnabled = true;
		shadowPaint = new Paint();
		shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));
		alphaValue = 1.0f;
		nightMode = true;
		animating = false;
	}

	// Accessors used by the animator listeners
	public static float setAlphaValue(NightShadowFrameLayout layout, float alphaValue) {
		layout.alphaValue = alphaValue;
		return alphaValue;
	}

	public static boolean isNightMode(NightShadowFrameLayout layout) {
		return layout.nightMode;
	}

	public static int getGeneration(NightShadowFrameLayout layout) {
		return layout.generation;
	}

	public static boolean setAnimating(NightShadowFrameLayout layout, boolean animating) {
		layout.animating = animating;
		return animating;
	}

	@Override
	public void setNightMode(boolean isNightMode) {
		// The listener is given this call's generation while getGeneration returns the latest one,
		// so the two differ once another setNightMode call has started.
		final int gen = ++generation;

		// animating is set before the animator starts, so the next draw already uses alphaValue
		// instead of the plain config flag.
		animating = true;
		nightMode = isNightMode;
		clearAnimation();
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(200);
		animator.addListener(new ChannelListUpdater(this, gen));
		animator.addUpdateListener(new ScrollUpdateListener(this));
		animator.start();
	}

	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (shadowEnabled) {
			boolean enableNight = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
			// While animating, the overlay is drawn regardless of the config flag, with its
			// strength taken from alphaValue.
			if (animating || enableNight) {
				// Example: animating with alphaValue 0.25 gives round(255 * 0.25 * 0.6) = 38; not
				// animating with night on gives round(255 * 0.6) = 153.
				int alpha = Math.round(255.0f * (animating ? alphaValue : (enableNight ? 1.0f : 0.0f)) * 0.6f);
				shadowPaint.setColor(Color.argb(alpha, 0, 0, 0));
				canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
			}
		}
		// Boolean.valueOf returns the shared TRUE or FALSE instance, so this reference comparison
		// catches a change of the flag, and a null lastNightMode counts as a change.
		if (lastNightMode != Boolean.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight)) {
			SystemBarUtil.adjustNavigationBarColorForDayOrNightMode(this);
			lastNightMode = Boolean.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);				
		}
	}

	public boolean suppressInvalidate = false;

	@Override
	public void setInvalidateSuppressed(boolean suppress) {
		suppressInvalidate = suppress;
		if (!suppressInvalidate) {
			int childCount = getChildCount();
			if (childCount > 0) {
				View child = getChildAt(0);
				ViewCompat.postInvalidateOnAnimation(child);
			}
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	@Override
	public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
		if (suppressInvalidate)
			return null;

		return super.invalidateChildInParent(location, dirty);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	/** Shows (night) or hides the night shadow over the content. */
	public void setNightShadow(boolean night) {
		setNightMode(night);
	}
}
