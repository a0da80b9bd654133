/*
 * SeekBar whose progress drawable follows the theme. init registers a DrawableAttrHelper in a
 * StyleBinder bound to the XML attributes, and setTheme applies the binder to a new theme.
 * setProgressDrawableAttr retargets the attribute the helper resolves.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.appcompat.widget.AppCompatSeekBar;

import unnamed.DrawableAttrHelper;
import unnamed.StyleBinder;
import unnamed.ThemeableView;

/**
 * support night mode SeekBar
 */
public class YdSeekBar extends AppCompatSeekBar implements ThemeableView {
    public DrawableAttrHelper<YdSeekBar> drawableAttrHelper;
    public long nightAttrMask;
    public final StyleBinder<YdSeekBar> attrHelperArray = new StyleBinder<>();

    public YdSeekBar(Context context) {
        super(context);
        // No AttributeSet exists on this path, so binding starts from null.
        init(null);
    }

    public YdSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YdSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        drawableAttrHelper = new DrawableAttrHelper<>(this);
        // The helper is registered before binding, so it reads its attribute from attrs during
        // this call.
        attrHelperArray.add(drawableAttrHelper).bind(getContext(), attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        attrHelperArray.apply(theme);
    }

    public void setProgressDrawableAttr(@AttrRes int progress) {
        // Changes the attribute the shared drawable helper uses, so later setTheme calls resolve
        // this one.
        drawableAttrHelper.setAttrRes(progress);
    }

    @Override
    public boolean isAttrStable(long mark) {
        // Bitwise test against nightAttrMask, which has no setter in this class and starts at
        // zero.
        return (nightAttrMask & mark) != 0;
    }
}
