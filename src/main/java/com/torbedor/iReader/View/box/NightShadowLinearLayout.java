/*
 * A LinearLayout that draws a 60% black overlay over its children while the configured night flag
 * is on. The overlay is a plain rectangle or a rounded one, depending on the corner radii set
 * through setCornerRadius or its two aliases. The layout also adjusts the navigation bar color
 * whenever the night flag changes between draws.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class NightShadowLinearLayout extends LinearLayout {
	public Paint shadowPaint;
	public float cornerRadiusX;
	public float cornerRadiusY;
	public RectF shadowRect;
	public Boolean lastNightMode = null;
    /**
     * Clears no paint flags and sets anti-aliasing and bitmap filtering on draws made through the
     * canvas it is installed on.
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,  Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public NightShadowLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShadow();
	}

	public NightShadowLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShadow();
	}

	public NightShadowLinearLayout(Context context) {
		super(context);
		initShadow();
	}

	/**
	 * Radii of 0 and 0 select a plain rectangle in dispatchDraw; any nonzero value selects a
	 * rounded one.
	 */
	public void setCornerRadius(float rx, float ry) {
		cornerRadiusX = rx;
		cornerRadiusY = ry;
		if (shadowPaint != null) {
			shadowPaint.setAntiAlias(true);
			shadowPaint.setFilterBitmap(true);
		}
	}

	private void initShadow() {
		lastNightMode = null;
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));
		shadowRect = new RectF();
	}

	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
        // Installed after the children are drawn, so it applies to the overlay drawn below.
        canvas.setDrawFilter(drawFilter);
		
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			shadowRect.set(0, 0, getWidth(), getHeight());
			if (cornerRadiusX == 0 && cornerRadiusY == 0) {
				canvas.drawRect(shadowRect, shadowPaint);
			} else {
				canvas.drawRoundRect(shadowRect, cornerRadiusX, cornerRadiusY, shadowPaint);
			}
		}
		// The reference comparison works because Boolean.valueOf returns the shared TRUE or FALSE;
		// the null starting value forces one adjustment on the first draw.
		if (lastNightMode != Boolean.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight)) {
			SystemBarUtil.adjustNavigationBarColorForDayOrNightMode(this);
			lastNightMode = Boolean.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);				
		}
	}

	public void setRadius(float rx, float ry) {
		setCornerRadius(rx, ry);
	}

	/** The rounded corners the night shadow is drawn with. */
	public void setShadowSize(int rx, int ry) {
		// The int radii are widened to float.
		setCornerRadius(rx, ry);
	}
}
