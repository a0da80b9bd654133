/*
 * Drives the Migu TV channel list by wrapping a MiguTvChannelListRefreshPresenter. The constructor
 * registers this object for that presenter's callbacks, and both success paths forward the
 * response to the fragment's onRefreshComplete. Requests are built from the injected channel data
 * and classify, plus the tag name from the latest TagChangeEvent on EventBus. setView must be
 * called before any result arrives, because the success callbacks, updateData and onLoadMore use
 * the fragment without a null check.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.MiguChannelRefreshResponse;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.domain.usecase.MiguChannelListRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RefreshErrorEvent;
import unnamed.TagChangeEvent;

@RefreshScope
public class MiguTvChannelListPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnRefreshCompleteListener<Card, MiguChannelRefreshResponse>,
        RefreshPresenter.OnGetListCompleteListener<Card, MiguChannelRefreshResponse>,
        RefreshPresenter.OnReadyToFetchDataListener {

    private final MiguTvChannelListRefreshPresenter refreshPresenter;

    @Inject
    public ChannelData data;

    @Inject
    public MiguClassify miguClassify;

    private String tagName;


    /**
     * Set by the fragment in onCreateView; also returned as the lifecycle owner.
     */
    private MiguTvChannelListFragment view;

    @Inject
    public MiguTvChannelListPresenter(MiguTvChannelListRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnGetListCompleteListener(this);
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void create() {
        // EventBus throws when the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void updateData() {
        // With an empty adapter nothing is fetched again; otherwise the list is requested again
        // with a null request.
        if (view.newsAdapter.isEmpty()) {
            return;
        }
        refreshPresenter.getListData(null);
    }

    public void setView(MiguTvChannelListFragment view) {
        this.view = view;
    }

    @Override
    public void onRefreshSuccess(MiguChannelRefreshResponse item) {
        view.onRefreshComplete(item);
    }

    @Override
    public void onRefreshFail(Throwable e) {
        // A failure clears the shown list when a view is set, then broadcasts the error as a
        // RefreshErrorEvent.
        if (view != null) {
            view.clearData();
        }
        EventBus.getDefault().post(new RefreshErrorEvent(e));
    }

    @Override
    public void onGetListSuccess(MiguChannelRefreshResponse item) {
        view.onRefreshComplete(item);
    }

    @Override
    public void onGetListFail(Throwable e) {

    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(createRequest());
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void onLoadMore() {
        // Only long-video tabs page; other tabs hide the footer instead of requesting more.
        if (miguClassify.isLongVideoType()) {
            refreshPresenter.loadMoreDataWithRequest(createRequest());
        } else {
            view.refreshFooter.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void clickRefresh() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent iBaseEvent) {
        // A tag change replaces tagName and restarts loading with the loading animation; the new
        // tag also applies to later load-more requests.
        if (iBaseEvent instanceof TagChangeEvent) {
            tagName = ((TagChangeEvent) iBaseEvent).tagName;
            refreshPresenter.refreshWithLoadingAnimation(createRequest());
        }
    }

    private MiguChannelListRequest createRequest() {
        // tagName is null until the first TagChangeEvent arrives.
        return MiguChannelListRequest.newBuilder(data).tagName(tagName).miguClassify(miguClassify).build();
    }
}
