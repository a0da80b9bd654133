/*
 * ToggleButton that keeps a background attribute and a hint-colour attribute from its layout.
 * setTheme re-applies each one found against the theme it is given. Both constructors take
 * attributes, so parsing always runs.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdToggleButton extends ToggleButton implements NightThemeable {

    /**
     * Filled from getHintTextColorAttr and applied as the hint text colour.
     */
    private int textColorAttr = -1;
    /**
     * -1 on either field makes setTheme skip that property.
     */
    private int backgroundAttr = -1;

    /**
     * This constructor calls parseAttributes, so setTheme can re-apply both attributes.
     */
    public YdToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        textColorAttr = ThemeHelper.getHintTextColorAttr(getContext(), attrs);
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

        if (textColorAttr != -1) {
            // Applied after the background through applyHintTextColor.
            ThemeHelper.applyHintTextColor(this, theme, textColorAttr);
        }
    }
}
