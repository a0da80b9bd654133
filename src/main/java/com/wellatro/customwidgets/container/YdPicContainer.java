/*
 * Abstract ViewGroup that arranges picture child views in one of several layouts: a single image,
 * a big-left and two-small-right layout for three items in style 2, a 2×2 block for four items in
 * style 0, or rows of equal squares. setData sizes the child list, computes rowCount and
 * columnCount with computeGridSize and binds each child through bindChildView. onMeasure then
 * stores child sizes in shared fields that layoutChildren reads from onLayout, so a measure pass
 * must come before each layout. Subclasses create, set up and bind the children, and clicks reach
 * the optional listener through dispatchChildClick.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class YdPicContainer<T, V extends View> extends YdViewGroup {
    /**
     * Gap in pixels between neighbouring children, both across and down. It is read from the
     * imgGap attribute and defaults to 0.
     */
    public int imgGap;

    /**
     * Recomputed by onMeasure whenever one child is shown. The singleImgSize attribute value,
     * which defaults to -1, only lasts until then.
     */
    public int singleImgWidth;

    public int singleImgHeight;

    /**
     * Grid shape set by setData from computeGridSize. onMeasure uses rowCount for the total height
     * and columnCount for the cell width.
     */
    public int rowCount = 1;

    public int columnCount = 1;

    /**
     * Side of each square cell, or the width of the two right-hand cells in the style 2 three-item
     * layout.
     */
    public int childWidth;

    public int bigChildHeight;

    public int bigChildWidth;

    public int smallChildHeight;

    /**
     * Single-image scale factors: width = inner width × widthRatio, and height = that width ×
     * heightRatio.
     */
    public float widthRatio;

    public float heightRatio;

    /**
     * Limit applied by clampCount, where 0 or less means no limit. The maxSize attribute defaults
     * to 9.
     */
    public int maxCount;

    public boolean hasAspectRatio;
    /**
     * Defaults to 1. Value 2 turns on the three-item big layout and 0 the four-item 2×2 layout.
     */
    public int showStyle;

    /**
     * The list passed to setData, held by reference. It stays null until the first non-empty
     * setData.
     */
    public List<T> data;
    /**
     * Every child created so far, indexed by position, so views removed from the group are reused
     * when the list grows again.
     */
    public final List<V> childViews = new ArrayList<>();
    public Bundle extraInfo;
    public OnChildClickListener<T, V> childClickListener;

    public YdPicContainer(Context context) {
        this(context, null);
    }

    public YdPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdPicContainer);

        imgGap = (int) a.getDimension(R.styleable.YdPicContainer_imgGap, 0);

        singleImgWidth = a.getDimensionPixelSize(R.styleable.YdPicContainer_singleImgSize, -1);

        showStyle = a.getInt(R.styleable.YdPicContainer_showStyle, 1);

        maxCount = a.getInt(R.styleable.YdPicContainer_maxSize, 9);

        a.recycle();
    }

    @Override
    public void onLayout(final boolean changed, int l, int t, int r, int b) {
        // Positions come only from the sizes saved by the last onMeasure; the bounds passed in are
        // not used.
        layoutChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width is taken from the spec. The height is computed from content and padding
        // whatever the height mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int innerW = width - getPaddingLeft() - getPaddingRight();

        //初次进到这个方法时，页面尺寸大于0，data被设空为0 异常亦会被当作0处理
        if (data == null || data.isEmpty()) {
            setMeasuredDimension(width, 0);
            return;
        }
        int count = clampCount(data.size());

        if (count == 1 && getChildCount() == 1) {
            // For example, with an inner width of 400, ratios 0.8 and 0.75 give 320×240. With no
            // ratio the child is a 200×200 square.
            if (hasAspectRatio) {
                singleImgWidth = (int) (innerW * widthRatio);
                singleImgHeight = (int) (singleImgWidth * heightRatio);
            } else {
                singleImgWidth = singleImgHeight = innerW / 2;
            }
            height = singleImgHeight + getPaddingTop() + getPaddingBottom();
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(singleImgWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(singleImgHeight, MeasureSpec.EXACTLY));
        } else {
            int childSize;
            if (showStyle == 2 && count == 3 && getChildCount() == 3) {
                // For example, with an inner width of 360 and a gap of 10, the big child is
                // 220×200. The right-hand children are 130 wide and (200−10)/2 = 95 tall, so the
                // two stacked children plus the gap match the big child's height.
                bigChildWidth = innerW * 11 / 18;
                bigChildHeight = innerW * 10 / 18;
                childWidth = innerW - bigChildWidth - imgGap;
                smallChildHeight = (bigChildHeight - imgGap) / 2;
                height = bigChildHeight + getPaddingTop() + getPaddingBottom();

                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(bigChildWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(bigChildHeight, MeasureSpec.EXACTLY));
                getChildAt(1).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(smallChildHeight, MeasureSpec.EXACTLY));
                getChildAt(2).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(smallChildHeight, MeasureSpec.EXACTLY));
            } else {
                if (showStyle == 0 && count == 4 && getChildCount() == 4) {
                    // Cells use the three-column width although only two columns are shown, so the
                    // 2×2 block spans about two thirds of the width. rowCount is 2 here.
                    childSize = (innerW - 2 * imgGap) / 3;
                    childWidth = childSize;
                    height = childSize * rowCount + imgGap * (rowCount - 1) + getPaddingTop()
                            + getPaddingBottom();
                    for (int index = 0; index < getChildCount(); index++) {
                        getChildAt(index).measure(
                                MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
                    }
                } else {
                    // For example, an inner width of 300 with a gap of 10 and three columns gives
                    // cells of (300−20)/3 = 93. Three rows then give a height of 93×3 + 10×2 =
                    // 299, plus padding.
                    childSize = (innerW - (columnCount - 1) * imgGap) / columnCount;
                    childWidth = childSize;
                    height = childSize * rowCount + imgGap * (rowCount - 1) + getPaddingTop()
                            + getPaddingBottom();
                    for (int index = 0; index < getChildCount(); index++) {
                        getChildAt(index).measure(
                                MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setData(List<T> data) {
        // Passing −1 for both ratios keeps any earlier aspect ratio.
        setData(data, -1, -1);
    }

    public void setData(List<T> data, float width, float height) {
        // A null or empty list hides the view and keeps the previous data and children.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        setAspectRatio(width, height);

        final int size = clampCount(data.size());

        final int[] rowCount_and_columnCount = computeGridSize(size, showStyle);
        rowCount = rowCount_and_columnCount[0];
        columnCount = rowCount_and_columnCount[1];

        // The first call adds one child per shown item. Later calls only trim or extend the
        // attached children to the new clamped size.
        if (this.data == null) {
            for (int index = 0; index < size; index++) {
                final V childView = obtainChildView(index);
                setupChildView(childView);
                if (childView == null) {
                    return;
                }
                addView(childView, generateDefaultLayoutParams());
            }
        } else {
            int oldSize = getChildCount();
            if (oldSize > size) {
                // Surplus children are removed from the end but stay cached in childViews.
                removeViews(size, oldSize - size);
            } else if (oldSize < size) {
                for (int index = oldSize; index < size; index++) {
                    final V childView = obtainChildView(index);
                    setupChildView(childView);
                    if (childView == null) {
                        return;
                    }
                    addView(childView, generateDefaultLayoutParams());
                }
            }
        }
        // Assigned after the children are in place so refreshChildren binds them against the new
        // list.
        this.data = data;

        refreshChildren(false);
    }

    public void setGap(int imgGap) {
        this.imgGap = imgGap;
    }

    public void setMaxSize(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnChildClickListener(OnChildClickListener<T, V> childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /**
     * With postAction true the rebind is posted to the view's message queue and runs later with
     * false, checking data again at that point.
     */
    public final void refreshChildren(boolean postAction) {
        if (data == null) {
            return;
        }

        if (postAction) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshChildren(false);
                }
            });
            return;
        }

        int count = clampCount(data.size());

        for (int index = 0; index < count; index++) {
            final V childView = (V) getChildAt(index);
            bindChildView(getContext(), childView, index, data);
        }
    }

    public abstract void bindChildView(Context context, V view, int index, List<T> data);

    public abstract void setupChildView(V childView);

    /**
     * Returns the cached view for an index, or creates one, caches it and attaches a click handler
     * fixed to that index. The handler reads the data field at click time, so it reports the
     * current list.
     */
    public final V obtainChildView(final int index) {
        if (index < childViews.size()) {
            return childViews.get(index);
        }
        V childView = createChildView(getContext());
        childViews.add(childView);
        childView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchChildClick(getContext(), (V) v, index, data);
            }
        });
        return childView;
    }

    public final void dispatchChildClick(Context context, V view, int position, List<T> data) {
        // Clicks are dropped when there is no listener or when the position is past the end of the
        // list, such as position 5 with a three-item list.
        if (childClickListener != null && view != null && data != null
                && position <= data.size() - 1) {
            childClickListener.onChildViewClick(context, view, position, data);
        }
    }

    public abstract V createChildView(Context context);

    public final int clampCount(int count) {
        // For example, maxCount 9 with 12 items gives 9, and maxCount 0 returns the count
        // unchanged.
        return maxCount > 0 && count > maxCount ? maxCount : count;
    }

    /**
     * Returns {rows, columns}. Outside the special cases there are three columns and ceil(count /
     * 3) rows, so 7 items give 3 rows. Style 2 with three items reports 2×3, and styles 1 and 2
     * put fewer than three items in one row of count columns. Any other style gives 1×1.
     */
    public static int[] computeGridSize(int count, int showStyle) {
        int[] size = new int[2];
        switch (showStyle) {
            case 2:
                if (count == 3) {
                    size[0] = 2;
                    size[1] = 3;
                } else if (count < 3) {
                    size[0] = 1;
                    size[1] = count;
                } else if (count == 4) {
                    size[0] = 2;
                    size[1] = 2;
                } else {
                    size[0] = (count / 3) + ((count % 3 == 0) ? 0 : 1);
                    size[1] = 3;
                }
                break;
            case 0: //2*2
                if (count == 4) {
                    size[0] = 2;
                    size[1] = 2;
                } else {
                    size[0] = (count / 3) + ((count % 3 == 0) ? 0 : 1);
                    size[1] = 3;
                }
                break;
            case 1:
                if (count < 3) {
                    size[0] = 1;
                    size[1] = count;
                } else if (count == 4) {
                    size[0] = 2;
                    size[1] = 2;
                } else {
                    size[0] = (count / 3) + ((count % 3 == 0) ? 0 : 1);
                    size[1] = 3;
                }
                break;
            default:
                size[0] = 1;
                size[1] = 1;
                break;
        }
        return size;
    }

    /**
     * Sets each child's bounds from the sizes saved by onMeasure, choosing between the three-item
     * big layout, the single image, the 2×2 block and the row-major grid.
     */
    public final void layoutChildren() {
        if (data == null) {
            return;
        }

        int size = clampCount(data.size());

        for (int index = 0; index < size; index++) {
            final View childView = getChildAt(index);

            int left, top, right, bottom;

            // These tests use the clamped size, as onMeasure does, so both passes choose the same
            // branch.
            if (showStyle == 2 && size == 3) {
                switch (index) {
                    case 1:
                        left = getPaddingLeft() + bigChildWidth + imgGap;
                        top = getPaddingTop();
                        right = left + childWidth;
                        bottom = top + smallChildHeight;
                        break;
                    case 2:
                        left = getPaddingLeft() + bigChildWidth + imgGap;
                        top = getPaddingTop() + smallChildHeight + imgGap;
                        right = left + childWidth;
                        bottom = top + smallChildHeight;
                        break;
                    case 0:
                        left = getPaddingLeft();
                        top = getPaddingTop();
                        right = left + bigChildWidth;
                        bottom = top + bigChildHeight;
                        break;
                    default:
                        left = top = right = bottom = 0;
                        break;
                }
            } else if (size == 1) {
                left = getPaddingLeft();
                top = getPaddingTop();
                right = left + singleImgWidth;
                bottom = top + singleImgHeight;
            } else {
                int row, column;
                if (showStyle == 0 && size == 4) {
                    row = index / 2;
                    column = index % 2;
                    left = getPaddingLeft() + (childWidth + imgGap) * column;
                    top = getPaddingTop() + (childWidth + imgGap) * row;
                    right = left + childWidth;
                    bottom = top + childWidth;
                } else {
                    // Placement is row-major. With three columns, index 4 lands in row 1, column
                    // 1, shifted by one cell plus one gap each way.
                    row = index / columnCount;
                    column = index % columnCount;
                    left = getPaddingLeft() + (childWidth + imgGap) * column;
                    top = getPaddingTop() + (childWidth + imgGap) * row;
                    right = left + childWidth;
                    bottom = top + childWidth;
                }
            }

            childView.layout(left, top, right, bottom);
        }
    }

    public final void setAspectRatio(float widthRatio, float heightRatio) {
        // A negative ratio means no change. Once set, hasAspectRatio stays true for later calls.
        if (widthRatio < 0 || heightRatio < 0) {
            return;
        }
        hasAspectRatio = true;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getRowCount() {
        return rowCount;
    }

    public interface OnChildClickListener<T, V extends View> {
        void onChildViewClick(Context context, V view, int position, List<T> data);
    }
}
