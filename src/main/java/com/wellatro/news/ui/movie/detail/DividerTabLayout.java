/*
 * Adds two setters on top of TabLayout: one switches to fixed mode with fill gravity so tabs share
 * the width, the other sets only the selected text colour.
 */
package com.wellatro.news.ui.movie.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * A TabLayout whose tabs share its width equally, the selected tab's text in its own colour.
 */
public class DividerTabLayout extends TabLayout {
    public DividerTabLayout(Context context) {
        super(context);
    }

    public DividerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabNum(int tabNum) {
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }

    public void setSelectedTabTextColor(int color) {
        // With no colours set yet, both states take the new colour; otherwise the current default
        // colour stays for the unselected tabs.
        setTabTextColors(getTabTextColors() == null ? color : getTabTextColors().getDefaultColor(), color);
    }
}
