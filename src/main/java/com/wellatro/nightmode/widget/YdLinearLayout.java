/*
 * LinearLayout that re-applies its layout background attribute on each setTheme unless stable bits
 * are marked. It can also switch to a new background attribute at runtime. Every constructor ends
 * in init, so instances built from a layout and in code read attributes the same way.
 */
package com.wellatro.nightmode.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdLinearLayout extends LinearLayout implements NightThemeable {


    public YdLinearLayout(Context context) {
        // The chain passes null attrs and defStyle 0 down to the three-argument constructor.
        this(context, null);
    }

    public YdLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @TargetApi(11)
    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public YdLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    /**
     * Its -1 initializer runs right after super() returns and before init, so the value written by
     * init is the one that sticks.
     */
    private int attr_background = -1;

    private void init(AttributeSet attrs) {
        attr_background = ThemeHelper.getBackgroundAttr(getContext(), attrs);
    }


    @Override
    public View getView() {
        return this;
    }


    @Override
    public void setTheme(Resources.Theme theme) {
        // Skipped when no attribute is known or any stable bit is set.
        if(attr_background != -1 && stableAttrs == 0)
            ThemeHelper.applyBackground(this, theme, attr_background);
    }
    /** Theme attributes marked stable; while any is marked the background is kept on theme changes. */
    private long stableAttrs;

    public void addStableAttrs(long mark) {
        // Example: marks 0b01 and 0b10 give 0b11, and clearing 0b10 leaves 0b01, so the background
        // is still kept.
        stableAttrs |= mark;
    }

    public void clearStableAttrs(long mark) {
        stableAttrs &= ~mark;
    }

    /** Sets the theme attribute of the background and applies it now. */
    public void setBackgroundAttr(int attr) {
        attr_background = attr;
        // Applies even while stableAttrs is non-zero, because the mask only gates setTheme.
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
