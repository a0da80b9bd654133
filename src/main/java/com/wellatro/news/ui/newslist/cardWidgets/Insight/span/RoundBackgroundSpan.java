/*
 * Replacement span that draws text over a rounded rectangle in a fixed text size. The rectangle is
 * either filled with the background color or outlined in the text color. getSize measures the text
 * with the line's paint shrunk by 4 and caches that width in mSize. draw reuses the cached width
 * for the rectangle and to center the text, so getSize must run before draw. Both methods change
 * the text size of the paint passed in, and draw also changes its color.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 绘制圆角背景或描边的文字Span
 */

public class RoundBackgroundSpan extends ReplacementSpan {
    /**
     * 填充背景
     */
    public final static int STYLE_FILL = 0;

    /**
     * 描边
     */
    public final static int STYLE_STROCK = 1;

    private Paint mPaint;
    private int mBgColor;
    private int mTxtColor;
    private int mDrawTextSize;//字体大小
    private int mSize;  //文案长度
    private int mRadius;//背景圆角
    private int mStyle = STYLE_FILL;

    public RoundBackgroundSpan(int bgColor, int txtColor, int drawTextSize, int radius, int style) {
        mBgColor = bgColor;
        mTxtColor = txtColor;
        mDrawTextSize  =  drawTextSize;
        mRadius = radius;
        mStyle = style;
        mPaint =  new Paint();
    }

    /**
     * This constructor leaves mStyle at STYLE_FILL, so the background is filled.
     */
    public RoundBackgroundSpan(int bgColor, int txtColor, int drawTextSize, int radius) {
        mBgColor = bgColor;
        mTxtColor = txtColor;
        mDrawTextSize  =  drawTextSize;
        mRadius = radius;
        mPaint =  new Paint();
    }

    /**
     * 具体绘制
     * @param canvas 绘制画布
     * @param text   待绘制的文字内容
     * @param start  待绘制的文字内容起始位置
     * @param end    待绘制的文字内容结束位置
     * @param x      当前绘制区域的左边x坐标
     * @param top    当前行的顶部坐标
     * @param y      文字baseline坐标
     * @param bottom 当前行的底部坐标
     * @param paint  绘制时的画笔，会被修改字号和颜色
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        mPaint.setAntiAlias(true);
        if(mStyle == STYLE_STROCK){
            mPaint.setColor(mTxtColor);
            mPaint.setStyle(Paint.Style.STROKE);
        }else{
            // 绘制背景
            mPaint.setColor(mBgColor);
            mPaint.setStyle(Paint.Style.FILL);
        }
        // The height spans the line paint's ascent to descent around the baseline, measured before
        // the paint's size is changed below, so it follows the surrounding text. The width is the
        // cached mSize.
        RectF rect = new RectF(x, y + paint.ascent(), x + mSize  , y + paint.descent());
        canvas.drawRoundRect(rect, mRadius, mRadius, mPaint);
        // 绘制文本
        float oldTextHeight = paint.descent() - paint.ascent();
        paint.setTextSize(mDrawTextSize);
        paint.setColor(mTxtColor);
        // 按新旧字高差值的四分之一上移基线
        float yOffset = (oldTextHeight - (paint.descent() - paint.ascent())) / 4f;

        float textLength = paint.measureText(text.subSequence(start, end).toString());
        // Centers the text within mSize. Example: mSize 100 and text width 80 give (int) 20 / 2 =
        // 10, so the text is drawn 10 pixels right of x.
        canvas.drawText(text, start, end, x + (int) (mSize - textLength) / 2, y - yOffset, paint);
    }

    /**
     * 返回背景占据的宽度
     * @param paint     测量用的画笔，字号会被减小4
     * @param text      待绘制的文字内容
     * @param start     待绘制的文字内容起始位置
     * @param end       待绘制的文字内容结束位置
     * @param fm        字体度量
     * @return 背景宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The value is a text size, not a width: the line paint's current size minus 4. For
        // example, 40 becomes 36, and the measured width is cached for draw.
        float textWidth = paint.getTextSize() - 4;
        paint.setTextSize(textWidth);
        mSize = (int) (paint.measureText(text, start, end));
        return  mSize;
    }
}
