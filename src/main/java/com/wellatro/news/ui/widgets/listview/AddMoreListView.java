/*
 * A list view that loads more data when the user scrolls to the end. It adds an inflated footer,
 * records the scroll position in onScroll, and checks it in onScrollStateChanged. When scrolling
 * stops with the last row visible, it sets isLoading, shows the footer's progress view and calls
 * the listener. Nothing here sets isLoading back to false after a trigger, so further triggers
 * wait until it is cleared from outside this class.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdListView;

public class AddMoreListView extends YdListView {
    public View footerView;
    public boolean hasMore;
    public View loadingView;
    public OnLoadMoreDataListener loadMoreListener;
    public boolean isLoading;
    public int lastVisibleItem; // "footerView" also count into visible items
    public View noMoreView;
    public int totalItemCount;

    public AddMoreListView(Context context) {
        super(context);

        initFooter(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFooter(context);
    }

    public AddMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFooter(context);
    }

    /**
     * Every constructor calls this. It starts with hasMore true and isLoading false, hides both
     * parts of the footer, and attaches the footer and scrollListener. Setting the scroll listener
     * here replaces any listener that was set earlier.
     */
    public final void initFooter(Context context) {
        footerView = LayoutInflater.from(context).inflate(R.layout.yd_view_addmore_footer, null);
        hasMore = true;
        isLoading = false;
        loadingView = footerView.findViewById(R.id.divider_progress);
        loadingView.setVisibility(View.GONE);
        noMoreView = footerView.findViewById(R.id.nomore_bar);
        noMoreView.setVisibility(View.GONE);
        addFooterView(footerView);

        setOnScrollListener(scrollListener);
    }

    public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Worked example: first visible row 8 with 3 rows on screen gives 11. With 10 data
            // rows plus the footer, totalItemCount is also 11, so the end has been reached.
            lastVisibleItem = firstVisibleItem + visibleItemCount;
            AddMoreListView.this.totalItemCount = totalItemCount;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            // The load triggers only when the scroll settles to idle at the end, not on every
            // onScroll frame, so a fling past the end fires once.
            if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                // isLoading blocks a repeat trigger while a load is running, and hasMore stops
                // triggers once it is false.
                if (!isLoading && hasMore) {
                    isLoading = true;
                    // This is the same view as loadingView, looked up again from the footer.
                    footerView.findViewById(R.id.divider_progress).setVisibility(View.VISIBLE);
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }
    };

    public void setOnLoadMoreDataListener(OnLoadMoreDataListener loadMoreDataListener) {
        loadMoreListener = loadMoreDataListener;
    }

    public interface OnLoadMoreDataListener {
        void onLoadMore();
    }
}
