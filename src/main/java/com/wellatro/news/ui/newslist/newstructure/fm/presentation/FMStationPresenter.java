/*
 * Drives a radio station list by handing each data operation to an FMStationRefreshPresenter,
 * using one request built in the constructor from the fromId and subtype of the injected
 * GetStationsData. The first load, a refresh and the empty-view refetch all refresh with that
 * request, load-more pages with it, and updateData passes straight through. create and destroy
 * raise and lower a reference count through the two use cases and should come in pairs.
 * getLifecycleOwner returns the fragment passed to setView, which FMStationFragment calls right
 * after injection.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMStationRequest;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

/**
 * Presenter of a station page: the request is built once from the station selection and reused
 * for the first load, refresh and load-more.
 */
public class FMStationPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {
    private final FMStationRequest request;
    private final FMStationRefreshPresenter refreshPresenter;
    public IncreaseRefCountUseCase increaseRefCountUseCase;
    public DecreaseRefCountUseCase decreaseRefCountUseCase;
    private FMStationFragment view;

    @Inject
    public FMStationPresenter(GetStationsData data, FMStationRefreshPresenter refreshPresenter,
                              IncreaseRefCountUseCase increaseRefCountUseCase,
                              DecreaseRefCountUseCase decreaseRefCountUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        // Fixed for the presenter's life: a from_id of 2 with a given subtype sends that same
        // selection on every refresh and load-more.
        request = new FMStationRequest.Builder().setFromId(data.fromId).setSubtype(data.subtype).build();
        // Registers this presenter as the refresh presenter's ready-to-fetch listener, which is
        // why the class implements OnReadyToFetchDataListener.
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        // Creates its own params and observer, separate from the ones used in create.
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshDataWithRequest(request);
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
    }

    @Override
    public void resume() {
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Reached from the empty-view tap; shows the loading animation while refetching.
     */
    public void sendRequestWhenReFetch() {
        // Unlike onRefresh, this goes through the refresh presenter's loading-animation path.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(FMStationFragment fragment) {
        this.view = fragment;
    }
}
