/*
 * TextView that stores up to six theme attributes from its layout and re-resolves them on every
 * setTheme: drawable, background, two colours and shadow. The text colour can be frozen across
 * switches through setTextColorStable or through the stableAttrs bit mask. The mask overwrites
 * that flag whenever it changes. setTextColorAttr and setBackgroundAttr replace an attribute and
 * paint it at once.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

/**
 * TextView with night mode feature.
 */
public class YdTextView extends TextView implements NightThemeable {



    private int backgroundAttr = -1;
    /**
     * Filled from getHintTextColorAttr and applied with applyHintTextColor, whatever the field
     * name says.
     */
    private int textColorAttr = -1;
    /**
     * Filled from getTextColorAttr and applied as the text colour. setTextColorAttr also writes to
     * this field.
     */
    private int hintColorAttr = -1;
    
    /**
     * The shadow pair is passed together to applyShadow.
     */
    private int shadowAttr = -1;
    private int shadowColorAttr = -1;

    private int drawableAttr = -1;

    /**
     * When true, setTheme leaves the text colour alone. Drawable, background, hint colour and
     * shadow are still re-applied.
     */
    private boolean textColorStable = false;

    public YdTextView(Context context) {
        // Built in code, so every attribute field stays -1.
        super(context);
    }

    public YdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(attrs);
    }

    public YdTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        textColorAttr = ThemeHelper.getHintTextColorAttr(getContext(), attrs);
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        hintColorAttr = ThemeHelper.getTextColorAttr(getContext(), attrs);
        shadowAttr = ThemeHelper.getShadowAttr(getContext(), attrs);
        shadowColorAttr = ThemeHelper.getShadowColorAttr(getContext(), attrs);
        drawableAttr = ThemeHelper.getDrawableAttr(getContext(), attrs);

    }

    /**
     * if you change text color, you can call this API to make it stable when toggle night / day
     */
    public void setTextColorStable(boolean isStable) {
    	textColorStable = isStable;
    }
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {

        if (drawableAttr != -1) {
            ThemeHelper.applyDrawable(this, theme, drawableAttr);
        }

        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }

        if (textColorAttr != -1) {
            ThemeHelper.applyHintTextColor(this, theme, textColorAttr);
        }

        // Only this step honours the stable flag.
        if (hintColorAttr != -1 && !textColorStable) {
            ThemeHelper.applyTextColor(this, theme, hintColorAttr);
        }
        
        // Runs on every call with both shadow fields as stored, -1 included.
        ThemeHelper.applyShadow(this, theme, shadowAttr, shadowColorAttr);
        

    }
    /** Theme attributes marked stable (kept when the theme changes); any mark keeps the text colour. */
    private long stableAttrs;

    public void addStableAttrs(long mark) {
        stableAttrs |= mark;
        // Recomputed from the mask, so it overrides any earlier setTextColorStable. For example,
        // after setTextColorStable(true) with an empty mask, clearStableAttrs(1) sets the flag
        // back to false.
        textColorStable = stableAttrs != 0;
    }

    public void addStableAttrs(long mark, long mark2) {
        // Example: marks 0b01 and 0b10 are combined into 0b11 before being added.
        addStableAttrs(mark | mark2);
    }

    public void clearStableAttrs(long mark) {
        stableAttrs &= ~mark;
        textColorStable = stableAttrs != 0;
    }

    public void clearStableAttrs(long mark, long mark2) {
        // Both marks are combined first, so one call clears every bit in either.
        clearStableAttrs(mark | mark2);
    }

    /** Sets the theme attribute of the text colour and applies it now. */
    public void setTextColorAttr(int attr) {
        hintColorAttr = attr;
        // Applied even while the text colour is marked stable, because the flag only gates
        // setTheme.
        ThemeHelper.applyTextColor(this, getContext().getTheme(), attr);
    }

    public void setBackgroundAttr(int attr) {
        backgroundAttr = attr;
        // Stored first, so later setTheme calls re-resolve this same attribute.
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
