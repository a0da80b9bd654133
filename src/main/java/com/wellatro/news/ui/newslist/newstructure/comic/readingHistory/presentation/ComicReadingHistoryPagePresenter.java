/*
 * Drives the comic reading-history page. It owns a refresh presenter that loads the list, listens
 * to that presenter's refresh and get-list results, and switches the edit-mode control on or off
 * depending on whether any history exists. Selection state kept by the base manager presenter
 * flows through here: select all, deselect all and delete each run a use case, then update the
 * selected list or reload. The fragment view and the RefreshView must both be set, through setView
 * and bindRefreshViewToPresenter, before the callbacks that use them arrive.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.comic.bean.ComicReadingHistory;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.BaseComicManagerPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicHistoryResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.ComicReadingGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumHistoryUseCase;
import com.wellatro.news.ui.newslist.newstructure.comic.readingHistory.domain.DeleteAlbumReadingHistoryRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.ChannelListObserver;

/**
 * 漫画阅读历史Presenter
 */
@RefreshScope
public class ComicReadingHistoryPagePresenter extends BaseComicManagerPresenter<ComicReadingHistory> implements
        IRefreshPagePresenter<ComicReadingHistory>,
        RefreshPresenter.OnRefreshCompleteListener,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnGetListCompleteListener<ComicReadingHistory, ComicHistoryResponse> {

    private RefreshView<ComicReadingHistory> refreshView;
    private ComicReadingHistoryFragment view;
    /**
     * One request is reused for refresh, for the reload after delete, and for the select-all and
     * deselect-all fetches.
     */
    private BaseRequest refreshRequest = new BaseRequest();
    /**
     * Set eagerly by selectAll and deselectAll, then recomputed from the selected count in
     * onSelectedListUpdate.
     */
    private boolean isSelectAll;

    private ComicReadingHistoryRefreshPresenter refreshPresenter;
    @Inject
    public DeleteAlbumHistoryUseCase deleteAlbumHistoryUseCase;
    @Inject
    public ComicReadingGetListUseCase comicReadingGetListUseCase;

    @Inject
    public ComicReadingHistoryPagePresenter(ComicReadingHistoryRefreshPresenter refreshPresenter) {
        // Registering in the constructor means the refresh presenter's callbacks reach this object
        // from the first fetch on.
        this.refreshPresenter = refreshPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnGetListCompleteListener(this);
    }

    private void resetEditMode() {
        setInEditMode(false);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicReadingHistory> refreshView) {
        refreshPresenter.setView(refreshView);
        this.refreshView = refreshView;
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void delete() {
        // Sends the current mSelectedList to the delete use case. onStart turns the edit-mode
        // control off while the delete runs, and onComplete reloads the list with the shared
        // request; onComplete is the only reload path set here.
        deleteAlbumHistoryUseCase.execute(new DeleteAlbumReadingHistoryRequest(mSelectedList), new ChannelListObserver<Void>() {
            @Override
            public void onComplete() {
                refreshPresenter.getListData(refreshRequest);
            }

            @Override
            public void onStart() {
                requestEditModeEnabled(false);
            }
        });
    }

    @Override
    public void deselectAll() {
        isSelectAll = false;
        // Re-fetches the whole history rather than reading the adapter, then clears the selection
        // for every returned item; isSelectAll is already false before the fetch finishes.
        comicReadingGetListUseCase.execute(refreshRequest, new ChannelListObserver<ComicHistoryResponse>() {
            @Override
            public void onNext(ComicHistoryResponse baseResponse) {
                updateSelectedList(baseResponse.itemList, false);
            }
        });
    }

    @Override
    public void destroy() {

    }

    public void fetchData() {
        refreshPresenter.refreshDataWithRequest(refreshRequest);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {

    }

    @Override
    public void onGetListFail(Throwable e) {
        requestEditModeEnabled(false);
    }

    @Override
    public void onGetListSuccess(ComicHistoryResponse response) {
        // An empty result disables edit mode and replaces the content with the retry view;
        // refreshView is null until bindRefreshViewToPresenter runs.
        if (response.itemList.isEmpty()) {
            requestEditModeEnabled(false);
            refreshView.showRetry(null);
            refreshView.hideContentView();
        } else
            requestEditModeEnabled(true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(refreshRequest);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        requestEditModeEnabled(false);
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse response) {
        // Leaves edit mode first, which rebinds the rows through the fragment, then re-enables the
        // edit control for the new data.
        resetEditMode();
        requestEditModeEnabled(true);
    }

    @Override
    public void onSelectedListUpdate() {
        super.onSelectedListUpdate();
        // For example, 5 rows with 5 selected sets isSelectAll to true and 4 selected sets it to
        // false; the result goes to the manage view before the rows rebind.
        isSelectAll = view.isListAllSelected(mSelectedList.size());
        mManageView.setIsSelectAll(isSelectAll);
        view.notifyChangeEditMode();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void selectAll() {
        isSelectAll = true;
        // Mirrors deselectAll: it fetches the full history and marks every returned item selected,
        // so the selection covers the whole list even when some rows are not bound.
        comicReadingGetListUseCase.execute(refreshRequest, new ChannelListObserver<ComicHistoryResponse>() {
            @Override
            public void onNext(ComicHistoryResponse baseResponse) {
                updateSelectedList(baseResponse.itemList, true);
            }
        });
    }

    public void sendRequestWhenReFetch() {
        // Unlike fetchData and onRefresh, this path asks the refresh presenter to show its loading
        // animation.
        refreshPresenter.refreshWithLoadingAnimation(refreshRequest);
    }

    @Override
    public void setInEditMode(boolean inEditMode) {
        super.setInEditMode(inEditMode);
        // Rebinds all rows so each picks up the new mode; view must already be set.
        view.notifyChangeEditMode();
    }

    public void setView(ComicReadingHistoryFragment fragment) {
        view = fragment;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }
}
