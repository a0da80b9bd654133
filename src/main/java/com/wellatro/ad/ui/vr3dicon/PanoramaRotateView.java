/*
 * Reads icon styling from XML attributes and hands drawing and animation to a PanoramaRenderer
 * built on the first layout. The view draws nothing itself beyond super. onDraw, attach and detach
 * forward to the renderer only once it exists.
 */
package com.wellatro.ad.ui.vr3dicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.ad.R;

import unnamed.PanoramaRenderer;

public class PanoramaRotateView extends View {
    public PanoramaRenderer renderer;

    public String hintText;
    public int borderLineWidth;
    public int innerLineWidth;
    public int hintTextSize;
    public int iconColor;
    public float rotateDuration;

    public Context context;
    public PanoramaRotateView(Context context) {
        this(context, null);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanoramaRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Missing attributes take defaults: line widths of 4 and 1 px, a text size of 27 px,
        // white, and a duration of 1.2; an empty hint also gets the fixed label.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdPanoramaRotateView);
        hintText = a.getString(R.styleable.AdPanoramaRotateView_ad_hintText);
        if (TextUtils.isEmpty(hintText)) {
            hintText = "全景";
        }
        borderLineWidth = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_borderLineWidth, 4);
        innerLineWidth = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_innerLineWidth, 1);
        hintTextSize = a.getDimensionPixelSize(R.styleable.AdPanoramaRotateView_ad_hintTextSize, 27);
        iconColor = a.getColor(R.styleable.AdPanoramaRotateView_ad_iconColor, context.getResources().getColor(android.R.color.white));
        rotateDuration = a.getFloat(R.styleable.AdPanoramaRotateView_ad_rotateDuration, 1.2f);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On the first attach no renderer exists yet, so onLayout starts the animation; this
        // branch restarts it after a detach.
        if (renderer != null) {
            renderer.startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.stopAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (renderer != null) {
            renderer.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Created once from the values read in the constructor, so changes to those fields
        // afterwards never reach the renderer; it starts animating immediately.
        if (renderer == null) {
            renderer = new PanoramaRenderer(context, this, hintText, hintTextSize, borderLineWidth, innerLineWidth, iconColor, rotateDuration);
            renderer.startAnimation();
        }
    }
}
