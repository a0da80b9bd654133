/*
 * RelativeLayout whose background follows the theme through a stored background attribute that
 * setTheme re-resolves. clearBackgroundAttr opts out of this. setBackgroundAttr opts back in with
 * a new attribute and paints it immediately.
 */
package com.wellatro.nightmode.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdRelativeLayout extends RelativeLayout implements NightThemeable {

    /**
     * -1 means no background attribute, and setTheme then leaves the background alone.
     */
    private int backgroundAttr = -1;

    /**
     * Built in code, so backgroundAttr stays -1 until setBackgroundAttr is called.
     */
    public YdRelativeLayout(Context context) {
        super(context);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(attrs);
    }

    /**
     * This constructor also parses the background attribute.
     */
    @TargetApi(21)
    public YdRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // @TargetApi only silences lint; it does not guard the call at runtime.
        super(context, attrs, defStyleAttr, defStyleRes);

        parseAttributes(attrs);
    }

    public YdRelativeLayout(Context context, AttributeSet attrs) {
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

    /**
     * Clears the background attribute so later theme changes leave the background alone.
     */
    public void clearBackgroundAttr() {
        // The drawable already shown stays in place. Calling setBackgroundAttr is how theming
        // resumes.
        backgroundAttr = -1;
    }
    /** Sets the theme attribute of the background and applies it now. */
    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        // Stored first, so later setTheme calls re-resolve this same attribute.
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
