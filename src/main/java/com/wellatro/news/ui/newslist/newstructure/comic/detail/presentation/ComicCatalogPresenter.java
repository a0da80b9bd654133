/*
 * Drives the chapter catalog of one comic album. It builds chapter-list requests from the album's
 * docid, the sort direction and an optional chapter anchor, then hands them to the injected
 * refresh presenter. It reacts to that presenter's get-list, load-more and refresh callbacks by
 * updating the view's album status, update time, paging permissions and order button. setView must
 * run before any callback arrives, because it stores the view that every callback writes to and
 * registers with EventBus; destroy unregisters. While a request is in flight the order button is
 * disabled, and each success or failure callback enables it again.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogRequest;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.domain.ComicCatalogResponse;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RefreshScope
public class ComicCatalogPresenter implements IRefreshPagePresenter<ComicChapter>, RefreshPresenter
        .OnReadyToFetchDataListener,
        RefreshPresenter.OnGetListCompleteListener<ComicChapter, ComicCatalogResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<ComicChapter, ComicCatalogResponse>,
        RefreshPresenter.OnRefreshCompleteListener<ComicChapter, ComicCatalogResponse> {

    /**
     * Starts false. changeOrder flips it, and every request built here sends it.
     */
    private boolean isAscOrder;
    private ComicCatalogRefreshPresenter refreshPresenter;
    private ComicAlbum album;
    private ComicCatalogFragment view;
    /**
     * Order number of the chapter from reading history, or -1 when there is no real history;
     * initialFetchData sets it.
     */
    private int currentReadingOrderNum = -1;
    /**
     * Order number taken from RefreshData; any value other than -1 overrides reading history as
     * the anchor of initializing requests.
     */
    private int forceChapterOrderNum = -1;
    /**
     * Filled by field injection after the constructor returns, so it is still null inside the
     * constructor.
     */
    @Inject
    public ComicReadingHistoryPresenter comicReadingHistoryPresenter;

    /**
     * Registers itself as the ready-to-fetch listener here; bindRefreshViewToPresenter registers
     * it again together with the three completion listeners.
     */
    @Inject
    public ComicCatalogPresenter(ComicCatalogRefreshPresenter refreshPresenter, ComicAlbum album,
                                 RefreshData refreshData) {
        this.refreshPresenter = refreshPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        this.album = album;
        forceChapterOrderNum = refreshData.comicForceOrderNum;
    }

    /**
     * Carries only the docid and the order, with no chapter anchor; onLoadMore and onRefresh use
     * it to extend the list at the tail or head.
     */
    private ComicCatalogRequest createRequestForAppendMore() {
        // The album is cast to Card to read docid, so the injected or returned album must be a
        // Card.
        return new ComicCatalogRequest(((Card) this.album).docid, isAscOrder);
    }

    /**
     * 创建一个chapter list 的请求
     */
    private ComicCatalogRequest createRequestForTotalRefresh(boolean isInitialize) {
        // Stays -1 (no anchor) unless isInitialize is true, so changeOrder always reloads without
        // an anchor.
        int currentChapterOrderNum = -1;
        if (isInitialize) {
            // Example: forced 12 with reading 5 gives 12; forced -1 with reading 5 gives 5; both
            // -1 gives -1.
            currentChapterOrderNum = forceChapterOrderNum == -1 ? currentReadingOrderNum : forceChapterOrderNum;
        }
        return new ComicCatalogRequest(((Card) this.album).docid, currentChapterOrderNum, isAscOrder, true);
    }

    /**
     * Replaces the cached album with the one the server returned, so later requests and the event
     * id match in onEventMainThread use it; a null response or null album changes nothing.
     */
    private void setAlbumData(ComicCatalogResponse response) {
        if (response == null) {
            return;
        }
        if (response.comicAlbum != null) {
            album = response.comicAlbum;
            view.setComicAlbumStatus(album.isAlbumFinished());
            view.setComicAlbumUpdateTime(response.comicAlbum.updateTime);
        }
    }

    private void setCategoryData(ComicCatalogResponse response) {
        if (response == null) {
            return;
        }
        // Tail flag controls load-more and head flag controls pull-to-refresh, so a response can
        // switch either direction off.
        view.setAllowLoadMore(response.canAppendMoreAtTail);
        view.setAllowPullToRefresh(response.canAppendMoreAtHead);
    }

    /**
     * Wires the list view and the four listeners; the completion callbacks below only fire after
     * this has run.
     */
    @Override
    public void bindRefreshViewToPresenter(RefreshView<ComicChapter> refreshView) {
        this.refreshPresenter.setView(refreshView);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnGetListCompleteListener(this);
        this.refreshPresenter.addOnLoadMoreCompleteListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
    }

    /**
     * Disables the button until a completion callback re-enables it, which stops a second flip
     * while the reload is running.
     */
    public void changeOrder() {
        this.view.setOrderBtnEnable(false);
        this.isAscOrder = !isAscOrder;
        this.view.setOrder(isAscOrder);
        // false means no chapter anchor, so the list reloads from the start of the new order.
        this.refreshPresenter.refreshWithoutPullAnimation(createRequestForTotalRefresh(false));
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {
        // Pairs with the register call in setView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    /**
     * Needs comicReadingHistoryPresenter to be injected; the chapter is read only when real
     * history exists, otherwise the anchor falls back to -1 or the forced number.
     */
    public void initialFetchData() {
        currentReadingOrderNum = this.comicReadingHistoryPresenter.isHasRealHistory() ? comicReadingHistoryPresenter
                .getCurrentReadingChapter().orderNum : -1;
        this.refreshPresenter.refreshDataWithRequest(createRequestForTotalRefresh(true));
    }

    @Override
    public void initialize() {
        this.view.setOrder(isAscOrder);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SetChapterCurrentReadingEvent event) {
        // Accepts events whose id equals either the album's albumId or its docid; events for other
        // albums are ignored.
        if (TextUtils.equals(event.comicDocOrAlbumId, album.albumId) || TextUtils.equals(event.comicDocOrAlbumId,
                ((Card) album).docid)) {
            // Events flagged isForPage do not move the list marker.
            if (event.isForPage)
                return;
            int currentReadingChapterOrderNum = event.chapter.orderNum;
            this.view.updateReadingHistoryChapterInList(currentReadingChapterOrderNum);
        }
    }

    /**
     * Turns off both paging directions; only a later successful response can enable them again
     * through setCategoryData.
     */
    @Override
    public void onGetListFail(Throwable e) {
        view.setOrderBtnEnable(true);
        view.setAllowLoadMore(false);
        view.setAllowPullToRefresh(false);
    }

    @Override
    public void onGetListSuccess(ComicCatalogResponse response) {
        setAlbumData(response);
        setCategoryData(response);
        view.setOrderBtnEnable(true);
    }

    /**
     * Tail append without an anchor; onLoadMoreSuccess or onLoadMoreFail re-enables the order
     * button.
     */
    @Override
    public void onLoadMore() {
        view.setOrderBtnEnable(false);
        refreshPresenter.loadMoreDataWithRequest(createRequestForAppendMore());
    }

    @Override
    public void onLoadMoreFail(Throwable e) {
        view.setOrderBtnEnable(true);
    }

    @Override
    public void onLoadMoreSuccess(ComicCatalogResponse response) {
        setAlbumData(response);
        setCategoryData(response);
        view.setOrderBtnEnable(true);
    }

    /**
     * Pull-to-refresh sends the same anchorless request as load-more, through the refresh path.
     */
    @Override
    public void onRefresh() {
        view.setOrderBtnEnable(false);
        refreshPresenter.refreshDataWithRequest(createRequestForAppendMore());
    }

    @Override
    public void onRefreshFail(Throwable e) {
        view.setOrderBtnEnable(true);
        view.setAllowLoadMore(false);
        view.setAllowPullToRefresh(false);
    }

    @Override
    public void onRefreshSuccess(ComicCatalogResponse response) {
        setAlbumData(response);
        setCategoryData(response);
        view.setOrderBtnEnable(true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Uses the same anchored request as the initial fetch, with a loading animation. It reuses
     * currentReadingOrderNum from the last initialFetchData without reading history again.
     */
    public void sendRequestWhenReFetch() {
        view.setOrderBtnEnable(false);
        refreshPresenter.refreshWithLoadingAnimation(createRequestForTotalRefresh(true));
    }

    /**
     * Stores the chapter first, then broadcasts the update, so listeners read the stored chapter.
     */
    public void setCurrentReadingChapter(ComicChapter chapter) {
        this.comicReadingHistoryPresenter.setCurrentReadingChapterAndStore(chapter);
        this.comicReadingHistoryPresenter.notifyCurrentReadingChapterUpdateEvent(true);
    }

    /**
     * Must run before any callback, and only once per instance, because EventBus rejects
     * registering the same subscriber twice.
     */
    public void setView(ComicCatalogFragment view) {
        this.view = view;
        EventBus.getDefault().register(this);
    }

    /**
     * The list marker moves only when the history presenter reports real history.
     */
    public void updateCurrentReadingChapterTitle() {
        int currentReadingChapterOrderNum = this.comicReadingHistoryPresenter.getCurrentReadingChapter().orderNum;
        boolean isHasRealHistory = this.comicReadingHistoryPresenter.isHasRealHistory();
        if (isHasRealHistory)
            this.view.updateReadingHistoryChapterInList(currentReadingChapterOrderNum);
    }

    @Override
    public void updateData() {
        // Delegates straight to the refresh presenter.
        refreshPresenter.updateData();
    }
}
