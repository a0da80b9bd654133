/*
 * Connects the fragment's page lifecycle to a XimaPaidRefreshPresenter, which does the fetching.
 * One XimaPaidRequest is built in the constructor and reused for every refresh, load-more and
 * retry call. This presenter also registers itself as the refresh presenter's ready-to-fetch
 * listener. The fragment passes itself in through setView so that it can serve as the lifecycle
 * owner, and create, resume, pause, destroy and clickRefresh do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class XimaPaidPresenter implements IRefreshPagePresenter<XiMaPaidBean>, RefreshPresenter.OnReadyToFetchDataListener {

    private XimaPaidRefreshPresenter refreshPresenter;
    private XimaPaidRequest request;
    /**
     * Null until setView is called, so getLifecycleOwner returns null before then.
     */
    private XimaPaidFragment view;

    @Inject
    public XimaPaidPresenter(XimaPaidRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        request = new XimaPaidRequest();
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaPaidBean> view) {
        this.refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void create() {
    }

    @Override
    public void initialize() {
        this.refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void onLoadMore() {
        this.refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        this.refreshPresenter.refreshDataWithRequest(request);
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
    public void updateData() {
        this.refreshPresenter.updateData();
    }

    /**
     * Unlike initialize and onRefresh, the retry path asks the refresh presenter to show its
     * loading animation while it fetches again.
     */
    public void sendRequestWhenReFetch(){
        this.refreshPresenter.refreshWithLoadingAnimation(request);
    }

    @Override
    public void clickRefresh() {
    }

    public void setView(XimaPaidFragment view) {
        this.view = view;
    }

}
