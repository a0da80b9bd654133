package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "find more" mark at the end of a horizontal card list: a rounded bar filled with the colour
 * that setColor gives (it follows night mode in the holders that use it).
 */
public class FindMoreView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FindMoreView(Context context) {
        this(context, null);
    }

    public FindMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
    }
}
