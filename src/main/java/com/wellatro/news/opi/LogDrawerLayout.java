/*
 * A DrawerLayout whose draw, layout and measure overrides only call the superclass, so it behaves
 * the same as DrawerLayout. Its three constructors cover creation from code and inflation from
 * XML, with or without a default style attribute.
 */
package com.wellatro.news.opi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

public class LogDrawerLayout extends DrawerLayout {

    public LogDrawerLayout(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LogDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
