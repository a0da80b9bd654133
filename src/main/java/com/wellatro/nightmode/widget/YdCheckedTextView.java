/*
 * CheckedTextView that keeps the background and text-colour attributes from its layout. It
 * re-resolves both against each theme passed to setTheme, skipping any that were not found.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdCheckedTextView extends CheckedTextView implements NightThemeable {
    /**
     * -1 on either field makes setTheme skip that property.
     */
    private int backgroundAttr = -1;
    private int textColorAttr = -1;

    public YdCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public YdCheckedTextView(Context context) {
        // Passes null attrs on, so parseAttributes calls ThemeHelper with null as well.
        this(context, null);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        textColorAttr = ThemeHelper.getTextColorAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Background is applied before text colour; each step depends only on its own field.
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }

        if (textColorAttr != -1) {
            ThemeHelper.applyTextColor(this, theme, textColorAttr);
        }
    }
}
