/*
 * Draws an optional cover drawable across a view's full width whenever drawCover is called, using
 * settings made through the chainable setters. The bounds are worked out again from the view's
 * current size on every draw, so they follow resizing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Draws a cover drawable over a view: heightRatio of its height (all of it for 0), at the bottom
 * unless it starts from the top.
 */
public class CoverDrawableHelper {
    private Drawable coverDrawable;
    private float heightRatio;
    private boolean startFromTop;
    /**
     * Anchoring defaults to the bottom edge.
     */
    private boolean startFromBottom = true;

    public CoverDrawableHelper setCoverDrawable(Drawable drawable) {
        coverDrawable = drawable;
        return this;
    }

    public CoverDrawableHelper setCoverDrawableHeightRatio(float ratio) {
        heightRatio = ratio;
        return this;
    }

    public CoverDrawableHelper setCoverStartFromTop(boolean startFromTop) {
        this.startFromTop = startFromTop;
        return this;
    }

    public CoverDrawableHelper setCoverStartFromBottom(boolean startFromBottom) {
        this.startFromBottom = startFromBottom;
        return this;
    }

    public void drawCover(View view, Canvas canvas) {
        if (coverDrawable == null) {
            return;
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A ratio of 0 or less covers the full height. For example, height 200 with ratio 0.3
        // gives a band of 60.
        int h = heightRatio > 0 ? (int) (height * heightRatio) : height;
        // Top anchoring wins when both flags are set; clearing startFromBottom also anchors to the
        // top.
        if (startFromTop || !startFromBottom) {
            coverDrawable.setBounds(0, 0, width, h);
        } else {
            // With the numbers above, the band runs from 140 to 200.
            coverDrawable.setBounds(0, height - h, width, height);
        }
        coverDrawable.draw(canvas);
    }
}
