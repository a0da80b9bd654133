/*
 * CheckBox whose setTheme re-applies only the background attribute read from its layout. Its text
 * colour and button drawable are left as they are.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdCheckedBox extends CheckBox implements NightThemeable {

    /**
     * -1 means no background attribute, and setTheme then does nothing.
     */
    private int backgroundAttr = -1;

    /**
     * Built in code without attributes, so no parsing happens and setTheme does nothing.
     */
    public YdCheckedBox(Context context) {
        super(context);
    }

    public YdCheckedBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(attrs);
    }

    public YdCheckedBox(Context context, AttributeSet attrs) {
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
