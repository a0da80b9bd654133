/*
 * ListView that measures its height exactly at its layout params height when that height is a
 * fixed pixel value, and otherwise uses the parent's height spec as given.
 */
package com.torbedor.iReader.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class IdeaListView extends ListView {

	public IdeaListView(Context context) {
		super(context);
	}

	public IdeaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IdeaListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// May be null when no layout params have been set; the incoming spec is then used.
		ViewGroup.LayoutParams param = getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT are negative sentinels, so only a concrete height, for
		// example 300, reaches the EXACTLY branch, giving a 300-pixel spec whatever the parent
		// offered.
		if (param != null && param.height != ViewGroup.LayoutParams.MATCH_PARENT
				&& param.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
			int expandSpec = MeasureSpec.makeMeasureSpec(param.height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, expandSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
