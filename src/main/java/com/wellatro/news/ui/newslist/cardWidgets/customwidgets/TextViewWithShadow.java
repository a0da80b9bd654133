/*
 * Draws outlined text by pairing this text view with a second text view whose paint strokes the
 * glyph outlines in a separate color and width. The second view is not added to any parent here.
 * Instead, this view copies its text, measure specs, layout bounds and layout params onto it, and
 * draws it onto the same canvas just before drawing its own filled text, so the fill lies on top
 * of the stroke.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

public class TextViewWithShadow extends YdTextView {
    /**
     * Used when no attributes are given: a white outline 2 pixels wide.
     */
    private static final int DEFAULT_SHADOW_COLOR = Color.WHITE;
    private static final int DEFAULT_SHAOW_WIDTH = 2;
    private YdTextView borderText;
    private int shadowColor;//描边颜色
    private int shadowWidth;//描边宽度

    public TextViewWithShadow(Context context) {
        super(context);
        // The outline view gets no attributes here, so its color and width take the defaults
        // until set.
        borderText=new YdTextView(context);
        shadowColor = DEFAULT_SHADOW_COLOR;
        shadowWidth = DEFAULT_SHAOW_WIDTH;
        init();
    }

    public TextViewWithShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attribute set and style, so the copy takes the same text styling as
        // this view.
        borderText=new YdTextView(context, attrs, defStyleAttr);
        parseAttrs(context, attrs);
        init();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        float density = getResources().getDisplayMetrics().density;
        // Index 0 holds the outline color and index 1 its width, truncated to whole pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithShadow);
        shadowColor = a.getColor(0, DEFAULT_SHADOW_COLOR);
        shadowWidth = a.getDimensionPixelOffset(1, DEFAULT_SHAOW_WIDTH);
        a.recycle();
    }

    /**
     * Turns the copy's paint into a stroke of the configured width and color. Gravity is copied
     * only here, so a later gravity change on this view does not reach the copy.
     */
    public void init(){
        TextPaint tp1 = borderText.getPaint();
        tp1.setStrokeWidth(shadowWidth);
        tp1.setStyle(Paint.Style.STROKE);
        borderText.setTextColor(shadowColor);
        borderText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The outline is drawn first and the normal text over it, so the fill covers the inner
        // part of each stroke.
        borderText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        borderText.layout(left,top,right,bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is synced during measuring: whenever the copy's text differs from this view's text,
        // the copy takes the new text and a redraw is posted.
        CharSequence charSequence = borderText.getText();
        if (charSequence == null || !charSequence.equals(getText())) {
            borderText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs as this view, so both views get matching sizes.
        borderText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        borderText.setLayoutParams(params);
    }
}
