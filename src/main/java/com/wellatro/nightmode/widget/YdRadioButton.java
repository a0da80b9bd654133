/*
 * RadioButton that re-applies a background attribute and a hint-colour attribute from
 * getHintTextColorAttr each time setTheme supplies a theme.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdRadioButton extends RadioButton implements NightThemeable {

    private int backgroundAttr = -1;
    /**
     * Filled from getHintTextColorAttr and applied as the hint text colour.
     */
    private int tintAttr = -1;

    /**
     * Built in code, so both fields keep their -1 start values.
     */
    public YdRadioButton(Context context) {
        super(context);
    }

    public YdRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public YdRadioButton(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so parsing happens once, in the three-argument constructor.
        this(context, attrs, 0);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        tintAttr = ThemeHelper.getHintTextColorAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Neither call checks for -1, so both fields reach ThemeHelper exactly as stored.
        ThemeHelper.applyBackground(this, theme, backgroundAttr);
        ThemeHelper.applyHintTextColor(this, theme, tintAttr);
    }
}
