/*
 * Drives paging and filtering for the comic classify list. It keeps one mutable
 * ComicClassifyRequest, whose page getRequest resets to 1 or advances, and hands it to the refresh
 * presenter for refresh, load-more and retry. onFilterDone writes the chosen filters into the card
 * at index 0 and into the request, then refetches page 1. setView, setNewsAdapter and
 * setNewsListView must run before scrolling or filtering, because the scroll listener and
 * onFilterDone use view and newsAdapter without null checks.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.domain.ComicClassifyRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ReportEvent;

@RefreshScope
public class ComicClassifyPresenter implements IRefreshPagePresenter<ComicAlbum>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * When present, the filter card is the first item; hasFilterCard and onFilterDone only look at
     * this index.
     */
    public static final int FILTER_CARD_POS = 0;
    private ComicClassifyRefreshPresenter refreshPresenter;
    private ComicClassifyFragment view;
    /**
     * One request object is reused for every fetch. Its page, filter bean and params persist
     * across calls, so a load-more after a filter change keeps the filter.
     */
    private ComicClassifyRequest request;
    private ComicClassifyAdapter newsAdapter;
    private ComicClassifyRefreshListView listView;


    @Inject
    public ComicClassifyPresenter(ComicClassifyRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        this.request = new ComicClassifyRequest(1, null, null, null);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicAlbum> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(getRequest(true));
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Null until setView has been called.
        return view;
    }

    public ComicClassifyRequest getRequest(boolean isFirstPage) {
        // Mutates the shared request: true sets the page to 1 and false increments it. For
        // example, after initialize the page is 1, two onLoadMore calls make it 2 and then 3, and
        // a later onRefresh resets it to 1.
        request.page = isFirstPage ? 1 : request.page + 1;
        return request;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(getRequest(true));
    }

    /**
     * The selected filters are written into the filter card and the request, and the request is
     * sent again from page 1.
     */
    public void onFilterDone(List itemGroups) {
        // Params are taken from the raw item groups whether or not a filter card exists.
        Map<String, String> paramsMap = ComicAlbumFilterBean.getSelectedItem(itemGroups);
        // Without a filter card at index 0, the card and the request's filter bean are left as
        // they were, but the new params and the page-1 refetch still apply.
        if (!newsAdapter.getData().isEmpty() && newsAdapter.getData().get(FILTER_CARD_POS) instanceof ComicAlbumFilterBean) {
            ComicAlbumFilterBean card = (ComicAlbumFilterBean) newsAdapter.getData().get(FILTER_CARD_POS);
            card.setAdapterData(itemGroups);
            request.setFilterBean(card);
        }
        request.setRequestParams(paramsMap);
        refreshPresenter.refreshDataWithRequest(getRequest(true));
        reportExposeSelectedPage(paramsMap);

    }

    private void reportExposeSelectedPage(Map<String, String> params) {
        // Each selected param becomes one event param; an empty map still submits the event, just
        // with no extra params.
        ReportEvent.Builder builder = new ReportEvent.Builder(2301).page(5024);
        for (Map.Entry<String, String> p : params.entrySet()) {
            builder.addParam(p.getKey(), p.getValue());
        }
        builder.submit();
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(getRequest(false));
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(getRequest(true));
    }

    @Override
    public void pause() {

    }

    public void sendRequestWhenReFetch() {
        // Passes the request without calling getRequest, so the page stays wherever the last fetch
        // left it, for example 3 after two load-mores.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setDownMenuData(List dataList) {
        view.setDownMenuData(dataList);
    }

    public void setNewsAdapter(ComicClassifyAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(ComicClassifyRefreshListView newsListView) {
        this.listView = newsListView;
        closeDefaultAnimator(this.listView);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visibility is left alone while the list lacks a filter card at index 0.
                if (!hasFilterCard()) {
                    return;
                }
                int firstVisiblePos = getFirstVisiblePos();
                // Once the first visible index is above 0, the filter card has scrolled off: the
                // floating menu shows and the activity's filter text hides. Back at index 0 they
                // swap, but only on a real scroll step, so an onScrolled call with dy 0 does not
                // hide the menu.
                if (firstVisiblePos > 0) {
                    view.setDownMenuVisibility(View.VISIBLE);
                    view.setFilterCheckedTextViewVisibility(View.INVISIBLE);
                } else if (firstVisiblePos == 0 && dy != 0) {
                    view.setDownMenuVisibility(View.INVISIBLE);
                    view.setFilterCheckedTextViewVisibility(View.VISIBLE);
                }
                if (dy != 0) {
                    // Any vertical movement collapses the menu.
                    view.onScrollDown();
                }
                if (firstVisiblePos == 0) {
                    // At the top, when scrolling is idle and the last visible position is at or
                    // past the data size, the menu is hidden.
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && getLastVisiblePos() >= newsAdapter.getData().size()) {
                        if (view.getDownMenuVisibility() == View.VISIBLE) {
                            view.setDownMenuVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    private int getFirstVisiblePos() {
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        // Falls through to -1 for other or null layout managers. onScrolled then matches neither
        // visibility branch.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids, the first span's entry is used.
            int[] into = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(into);
            return into[0];
        }
        return -1;
    }

    private int getLastVisiblePos() {
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            int[] out = new int[spanCount];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(out);
            // For staggered grids, the last span's entry is used.
            return out[spanCount - 1];
        }
        return -1;
    }

    private boolean hasFilterCard() {
        return !newsAdapter.getData().isEmpty() && newsAdapter.getData().get(FILTER_CARD_POS) instanceof ComicAlbumFilterBean;
    }

    /**
     * 切换动画关闭
     */
    private void closeDefaultAnimator(ComicClassifyRefreshListView refreshListView) {
        // Every call here needs getItemAnimator to be non-null, and the cast below needs it to be
        // a SimpleItemAnimator.
        refreshListView.getItemAnimator().setAddDuration(0);
        refreshListView.getItemAnimator().setChangeDuration(0);
        refreshListView.getItemAnimator().setMoveDuration(0);
        refreshListView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) refreshListView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    @Override
    public void resume() {

    }

    public void setView(ComicClassifyFragment comicClassifyFragment) {
        this.view = comicClassifyFragment;
    }

    /**
     * Only changes the request; nothing is fetched until the next refresh, load-more or retry.
     */
    public void updateClassifyInfo(String tags, String finished, String order) {
        request.setAlbumTags(tags);
        request.setIsFinished(finished);
        request.setAlbumOrder(order);

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }
}
