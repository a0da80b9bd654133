/*
 * Shows a TextView with a loading animation drawn by a LoadingDrawer. Every constructor creates
 * the drawer, sets its paint color from LoadingColors, centers the text, and sets the view's width
 * to the screen's shorter side and its height from dpToPx(68). onDraw paints the text first and
 * then the drawer over it. onSizeChanged passes the measured size to the drawer, and the pull,
 * refreshing and reset setters forward state changes to it.
 */
package com.wellatro.refreshcomponent.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import unnamed.LoadingColors;
import unnamed.LoadingDrawer;

/**
 * A text view whose loading animation is drawn by a {@link LoadingDrawer}.
 */
@SuppressLint({"AppCompatCustomView"})
public class LoadingView extends TextView {

    public LoadingDrawer drawer;

    public LoadingView(Context context) {
        super(context);
        initDrawer(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawer(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawer(context);
    }

    // Returns (dp / 2) * density truncated, where dp / 2 is integer division; 68 at a density of
    // 3.0 gives 34 * 3 = 102 px.
    public int dpToPx(int dp) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(display);
        return (int) (((dp/2) * display.density));
    }

    // The drawer must exist before setPaintColor runs, because setPaintColor forwards straight to
    // it.
    public final void initDrawer(Context context) {
        drawer = new LoadingDrawer(context, this);
        setPaintColor(this.getResources().getColor(LoadingColors.paintColor));
        setGravity(Gravity.CENTER);
        setupWindowSize();
    }

    public final void setupWindowSize() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(display);
        int width = display.widthPixels;
        int height = display.heightPixels;
        // Taking the smaller of width and height gives the same width whichever way the display is
        // oriented.
        width = width < height ? width : height;
        height = dpToPx(68);
        setWidth(width);
        setHeight(height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawer != null) {
            drawer.draw(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Measured rather than the passed sizes are forwarded to the drawer; the drawer must
        // already exist here, since there is no null check.
        drawer.setSize(getMeasuredWidth(), getMeasuredHeight());
    }

    public void setPaintColor(int color) {
        drawer.setPaintColor(color);
    }

    public void setPullLength(float pull) {
        if (drawer != null) {
            drawer.setPullLength(pull);
        }
    }

    public void setPullToRefresh() {
        drawer.setPullToRefresh();
    }

    public void setRefreshing() {
        drawer.setRefreshing();
    }

    public void setReset() {
        drawer.setReset();
    }
}
