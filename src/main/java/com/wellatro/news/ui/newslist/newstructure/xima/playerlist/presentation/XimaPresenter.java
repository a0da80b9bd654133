/*
 * Coordinates loading an album's track list for XimaFragment. The constructor builds one
 * XimaRequest from the album info and registers itself for the refresh presenter's fetch, cache
 * and refresh callbacks. Every network load, page load and re-sort then reuses that request and
 * changes only its sort. initialize chooses between a network refresh and reading the cache, and a
 * cache or refresh success tells the fragment to make its one-time scroll. setView must be called
 * before these callbacks fire, since they use the view field.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import unnamed.ReadCacheRequest;
import unnamed.CachedNewsList;

@RefreshScope
public class XimaPresenter implements IRefreshPagePresenter<Track>, RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnReadCacheCompleteListener<Track>,
        RefreshPresenter.OnRefreshCompleteListener<Track, XimaResponse> {
    private XimaRefreshPresenter refreshPresenter;
    private XimaFragment view;
    private XimaRequest request;

    @Inject
    public XimaPresenter(AlbumInitialInfo albumInitialInfo, XimaRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // The request is shared mutable state. setSort changes it in place, so later refreshes and
        // page loads keep the chosen order.
        this.request = new XimaRequest(albumInitialInfo.albumID, albumInitialInfo.isPaid, albumInitialInfo.albumDocId);
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.refreshPresenter.addOnReadCacheCompleteListener(this);
        this.refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Track> ddRefreshView) {
        refreshPresenter.setView(ddRefreshView);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void onRefreshSuccess(XimaResponse xima) {
        view.scrollToCurrentPlayingPositionWhenFirstTimeGetData();
    }

    @Override
    public void onRefreshFail(Throwable e) {
    }

    public void changeDataListOrder(boolean asc) {
        // Sorting is done by refetching with the new sort value, not by reordering the loaded list
        // locally.
        request.setSort(asc ? "asc" : "desc");
        refreshPresenter.getListData(request);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    /**
     * Infers the order from the first two tracks' order numbers; a null list or one with at most
     * two tracks counts as ascending. For example, order numbers 5, 4, 3 give 5 < 4, which is
     * false, so the list is descending.
     */
    private boolean isCurrentAsc(List<Track> sourceDataList) {
        if (sourceDataList == null) {
            return true;
        }
        //不超过2条认为是正序
        if (sourceDataList.size() <= 2) {
            return true;
        }
        return sourceDataList.get(0).getOrderNum() < sourceDataList.get(1).getOrderNum();
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void initialize() {
        // The cast fails if the player holds a PlayableModel that is not a Track. Album ids are
        // compared as strings, ignoring case, against the request's id. A missing sound or album
        // counts as a different album and triggers a network refresh.
        Track currSound = (Track) XimaPlayerHelper.getInstance().getCurrSound();
        //当前播放的不是这个专辑时，要去拉取数据
        if (currSound == null || currSound.getAlbum() == null ||
                !String.valueOf(currSound.getAlbum().getAlbumId()).equalsIgnoreCase(request.albumId)) {
            refreshPresenter.refreshWithLoadingAnimation(request);
        } else {
            // The player already holds this album, so the list is read from cache. The sort
            // direction is taken from the player's play list, so the buttons and later refetches
            // match it.
            refreshPresenter.loadCacheData(new ReadCacheRequest());
            //听一集之后再打开dialog，需要调整排序方向
            boolean isCurrentAsc = isCurrentAsc(XimaPlayerHelper.getInstance().getPlayList());
            view.adjustSortOrder(isCurrentAsc);
            request.setSort(isCurrentAsc ? "asc" : "desc");
        }
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Track> cachedNewsList) {
        view.scrollToCurrentPlayingPositionWhenFirstTimeGetData();
    }

    @Override
    public void onReadCacheFail(Throwable e) {
        // A failed cache read falls back to a network refresh of the same request.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    //重试更新请求
    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void pause() {
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    public void setView(XimaFragment view) {
        this.view = view;
    }
}
