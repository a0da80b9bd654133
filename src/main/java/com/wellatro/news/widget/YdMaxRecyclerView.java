/*
 * Measures a RecyclerView with an unbounded AT_MOST height, so the list grows to the full height
 * of its items instead of being limited by its parent.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatro.nightmode.widget.YdRecyclerView;

public class YdMaxRecyclerView extends YdRecyclerView{
    public YdMaxRecyclerView(Context context) {
        super(context);
    }

    public YdMaxRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Let the list take as much height as its items need
        final int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. Shifting MAX_VALUE right by two keeps the size
        // inside MeasureSpec's 30 size bits, because the top two bits carry the mode.
        super.onMeasure(widthSpec, expandSpec);
    }
}
