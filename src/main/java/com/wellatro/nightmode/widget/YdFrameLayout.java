/*
 * FrameLayout that re-applies its layout background attribute on theme changes unless a caller has
 * marked it stable. stableAttrs is a bit mask: addStableAttrs sets bits, clearStableAttrs removes
 * them, and setTheme skips the background while any bit remains. setBackgroundAttr swaps the
 * attribute and paints it at once.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdFrameLayout extends FrameLayout implements NightThemeable {

    private int backgroundAttr = -1;

    /**
     * Built in code, so backgroundAttr stays -1 until setBackgroundAttr is called.
     */
    public YdFrameLayout(Context context) {
        super(context);
    }

    public YdFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        parseAttributes(attrs);
    }

    public YdFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

        // Both conditions must hold: an attribute is known and no stable bit is set.
        if (backgroundAttr != -1 && stableAttrs == 0) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }
    /** Theme attributes marked stable; while any is marked the background is kept on theme changes. */
    private long stableAttrs;

    public void addStableAttrs(long mark) {
        // Example: marks 0b01 and then 0b10 give 0b11, and clearing 0b01 leaves 0b10. That is
        // still non-zero, so the background stays kept.
        stableAttrs |= mark;
    }

    public void clearStableAttrs(long mark) {
        stableAttrs &= ~mark;
    }

    /** Sets the theme attribute of the background and applies it now. */
    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        // Applies even while stableAttrs is non-zero, because the mask only gates setTheme.
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
