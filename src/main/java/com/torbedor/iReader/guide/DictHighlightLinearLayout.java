/*
 * Draws a dark rounded bubble behind its child views, with a triangular pointer on its top or
 * bottom edge aimed at the middle of a horizontal range, or with no pointer at all. dispatchDraw
 * paints the bubble, then the children, and then, when night mode is on in the general config,
 * paints the same shape again in translucent black so that it dims the children too. The bubble
 * shape comes from the range, arrow offset and arrow direction set from outside. drawHighlight
 * reads range's points directly, so setRange has to be called before the first draw.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Core.Class.TwoPointF;
import com.torbedor.iReader.tools.Util;

public class DictHighlightLinearLayout extends LinearLayout {
	private static final int ARROW_DIRECTION_TOP = 1;
	private static final int ARROW_DIRECTION_BOTTOM = 0;
	private static final int ARROW_DIRECTION_NONE = 2;

	public int cornerRadius;
	/**
	 * Subtracted from the range's centre, so a positive value moves the pointer to the left.
	 */
	public int arrowOffset;
	public int edgeMargin;
	public int arrowHeight;
	public int bottomPadding;
	public Path path;
	public TwoPointF range;
	/**
	 * Top is the default, so the pointer sits on the upper edge until setArrowDirection changes
	 * it.
	 */
	public int arrowDirection = ARROW_DIRECTION_TOP;
	public Paint paint;
	public Context context;

	public DictHighlightLinearLayout(Context context) {
		super(context);
		init(context);
	}

	public DictHighlightLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The alpha 0xe8 is near-opaque, so the bubble is a dark grey that lets a little of what
		// lies behind it show through.
		paint.setARGB(0xe8, 10, 10, 10);
		drawHighlight(canvas);

		super.dispatchDraw(canvas);

		// This pass comes after super.dispatchDraw, so the black overlay covers the children as
		// well as the bubble.
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			paint.setColor(Color.argb(Math.round(0.6f * 255), 0, 0, 0));
			drawHighlight(canvas);
		}
	}

	public void setArrowOffset(int offset) {
		arrowOffset = offset;
	}

	public void setArrowDirection(int direction) {
		arrowDirection = direction;
	}

	public void setRange(TwoPointF point) {
		range = point;
	}

	private void init(Context context) {
		this.context = context;
		// All sizes are converted from dp once, here, so they are in pixels by the time
		// drawHighlight uses them.
		cornerRadius = Util.dipToPixel(context, 4);
		edgeMargin = Util.dipToPixel(context, 5);
		arrowHeight = Util.dipToPixel(context, 10);
		bottomPadding = Util.dipToPixel(context, 15);

		paint = new Paint();
		paint.setAntiAlias(true);
		path = new Path();
		setWillNotDraw(false);
	}

	private void drawHighlight(Canvas canvas) {
		path.reset();
		// The pointer aims at the midpoint of the two range x values, minus arrowOffset; for x
		// values 100 and 200 with offset 20, middle is 130.
		float middle = range.mPoint1.x + (range.mPoint2.x - range.mPoint1.x) / 2 - arrowOffset;
		// Keeps the whole triangle, which is 2 × arrowHeight wide, at least edgeMargin from each
		// side; with arrowHeight 10 and edgeMargin 5, a middle of 8 becomes 15.
		if (middle - arrowHeight < edgeMargin) {
			middle = arrowHeight + edgeMargin;
		} else if (middle + arrowHeight > getWidth() - edgeMargin) {
			middle = getWidth() - edgeMargin - arrowHeight;
		}
		switch (arrowDirection) {
		case ARROW_DIRECTION_BOTTOM:
			// The padding is reset on every draw to match the current direction, so the children
			// stay clear of the pointer.
			setPadding(0, 0, 0, bottomPadding);
			path.moveTo(middle, getHeight());
			path.lineTo(middle - arrowHeight, getHeight() - arrowHeight);
			path.lineTo(middle + arrowHeight, getHeight() - arrowHeight);
			path.close();
			canvas.drawPath(path, paint);

			// The body stops arrowHeight above the bottom, which leaves the triangle drawn below
			// it as the pointer.
			RectF rect = new RectF(0, 0, getWidth(), getHeight() - arrowHeight);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
			break;
		case ARROW_DIRECTION_TOP:
			setPadding(0, arrowHeight, 0, edgeMargin);
			path.moveTo(middle, 0);
			path.lineTo(middle - arrowHeight, arrowHeight);
			path.lineTo(middle + arrowHeight, arrowHeight);
			path.close();
			canvas.drawPath(path, paint);

			rect = new RectF(0, arrowHeight, getWidth(), getHeight());
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
			break;
		case ARROW_DIRECTION_NONE:
			setPadding(0, 0, 0, edgeMargin);
			// Without a pointer the body is still shortened by arrowHeight at the bottom, as in
			// the bottom case.
			rect = new RectF(0, 0, getWidth(), getHeight() - arrowHeight);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
			break;
		}
	}
}
