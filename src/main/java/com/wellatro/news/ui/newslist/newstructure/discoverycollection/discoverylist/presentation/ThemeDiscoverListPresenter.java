/*
 * Drives a theme discover list by handing every data operation to a
 * ThemeDiscoverListRefreshPresenter, using one request built in the constructor from the album id
 * and content ids of the injected GetThemeDiscoverListData. The first load, a refresh and the
 * empty-view refetch all refresh with that request, load-more pages with it, and updateData passes
 * straight through. create and destroy raise and lower a reference count through the two use
 * cases, so they must be called in pairs. getLifecycleOwner returns the fragment given to setView,
 * or null until setView has been called.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain.ThemeDiscoverListRequest;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

/**
 * Presenter of a theme discover list: the request is built once from the theme and reused
 * for the first load, refresh and load-more.
 */
public class ThemeDiscoverListPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {
    private final ThemeDiscoverListRequest request;
    private final ThemeDiscoverListRefreshPresenter refreshPresenter;
    public IncreaseRefCountUseCase increaseRefCountUseCase;
    public DecreaseRefCountUseCase decreaseRefCountUseCase;
    private ThemeDiscoverListFragment view;

    @Inject
    public ThemeDiscoverListPresenter(GetThemeDiscoverListData data, ThemeDiscoverListRefreshPresenter refreshPresenter,
                              IncreaseRefCountUseCase increaseRefCountUseCase,
                              DecreaseRefCountUseCase decreaseRefCountUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        // Built once, so the album and content ids stay fixed for this presenter's life; showing
        // another theme needs a new presenter.
        request = new ThemeDiscoverListRequest.Builder().setAlbum_id(data.albumId).setContentids(data.contentIds).build();
        // Registers this presenter as the refresh presenter's ready-to-fetch listener, which is
        // why the class implements OnReadyToFetchDataListener.
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        // Hands the refresh view to the refresh presenter; this class keeps no reference to it,
        // only to the fragment from setView.
        refreshPresenter.setView(view);
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void create() {
        // Each call builds a fresh RefCountParams and ChannelListObserver; destroy issues the
        // matching decrease.
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // initialize and onRefresh make the same call, so the first load and a refresh send an
        // identical request.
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
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(ThemeDiscoverListFragment fragment) {
        this.view = fragment;
    }
}
