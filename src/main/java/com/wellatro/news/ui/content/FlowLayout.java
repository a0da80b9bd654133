/*
 * ViewGroup that lays children out left to right in rows, wrapping when a row is full, and shows
 * at most maxLines rows (2 by default). onMeasure measures each child, counts the rows, stores the
 * tallest child height plus vertical spacing as the shared row height, and sizes itself to the
 * visible rows. onLayout uses that stored row height, groups the children into rows again, and
 * spreads each row's leftover width across its gaps. Both passes cast each child's params to
 * FlowLayoutParams and read its spacings.
 */
package com.wellatro.news.ui.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.FlowLayoutParams;

public class FlowLayout extends ViewGroup {
    private int lineHeight;
    private int maxLines;
    private static int defaultMaxLines = 2;

    public FlowLayout(Context context) {
        super(context);
        maxLines = defaultMaxLines;
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = defaultMaxLines;
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
        // Changing the limit also drops every child, so callers must add the children again
        // afterwards.
        this.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width must be bounded, since rows wrap against it.
        assert (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED);

        int exactWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int exactHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        final int count = getChildCount();
        int lineHeight = 0;

        int exactParentWidth = exactWidth;
        int exactParentHeight = MeasureSpec.getSize(heightMeasureSpec);

        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();
        int lines = 1;

        int childHeightMeasureSpec;
        // Children are capped at the available height only under AT_MOST; otherwise their height
        // is left unconstrained.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(exactHeight, MeasureSpec.AT_MOST);
        } else {
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();

                child.measure(MeasureSpec.makeMeasureSpec(exactParentWidth, MeasureSpec.AT_MOST), childHeightMeasureSpec);
                int childw = child.getMeasuredWidth();

                // Row height is the maximum over all children, not per row, so every row is as
                // tall as the tallest child plus its vertical spacing.
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.verticalSpacing);

                // A child that would pass the available width starts a new row and is counted at
                // the start of that row.
                if (xpos + childw > exactParentWidth) {
                    xpos = getPaddingLeft();
                    ypos += lineHeight;
                    ++lines;
                }

                xpos += childw + lp.horizontalSpacing;
            }
        }
        this.lineHeight = lineHeight;

        // Only rows up to maxLines count toward the height; for example, 5 rows with a row height
        // of 40, maxLines 2 and no padding give 80.
        int contentHeight = getPaddingTop() + Math.min(lines, maxLines) * lineHeight + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Unspecified height grows to fit up to maxLines rows; AT_MOST takes the smaller of
            // content and limit.
            exactParentHeight = contentHeight;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            if (contentHeight < exactParentHeight) {
                exactParentHeight = contentHeight;
            }

        }
        // The width always reports the full spec size, however much of it the children use.
        setMeasuredDimension(exactParentWidth + getPaddingLeft() + getPaddingRight(), exactParentHeight);

    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(1, 1);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        // This width includes the padding, unlike the width used in onMeasure.
        int width = r - l;
        int xpos = getPaddingLeft();
        int ypos = getPaddingTop();

        // Each row is first collected, then the loop steps back over it and
        // places its children, spreading the leftover width between them.
        boolean placing = false;
        int rowCount = 0;
        int remainingInRow = 0;
        int extraSpace = 0;
        int rowStart = 0;
        int linesLeft = maxLines;
        // The last row ends at the last child that is not GONE.
        int last = count - 1;
        while (last > 0 && getChildAt(last).getVisibility() == View.GONE) {
            --last;
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            final int childw = child.getMeasuredWidth();
            final int childh = child.getMeasuredHeight();
            FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
            if (!placing) {
                // linesLeft is decremented per row, so once it reaches 0 no further rows are
                // placed.
                if (linesLeft == 0) {
                    return;
                }
                if (rowCount == 0) {
                    rowStart = i;
                }

                // A child joins the row only if it ends strictly before width. The first child
                // that does not fit closes the row, and i jumps back to rowStart so the row's
                // children can be placed.
                if (xpos + childw < width) {
                    ++rowCount;
                    xpos += childw + lp.horizontalSpacing;
                    if (i == last) {
                        extraSpace = width - xpos;
                        xpos = getPaddingLeft();
                        // On the last child the current child is itself part of the row.
                        i = rowStart - 1;
                        placing = true;
                        remainingInRow = rowCount;
                    }
                } else {
                    // The leftover space includes the trailing horizontal spacing after the last
                    // child that fit.
                    extraSpace = width - xpos;
                    xpos = getPaddingLeft();
                    i = rowStart - 1;
                    placing = true;
                    remainingInRow = rowCount;
                }
            } else if (remainingInRow == 0) {
                // The row is finished: move down one row height, use up one line, and step i back
                // so the child that closed the row starts the next one.
                xpos = getPaddingLeft();
                ypos += lineHeight;
                --linesLeft;
                --i;
                placing = false;
                extraSpace = 0;
                rowCount = 0;
            } else {
                // Each step past a child adds its spacing plus extraSpace / (rowCount - 1),
                // rounded. For example, width 300 with three 80-wide children, spacing 10 and no
                // padding collects xpos 270, so extraSpace is 30 and the extra gap is 15, placing
                // them at 0, 105 and 210; a single-child row gets no extra space.
                child.layout(xpos, ypos, xpos + childw, childh + ypos);
                xpos = xpos + (lp.horizontalSpacing + childw)
                        + (rowCount <= 1 ? 0 : (int) (extraSpace * 1.0 / (rowCount - 1) + 0.5));
                --remainingInRow;
            }
        }

    }

}
