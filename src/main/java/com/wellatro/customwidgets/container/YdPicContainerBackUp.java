/*
 * Abstract ViewGroup that shows a list of items as picture child views: a single scaled image, a
 * big image with two small ones beside it, a 2×2 block, or rows of up to three squares. setData
 * attaches or trims children, fixes the grid shape and binds each child through the subclass, and
 * onMeasure stores sizes in fields that layoutChildren reads during onLayout. Children are cached
 * by index and reused, and setMaxSize clears the group and data when the limit changes. Clicks are
 * routed through dispatchChildClick to an optional listener.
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

public abstract class YdPicContainerBackUp<T, V extends View> extends YdViewGroup {
    /**
     * Pixel spacing between children in both directions, taken from the imgGap attribute.
     */
    public int imgGap;

    /**
     * Overwritten by onMeasure in the single-image case, where it becomes the child's width.
     */
    public int singleImgWidth;

    public int singleImgHeight;

    /**
     * Rows and columns from computeGridSize, set in setData and read when measuring and laying out
     * the grid.
     */
    public int rowCount = 1;

    public int columnCount = 1;

    /**
     * Cell side in the square grids, and width of the two stacked right-hand children in the style
     * 2 three-item layout.
     */
    public int childWidth;

    public int bigChildHeight;

    public int bigChildWidth;

    public int smallChildHeight;

    /**
     * Item limit used by clampCount, from the maxSize attribute (default 9), where 0 or less
     * disables it.
     */
    public int maxCount;

    /**
     * Applied only when hasAspectRatio is true: width = inner width × widthRatio, and height =
     * width × heightRatio.
     */
    public float widthRatio;

    public float heightRatio;

    public boolean hasAspectRatio;
    /**
     * Layout selector. 1 is the default, 2 enables the three-item big layout and 0 the four-item
     * 2×2 block.
     */
    public int showStyle;

    /**
     * The list last given to a non-empty setData, kept by reference. setMaxSize resets it to null
     * when the limit changes.
     */
    public List<T> data;
    /**
     * Cache of created children by position, kept even after removeAllViews or removeViews so
     * later setData calls reuse them.
     */
    public final List<V> childViews = new ArrayList<>();
    public Bundle extraInfo;
    public OnChildClickListener<T, V> childClickListener;

    public YdPicContainerBackUp(Context context) {
        this(context, null);
    }

    public YdPicContainerBackUp(Context context, AttributeSet attrs) {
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
        // Child bounds come from values computed in the preceding onMeasure, not from the bounds
        // passed in.
        layoutChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Width available to children after horizontal padding. The measured height ignores the
        // height spec and is built from child sizes.
        int innerW = width - getPaddingLeft() - getPaddingRight();

        //初次进到这个方法时，页面尺寸大于0，data被设空为0 异常亦会被当作0处理
        if (data == null || data.isEmpty()) {
            setMeasuredDimension(width, 0);
            return;
        }

        if (clampCount(data.size()) == 1 && getChildCount() == 1) {
            // For example, an inner width of 500 with ratios 0.6 and 1.0 gives a 300×300 child.
            // Without a ratio the child is 250×250.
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
            if (showStyle == 2 && clampCount(data.size()) == 3 && getChildCount() == 3) {
                // The big child takes 11/18 of the inner width and 10/18 of it in height. With an
                // inner width of 180 and a gap of 10, that is 110×100, and the small children are
                // 60×45.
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
                if (showStyle == 0 && data.size() == 4 && getChildCount() == 4) {
                    // Square cells sized as for three columns, placed two per row.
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
                    // For example, an inner width of 320 with a gap of 10 and two columns gives
                    // cells of (320−10)/2 = 155. Two rows make 155×2 + 10 = 320, plus padding.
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
        // −1 ratios are rejected by setAspectRatio, so any earlier ratio stays in effect.
        setData(data, -1, -1);
    }

    public void setData(List<T> data, float width, float height) {
        // Hiding returns early, leaving the old data and children untouched.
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

        // With no previous data, one child is added per shown item. Otherwise the attached
        // children are only trimmed or extended to the new clamped size.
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
                // Removed children remain in childViews, so growing back reuses them through
                // obtainChildView.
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
        // Assigned last, because the null test above must see the previous list.
        this.data = data;

        refreshChildren(false);
    }

    public void setGap(int imgGap) {
        this.imgGap = imgGap;
    }

    public void setMaxSize(int maxCount) {
        // A changed limit drops all children and the data, so the next setData takes the
        // first-call branch and rebuilds from the cached views.
        if (maxCount != this.maxCount) {
            removeAllViews();
            data = null;
            //上面的data = null;就保证了执行refreshChildren(boolean postAction) childClickListener里面不获取data
        }
        this.maxCount = maxCount;
    }

    public void setOnChildClickListener(OnChildClickListener<T, V> childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    /**
     * Passing true posts the rebind to the view's message queue. The posted run repeats the null
     * check and binds synchronously.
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
     * Returns the cached child for the index, or creates, caches and wires one. The click handler
     * keeps its index and reads the data field when clicked.
     */
    public final V obtainChildView(final int index) {
        if (index < childViews.size()) {
            return childViews.get(index);
        }
        final V childView = createChildView(getContext());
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
        // The position must be inside the current list; otherwise the click is dropped.
        if (childClickListener != null && view != null && data != null
                && position <= data.size() - 1) {
            childClickListener.onChildViewClick(context, view, position, data);
        }
    }

    public abstract V createChildView(Context context);

    public final int clampCount(int count) {
        // For example, maxCount 9 with 20 items gives 9, and maxCount 0 keeps 20.
        return maxCount > 0 && count > maxCount ? maxCount : count;
    }

    /**
     * Result is {rows, columns}. The general case is three columns and ceil(count / 3) rows, so 5
     * items give 2 rows. Style 0 with 4 items, and styles 1 and 2 with 4 items, give 2×2, and
     * style 2 with 3 items gives 2×3. Unknown styles give 1×1.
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
     * Places each shown child using the sizes stored by onMeasure, choosing its branch from
     * showStyle and the clamped size.
     */
    public final void layoutChildren() {
        if (data == null) {
            return;
        }

        int size = clampCount(data.size());

        for (int index = 0; index < size; index++) {
            final View childView = getChildAt(index);

            int left, top, right, bottom;

            // Index 0 is the big left child, and indexes 1 and 2 stack on the right, separated by
            // one gap.
            if (showStyle == 2 && size == 3) {
                switch (index) {
                    case 1:
                        left = getPaddingLeft() + bigChildWidth + imgGap;
                        top = getPaddingTop();
                        right = left + childWidth;
                        bottom = top + smallChildHeight;
                        break;
                    case 2:
                        //右上、右下两个图片左对齐。横坐标按照左边第1排的图片计算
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
                    // Row-major placement. For example, with three columns index 5 is row 1,
                    // column 2, at left padding + 2 × (cell + gap).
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

    /**
     * Runs setupChildView again on every cached child, attached or not.
     */
    public void recycleChildViews() {
        for (int index = 0; index < childViews.size(); index++) {
            setupChildView(childViews.get(index));
        }
    }

    public final void setAspectRatio(float widthRatio, float heightRatio) {
        // Negative ratios are ignored. After the first valid call, hasAspectRatio stays true.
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
