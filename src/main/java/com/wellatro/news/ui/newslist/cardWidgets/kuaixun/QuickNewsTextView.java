/*
 * A text view that, when its last line is ellipsized, draws the text itself with that line trimmed
 * and followed by "... " and the suffix the card holder supplied. Each onDraw stores the text left
 * visible in resultMsg, which the holder shares. setText forces end ellipsizing so the layout
 * reports the ellipsis counts that onDraw relies on. When there is no ellipsis, no suffix, or
 * fewer lines than the maximum, the normal drawing is kept.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;

public class QuickNewsTextView extends YdTextView {

    private SpannableString suffix;
    private String resultMsg;

    public QuickNewsTextView(Context context) {
        super(context);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SpannableStringBuilder addSuffix(CharSequence subSequence) {
        SpannableStringBuilder builder = new SpannableStringBuilder(subSequence);
        builder.append("... ").append(suffix);
        return builder;
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue,
                getResources().getDisplayMetrics());
    }

    /**
     * Returns pixels, not sp, because the value feeds TextAppearanceSpan and Paint.setTextSize:
     * type 0 gives 15sp, 2 gives 19sp, 3 gives 21sp, and any other type gives 16sp.
     */
    public int getContentTextSize() {
        switch (FontSizeManager.getFontSizeType()) {
            case 0:
                return sp2px(15);
            case 2:
                return sp2px(19);
            case 3:
                return sp2px(21);
            default:
                return sp2px(16);
        }
    }

    /**
     * Set on every onDraw path, so it stays null until the view has drawn once.
     */
    public String getResultMsg() {
        return resultMsg;
    }

    public int getSuffixTextSize() {
        switch (FontSizeManager.getFontSizeType()) {
            case 0:
                return sp2px(15);
            case 2:
                return sp2px(19);
            case 3:
                return sp2px(21);
            default:
                return sp2px(16);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence originalText = getText();
        Layout layout = getLayout();
        if (null == layout) {
            // When no layout exists yet, the whole text is kept.
            resultMsg = originalText.toString();
            super.onDraw(canvas);
            return;
        }

        int lineCount = layout.getLineCount();
        if (lineCount < getMaxLines()) {
            resultMsg = originalText.toString();
            super.onDraw(canvas);
            return;
        }
        int last = lineCount - 1;
        //因为是按照行截取的最后一行，所以需要判断最后一行是省略没有
        if (layout.getEllipsisCount(last) == 0 || TextUtils.isEmpty(suffix)) {
            resultMsg = originalText.toString();
            super.onDraw(canvas);
            return;
        }

        // getEllipsisStart is counted from the start of the line, so the line's start is added to
        // turn it into an index into the full text.
        int subStart = layout.getLineStart(last);
        int subEnd = layout.getEllipsisStart(last) + subStart;
        CharSequence subSequence = originalText.subSequence(subStart, subEnd);

        TextPaint paint = layout.getPaint();
        paint.setTextSize(getContentTextSize());
        // Measures the kept part of the last line with "... " and the suffix at the content size,
        // to see whether it fits the ellipsized width.
        float textLength = paint.measureText(addSuffix(subSequence).toString());

        int subLength = 0;
        // Each pass enlarges subLength by 2 plus the suffix length and cuts that many characters
        // from what is left, so the cuts keep growing. With a two-character suffix the passes cut
        // 4, then 8, then 12. The loop stops once the next cut would pass the start.
        while (textLength > layout.getEllipsizedWidth()) {
            subLength += 2;
            subLength += suffix.length();
            if (subSequence.length() - subLength < 0) {
                break;
            }
            subSequence = subSequence.subSequence(0, subSequence.length() - subLength);
            textLength = paint.measureText(addSuffix(subSequence).toString());
        }

        // Keeps every line before the last plus the trimmed part. resultMsg is taken before the
        // suffix is appended, so the shared text excludes "... " and the suffix.
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalText.subSequence(0, subStart + subSequence.length()));
        resultMsg = ssb.toString();

        ssb.append(addSuffix(""));

        // Draws a new layout with the view's paint and current color at full canvas width, and
        // super.onDraw is not called, so the ellipsized original is not drawn underneath.
        TextPaint textPaint = getPaint();
        int currentTextColor = getCurrentTextColor();
        textPaint.setColor(currentTextColor);
        StaticLayout widthExpandLayout = new StaticLayout(ssb, textPaint,
                canvas.getWidth(),
                layout.getAlignment(),
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false);
        widthExpandLayout.draw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // End ellipsizing is what makes getEllipsisCount and getEllipsisStart report the
        // truncation that onDraw depends on.
        setEllipsize(TextUtils.TruncateAt.END);
        super.setText(text, type);
    }

    public void setSuffix(SpannableString suffix) {
        this.suffix = suffix;
    }
}
