/*
 * Fills three parallel lists while measuring: each line's children, its width and its height.
 * Layout places children from those lists, so it relies on the most recent measure. Lines stack
 * top to bottom with no spacing, each as tall as its tallest child including margins.
 */
package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in lines, left to right, starting a new line when the next child does
 * not fit or the line already holds lineMaxCount children. Each line is aligned by the
 * horizontal part of android:gravity.
 */
public class FlowLayoutWithGravity extends ViewGroup {
    /**
     * Only android:gravity is read, at index 0.
     */
    private static final int[] ATTRS = {android.R.attr.gravity};

    /**
     * Used when the attribute is absent or the view is built in code.
     */
    private int gravity = Gravity.START;
    // 0 means no limit.
    private int lineMaxCount;
    /**
     * The same index in this list, lineWidths and lineHeights describes one line.
     */
    private final List<List<View>> lines = new ArrayList<>();
    private final List<Integer> lineWidths = new ArrayList<>();
    private final List<Integer> lineHeights = new ArrayList<>();

    public FlowLayoutWithGravity(Context context) {
        this(context, null);
    }

    public FlowLayoutWithGravity(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            gravity = a.getInt(0, Gravity.START);
            a.recycle();
        }
    }

    public void setLineMaxCount(int lineMaxCount) {
        this.lineMaxCount = lineMaxCount;
        // A new limit changes where lines break, so the children are measured and placed again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits, so lines break only on lineMaxCount.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        lines.clear();
        lineWidths.clear();
        lineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Gone children take no space and do not count toward lineMaxCount.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width, less padding and its margins, not
            // against what is left on the current line.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            boolean full = lineMaxCount > 0 && line.size() >= lineMaxCount;
            if (!line.isEmpty() && (full || lineWidth + childWidth > available)) {
                lines.add(line);
                lineWidths.add(lineWidth);
                lineHeights.add(lineHeight);
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line has no following child to close it, so it is added here.
        if (!line.isEmpty()) {
            lines.add(line);
            lineWidths.add(lineWidth);
            lineHeights.add(lineHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int h : lineHeights) {
            totalHeight += h;
        }
        // An exact width is kept. Otherwise the widest line plus padding is used, and resolveSize
        // caps it at an at-most limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Resolves start and end against the layout direction, so START is laid out as RIGHT in a
        // right-to-left layout.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int left = getPaddingLeft();
            // Negative when a single child is wider than the space, which shifts centred and
            // right-aligned lines left.
            int free = available - lineWidths.get(i);
            // With 300 px available and a 240 px line, centring adds 30 px and right alignment
            // adds 60 px; left alignment adds nothing.
            if (horizontal == Gravity.CENTER_HORIZONTAL) {
                left += free / 2;
            } else if (horizontal == Gravity.RIGHT) {
                left += free;
            }
            for (View child : lines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                // Advances by the same margined width that the measure added, so placement matches
                // the measured line width.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeights.get(i);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Margin params are required by the casts in measure and layout. Other params are
        // converted through generateLayoutParams when children are added.
        return p instanceof MarginLayoutParams;
    }
}
