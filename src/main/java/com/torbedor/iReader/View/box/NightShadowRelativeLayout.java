/*
 * A RelativeLayout that draws a 60% black overlay over its children when the overlay is enabled
 * and the configured night flag is on. Like the other night layouts, it adjusts the navigation bar
 * whenever the flag differs from the value seen at the previous draw.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

public class NightShadowRelativeLayout extends RelativeLayout {
	public Paint shadowPaint;
	public Boolean lastNightMode = null;
	public boolean shadowEnabled;

	public NightShadowRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initShadow();
	}

	public NightShadowRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initShadow();
	}

	public NightShadowRelativeLayout(Context context) {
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
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));
	}

	public void dispatchDraw(Canvas canvas) {
		try {
			// A Throwable from drawing the children is logged and swallowed, so the overlay and
			// the navigation bar check still run for this frame.
			super.dispatchDraw(canvas);
		} catch (Throwable e) {
			LOG.e(e);
		}
		// Both shadowEnabled, true by default, and the config night flag must hold.
		if (shadowEnabled
				&&ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
		}
		// A null lastNightMode or a flipped flag triggers one navigation bar adjustment;
		// Boolean.valueOf's shared instances make the reference comparison valid.
		if (lastNightMode != Boolean
				.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight)) {
			SystemBarUtil.adjustNavigationBarColorForDayOrNightMode(this);
			lastNightMode = Boolean
					.valueOf(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
		}
	}

	public void enableNightShadow(boolean enable) {
		setShadowEnabled(enable);
	}
}
