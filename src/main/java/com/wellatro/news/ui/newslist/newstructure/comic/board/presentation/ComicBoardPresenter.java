/*
 * Drives paging for one comic ranking board by keeping a single ComicBoardRequest and passing it
 * to ComicBoardRefreshPresenter. Refresh, initialize, click-refresh and the empty-view re-fetch
 * reset the page to 1, while load-more advances it by one. The same request object is changed and
 * reused for every call. The constructor registers this presenter as the refresh presenter's
 * ready-to-fetch listener.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.comic.ComicComplexListAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.board.domain.ComicBoardRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class ComicBoardPresenter implements IRefreshPagePresenter<ComicComplexListAlbum>, RefreshPresenter.OnReadyToFetchDataListener {
    private ComicBoardRefreshPresenter refreshPresenter;
    private ComicBoardRequest request;
    private ComicBoardFragment view;

    @Inject
    public ComicBoardPresenter(ComicBoardRefreshPresenter refreshPresenter, String rankListId) {
        this.refreshPresenter = refreshPresenter;
        // Paging starts at page 1 for the injected rank list id.
        request = new ComicBoardRequest(rankListId, 1);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicComplexListAlbum> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshDataWithRequest(getRequest(true));
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(getRequest(true));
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
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Example: after initialize the page is 1, two load-more calls make it 2 and then 3, and any
     * refresh sets it back to 1.
     */
    private ComicBoardRequest getRequest(boolean isRefresh) {
        if (isRefresh) {
            request.page = 1;
        } else {
            request.page++;
        }
        return request;
    }

    public void sendRequestWhenReFetch() {
        // Unlike onRefresh, this path asks the refresh presenter to show its loading animation.
        refreshPresenter.refreshWithLoadingAnimation(getRequest(true));
    }

    public void setView(ComicBoardFragment view) {
        this.view = view;
    }
}
