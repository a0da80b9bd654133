/*
 * Drives the lock-screen card feed by passing page lifecycle calls on to a
 * LockScreenFeedRefreshPresenter. The first page is fetched in initialize and later pages in
 * onLoadMore. Both build a PopularChannelRequest from the injected channelData, so that field must
 * be set before either call. The fragment given to setView is returned as the lifecycle owner, and
 * the other lifecycle callbacks are left empty.
 */
package com.wellatro.news.lockscreen.feed.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class LockScreenFeedPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {
    /**
     * Set by field injection after the constructor returns, so it is still unset inside the
     * constructor. createRequest reads it on every call.
     */
    @Inject
    public ChannelData channelData;
    private LockScreenFeedRefreshPresenter refreshPresenter;
    private LockScreenFeedFragment view;

    @Inject
    public LockScreenFeedPresenter(LockScreenFeedRefreshPresenter presenter) {
        this.refreshPresenter = presenter;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    /**
     * Builds a new request on each call, so refresh and load-more use the same channel data and
     * the same fromLockScreen setting.
     */
    public PopularChannelRequest createRequest() {
        return PopularChannelRequest.newBuilder(channelData).fromLockScreen(1).build();
    }

    @Override
    public void create() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // Hands the first-page request to the refresh presenter, which needs its view bound
        // through bindRefreshViewToPresenter to show the result.
        this.refreshPresenter.refreshDataWithRequest(createRequest());
    }

    @Override
    public void updateData() {

    }

    @Override
    public void clickRefresh() {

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
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        this.refreshPresenter.loadMoreDataWithRequest(this.createRequest());
    }

    public void setView(LockScreenFeedFragment view) {
        this.view = view;
    }
}
