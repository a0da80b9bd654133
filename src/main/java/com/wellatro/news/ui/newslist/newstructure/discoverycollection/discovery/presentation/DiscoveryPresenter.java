/*
 * Runs the discovery list by handing all loading to a DiscoveryRefreshPresenter. The constructor
 * builds one DiscoveryRequest from the channel data and registers this object for the
 * ready-to-fetch, cache-read and refresh-complete callbacks. initialize starts a cache read. A
 * failed read leads to a refresh with the loading animation and a successful read to a plain
 * refresh, and both use the same request, as does load-more. The fragment set through setView
 * serves as the lifecycle owner, and scroll-stop events report the channel when one is present.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.DiscoveryResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.CachedNewsList;
import unnamed.ChannelReporter;
import unnamed.LoadCacheParams;
import unnamed.LogHelper;

@RefreshScope
public class DiscoveryPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnReadCacheCompleteListener<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, DiscoveryResponse>,
        INewsListV2.OnScrollListener {

    /**
     * Built once at construction and reused by every refresh and load-more call.
     */
    private final DiscoveryRequest request;

    private final DiscoveryRefreshPresenter refreshPresenter;

    @Inject
    public DiscoveryPresenter(DiscoveryRefreshPresenter refreshPresenter, ChannelData channelData) {
        this.refreshPresenter = refreshPresenter;
        this.request = DiscoveryRequest.fromChannelData(channelData);
        // Registering here means the callbacks reach this presenter from the first load on. The
        // ready-to-fetch listener is set, while the other two listeners are added.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        this.channelData = channelData;
    }

    private ChannelData channelData;

    /**
     * Stays null until setView is called, so getLifecycleOwner returns null before the fragment
     * links itself.
     */
    private DiscoveryFragment view;

    @Override
    public void clickRefresh() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void initialize() {
        // Only the cache is read here, and its outcome picks the network path in onReadCacheFail
        // or onReadCacheSuccess.
        refreshPresenter.loadCacheData(new LoadCacheParams());
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onReadCacheFail(Throwable throwable) {
        sendRequestWithLoadingAnimation();
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> cachedNewsList) {
        sendRequestWhenReFetch();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onScroll(INewsListV2 listView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int deltaX, int deltaY) {

    }

    @Override
    public void onScrollStateChanged(INewsListV2 listView, int scrollState) {
        // The report fires only when the list reports scroll state 0. It sends the channel's id,
        // fromId and 4, and a null channel skips the report.
        if (scrollState == 0) {
            Channel channel = channelData.channel;
            if (channel != null) {
                ChannelReporter.reportChannelScroll(channel.id, channel.fromId, 4);
            }
        }
    }

    public void sendRequestWhenReFetch() {
        // refreshPresenter is final and set in the constructor, so this check only matters if the
        // constructor received null.
        if (refreshPresenter != null) {
            refreshPresenter.refreshDataWithRequest(request);
        }
    }

    public void sendRequestWithLoadingAnimation() {
        if (refreshPresenter != null) {
            refreshPresenter.refreshWithLoadingAnimation(request);
        }
    }

    @Override
    public void pause() {

    }

    public void setView(DiscoveryFragment view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * itemList must be non-null, since isEmpty is called on it; an empty list logs nothing, and
     * any non-empty list logs success with 4.
     */
    @Override
    public void onRefreshSuccess(DiscoveryResponse discoveryResponse) {
        if (!discoveryResponse.itemList.isEmpty()) {
            LogHelper.logSuccess(4);
        }
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }
}
