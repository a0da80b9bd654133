/*
 * HorizontalScrollView whose background theme attribute from the layout is stored. setTheme
 * re-resolves it against each new theme.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdHorizontalScrollView extends HorizontalScrollView implements NightThemeable {

    /**
     * -1 means no background attribute, and setTheme then does nothing.
     */
    private int backgroundAttr = -1;

    /**
     * Built in code without attributes, so no parsing happens and setTheme changes nothing.
     */
    public YdHorizontalScrollView(Context context) {
        super(context);
    }

    public YdHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public YdHorizontalScrollView(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so parsing happens once, in the three-argument constructor.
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
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }

}
