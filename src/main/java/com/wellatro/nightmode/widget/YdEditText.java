/*
 * EditText that re-applies its background, hint-colour and text-colour attributes when setTheme
 * supplies a new theme. It also dismisses the soft keyboard when Back reaches it ahead of the
 * input method.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdEditText extends EditText implements NightThemeable {

    /**
     * -1 means no background attribute to re-apply.
     */
    private int backgroundAttr = -1;

    /**
     * Filled from getHintTextColorAttr and applied with applyHintTextColor.
     */
    private int hintColorAttr = -1;

    /**
     * Holds the attribute from getTextColorAttr and is applied as the text colour, not as a
     * drawable.
     */
    private int drawableAttr = -1;

    public YdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public YdEditText(Context context) {
        // Passes null attrs on, so ThemeHelper sees null during parsing.
        this(context, null);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        hintColorAttr = ThemeHelper.getHintTextColorAttr(getContext(), attrs);
        drawableAttr = ThemeHelper.getTextColorAttr(getContext(), attrs);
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

        if (hintColorAttr != -1) {
            ThemeHelper.applyHintTextColor(this, theme, hintColorAttr);
        }

        if (drawableAttr != -1) {
            ThemeHelper.applyTextColor(this, theme, drawableAttr);
        }

    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The key action is not checked, so both the down and the up event of Back trigger a hide.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for a plain hide, and the window token ties the request to this view's
            // window.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // The event is still passed on, so Back keeps its normal handling after the keyboard is
        // hidden.
        return super.dispatchKeyEventPreIme(event);

    }
}
