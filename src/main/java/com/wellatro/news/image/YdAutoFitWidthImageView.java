/*
 * Image view whose height follows each bitmap's own aspect at a known width. The width comes from
 * setFitWidth() or, failing that, from the first measured width. setImageBitmap() then derives the
 * matching height, reports both sizes to the listener and applies their ratio as the view's
 * length-width ratio before handing the bitmap on.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * <p>
 * 该类主要用在显示 "本地/网络图片" , 该 ImageView 会自动根据图片原尺寸显示
 * </p>
 * <p>
 * 可以通过 setFitWidth 函数声明当前控件宽度，
 * 通过 setOnFitWidthChangeListener 函数监听计算出的控件尺寸。
 * </p>
 */
public class YdAutoFitWidthImageView extends YdRatioImageView {

    public int fitWidth = 0;
    public int fitHeight = 0;
    public OnFitWidthChangeListener fitWidthListener = null;

    public YdAutoFitWidthImageView(Context context) {
        super(context);
    }

    public YdAutoFitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdAutoFitWidthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
        // A negative ratio keeps the branch in setImageBitmap() active, because that branch runs
        // only while lengthWidthRatio is zero or less.
        setLengthWidthRatio(-1);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The first positive width sticks, so a width given earlier through setFitWidth() is never
        // replaced by a measured one.
        if (fitWidth <= 0) {
            fitWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    public void setFitWidth(int width) {
        fitWidth = width;
    }

    public void setOnFitWidthChangeListener(OnFitWidthChangeListener listener) {
        fitWidthListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (lengthWidthRatio <= 0 && fitWidth > 0 && bm != null) {
            if (fitWidth > 0) {
                // Example: fitWidth 720 and a 1080x1920 bitmap give 720 / 1080 * 1920 = 1280.
                fitHeight = (int) (fitWidth * 1.0f / bm.getWidth() * bm.getHeight());
            }
            if (fitWidthListener != null) {
                fitWidthListener.onSizeChanged(fitWidth, fitHeight);
            }
            // fitWidth is positive here, so the float division yields a finite ratio.
            setLengthWidthRatio(fitHeight * 1.0f / fitWidth);
        }
        super.setImageBitmap(bm);
    }

    public interface OnFitWidthChangeListener {
        public void onSizeChanged(int w, int h);
    }
}
