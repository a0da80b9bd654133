/*
 * An ImageView that covers its whole bounds with 60% black while the general config's night flag
 * is on, checking the flag at every draw.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class NightShadowImageView extends ImageView {
    public Paint shadowPaint;

    public NightShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initShadow();
    }

    public NightShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow();
    }

    public NightShadowImageView(Context context) {
        super(context);
        initShadow();
    }

    private void initShadow() {
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.argb(Math.round(255.0f * 0.6f), 0, 0, 0));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // For a non-group View, draw() calls dispatchDraw after onDraw, so the overlay lands on
        // top of the image.
        super.dispatchDraw(canvas);
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        }
    }
}
