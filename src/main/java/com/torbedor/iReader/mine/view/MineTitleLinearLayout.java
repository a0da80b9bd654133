package com.torbedor.iReader.mine.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;

public class MineTitleLinearLayout extends LinearLayout {

	public MineTitleLinearLayout(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// On Oppo devices the standard LinearLayout measuring is used unchanged.
		if (Util.isRunningInOppo())
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		// The width is the full available width. Passing 0 means an AT_MOST or EXACTLY spec yields
		// its size, and UNSPECIFIED yields 0.
		int widthSize = LinearLayout.resolveSize(0, widthMeasureSpec);
		int totalLength = getPaddingLeft() + getPaddingRight();
		int matchLeftMost = 0;
		int maxHeight = 0;

		final int count = getChildCount();
		View leftMost = null;
		boolean checkIsExceed = false;
		// Measure the visible children, summing their widths and keeping the tallest height
		for (int i = 0; i < count; ++i)
		{
			final View child = getChildAt(i);
			if (i == 0)
			{
				// The first child is tracked even if it is GONE, and it is the one remeasured on
				// overflow.
				leftMost = child;
			}
			if (child.getVisibility() == View.GONE)
			{
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			final int childWidth = child.getMeasuredWidth();
			final int childHeight = child.getMeasuredHeight();
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int margin = lp.leftMargin + lp.rightMargin;
			totalLength += childWidth + margin;
			if (i != 0)
			{
				// matchLeftMost sums the widths and margins of every visible child except the
				// first.
				matchLeftMost += margin + childWidth;
			}
			maxHeight = Math.max(childHeight, maxHeight);
			if (totalLength > widthSize)
			{
				checkIsExceed = true;
			}
		}
		// When the children overflow, shrink the first child to the width the others leave free
		if (checkIsExceed)
		{
			// The first child is given exactly the space left after the others, less its own
			// margins (measureChild removes the padding). The value is never below zero.
			final LayoutParams leftLp = (LayoutParams) leftMost.getLayoutParams();
			final int leftSize = Math.max(0, widthSize - matchLeftMost - leftLp.leftMargin - leftLp.rightMargin);
			measureChild(leftMost, MeasureSpec.makeMeasureSpec(leftSize, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
		// Only the tallest child plus vertical padding decides the height.
		setMeasuredDimension(widthSize, LinearLayout.resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	public MineTitleLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MineTitleLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MineTitleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
