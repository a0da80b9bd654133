/*
 * Widens an ImageSpan by a left and a right margin: getSize adds both margins to the image's own
 * width, and draw shifts the image right by the left margin, so the right margin stays empty space
 * after it. Until setMargins is called both are 0 and the span acts as a plain ImageSpan.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An avatar drawn in a line of text, with room left and right of it (setMargins, px).
 */
public class AvatarImageSpan extends ImageSpan {
    private int mLeftMargin;
    private int mRightMargin;

    public AvatarImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public void setMargins(int left, int right) {
        mLeftMargin = left;
        mRightMargin = right;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Example: a 40 px image with margins 8 and 4 reserves 52 px of the line and is drawn
        // starting 8 px in.
        return mLeftMargin + super.getSize(paint, text, start, end, fm) + mRightMargin;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x + mLeftMargin, top, y, bottom, paint);
    }
}
