/*
 * ImageButton whose image, not its background, follows the theme. The src attribute from the
 * layout is stored and re-resolved by setTheme through ThemeHelper.applySrc. setSrcAttr paints a
 * different image attribute once without storing it.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdImageButton extends ImageButton implements NightThemeable {

    /**
     * Filled from ThemeHelper.getSrcAttr and passed to applySrc in setTheme.
     */
    private int backgroundAttr = -1;

    /**
     * Built in code, so backgroundAttr stays -1 and setTheme never changes the image.
     */
    public YdImageButton(Context context) {
        super(context);
    }

    public YdImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    public YdImageButton(Context context, AttributeSet attrs) {
        // Delegates with defStyle 0, so parsing happens once, in the three-argument constructor.
        this(context, attrs, 0);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getSrcAttr(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        if (backgroundAttr != -1) {
            ThemeHelper.applySrc(this, theme, backgroundAttr);
        }
    }

    /** Applies the image of the theme attribute now. */
    public void setSrcAttr(int attr) {
        // The attribute is not stored, so the next setTheme restores the image from backgroundAttr
        // whenever that field is set.
        ThemeHelper.applySrc(this, getContext().getTheme(), attr);
    }
}
