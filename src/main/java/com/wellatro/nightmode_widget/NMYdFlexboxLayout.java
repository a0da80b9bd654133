/*
 * FlexboxLayout that follows the theme only through background resource names. setBgResValue
 * stores them in a BgResHelper, and setTheme hands this view to it. isAttrStable always reports
 * false.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import unnamed.BgResHelper;
import unnamed.ThemeableView;

public class NMYdFlexboxLayout extends FlexboxLayout implements ThemeableView, BgResHelper.BgResListener {
    public BgResHelper bgResHelper = null;

    public NMYdFlexboxLayout(Context context) {
        super(context);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NMYdFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // Does nothing until setBgResValue has created the helper.
        if (bgResHelper != null) {
            bgResHelper.apply(NMYdFlexboxLayout.this);
        }
    }

    @Override
    public boolean isAttrStable(long mark) {
        // This class keeps no marker mask, so no attribute ever counts as stable.
        return false;
    }

    @Override
    public void setBgResValue(String bgRes, String bgResNight, String bgResNt) {
        bgResHelper = new BgResHelper(bgRes,bgResNight,bgResNt);
    }
}
