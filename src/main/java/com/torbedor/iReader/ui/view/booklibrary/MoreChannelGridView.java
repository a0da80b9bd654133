/*
 * A plain four-column channel grid with the same spacing and stretch mode as the draggable grid,
 * but with no dragging or drawing-order changes. onMeasure reports the full content height instead
 * of scrolling.
 */
package com.torbedor.iReader.ui.view.booklibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 更多频道网格视图
 */
public class MoreChannelGridView extends GridView {

    public MoreChannelGridView(Context context) {
        super(context);
        setupGrid();
    }

    public MoreChannelGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupGrid();
    }

    public MoreChannelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid();
    }

    private void setupGrid() {
        setNumColumns(4);
        setHorizontalSpacing(ChannelGridSpacing.horizontalSpacing);
        setVerticalSpacing(ChannelGridSpacing.verticalSpacing);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setHapticFeedbackEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest AT_MOST size lets GridView measure every row and report its whole height.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
