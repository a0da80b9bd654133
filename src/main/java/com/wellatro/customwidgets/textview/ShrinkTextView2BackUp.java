/*
 * Truncates overlong text while measuring. setText records the caller's text in fullText. After a
 * first measure pass, onMeasure compares the laid-out line count with maxLines. When the text runs
 * over, it builds a shorter spanned text that ends in "…" and the highlight tail, sets it with the
 * shrinking flag raised so fullText keeps the original, and measures again. The highlight colour,
 * size and image are read only during that shrink, so changing them has no effect until the next
 * shrink.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdTextView;

/**
 * A text view that, when its text runs past maxLines, cuts it at the last line and ends it with
 * "…" and a highlighted tail (e.g. "全文"), drawn in the highlight colour and size, or as the
 * highlight image when one is set.
 */
public class ShrinkTextView2BackUp extends YdTextView {

    private CharSequence fullText;
    private String highlightText = "全文";
    private int highlightColor;
    private float highlightTextSize;
    private ImageSpan highlightImageSpan;
    /**
     * True only while onMeasure sets the shortened text. It stops setText from overwriting
     * fullText and stops onMeasure from shrinking again.
     */
    private boolean shrinking;

    public ShrinkTextView2BackUp(Context context) {
        super(context);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShrinkTextView2BackUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText == null ? "" : highlightText;
        requestLayout();
    }

    public void setHightlightColor(int color) {
        this.highlightColor = color;
    }

    public void setHightLightTextSize(float size) {
        this.highlightTextSize = size;
    }

    public void setHightlightImageSpan(ImageSpan imageSpan) {
        this.highlightImageSpan = imageSpan;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Only the caller's text is recorded, so fullText stays the untruncated original.
        if (!shrinking) {
            fullText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLines = getMaxLines();
        // Nothing to do with no layout yet, no positive line limit, or text that already fits.
        if (shrinking || fullText == null || getLayout() == null || maxLines <= 0
                || getLayout().getLineCount() <= maxLines) {
            return;
        }
        String tail = highlightText == null ? "" : highlightText;
        // The cut point is the end of the last allowed line, minus the tail's length, minus two
        // more characters. For example, a line end of 40 with the tail "全文" (2 characters) gives
        // 36.
        int end = getLayout().getLineEnd(maxLines - 1) - tail.length() - 2;
        // Math.max keeps a long tail or a short first line from producing a negative end.
        SpannableStringBuilder sb = new SpannableStringBuilder(fullText.subSequence(0, Math.max(end, 0)));
        sb.append('…');
        int start = sb.length();
        // When there is an image but no tail text, a single space gives the image span a character
        // to cover.
        sb.append(TextUtils.isEmpty(tail) && highlightImageSpan != null ? " " : tail);
        if (highlightImageSpan != null) {
            sb.setSpan(highlightImageSpan, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // A colour of 0 and a size of 0 or less count as not set, so those spans are skipped.
            if (highlightColor != 0) {
                sb.setSpan(new ForegroundColorSpan(highlightColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (highlightTextSize > 0) {
                sb.setSpan(new AbsoluteSizeSpan((int) highlightTextSize), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        shrinking = true;
        setText(sb);
        shrinking = false;
        // Measures again so the view's size matches the shortened text and not the original.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
