/*
 * A YdRecyclerView subclass that replaces the height spec with a very large AT_MOST bound. The
 * list can then measure to its content height, while the width spec passes through unchanged.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.nightmode.widget.YdRecyclerView;

public class ExpandableRecyclerView extends YdRecyclerView {

    public ExpandableRecyclerView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size below the mode bits that MeasureSpec stores in the
        // top of the int.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
