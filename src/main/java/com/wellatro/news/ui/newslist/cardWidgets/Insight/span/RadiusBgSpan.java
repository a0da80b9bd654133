/*
 * Replacement span that draws its text inside a rounded rectangle, using its own text size and
 * color, and centers it vertically on the surrounding line. getSize reserves the text width plus
 * horizontal padding, both margins and twice the stroke width. draw then places the rectangle and
 * text inside that space from the same fields, so margins, padding and stroke should be set before
 * layout and left unchanged afterwards. Padding starts equal to the corner radius until
 * setPaddingHorizontal replaces it.
 */
package com.wellatro.news.ui.newslist.cardWidgets.Insight.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 使用方法
 * RadiusBgSpan span = new RadiusBgSpan(某种颜色,圆角大小,字体颜色,字体大小);
 * span.setMarginLeft(Utils.dip2px(8));  //设置左边距
 * .setPaddingHorizontal(Utils.dip2px(4)); //设置左右内边距
 * .setMarginRight(Utils.dip2px(8));//设置右边距
 * span.setStroke(Paint.Style.STROKE, Utils.dip2px(1)); //设置笔触粗细 ,注意 ，默认情况下是FILL的
 * <p>
 * ssb.append(text,span,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
 */

public class RadiusBgSpan extends ReplacementSpan {

    //背景画笔
    private final Paint bgPaint;
    //文字画笔
    private final Paint textPaint;
    private int mRadius;

    // 左边距
    private int mMarginLeft;
    //右边距
    private int mMarginRight;
    //背景笔触的粗细， 默认为0
    private int stroke = 0;
    // 文字内边距
    private int mPaddingHorizontal;


    public RadiusBgSpan(@ColorInt int bgColor, int radius, @ColorInt int txtColor, int textSize) {
        mRadius = radius;
        mPaddingHorizontal = radius;

        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(txtColor);
        textPaint.setAntiAlias(true);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * Gives the distance from the baseline up to the vertical center of the text box for this
     * paint. Example: ascent -30 and descent 8 give (8 + 30) / 2 - 8 = 11, so the center lies 11
     * pixels above the baseline.
     */
    public static float getMiddleToBaseLine(Paint mPaint) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float descent = fontMetrics.descent;
        //centerY与 baseLine 距离：(descent - ascent)/2 - descent
        return (fontMetrics.descent - fontMetrics.ascent) / 2 - descent;
    }

    @Override
    public void draw(@NonNull  Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        //绘制背景
        RectF mRect = new RectF();
        // The rectangle starts after the left margin and the stroke width, which leaves room for
        // an outlined border.
        mRect.left = (int) x + mMarginLeft + stroke;

        float textLength = textPaint.measureText(text, start, end) + mPaddingHorizontal * 2;
        mRect.right = mRect.left + textLength;

        // Finds the surrounding text's center line (baseline y minus that paint's center offset),
        // then places this span's baseline so its own text box is centered on that line. Example:
        // y = 100, outer offset 11 and own offset 6 give 89 + 6 = 95.
        float top1 = (int) ((int) (y - getMiddleToBaseLine(paint)) + getMiddleToBaseLine(textPaint));
        //将背景的上下界作为整行字居中的方案来确定
        mRect.top = top1 + textPaint.ascent();
        mRect.bottom = top1 + textPaint.descent();
        // The background is drawn before the text so the text stays on top.
        canvas.drawRoundRect(mRect, mRadius, mRadius, bgPaint);
        canvas.drawText(text, start, end, x + mMarginLeft + mRadius + stroke, top1, textPaint);
    }

    @Override
    public int getSize(@NonNull  Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width is measured with this span's own textPaint, not the line's paint, so the
        // reserved space matches the text size it actually draws. fm is not touched, so the line
        // height still comes from the surrounding text.
        return (int) textPaint.measureText(text, start, end) + (mPaddingHorizontal * 2) + mMarginLeft + mMarginRight + (stroke * 2);
    }

    /**
     * 设置左边距
     * @param mMarginLeft 左边距宽度
     */
    public void setMarginLeft(int mMarginLeft) {
        this.mMarginLeft = mMarginLeft;
    }

    /**
     * 设置右边距
     * @param mMarginRight 右边距宽度
     */
    public void setMarginRight(int mMarginRight) {
        this.mMarginRight = mMarginRight;
    }

    public void setPaddingHorizontal(int mPaddingHorizontal) {
        this.mPaddingHorizontal = mPaddingHorizontal;
    }

    /**
     * @param style STROKE 轮廓  FILL 填充
     * @param mStrokeWidth 笔触粗细
     */
    public void setStroke(Paint.Style style, int mStrokeWidth) {
        // STROKE records the width in stroke, so getSize reserves it and draw offsets by it. FILL
        // changes only the paint and keeps any earlier stroke value. Any other style is ignored.
        if (style == Paint.Style.STROKE){
            stroke = mStrokeWidth;
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setStrokeWidth(mStrokeWidth);
        }else if (style == Paint.Style.FILL){
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setStrokeWidth(mStrokeWidth);
        }
    }
}
