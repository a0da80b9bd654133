/*
 * Base layout container that can be re-themed at runtime: the attribute constructors read a theme
 * resource id from XML once, and setTheme later passes that id with the new theme to ThemeHelper
 * to restyle this view.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public abstract class YdViewGroup extends ViewGroup implements NightThemeable {

	public YdViewGroup(Context context) {
		super(context);
	}
	
	public YdViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadThemeAttrs(attrs);
	}
	
	public YdViewGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Stays -1 for the one-argument constructor, since only the attribute constructors read it.
	 */
	private int mThemeResId = -1;
	private void loadThemeAttrs(AttributeSet attrs) {
		mThemeResId = ThemeHelper.readThemeResId(getContext(), attrs);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		ThemeHelper.applyTheme(this, theme, mThemeResId);
	}
}
