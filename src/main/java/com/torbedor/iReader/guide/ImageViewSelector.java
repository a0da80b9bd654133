/*
 * An ImageView that turns lighter while it is pressed by applying a colour-matrix filter, unless
 * the filter has been turned off. Touch down and touch up set the pressed state, and setPressed
 * applies or clears the filter to match.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * @ClassName: ImageViewSelector
 * @Description: 在{@link #setFilterEnabled(boolean)}为true时，可以设置点按时的默认样式
 */
public class ImageViewSelector extends ImageView {
	public ColorMatrixColorFilter pressedFilter;
	public boolean filterEnabled = true;//是否开启点按时的滤镜，默认开启

	public ImageViewSelector(Context context) {
		this(context, null);
		initFilter();
	}

	public ImageViewSelector(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initFilter();
	}

	public ImageViewSelector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFilter();
	}

	private final void initFilter() {
		ColorMatrix colorMatrix = new ColorMatrix();
		// Red, green and blue are each scaled by 0.8 and then get the fifth column added as an
		// offset, and alpha is left unchanged; a channel of 200 becomes 160.7.
		float[] m = new float[]{
				0.8f, 0, 0, 0, 0.7f,
				0, 0.8f, 0, 0, 0.7f,
				0, 0, 0.8f, 0, 0.7f,
				0, 0, 0, 1, 0,};

		colorMatrix.set(m);
		pressedFilter = new ColorMatrixColorFilter(colorMatrix);
	}

	public void setFilterEnabled(boolean enabled) {
		// Turning the filter off also disables the view itself, so the two flags always move
		// together here.
		setEnabled(enabled);
		filterEnabled = enabled;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean result = super.dispatchTouchEvent(event);
		// The pressed state is set after super has handled the event, so the filter follows down
		// and up whatever the base class did with them.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressed(true);
				break;
			case MotionEvent.ACTION_UP:
				setPressed(false);
				break;
		}
		return result;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
		// Any call with pressed false, or any call while the filter is off, removes the colour
		// filter.
		if (filterEnabled && pressed) {
			setColorFilter(pressedFilter);
		} else {
			clearColorFilter();
		}
	}
}
