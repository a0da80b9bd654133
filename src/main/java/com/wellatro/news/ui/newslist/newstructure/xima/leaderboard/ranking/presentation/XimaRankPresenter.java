/*
 * Drives one ranking list's loading by holding a single XimaRankRequest and passing it to a
 * XimaRankRefreshPresenter for the initial load, refresh, load-more and retry. Between create()
 * and destroy() it listens on the default EventBus for RankChangeEvent. An event with a matching
 * kind swaps the request's id, clears the fragment's adapter and fetches again. setView must run
 * before such an event arrives, because the handler reaches the adapter through the view.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.domain.XimaRankRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RankChangeEvent;

@RefreshScope
public class XimaRankPresenter implements IRefreshPagePresenter<AlbumBean>, RefreshPresenter.OnReadyToFetchDataListener {

    private XimaRankRefreshPresenter refreshPresenter;
    /**
     * Every fetch path shares this object, so changing its id redirects later refreshes and
     * load-more pages as well.
     */
    private XimaRankRequest request;
    private XimaRankFragment view;
    private String mKind;

    @Inject
    public XimaRankPresenter(XimaRankRefreshPresenter presenter, int id, String kind) {
        this.refreshPresenter = presenter;
        request = new XimaRankRequest(id);
        mKind = kind;
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void clickRefresh() {
        //do nothing
    }

    @Override
    public void create() {
        // EventBus throws when the same subscriber registers twice, so this check keeps repeated
        // create() calls safe from that exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof RankChangeEvent) {
            RankChangeEvent rankEvent = (RankChangeEvent) event;
            // TextUtils.equals treats two nulls as equal, so a null kind matches an event with a
            // null kind. The list is cleared first so rows from the old ranking are not shown
            // while the new one loads.
            if (TextUtils.equals(rankEvent.kind, mKind)) {
                request.id = rankEvent.id;
                view.adapter.resetList(Collections.emptyList(), false);
                sendRequestWhenReFetch();
            }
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
    public void pause() {
        //do nothing
    }

    @Override
    public void resume() {
        //do nothing
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(XimaRankFragment view) {
        this.view = view;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }
}
