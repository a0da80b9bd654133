/*
 * ListView whose background and divider drawables are re-resolved from the theme passed to
 * setTheme. The divider height it already had is kept through the swap.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

/**
 * ListView with night mode feature.
 */
public class YdListView extends ListView implements NightThemeable {

    /**
     * -1 on either attribute field makes setTheme skip that drawable.
     */
    private int backgroundAttr = -1;
    private int dividerAttr = -1;
    /**
     * Scratch value used only inside setTheme to carry the height across setDivider.
     */
    private int dividerHeight = 0;

    public YdListView(Context context) {
        super(context);
    }

    public YdListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        parseAttributes(attrs);
    }

    public YdListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void parseAttributes(AttributeSet attrs) {
        backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
        dividerAttr = ThemeHelper.getDividerAttr(getContext(), attrs);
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
        // ListView.setDivider resets the height to the new drawable's intrinsic height, or 0 for
        // null, so the current height is saved first.
        dividerHeight = getDividerHeight();
        if (dividerAttr != -1) {
            TypedArray typedArray = theme.obtainStyledAttributes(new int[] {dividerAttr});
            // TypedArray.getDrawable returns null when the theme does not define the attribute,
            // and that clears the divider.
            Drawable d = typedArray.getDrawable(0);
            ((ListView)getView()).setDivider(d);
            // The TypedArray is released once the drawable has been read.
            typedArray.recycle();
        }
        // Example: a 1 px divider swapped for a ColorDrawable, whose intrinsic height is -1, is
        // set back to 1 px here.
        setDividerHeight(dividerHeight);
    }
}
