/*
 * A news list fragment on top of BaseNewsListFragment whose list is a pull-to-refresh
 * NewsRecyclerView. onCreateView wires the list's listeners and reads the fragment arguments. From
 * them it sets source type, channel id, layout type and a group lookup that can turn
 * pull-to-refresh off. It then adds any header views and picks a layout manager, spacing and
 * padding by layout type. Most other methods pass a call on to the list if it exists. The stop,
 * resume, destroy and empty-list hooks pass it on only when the list is a NewsListPage.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

public class NewsListFragment2 extends BaseNewsListFragment<NewsRecyclerView> {
    /**
     * Defaults to 1, the two-column staggered grid, and is overwritten from the arguments when
     * present.
     */
    private int layoutType = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // listView is used right after this call with no null check, so the base class must have
        // set it by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        listView.setStatusListener(this);
        listView.setSearchMode(searchMode);
        listView.setOnkeywordChannelNameListener(listCallback);
        // Visible items are reported before each refresh; this class's reportVisibleItems is
        // empty.
        listView.setOnBeforeRefreshListener(new NewsListView.BeforeRefreshListener() {
            @Override
            public void onBeforeRefresh() {
                reportVisibleItems();
            }
        });

        listView.setSearchErrorListener(new NewsListView.SearchErrorListener() {

            @Override
            public void onSearchError() {
                // On a search error the empty view's text is replaced with the illegal-search
                // message.
                emptyText.setText(R.string.search_illegal);

            }
        });

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, and -1 is mapped to 0 as well, so only other values pass
            // through.
            sourceType = bundle.getInt("source_type");
            // setup source type
            if (sourceType == -1) {
                sourceType = 0;
            }
            channelId = bundle
                    .getString("channelid");
            layoutType = bundle
                    .getInt("listview_layout_type", 1);
            // The list receives the same arguments bundle along with the resolved source type and
            // layout type.
            listView.setParams(sourceType, bundle, layoutType);
            String group_from_id = bundle.getString("group_from_id");
            // Pull-to-refresh is turned off only when a group is found and marked not refreshable;
            // a missing group leaves the mode unchanged.
            ChannelGroup group = UserManager.getInstance().getChannelGroup().getGroupByFromId(group_from_id);
            if (null != group && !group.refreshable)
                listView.setMode(PullToRefreshBase.Mode.DISABLED);


            if (headerViews != null) {
                // Each header view is handed to the list in array order.
                for (View header : headerViews) {
                    listView.setHeaderView(header);
                }
            }

            // 1: staggered grid, 2 and 3: single column list
            if (layoutType == 1) {
                listView.getRefreshableView().setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                final int recyclerviewTopSpace = (int) getActivity().getResources().getDimension(R.dimen.picture_homeboy_recycleview_top_decoration);
                final int decoration = (int) getActivity().getResources().getDimension(R.dimen.picture_homeboy_decoration);
                // Every card gets the same left, right and bottom gap; the top gap is the separate
                // top spacing, applied by the decoration only to the first two positions.
                SpacingDecoration spacingDecoration = new SpacingDecoration(decoration, recyclerviewTopSpace, decoration, decoration);
                listView.getRefreshableView().addItemDecoration(spacingDecoration);
                listView.setHeaderTopSpacing(recyclerviewTopSpace);
                final int sidePadding = (int) getActivity().getResources().getDimension(R.dimen.staggeredview_side_padding);
                final int bottomSidePadding = (int) getActivity().getResources().getDimension(R.dimen.picture_homeboy_recycleview_left_right_space);
                // Padding the inner list by the difference keeps the outer edge even with the
                // per-card gap: 16 px and 6 px would give 10 px on each side.
                listView.getRefreshableView().setPadding(bottomSidePadding - sidePadding, 0, bottomSidePadding - sidePadding, 0);
            } else if (layoutType == 2) {
                listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
                // Clears the outer list's side padding and keeps its top and bottom.
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
            } else if (layoutType == 3) {
                listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
                listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
                // Also clears the inner list's side padding, so rows reach both edges.
                listView.getRefreshableView().setPadding(0, listView.getRefreshableView().getPaddingTop(), 0, listView.getRefreshableView().getPaddingBottom());
            }
        }

        // Reset every time the view is created.
        UserManager.getInstance().currentIndex = -1;
        return view;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.news_list_component_recyclerview;
    }

    public void setLoading(boolean svLoad) {
        listView.setLoading(svLoad);
    }

    public void startLoading() {
        listView.startLoading();
    }

    @Override
    protected void reportVisibleItems() {
    }

    /**
     * These methods null-check listView because they may be called when the list does not exist.
     */
    public void reloadContent() {
        if (listView != null)
            listView.reloadContent();
    }

    public void setListViewMovingStatus(int status) {
        if (listView != null)
            listView.setListViewMovingStatus(status);

    }

    @Override
    public void onListScrollStateChanged(int state) {
        setListViewMovingStatus(state);
    }

    @Override
    public void refreshList() {
        if (listView != null)
            listView.startLoadingNow();
    }

    @Override
    public void setPullEnabled(boolean enabled) {
        if (listView != null)
            listView.setLoading(true);
    }

    @Override
    public void finishLoading() {
        if (listView != null)
            listView.onRefreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listView instanceof NewsListPage) {
            listView.onPageShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The scroll position is restored before the list is updated.
        if (listView instanceof NewsListPage) {
            listView.restoreScrollPosition();
            listView.onListUpdate();
        }
    }

    @Override
    public void onDestroyView() {
        // The page is told it is hidden before super tears the view down, while listView still
        // exists.
        if (listView instanceof NewsListPage) {
            listView.onPageHidden();
        }
        super.onDestroyView();
    }


    public void onListEmpty() {
        if (listView instanceof NewsListPage) {
            listView.onListEmpty();
        }
    }


    /**
     * Item spacing for the staggered grid; the four sides are fixed at construction.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        public SpacingDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only adapter positions 0 and 1, the top pair, get top spacing; a view with no
            // adapter position gets -1 and no top gap.
            if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1)
                outRect.top = top;
            outRect.bottom = bottom;
            outRect.left = left;
            outRect.right = right;
        }
    }

}
