/*
 * Draws a small open-book icon whose left page flips over to the right as rate goes from 0 to 1.
 * The right half is always drawn with a spine line. Below 0.5 the left page folds up from the
 * bottom and narrows; above 0.5 it comes down on the right side and widens back. setRate stores
 * the value and redraws.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ReadCloseAnimView extends View {

	public Paint paint;
	public float rate;

	public ReadCloseAnimView(Context context) {
		super(context, null);
		initPaint(context);
	}

	public ReadCloseAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public ReadCloseAnimView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	private void initPaint(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Only a rate of exactly 1 draws the pages white; every other value draws them grey.
		if (rate == 1.0f)
			paint.setColor(0xffffffff);
		else
			paint.setColor(0xffb3b3b3);
		// 自下向上翻起
		if (rate >= 0 && rate < 0.5f) {
			canvas.save();
			// realRate maps 0 to 0.5 onto 0 to 1. The page width is w/2 - (w/2*7/8)*realRate, in
			// integer steps, so for a width of 160 it shrinks from 80 to 10.
			float realRate = rate * 2;
			canvas.rotate(180, getWidth() / 4, getHeight() / 2);
			canvas.skew(0, (float) Math.pow(realRate * 2, 2));
			canvas.drawRect(0, getHeight() - 2 * getHeight() / 3, getWidth() / 2 - getWidth() / 2 * 7 / 8 * realRate,
					getHeight() - getHeight() / 3, paint);
			canvas.restore();
		}
		// 自上向下翻起
		if (rate > 0.5f && rate <= 1.0f) {
			canvas.save();
			// Here realRate runs from 1 back to 0 as rate goes from 0.5 to 1, so the page grows
			// back to its full width on the right.
			float realRate = 1 - (rate - 0.5f) * 2;
			canvas.translate(getWidth() / 2, 0);
			canvas.skew(0, -(float) Math.pow(realRate * 2, 2));
			canvas.drawRect(0, getHeight() / 3, getWidth() / 2 - getWidth() / 2 * 7 / 8 * realRate,
					2 * getHeight() / 3, paint);
			canvas.restore();
		}
		canvas.drawRect(getWidth() / 2, getHeight() / 3, getWidth(), 2 * getHeight() / 3, paint);
		paint.setColor(0xffa3a3a3);
		canvas.drawLine(getWidth() / 2, getHeight() / 3, getWidth() / 2, 2 * getHeight() / 3, paint);

		// At exactly 0.5 neither page branch draws, and this taller white line shows the page
		// standing upright.
		if (rate == 0.5f) {
			paint.setColor(0xffffffff);
			canvas.drawLine(getWidth() / 2, getHeight() / 5, getWidth() / 2, 2 * getHeight() / 3, paint);
		}
	}

	public void setRate(float rate) {
		this.rate = rate;
		invalidate();
	}

}
