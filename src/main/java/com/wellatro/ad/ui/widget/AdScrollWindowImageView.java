/*
 * Ad image view whose height is a fixed fraction of its width and which can scroll its drawable
 * inside that window as the view moves on screen. onMeasure fixes the window height, and onDraw
 * scales the drawable to the view width at its own aspect ratio. While scrolling is allowed,
 * onDraw shifts the drawable by how far the view's screen top is past startH.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.wellatro.ad.R;

public class AdScrollWindowImageView extends AppCompatImageView {
    public int startH;
    /**
     * Height as a fraction of width, e.g. 0.5 makes a 1080-wide view 540 tall; read from the
     * ad_length_width_ratio attribute.
     */
    public float lengthWidthRatio = 0.5f;

    public AdScrollWindowImageView(Context context) {
        this(context,null);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdScrollWindowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdScrollWindowImageView, defStyleAttr, 0);
        lengthWidthRatio = a.getFloat(R.styleable.AdScrollWindowImageView_ad_length_width_ratio, 0.5f);
        a.recycle();
    }

    public void setStartH(int startH) {
        this.startH = startH;
    }

    public int[] location = new int[2];

    @Override
    public void onDraw(Canvas canvas) {
        if(!forbiddenScroll) {
            getLocationOnScreen(location);
            int y = location[1];

            Drawable drawable = getDrawable();
            // Falls back to 1.0 when there is no drawable or it reports zero intrinsic width,
            // which also avoids division by zero.
            float ratio = 1.0f;
            if(drawable != null && drawable.getIntrinsicWidth() != 0) {
                ratio = drawable.getIntrinsicHeight() * 1.0f / drawable.getIntrinsicWidth();
            }

            int w = getWidth();
            int h = (int) (getWidth() * ratio);
            if (drawable != null)
                drawable.setBounds(0, 0, w, h);
            // scroll the image content along with the view's position on screen
            if (y > startH && y < h+startH)
                canvas.translate(0, -(y - startH));
            super.onDraw(canvas);
            // Schedules another draw so the shift keeps following the view's screen position while
            // scrolling is allowed.
            invalidate();
        }
        else super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is taken from the width spec's size times the ratio, ignoring the height spec.
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = (int) (measuredWidth * lengthWidthRatio);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public boolean forbiddenScroll;
    public void setForbiddenScroll(boolean forbiddenScroll) {
        this.forbiddenScroll = forbiddenScroll;
    }

}
