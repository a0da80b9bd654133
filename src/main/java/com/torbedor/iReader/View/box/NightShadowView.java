/*
 * A bare View that paints 60% black over its whole bounds while the general config's night flag is
 * on, checking the flag at every draw.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class NightShadowView extends View {
    public Paint shadowPaint;

    public NightShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadow();
    }

    public NightShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }

    public NightShadowView(Context context) {
        super(context);
        initShadow();
    }

    private void initShadow() {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));
    }

	/**
	 * onDraw runs after the background is drawn, so the overlay also covers the background.
	 */
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
		}
	}
}
