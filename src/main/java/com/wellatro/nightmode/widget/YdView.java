/*
 * Plain View whose background theme attribute comes from its layout or from setBackgroundAttr.
 * setTheme re-applies it against each new theme. Every constructor funnels into the three-argument
 * one, so parsing always runs.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdView extends View implements NightThemeable {


    public YdView(Context context) {
        // The chain passes null attrs and defStyle 0 down to the three-argument constructor.
        this(context, null);
    }

    public YdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    /**
     * Its -1 initializer runs right after super() returns and before parseAttributes, so the
     * parsed value is kept.
     */
    private int backgroundAttr = -1;

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }
    /** Sets the theme attribute of the background and applies it now. */
    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        // Stored first, so later setTheme calls re-resolve this attribute, and then painted now
        // with the context's theme.
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
