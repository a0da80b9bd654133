/*
 * Button that stores the background and text-colour theme attributes named in its layout. It
 * re-resolves them against whatever theme setTheme receives, so a night/day switch can repaint it.
 * getView hands the widget itself to the NightThemeable caller.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdButton extends Button implements NightThemeable {

    /**
     * -1 means there is nothing to re-apply, and setTheme then skips that property.
     */
    private int backgroundAttr = -1;
    private int textColorAttr = -1;

    /**
     * Buttons built in code skip parsing, so both fields stay -1 and setTheme leaves them
     * unchanged.
     */
    public YdButton(Context context) {
        super(context);
    }

    public YdButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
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
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }

        if (textColorAttr != -1) {
            ThemeHelper.applyTextColor(this, theme, textColorAttr);
        }
    }

}
