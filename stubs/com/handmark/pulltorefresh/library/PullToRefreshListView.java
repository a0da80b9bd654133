// Stand-in for Android-PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh.library,
// not served by any registry): only what this app calls, written from its callers.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.LinkedHashMap;
import java.util.Map;

/** Pull-to-refresh around a ListView. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /**
     * Set by subclasses while the header shows a picture (the list's own header and footer extras
     * are then in use); the stand-in lays the header out the same either way.
     */
    protected boolean mListViewExtrasEnabled;

    private final Map<String, AbsListView.OnScrollListener> scrollListeners = new LinkedHashMap<>();

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public PullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    /** Adds a scroll listener under a tag; a later one with the same tag replaces it. */
    public void addOnScrollListener(String tag, AbsListView.OnScrollListener listener) {
        if (scrollListeners.isEmpty()) {
            getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    for (AbsListView.OnScrollListener l : scrollListeners.values().toArray(new AbsListView.OnScrollListener[0])) {
                        l.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    for (AbsListView.OnScrollListener l : scrollListeners.values().toArray(new AbsListView.OnScrollListener[0])) {
                        l.onScroll(view, first, visible, total);
                    }
                }
            });
        }
        scrollListeners.put(tag, listener);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView();
        if (list.getAdapter() == null || list.getAdapter().isEmpty() || list.getChildCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
    }
}
