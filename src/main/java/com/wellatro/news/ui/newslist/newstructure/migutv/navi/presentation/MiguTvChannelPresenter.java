/*
 * Serves as the page presenter for the category fragment but does little itself: it holds channel
 * data plus an adapter and list view set by callers, and passes the refresh view on to
 * MiguTvChannelRefreshPresenter. It registers for refresh completion when built; a successful
 * refresh is ignored and a failed one clears the fragment's list. Most lifecycle and refresh hooks
 * have empty bodies, so the fragment's list is filled from EventBus events, not from here.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class MiguTvChannelPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, MiguChannelRefreshResponse>, IChannelPresenter {

    /**
     * Default page value, kept when the constructor receives 0.
     */
    private int onlinePage = 54;
    public INewsListV2 newsListView;
    public INewsAdapter newsAdapter;
    public ChannelData channelData;
    private final MiguTvChannelRefreshPresenter refreshPresenter;
    /**
     * Set by the fragment's onCreateView through setView; getOnlinePage, onRefreshFail and
     * getLifecycleOwner read it.
     */
    private MiguTvChannelFragment view;
    private OnChannelInfoUpdateListener onChannelInfoUpdateListener;

    @Inject
    public MiguTvChannelPresenter(ChannelData channelData,
                                  MiguTvChannelRefreshPresenter refreshPresenter,
                                  int onlinePage) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        if (onlinePage != 0) {
            this.onlinePage = onlinePage;
        }
        // Registration happens once per presenter, and nothing in this class removes it.
        refreshPresenter.addOnRefreshCompleteListener(this);
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void timerRefresh() {

    }

    @Override
    public void quitAppRefresh() {

    }

    @Override
    public boolean clickReadHistoryDialogRefresh() {
        return true;
    }

    @Override
    public void onAutoLoadMore() {

    }

    @Override
    public void newUserMergeRefresh() {

    }

    @Override
    public void sendRequestWhenReFetch() {

    }

    @Override
    public void reportViewedIdsInNewsList() {

    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void setNewsAdapter(INewsAdapter adapter) {
        this.newsAdapter = adapter;
    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void onRefreshSuccess(MiguChannelRefreshResponse data) {

    }

    @Override
    public void onRefreshFail(Throwable exception) {
        // The null check covers a failure reported before setView has run.
        if (view != null) {
            view.clearData();
        }
    }

    public void refreshData() {

    }

    @Override
    public void updateData() {

    }

    public void setView(MiguTvChannelFragment view) {
        this.view = view;
    }

    @Override
    public int getOnlineActionSrc() {
        return 4;
    }

    @Override
    public int getOnlinePage() {
        // Returns the stored page value only when hosted in NavibarHomeActivity, and 7 otherwise.
        // Example: built with 0 inside that activity it returns 54, and in any other host it
        // returns 7. setView must have run first, since view is dereferenced.
        if (view.context() instanceof NavibarHomeActivity) {
            return onlinePage;
        }
        return 7;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public void firstTimeVisibleToUser() {

    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    @Override
    public void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener onChannelInfoUpdateListener) {
        this.onChannelInfoUpdateListener = onChannelInfoUpdateListener;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The lifecycle comes from the fragment and is null until setView runs.
        return view;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
