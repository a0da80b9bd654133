/*
 * Arranges child views left to right and wraps them onto new rows, as a flow of tags. onMeasure
 * measures every non-GONE child against the content width, counts how many wraps occur and stores
 * the row step in lineHeight. onLayout then reuses that stored value, so it depends on a measure
 * pass having run first, as the normal view pass order ensures. Spacing comes from each child's
 * FlowLayoutParams: horizontal spacing follows a child, vertical spacing is added to the row
 * height, and the bottom spacing can optionally be trimmed.
 */
package com.wellatro.news.favorite.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagsFlowLayout extends ViewGroup {
    /**
     * Row step in pixels, written by onMeasure as the tallest child plus its vertical spacing and
     * read by onLayout to move down one row.
     */
    public int lineHeight;

    public TagsFlowLayout(Context context) {
        super(context);
    }

    public TagsFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // onMeasure and onLayout cast every visible child's params to FlowLayoutParams, so only
        // that type is accepted as valid.
        return layoutParams instanceof FlowLayoutParams;
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Defaults to 1px horizontal and vertical spacing, with the bottom spacing kept.
        return new FlowLayoutParams(1, 1, true);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int leftPadding = getPaddingLeft();
        int topPadding = getPaddingTop();
        int width = right - left;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) childAt.getLayoutParams();
                // Wrap to the next line when the child does not fit
                if (measuredWidth + leftPadding > width) {
                    leftPadding = getPaddingLeft();
                    // Every row advances by the same lineHeight from the last measure pass,
                    // whatever the heights of the children in that row.
                    topPadding += this.lineHeight;
                }
                childAt.layout(leftPadding, topPadding, leftPadding + measuredWidth, topPadding + measuredHeight);
                // The horizontal spacing of the child just placed sets the gap before the next
                // one.
                leftPadding += measuredWidth + FlowLayoutParams.getHorizontalSpacing(flowLayoutParams);
            }
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to children with horizontal padding excluded; it is also the width this
        // view reports for itself.
        int rightPadding = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight();
        int topPadding = View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop();
        // Height left after vertical padding; it caps children under AT_MOST and is the result
        // under EXACTLY.
        int bottomPadding = topPadding - getPaddingBottom();
        int lastRowSpacing = 0;
        int childCount = getChildCount();
        int leftPadding = getPaddingLeft();
        int topPadding2 = getPaddingTop();
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST. Under it, children get an AT_MOST bound of the
        // inner height; otherwise they get an UNSPECIFIED spec with mode and size 0.
        int childHeightSpec = View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE ? View.MeasureSpec.makeMeasureSpec(bottomPadding, Integer.MIN_VALUE) : View.MeasureSpec.makeMeasureSpec(0, 0);
        int verticalSpacing = 0;
        int rows = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) childAt.getLayoutParams();
                childAt.measure(View.MeasureSpec.makeMeasureSpec(rightPadding, Integer.MIN_VALUE), childHeightSpec);
                int measuredWidth = childAt.getMeasuredWidth();
                // Row height is the tallest child plus its vertical spacing over all children, not
                // per row, so every row uses the largest value.
                verticalSpacing = Math.max(verticalSpacing, childAt.getMeasuredHeight() + FlowLayoutParams.getVerticalSpacing(flowLayoutParams));
                // Overwritten for each visible child, so only the last one's value trims the final
                // height.
                lastRowSpacing = FlowLayoutParams.getLastRowSpacing(flowLayoutParams);
                // Example: inner width 300, left padding 10, three children 120 wide with spacing
                // 8. The first two start at 10 and 138 and fit (130 and 258 are at most 300); the
                // third gives 386 > 300, so rows becomes 1 and it starts at 10 again.
                if (measuredWidth + leftPadding > rightPadding) {
                    leftPadding = getPaddingLeft();
                    rows++;
                }
                leftPadding += measuredWidth + FlowLayoutParams.getHorizontalSpacing(flowLayoutParams);
            }
        }
        // rows counts wraps, so the height used is paddingTop + rows * lineHeight plus one more
        // lineHeight for the last row. With rows 1, lineHeight 50 and top padding 10, the
        // UNSPECIFIED result is 110, or 100 if the last child's lastRowSpacing is 10.
        topPadding2 += rows * verticalSpacing;
        this.lineHeight = verticalSpacing;
        // Mode 0 is UNSPECIFIED and takes the full content height; AT_MOST takes the smaller of
        // that and the inner height; EXACTLY takes the inner height.
        int size = View.MeasureSpec.getMode(heightMeasureSpec) == 0 ? topPadding2 + verticalSpacing : View.MeasureSpec.getMode(heightMeasureSpec) == Integer.MIN_VALUE ? (topPadding2 + verticalSpacing < bottomPadding ? topPadding2 + verticalSpacing : bottomPadding) : bottomPadding;
        setMeasuredDimension(rightPadding, size - lastRowSpacing);
    }

    /**
     * Per-child spacing; the width and height passed to the base class are always 0 and are not
     * read by this layout.
     */
    public static class FlowLayoutParams extends ViewGroup.LayoutParams {
        public final int horizontalSpacing;
        public final int verticalSpacing;
        public final int lastRowSpacing;

        public FlowLayoutParams(int horizontalSpacing, int verticalSpacing, boolean keepBottomSpacing) {
            super(0, 0);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
            // When keepBottomSpacing is false, the vertical spacing is subtracted again from the
            // total height, so the last row ends without a gap below it.
            this.lastRowSpacing = keepBottomSpacing ? 0 : verticalSpacing;
        }

        public static int getVerticalSpacing(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.verticalSpacing;
        }

        public static int getLastRowSpacing(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.lastRowSpacing;
        }

        public static int getHorizontalSpacing(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.horizontalSpacing;
        }
    }
}
