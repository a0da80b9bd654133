/*
 * RecyclerView that keeps the background theme attribute from its layout. It re-resolves that
 * attribute on each setTheme so the list background follows night/day switches.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdRecyclerView extends RecyclerView implements NightThemeable {

    /**
     * -1 means no background attribute, and setTheme then does nothing.
     */
    private int backgroundAttr = -1;

    /**
     * Built in code without attributes, so parsing is skipped.
     */
    public YdRecyclerView(Context context) {
        super(context);
    }

    public YdRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    public YdRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(attrs);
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
        // Only the background is themed; items are not touched by this method.
        if (backgroundAttr != -1) {
            ThemeHelper.applyBackground(this, theme, backgroundAttr);
        }
    }
}
