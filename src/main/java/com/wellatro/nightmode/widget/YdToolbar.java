/*
 * Toolbar whose navigation icon follows the theme. init registers a NavigationIconAttrHelper in a
 * StyleBinder bound to the XML attributes, and setTheme applies the binder to a new theme.
 * addStableAttrs ORs markers into a mask that isAttrStable tests.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.appcompat.widget.Toolbar;

import unnamed.AttrMaskUtil;
import unnamed.NavigationIconAttrHelper;
import unnamed.StyleBinder;
import unnamed.ThemeableView;

/**
 * support night mode Toolbar
 *
 */
public class YdToolbar extends Toolbar implements ThemeableView {
    public NavigationIconAttrHelper<YdToolbar> navigationIconAttrHelper;
    /**
     * Only grows through addStableAttrs; this class offers no way to clear a bit.
     */
    public long nightAttrMask = 0;
    public final StyleBinder<YdToolbar> attrHelperArray = new StyleBinder<>();

    public YdToolbar(Context context) {
        super(context);
        init(null);
    }

    public YdToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public YdToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    public void addStableAttrs(long... markers) {
        // Repeated or overlapping markers leave already-set bits unchanged.
        nightAttrMask |= AttrMaskUtil.toMask(markers);
    }


    public final void init(AttributeSet attrs) {
        navigationIconAttrHelper = new NavigationIconAttrHelper<>(this);
        // The one-argument constructor passes null attrs here.
        attrHelperArray.add(navigationIconAttrHelper).bind(getContext(), attrs);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        attrHelperArray.apply(theme);
    }

    public void setNavigationIconAttr(@AttrRes int navigationIconAttrRes) {
        // Retargets the attribute the navigation icon helper resolves on the next theme
        // application.
        navigationIconAttrHelper.setAttrRes(navigationIconAttrRes);
    }

    @Override
    public boolean isAttrStable(long mark) {
        return (nightAttrMask & mark) != 0;
    }
}
