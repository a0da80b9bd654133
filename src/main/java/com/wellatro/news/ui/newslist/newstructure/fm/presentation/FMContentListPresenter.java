/*
 * Connects the page's lifecycle calls to an FMContentListRefreshPresenter. One
 * FMContentListRequest is built from fromId in the constructor and reused for initial load,
 * refresh, load more and refetch, so every fetch targets the same channel. create and destroy run
 * the increase and decrease ref-count use cases as a pair. The fragment must call setView so
 * getLifecycleOwner has something to return.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.fm.domain.FMContentListRequest;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.ChannelListObserver;
import unnamed.RefCountParams;

public class FMContentListPresenter implements IRefreshPagePresenter<Card>, RefreshPresenter.OnReadyToFetchDataListener {
    private final FMContentListRequest request;
    private final FMContentListRefreshPresenter refreshPresenter;

    public IncreaseRefCountUseCase increaseRefCountUseCase;
    public DecreaseRefCountUseCase decreaseRefCountUseCase;

    private FMContentListFragment view;

    /**
     * The constructor registers this object as the refresh presenter's ready-to-fetch listener, so
     * from then on the two are linked for the presenter's whole life.
     */
    @Inject
    public FMContentListPresenter(String fromId, FMContentListRefreshPresenter refreshPresenter
    , IncreaseRefCountUseCase increaseRefCountUseCase,DecreaseRefCountUseCase decreaseRefCountUseCase) {
        this.refreshPresenter = refreshPresenter;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        request = new FMContentListRequest.Builder().setChannelFromId(fromId)
                .build();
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
        // Paired with destroy: each create adds one reference and each destroy removes one, so an
        // unbalanced call leaves the count off.
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    /**
     * Returns null until setView has been called.
     */
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // The initial load and onRefresh send the same request through the same refresh path.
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

    public void sendRequestWhenReFetch() {
        // Used by the empty view's retry tap. Unlike onRefresh, this goes through the variant that
        // shows a loading animation.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }
    public void setView(FMContentListFragment frag) {
        this.view = frag;
    }
}
