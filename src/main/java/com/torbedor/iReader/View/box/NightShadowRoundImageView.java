/*
 * An ImageView that draws a 60% black circle over its content while the general config's night
 * flag is on, checking the flag at every draw.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class NightShadowRoundImageView extends ImageView {
	public Paint shadowPaint;

	public NightShadowRoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShadow();
	}

	public NightShadowRoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShadow();
	}

	public NightShadowRoundImageView(Context context) {
		super(context);
		initShadow();
	}

	private void initShadow() {
		shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.argb(Math.round(255f * 0.6f), 0, 0, 0));
	}

	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			// The radius is half the width using integer division: a 101-pixel-wide view gets
			// center x 50.5 and radius 50. Height does not affect the radius.
			canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() / 2, shadowPaint);
		}
	}
}
