/*
 * Runs when the tag reports its measured size w×h. It moves the tag with translations inside its
 * parent view, then shows it. Because the tag is made visible only after both translations are
 * set, it first appears at its final spot.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.read.HighLine.TaggingViewExtended;

/**
 * Places a footnote tag once it is measured: centred on the tapped rect, below it when it fits, else above; then shows it.
 */
public class TaggingLayoutListener implements TaggingViewExtended.SizeListener {
    public final BookBrowserFragment fragment;
    public final TaggingViewExtended tagView;
    public final int maxWidth;
    public final int paddingX;
    public final int paddingY;
    public final Rect rect;

    public TaggingLayoutListener(BookBrowserFragment fragment, TaggingViewExtended tagView, int maxWidth, int paddingX, int paddingY, Rect rect) {
        this.fragment = fragment;
        this.tagView = tagView;
        this.maxWidth = maxWidth;
        this.paddingX = paddingX;
        this.paddingY = paddingY;
        this.rect = rect;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        View parent = (View) tagView.getParent();
        // Without a parent, the width falls back to maxWidth plus four paddings (the shift by 2
        // multiplies by 4), and the height falls back to 0.
        int parentWidth = parent != null ? parent.getWidth() : maxWidth + (paddingX << 2);
        int parentHeight = parent != null ? parent.getHeight() : 0;
        int anchorX = rect != null ? rect.centerX() : parentWidth / 2;
        // Example: with parent 1080, w 600, paddingX 40 and anchor 900, the start is 600, which is
        // capped to 1080-600-40=440. With anchor 100, the start is -200, which is raised to 40.
        int x = Math.max(paddingX, Math.min(anchorX - w / 2, parentWidth - w - paddingX));
        int y;
        if (rect == null) {
            y = (parentHeight - h) / 2;
        } else if (rect.bottom + paddingY + h <= parentHeight || parentHeight == 0) {
            y = rect.bottom + paddingY;
        } else {
            // Clamped at 0, so a tall tag overlaps the rect rather than leaving the top.
            y = Math.max(0, rect.top - paddingY - h);
        }
        tagView.setTranslationX(x);
        tagView.setTranslationY(y);
        tagView.setVisibility(View.VISIBLE);
    }
}
