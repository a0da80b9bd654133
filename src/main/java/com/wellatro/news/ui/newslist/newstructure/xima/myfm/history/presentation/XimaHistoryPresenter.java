/*
 * Page presenter for the history list that delegates all fetching to XimaHistoryRefreshPresenter.
 * It keeps one XimaHistoryRequest for its whole life, passes it to every refresh, refetch and
 * load-more call, and registers itself with the refresh presenter as the ready-to-fetch listener.
 * resume, onRefresh, updateData and the view binding forward to the refresh presenter; initialize,
 * pause, destroy, create and clickRefresh do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class XimaHistoryPresenter implements IRefreshPagePresenter<XiMaHistoryBean>, RefreshPresenter.OnReadyToFetchDataListener {


    private XimaHistoryRefreshPresenter refreshPresenter;
    private XimaHistoryRequest request;
    private XimaHistoryFragment view;


    @Inject
    public XimaHistoryPresenter(XimaHistoryRefreshPresenter refreshPresenter){
        this.refreshPresenter = refreshPresenter;
        request = new XimaHistoryRequest();
        // Registering in the constructor puts the listener in place before any view is bound.
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    public void sendRequestWhenReFetch(){
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(XimaHistoryFragment fragment){
        this.view = fragment;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void resume() {
        // Data is requested again on every resume, not only the first one.
        refreshPresenter.refreshDataWithRequest(request);
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaHistoryBean> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Stays null until setView is called, which the fragment does in
        // createRefreshPagePresenter.
        return view;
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

}
