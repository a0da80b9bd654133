/*
 * Presenter for the all-categories page that forwards page events to
 * XimaCategoryAllRefreshPresenter, always with the same request object. The constructor builds the
 * request and registers this presenter as the refresh presenter's ready-to-fetch listener. The
 * fragment then supplies itself through setView and the refresh view through
 * bindRefreshViewToPresenter. Initial load, refresh, load-more and refetch after an empty view
 * each become one call on the refresh presenter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

@RefreshScope
public class XimaCategoryAllPresenter implements IRefreshPagePresenter<XiMaFMCategoryCard>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * Created once in the constructor and reused by every call, so every fetch uses the same
     * request instance.
     */
    private XimaCategoryAllRequest request;

    private XimaCategoryAllRefreshPresenter refreshPresenter;

    /**
     * Null until setView is called, so getLifecycleOwner returns null before then.
     */
    private XimaCategoryAllFragment view;

    @Inject
    public XimaCategoryAllPresenter(XimaCategoryAllRefreshPresenter refreshPresenter) {
        this.refreshPresenter = refreshPresenter;
        request = new XimaCategoryAllRequest();
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    /**
     * These lifecycle callbacks and clickRefresh do nothing.
     */
    @Override
    public void create() {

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
    public void clickRefresh() {

    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaFMCategoryCard> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    /**
     * Initial load and pull refresh take the same path, refreshDataWithRequest.
     */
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
    public void updateData() {
        refreshPresenter.updateData();
    }


    /**
     * Unlike onRefresh, this goes through refreshWithLoadingAnimation; the fragment calls it when
     * the empty view is tapped.
     */
    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setView(XimaCategoryAllFragment view) {
        this.view = view;
    }


}
