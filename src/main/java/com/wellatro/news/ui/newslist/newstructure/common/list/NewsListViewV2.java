/*
 * A ListView used as the news list, exposed through INewsListV2 and linked to its adapter.
 * Construction removes dividers, caches and background, then installs one internal AbsListView
 * listener directly on the superclass. That listener fans each event out to two local lists:
 * INewsListV2 listeners, and AbsListView listeners collected by the overridden
 * setOnScrollListener. An image-pausing wrapper is added as the first INewsListV2 listener. Under
 * Dagger, the Context constructor runs and injection then calls setNewsAdapter.
 */
package com.wellatro.news.ui.newslist.newstructure.common.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.thor.annotation.RefreshScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.PauseOnScrollListener;

@RefreshScope
public class NewsListViewV2 extends ListView implements INewsListV2 {

    /**
     * Both lists are created on first add and are notified in reverse order of registration.
     */
    private List<INewsListV2.OnScrollListener> onScrollListeners;
    private List<AbsListView.OnScrollListener> absListViewScrollListeners;

    @Inject
    public NewsListViewV2(Context context) {
        super(context);
        init();
    }

    @Override
    public ListView getView() {
        return this;
    }

    /**
     * Nothing is replaced: each non-null listener is appended, and null is ignored. Passing null
     * therefore leaves earlier listeners in place, and the platform's own slot stays held by the
     * internal dispatcher.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        if (l == null) {
            return;
        }
        if (absListViewScrollListeners == null) {
            absListViewScrollListeners = new ArrayList<>();
        }
        absListViewScrollListeners.add(l);
    }

    @Override
    public void addOnScrollListener(INewsListV2.OnScrollListener listener) {
        if (onScrollListeners == null) {
            onScrollListeners = new ArrayList<>();
        }
        onScrollListeners.add(listener);
    }

    @Override
    public void removeOnScrollListener(INewsListV2.OnScrollListener listener) {
        if (onScrollListeners != null) {
            onScrollListeners.remove(listener);
        }
    }

    @Override
    public int getFirstVisiblePos() {
        return getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePos() {
        return getLastVisiblePosition();
    }

    @Override
    public int getHeaderCounts() {
        return getHeaderViewsCount();
    }

    @Override
    public void disableOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void scrollToTop() {
        // This jumps without animation, unlike scrollToPosition. Position 0 counts header views,
        // so with headers present the first header is shown.
        setSelection(0);
    }

    @Override
    public void scrollToPosition(int position) {
        smoothScrollToPosition(position);
    }

    @Override
    @Inject
    public void setNewsAdapter(INewsAdapter adapter) {
        // The cast requires the injected INewsAdapter to also be a ListAdapter, or a
        // ClassCastException is thrown. After that the adapter receives a back-reference to this
        // list.
        setAdapter((ListAdapter) adapter);
        adapter.setNewsListView(this);
    }

    /**
     * Inflated instances run the same init, so they get the same dispatcher and pause wrapper.
     * Dagger does not inject them, so their adapter must be set by the caller.
     */
    public NewsListViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsListViewV2(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        init();
    }

    private void init() {
        setDivider(null);
        setDividerHeight(0);
        setFooterDividersEnabled(false);
        setHeaderDividersEnabled(false);
        setAnimationCacheEnabled(false);
        setBackgroundResource(0);
        setDrawingCacheBackgroundColor(0);
        setCacheColorHint(0);
        setFocusable(true);
        // This registers on the superclass directly, because the overridden setOnScrollListener
        // only appends to the local list.
        super.setOnScrollListener(new AbsListView.OnScrollListener() {

            private void hideKeyBoard() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int state;
                switch (scrollState) {
                    // A finger drag hides the soft keyboard and moves focus to the list, taking it
                    // away from any focused input field.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        hideKeyBoard();
                        requestFocus();
                        state = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Unknown states reach INewsListV2 listeners as idle, while AbsListView
                    // listeners receive the raw value.
                    default:
                        state = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                        break;
                }
                if (onScrollListeners != null) {
                    // Walking from the end lets a listener remove itself during its callback
                    // without another being skipped. The newest listener hears first.
                    for (int i = onScrollListeners.size() - 1; i >= 0; i--) {
                        onScrollListeners.get(i).onScrollStateChanged(NewsListViewV2.this, state);
                    }
                }
                if (absListViewScrollListeners != null) {
                    for (int i = absListViewScrollListeners.size() - 1; i >= 0; i--) {
                        absListViewScrollListeners.get(i).onScrollStateChanged(view, scrollState);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListeners != null) {
                    for (int i = onScrollListeners.size() - 1; i >= 0; i--) {
                        // The two extra arguments are always -1 from this list.
                        onScrollListeners.get(i).onScroll(NewsListViewV2.this, firstVisibleItem, visibleItemCount, totalItemCount, -1, -1);
                    }
                }
                if (absListViewScrollListeners != null) {
                    for (int i = absListViewScrollListeners.size() - 1; i >= 0; i--) {
                        absListViewScrollListeners.get(i).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }
            }
        });
        // PauseOnScrollListener(false, true) is wrapped to fit the INewsListV2 listener list.
        // Because it is added during construction, it is the oldest entry and is notified last.
        addOnScrollListener(
                new PauseOnScrollListenerListViewWrapper(new PauseOnScrollListener(false, true))
        );
    }

}
