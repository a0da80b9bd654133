/*
 * Shows a quick-news summary that, when clickable, is capped to a line limit and followed by a
 * styled corner suffix. setValue builds the text from the color, size and suffix settings, so
 * those setters must run before it. When the last visible line is ellipsized and a suffix span was
 * set through setSuffix, onDraw trims that line until it fits with "... " and the suffix, draws it
 * with its own StaticLayout, and keeps the shown text in resultMsg.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdTextView;

public class QuickNewsTextView extends YdTextView {
    private String SUFFIX = "详情";
    private boolean isClickable;
    private int textColor = Color.parseColor("#222222");
    private int cornerTextColor = Color.parseColor("#919191");
    private String resultMsg;
    /**
     * Field initializers run after the superclass constructor, so resources are available here to
     * convert sp to pixels.
     */
    private int textSize = getContentTextSize();
    private int suffixTextSize = getSuffixTextSize();
    /**
     * Line limit used when clickable; getMaxLines returns this field rather than TextView's own
     * limit.
     */
    private int maxLines = 4;
    private Paint paint;
    private SpannableString suffix;

    public int getContentTextSize() {
        return sp2px(17);
    }

    public int getSuffixTextSize() {
        return sp2px(14);
    }

    public QuickNewsTextView(Context context) {
        this(context, null);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLineSpacing(0, 1.2F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final CharSequence text = getText();
        final Layout textLayout = getLayout();
        if (textLayout == null) {
            // Before layout, the whole text is kept.
            resultMsg = text.toString();
            super.onDraw(canvas);
            return;
        }
        final int count = textLayout.getLineCount();

        // Normal drawing is kept when the text has fewer lines than the limit, the last line is
        // not ellipsized, or no suffix span is set.
        if (count < getMaxLines() || textLayout.getEllipsisCount(count - 1) == 0 || TextUtils.isEmpty(suffix)) {
            resultMsg = text.toString();
            super.onDraw(canvas);
            return;
        }

        final int i = count - 1;
        int start = textLayout.getLineStart(i);
        int end = textLayout.getEllipsisStart(i);
        // end is the ellipsis offset within the line, so this is the visible part of the last
        // line.
        CharSequence ellipsisMsg = text.subSequence(start, start + end);
        Paint textPaint = textLayout.getPaint();
        textPaint.setTextSize(textSize);
        float tempWidth = textPaint.measureText(addSuffix(ellipsisMsg).toString());
        int removeCount = 0;
        // Each pass grows removeCount by 2 plus the suffix length and cuts that many more
        // characters, so removal speeds up: with a two-character suffix, passes drop 4, then 8,
        // then 12. The loop stops if the next cut would go below zero, even if still too wide.
        while (tempWidth > textLayout.getEllipsizedWidth()) {
            removeCount = removeCount + 2 + suffix.length();
            if (ellipsisMsg.length() - removeCount < 0) {
                break;
            }
            ellipsisMsg = ellipsisMsg.subSequence(0, ellipsisMsg.length() - removeCount);
            tempWidth = textPaint.measureText(addSuffix(ellipsisMsg).toString());
        }

        // 去掉当前行的text
        SpannableStringBuilder builder = new SpannableStringBuilder(text.subSequence(0, start + ellipsisMsg.length()));
        resultMsg = builder.toString();
        // addSuffix("") yields just "... " and the suffix; super.onDraw is not called on this
        // path, so only this layout is drawn, at the canvas width with the same alignment and
        // spacing.
        builder.append(addSuffix(""));
        TextPaint textPaint1 = getPaint();
        textPaint1.setColor(getCurrentTextColor());
        StaticLayout staticLayout = new StaticLayout(builder, textPaint1, canvas.getWidth(), textLayout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        staticLayout.draw(canvas);
    }

    private SpannableStringBuilder addSuffix(CharSequence ellipsisMsg) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(ellipsisMsg);
        strBuilder.append("... ");
        strBuilder.append(suffix);
        return strBuilder;
    }

    public void setViewCornerText(String text) {
        // A non-empty corner text also turns clickability on; an empty one turns it off.
        isClickable = !TextUtils.isEmpty(text);
        SUFFIX = text;
    }

    /**
     * Integer overload: only positive values are stored, and only in the field; TextView's own
     * limit is left as is.
     */
    public void setMaxLines(Integer value) {
        if (value > 0) {
            maxLines = value;
        }
    }


    public void setViewCornerTextSize(Integer value) {
        suffixTextSize = sp2px(value);
    }


    public void setViewTextSize(Integer value) {
        textSize = sp2px(value);
    }


    public void setViewCornerTextColor(Integer value) {
        // 0 is ignored, so Color.TRANSPARENT cannot be set and the previous color stays.
        if (value != 0) {
            cornerTextColor = value;
        }
    }

    public void setViewTextColor(Integer color) {
        if (color != 0) {
            textColor = color;
        }
    }

    public int getTextColor() {
        return textColor;
    }

    public int getCornerTextColor() {
        return cornerTextColor;
    }

    public void setViewFontStyle(String value) {
    }

    public void setViewClickable(Boolean value) {
        isClickable = value;
    }

    public String getSUFFIX() {
        return SUFFIX;
    }

    public float getViewCornerTextSize() {
        return suffixTextSize;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }

    @Override
    public boolean isClickable() {
        return isClickable;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        setEllipsize(TextUtils.TruncateAt.END);
        super.setText(text, type);
    }

    public void setValue(String msg) {
        int lines = isClickable ? maxLines : Integer.MAX_VALUE;
        // lines is an int, so Java resolves this to TextView.setMaxLines(int), not the Integer
        // overload above; the maxLines field does not change. Non-clickable text gets no limit.
        setMaxLines(lines);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(getSpannableStringBuilder(msg));
        invalidate();
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    private SpannableStringBuilder getSpannableStringBuilder(String msg) {
        SpannableStringBuilder temp = new SpannableStringBuilder(msg);
        ColorStateList textColors = ColorStateList.valueOf(textColor);
        // The span applies the field's pixel size and color to the whole message; when clickable,
        // the suffix follows a space with its own size and color.
        TextAppearanceSpan span = new TextAppearanceSpan("default", 0, textSize, textColors, null);
        temp.setSpan(span, 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isClickable) {
            addSuffix(temp);
        }
        return temp;
    }

    private void addSuffix(SpannableStringBuilder temp) {
        SpannableString suffixText = new SpannableString(SUFFIX);
        ColorStateList textColor = ColorStateList.valueOf(cornerTextColor);
        TextAppearanceSpan span = new TextAppearanceSpan("default", 0, suffixTextSize, textColor, null);
        suffixText.setSpan(span, 0, suffixText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        temp.append(" ");
        temp.append(suffixText);
    }


    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    public void setSuffix(SpannableString suffix) {
        this.suffix = suffix;
    }
}
