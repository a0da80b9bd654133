package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

/**
 * ImageView with night mode feature.
 */
public class YdImageView extends ImageView implements NightThemeable {

    /**
     * Filled from the src attribute; -1 means there is none to re-theme.
     */
    private int backgroundAttr = -1;

    /**
     * When true, setTheme leaves the image as it is.
     */
    private boolean srcStable = false;

    /**
     * No attributes are parsed, so this view is never re-themed.
     */
    public YdImageView(Context context) {
        super(context);
    }


    public YdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getSrcAttr(getContext(), attrs);
    }

    /**
     * if you change imageview src, you can call this API to make it stable when toggle night / day
     */
    public void setSrcStable(boolean isSrcStable) {
    	// Set this after replacing the image in code; otherwise the next switch reloads the image
    	// from the theme attribute.
    	srcStable = isSrcStable;
    }
    
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Skipped when no src attribute exists or the image has been marked stable.
        if (backgroundAttr != -1 && !srcStable) {
            ThemeHelper.applySrc(this, theme, backgroundAttr);
        }
    }
    /** Theme attributes marked stable (kept when the theme changes); any mark keeps the image. */
    private long stableAttrs;

    public void addStableAttrs(long mark) {
        stableAttrs |= mark;
        srcStable = stableAttrs != 0;
    }

    public void clearStableAttrs(long mark) {
        stableAttrs &= ~mark;
        srcStable = stableAttrs != 0;
    }

    /** Sets the theme attribute of the image and applies it now. */
    public void setSrcAttr(int attr) {
        backgroundAttr = attr;
        ThemeHelper.applySrc(this, getContext().getTheme(), attr);
    }

    public void setBackgroundAttr(int attr) {
        ThemeHelper.applyBackground(this, getContext().getTheme(), attr);
    }
}
