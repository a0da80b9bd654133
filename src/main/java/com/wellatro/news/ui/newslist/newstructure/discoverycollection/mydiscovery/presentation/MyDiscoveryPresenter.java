/*
 * Connects the fragment to a MyDiscoveryRefreshPresenter that performs the fetch, passing the same
 * MyDiscoveryRequest object every time. The constructor registers this presenter as the
 * ready-to-fetch listener and adds a completion listener whose failure branch reports
 * NullDataException to the fragment. Refresh, load-more, update and loading-animation requests
 * forward to the refresh presenter, and the other interface hooks are empty. setView must run
 * before failures or getLifecycleOwner can reach the fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryRequest;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.MyDiscoveryResponse;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class MyDiscoveryPresenter implements IRefreshPagePresenter<ThemeSubscribedChannel>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * Set by setView from the fragment's onCreateView. It is null until then, and destroy does not
     * reset it.
     */
    private MyDiscoveryFragment view;
    private final MyDiscoveryRefreshPresenter refreshPresenter;
    private final MyDiscoveryRequest request;

    @Inject
    public MyDiscoveryPresenter(MyDiscoveryRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        // One request instance is reused for every refresh and load-more call.
        this.request = new MyDiscoveryRequest();
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(new RefreshPresenter.OnRefreshCompleteListener<ThemeSubscribedChannel, MyDiscoveryResponse>() {
            @Override
            public void onRefreshSuccess(MyDiscoveryResponse data) {

            }

            @Override
            public void onRefreshFail(Throwable throwable) {
                // Only NullDataException reaches the fragment. Other failures, and any failure
                // before setView has run, are ignored here.
                if(MyDiscoveryPresenter.this.view != null && throwable instanceof NullDataException){
                    MyDiscoveryPresenter.this.view.showEmptyView(throwable);
                }
            }
        });
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<ThemeSubscribedChannel> newsListView) {
        refreshPresenter.setView(newsListView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns null before setView has been called.
        return view;
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void create() {

    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void resume() {

    }

    public void sendRequestWithLoadingAnimation() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(MyDiscoveryFragment view) {
        this.view = view;
    }
}
