package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.widgets.YdViewPager;

/**
 * A pager whose height follows the page shown: each page registers its view with
 * setObjectForPosition, and resetHeight sizes the pager to that page's view.
 */
public class YdBoliVIewPager extends YdViewPager {
    private final SparseArray<View> pageViews = new SparseArray<>();

    public YdBoliVIewPager(Context context) {
        super(context);
    }

    public YdBoliVIewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    /** Measures the view of the given page and makes the pager that tall; unknown pages change nothing. */
    public void resetHeight(int position) {
        View view = pageViews.get(position);
        if (view == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != view.getMeasuredHeight()) {
            params.height = view.getMeasuredHeight();
            setLayoutParams(params);
        }
    }
}
