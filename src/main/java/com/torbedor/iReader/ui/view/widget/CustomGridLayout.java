/*
 * Arranges child views in a grid of equal-width columns and, at night, draws a translucent dark
 * mask over them. setAdapter creates one child per adapter item and gives each a
 * GridItemClickListener built from the grid, the view and its position. onMeasure splits the width
 * into columns, scales horizontalSpacing from referenceSpacing and sums the row heights. onLayout
 * then places the children using that horizontalSpacing and their measured sizes, so it relies on
 * a measure pass having run first.
 */
package com.torbedor.iReader.ui.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.read.Config.ConfigMgr;

public class CustomGridLayout extends ViewGroup {

	/**
	 * Sets how many children make a row; both measure and layout divide child positions by this
	 * value.
	 */
	public int columnCount = 3;
	public Paint maskPaint;
	public BaseAdapter adapter;
	public OnItemClickListener itemClickListener;
	/**
	 * Recomputed on every measure from referenceSpacing, so onLayout always uses the value from
	 * the last measure pass.
	 */
	public int horizontalSpacing;
	public int verticalSpacing;
	/**
	 * Holds the tallest child of the row being measured and is reset to 0 when a row closes.
	 */
	public int maxRowHeight;
	/**
	 * Spacing intended for a 1080-pixel-wide grid; onMeasure scales it in proportion to the actual
	 * width.
	 */
	public int referenceSpacing;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setReferenceSpacing(int spacing) {
		this.referenceSpacing = spacing;
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		this.verticalSpacing = spacing;
		requestLayout();
	}

	public CustomGridLayout(Context context) {
		super(context);
		initPaint(context);
	}

	public CustomGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}

	public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint(context);
	}

	@TargetApi(21)
	public CustomGridLayout(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		initPaint(context);
	}

	private void initPaint(Context context) {
		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		// 0.6 * 255 rounds to 153, so the night mask is black at about 60% opacity.
		maskPaint.setColor(Color.argb(Math.round(0.6f * 255), 0, 0, 0));
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The children are drawn first so that the mask is painted on top of them.
		super.dispatchDraw(canvas);
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int width = MeasureSpec.getSize(widthMeasureSpec); // 获得自己的实际宽度，
		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingRight = getPaddingRight();
		int paddingBottom = getPaddingBottom();

		int childCount = getChildCount();
		// With fewer children than columns, the width is split over the children only; columnCount
		// itself is kept for later layouts.
		int columns = columnCount;
		if (childCount < columns) {
			columns = childCount;
		}

		// Integer arithmetic truncates: a referenceSpacing of 30 on a 720-pixel width gives 30 *
		// 720 / 1080 = 20.
		horizontalSpacing = referenceSpacing * width / 1080;

		// With 3 columns, no padding, width 720 and spacing 20, this is 720 - 40 = 680, giving
		// cells of 680 / 3 = 226 with 2 pixels left over.
		int actualWidth = width - paddingLeft - paddingRight - horizontalSpacing
				* (columns - 1);

		int maxChildWidth = actualWidth / columns;

		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildWidth,
				MeasureSpec.EXACTLY);
		int height = 0;
		maxRowHeight = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);

			if (child.getVisibility() == View.GONE)
				continue;

			// Each child gets an exact cell width but the parent's own height spec, unchanged.
			child.measure(childWidthMeasureSpec, heightMeasureSpec);
			int childHeight = getChildAt(i).getMeasuredHeight();

			if (childHeight >= maxRowHeight) {
				maxRowHeight = childHeight;
			}

			// Uses columnCount rather than the reduced column count, so a grid with fewer children
			// than columns never closes a row here and relies on the last-child branch below.
			if ((i + 1) % columnCount == 0) {
				height += maxRowHeight + verticalSpacing;
				maxRowHeight = 0;
			}

			/*
			 * 列数取余为0，则为行数整数位，没有数字列数，需要另外加
			 */
			if (childCount % columnCount != 0) {
				if (i == childCount - 1) {
					height += maxRowHeight + verticalSpacing;
				}
			}
		}

		// Each row added one trailing verticalSpacing, so one is removed: three rows of height h
		// give 3h + 2 spacings plus vertical padding.
		setMeasuredDimension(width, paddingTop + paddingBottom + height
				- verticalSpacing);
	}

	public void setColumnCount(int count) {
		if (this.columnCount != count) {
			this.columnCount = count;
			requestLayout();
		}

	}

	@Override
	public void onLayout(boolean flag, int paramInt1, int paramInt2,
			int paramInt3, int paramInt4) {
		if (getChildCount() == 0) {
			return;
		}
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int rowHeight = 0;
		int count = getChildCount();

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}

			// Row and column come from the child's index, including GONE children, so a hidden
			// child leaves its cell empty.
			int row = i / columnCount;
			int index = i % columnCount;

			// At the start of each new row, the previous row's tallest child is added to the
			// running top offset.
			if (index == 0) {
				paddingTop += rowHeight;
				rowHeight = 0;
			}

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			if (childHeight >= rowHeight) {
				rowHeight = childHeight;
			}

			int startX = index * (childWidth + horizontalSpacing) + paddingLeft;
			// Example: for row 2 after rows of height 100 and 120 with spacing 10, startY = top
			// padding + 220 + 20.
			int startY = row * verticalSpacing + paddingTop;
			int endX = startX + childWidth;
			int endY = startY + childHeight;

			child.layout(startX, startY, endX, endY);
		}
	}

	public void setAdapter(BaseAdapter adapter) {

		// Old children are removed first, so passing null leaves the grid empty.
		removeAllViews();
		
		this.adapter = adapter;

		if (adapter == null) {
			return;
		}

		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Each item gets a freshly created view, with no recycled view and no parent passed.
			View view = adapter.getView(i, null, null);
			// Positions are fixed when the views are added; the grid does not observe the adapter,
			// so changed data needs another setAdapter call.
			view.setOnClickListener(new GridItemClickListener(this, view, i));
			addView(view, i, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
}
