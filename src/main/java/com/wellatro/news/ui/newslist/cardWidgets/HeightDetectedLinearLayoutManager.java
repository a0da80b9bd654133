/*
 * Sizes a RecyclerView from its first item alone. onMeasure lets LinearLayoutManager measure
 * first, then measures item 0 through the recycler and sets the measured size from it. An EXACTLY
 * spec overrides the matching side. In both orientations, a side without an exact spec is only as
 * big as that one item. measureItem writes into the shared measuredSize array, whose values carry
 * over between calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class HeightDetectedLinearLayoutManager extends LinearLayoutManager {

    public HeightDetectedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        final int itemCount = getItemCount(); 
        // With no items, both sides stay 0 unless their spec is EXACTLY.
        if (itemCount > 0) {
            // Only measure the first view and regard it a all view
            final int orientation = getOrientation();
            if (orientation == HORIZONTAL) {
                // For a horizontal list, the item gets an unbounded width. For example, a 120x80
                // item with 8-pixel margins on every side gives 136x96, and an EXACTLY width spec
                // of 1080 then replaces 136.
                measureItem(recycler,0, 
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), heightSpec,
                        measuredSize);
                width += measuredSize[0];
                if (0 < measuredSize[1]) {
                    height = measuredSize[1];
                }
            } else {
                measureItem(recycler,0, widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        measuredSize);
                height += measuredSize[1];
                width = measuredSize[0];
            }
        }
        // These switches have no break, but default does nothing, so only EXACTLY changes the
        // result.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            default:
		}
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            default:
        }
        // This call replaces whatever size super.onMeasure set above.
        setMeasuredDimension(width, height);
    }

    private void measureItem(RecyclerView.Recycler recycler, int index, int parentWidthMeasureSpec,
                             int parentHeightMeasureSpec, int[] measuredDimension) {
        // With no attached child at that index, nothing is measured. The caller then uses the
        // array's previous values, which are zeros on the first pass.
        if (getChildAt(index) == null) {
            return;
        }

        final View view = recycler.getViewForPosition(index);
        // The view is bound to the position before measuring, so its size reflects that item's
        // data.
        recycler.bindViewToPosition(view, index);
        if (view == null) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthMeasureSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft()
                + getPaddingRight(), lp.width);
        int childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec, getPaddingTop()
                + getPaddingBottom(), lp.height);
        // Padding is subtracted through getChildMeasureSpec, and the child's own layout width and
        // height shape the specs.
        view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        measuredDimension[0] = view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        measuredDimension[1] = view.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        // The view goes back to the recycler pool once it has been measured.
        recycler.recycleView(view);
    }

    /**
     * This array is reused across every measure pass instead of being allocated each time.
     */
    private int[] measuredSize = new int[2];
}
