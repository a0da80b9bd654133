/*
 * RadioGroup whose theme-bound background is re-applied on theme change. init registers a
 * ViewDelegate in a StyleBinder bound to the XML attributes, setTheme applies the binder to a new
 * theme, and isAttrStable tests the public nightAttrMask.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.AttrRes;

import unnamed.StyleBinder;
import unnamed.ThemeableView;
import unnamed.ViewDelegate;

public class YdRadioGroup extends RadioGroup implements ThemeableView {
    public ViewDelegate<YdRadioGroup> backgroundAttrHelper;
    /**
     * Zero by default. This class has no add or clear method, so only direct writes to the field
     * change it.
     */
    public long nightAttrMask;
    public final StyleBinder<YdRadioGroup> attrHelperArray = new StyleBinder<>();

    public YdRadioGroup(Context context) {
        this(context, null);
    }

    public YdRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        backgroundAttrHelper = new ViewDelegate<>(this);
        // The one-argument constructor passes null attrs through to this binding.
        attrHelperArray.add(backgroundAttrHelper).bind(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        attrHelperArray.apply(theme);
    }

    /**
     * 给View指定背景属性
     */
    public void setBackgroundAttr(@AttrRes int backgroundAttrRes) {
        backgroundAttrHelper.setAttrRes(backgroundAttrRes);
    }

    @Override
    public boolean isAttrStable(long mark) {
        // True when any bit of mark overlaps the mask, e.g. mask 0b100 and mark 0b101 gives true.
        return (nightAttrMask & mark) != 0;
    }
}
