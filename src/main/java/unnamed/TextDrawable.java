/*
 * Lays out and draws a string inside a view with a StaticLayout that is built lazily and cached.
 * Setters that change line breaking clear the cache, so the next measure or draw rebuilds it;
 * setTextColor only redraws, since colour does not change line breaks. Setters do not redraw the
 * host for text changes; updateLayout asks it to lay out and redraw. setBounds must come before
 * getTextHeight or draw, because the layout width comes from the bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.net.Size;

/**
 * Text drawn by a view itself: colour, size, alignment and a line limit; laid out in the bounds
 * given by setBounds and drawn from their top-left corner.
 */
public class TextDrawable {
    private final View mHost;
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private String mText = "";
    private int mMaxLines = Integer.MAX_VALUE;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Null means stale; layout() rebuilds it on demand.
     */
    private StaticLayout mLayout;

    public TextDrawable(View host) {
        mHost = host;
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        mLayout = null;
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        mHost.invalidate();
    }

    /** Size in sp. */
    public void setTextSize(float sp) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setTextSize(int unit, float size) {
        mPaint.setTextSize(TypedValue.applyDimension(unit, size, mHost.getResources().getDisplayMetrics()));
        mLayout = null;
    }

    public void setTextAlign(Paint.Align align) {
        mAlignment = align == Paint.Align.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE
                : align == Paint.Align.CENTER ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
        mLayout = null;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        mLayout = null;
    }

    public void setBounds(int left, int top, int right, int bottom) {
        mBounds.set(left, top, right, bottom);
        mLayout = null;
    }

    /** Lays the text out again (after text or bounds changed) and redraws the host. */
    public void updateLayout() {
        mLayout = null;
        mHost.requestLayout();
        mHost.invalidate();
    }

    private StaticLayout layout() {
        if (mLayout == null) {
            // A negative bounds width is clamped to 0, because StaticLayout does not accept
            // negative widths.
            int width = Math.max(0, mBounds.width());
            // With a one-line limit the text is cut with an ellipsis to the width. With a larger
            // limit all lines are laid out, and draw clips the extra ones.
            CharSequence text = mMaxLines == 1 ? TextUtils.ellipsize(mText, mPaint, width, TextUtils.TruncateAt.END) : mText;
            mLayout = new StaticLayout(text, mPaint, width, mAlignment, 1f, 0f, false);
        }
        return mLayout;
    }

    public float getTextWidth() {
        return mPaint.measureText(mText);
    }

    public int getLineHeight() {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Ascent to descent of the font, without leading; for example, ascent -30 and descent 8
        // give 38.
        return fm.descent - fm.ascent;
    }

    /** Height of the laid-out text (up to maxLines lines). */
    public int getTextHeight() {
        // With 5 laid-out lines and maxLines 3, this gives 3 line heights.
        return Math.min(layout().getLineCount(), mMaxLines) * getLineHeight();
    }

    /** Width the text takes in its bounds (at most the bounds' width). */
    public int getLayoutWidth() {
        // Bounds of zero or negative width leave the width uncapped. Text measuring 120.3 px gives
        // 121 in 100 px bounds → 100, and in zero-width bounds → 121.
        return (int) Math.min(Math.ceil(getTextWidth()), mBounds.width() > 0 ? mBounds.width() : Integer.MAX_VALUE);
    }

    /**
     * The size of the text on one unwrapped line, ignoring the bounds and the line limit.
     */
    public Size getMeasuredSize() {
        Size size = new Size();
        size.width = (int) Math.ceil(getTextWidth());
        size.height = getLineHeight();
        return size;
    }

    public void draw(Canvas canvas) {
        // Empty text or bounds without width draw nothing.
        if (mText.length() == 0 || mBounds.width() <= 0) {
            return;
        }
        StaticLayout layout = layout();
        canvas.save();
        canvas.translate(mBounds.left, mBounds.top);
        if (layout.getLineCount() > mMaxLines) {
            // Clips at the bottom of line index maxLines-1, so only the first maxLines lines show.
            canvas.clipRect(0, 0, mBounds.width(), layout.getLineBottom(mMaxLines - 1));
        }
        layout.draw(canvas);
        canvas.restore();
    }
}
