/*
 * ProgressBar that stores a background attribute and a progress-drawable attribute from its
 * layout. setTheme re-applies each one that was found against the given theme.
 */
package com.wellatro.nightmode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.NightThemeable;
import unnamed.ThemeHelper;

public class YdProgressBar extends ProgressBar implements NightThemeable {

	/**
	 * -1 on either field makes setTheme skip that drawable.
	 */
	private int backgroundAttr = -1;
	private int progressDrawableAttr = -1;

	public YdProgressBar(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(attrs);
	}
	public YdProgressBar(Context context) {
		// Passes null attrs down the chain, so parsing runs with null.
		this(context, null);
	}

	public YdProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void parseAttributes(AttributeSet attrs) {
		backgroundAttr = ThemeHelper.getBackgroundAttr(getContext(), attrs);
		progressDrawableAttr = ThemeHelper.getProgressDrawableAttr(getContext(), attrs);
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
		// Applied after the background, through ThemeHelper.applyProgressDrawable.
		if (progressDrawableAttr != -1){
			ThemeHelper.applyProgressDrawable(this, theme, progressDrawableAttr);
		}
	}
}
