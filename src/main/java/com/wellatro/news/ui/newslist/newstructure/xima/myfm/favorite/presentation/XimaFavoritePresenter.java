/*
 * Presenter for the favorites screen. Loading and paging go to XimaFavoriteRefreshPresenter, while
 * removing and reordering favorites go through two use cases whose results come back through the
 * inner observers. Those observers hide the fragment's progress layout and then either refresh the
 * list or show a toast. setView must be called before unFavorite, top or cancelTop, because they
 * all use the fragment. A FavoriteRemovedEvent on the EventBus also causes a refresh, for as long
 * as the presenter is registered between create and destroy. One request object is shared by list
 * loading and by all favorite actions.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;
import com.wellatro.apidatasource.api.doc.reponse.UpdateLikeBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaCancelFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaFavoriteRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain.XimaUpDateFavoriteUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FavoriteRemovedEvent;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@RefreshScope
public class XimaFavoritePresenter implements IRefreshPagePresenter<XiMaFavoriteBean>, RefreshPresenter.OnReadyToFetchDataListener {
    private XimaFavoriteRefreshPresenter refreshPresenter;
    private XimaFavoriteFragment view;
    private XimaFavoriteRequest request;
    private XimaUpDateFavoriteUseCase updateFavoriteUseCase;
    private XimaFavoriteRequest updateRequest;
    private XimaCancelFavoriteUseCase cancelFavoriteUseCase;
    private XimaFavoriteRequest cancelFavoriteRequest;

    @Inject
    public XimaFavoritePresenter(XimaFavoriteRefreshPresenter refreshPresenter, XimaCancelFavoriteUseCase cancelFavoriteUseCase,
                                 XimaUpDateFavoriteUseCase setTopFavoriteUseCase) {
        this.refreshPresenter = refreshPresenter;
        // All three request fields refer to this one object, so Uids and opt set by unFavorite,
        // top or cancelTop remain on it and also go out with later refresh and load-more calls.
        this.request = new XimaFavoriteRequest.Builder().build();
        this.updateRequest = this.request;
        this.cancelFavoriteRequest = this.updateRequest;
        // Registers this presenter as the ready-to-fetch listener of the refresh presenter.
        this.refreshPresenter.setOnReadyToFetchDataListener(this);
        this.cancelFavoriteUseCase = cancelFavoriteUseCase;
        this.updateFavoriteUseCase = setTopFavoriteUseCase;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<XiMaFavoriteBean> view) {
        this.refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // EventBus rejects registering the same subscriber twice, so the check makes repeated
        // create calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery makes the refresh start on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent iBaseEvent) {
        // Only FavoriteRemovedEvent triggers a refresh; other IBaseEvent types are ignored.
        if (iBaseEvent instanceof FavoriteRemovedEvent) {
            refreshPresenter.refreshDataWithRequest(request);
        }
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
    public void clickRefresh() {
    }

    public void sendRequestWhenReFetch() {
        // Unlike onRefresh, this path refreshes with the loading animation.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }


    public void setView(XimaFavoriteFragment view) {
        this.view = view;
        // Both use cases get the fragment as their lifecycle owner, so this has to run after the
        // view is assigned.
        cancelFavoriteUseCase.setLifecycleOwner(getLifecycleOwner());
        updateFavoriteUseCase.setLifecycleOwner(getLifecycleOwner());
    }

    public void unFavorite(String uids) {
        // An empty uid string returns early, before the progress layout is shown, so loading is
        // never left visible.
        if (StringUtil.isEmpty(uids)) {
            return;
        }
        cancelFavoriteRequest.Uids = uids;
        view.showLoading(true);
        cancelFavoriteUseCase.execute(cancelFavoriteRequest, new cancelDataObserver());
    }

    public void top(String uids) {
        if (StringUtil.isEmpty(uids)) {
            return;
        }
        view.showLoading(true);
        updateRequest.Uids = uids;
        // The opt value is the only difference from cancelTop: top sends "updateTime" and
        // cancelTop sends "resetUpdateTime" on the same shared request.
        updateRequest.opt = "updateTime";
        updateFavoriteUseCase.execute(updateRequest, new updateDataObserver());
    }

    public void cancelTop(String uids) {
        if (StringUtil.isEmpty(uids)) {
            return;
        }
        view.showLoading(true);
        updateRequest.Uids = uids;
        updateRequest.opt = "resetUpdateTime";
        updateFavoriteUseCase.execute(updateRequest, new updateDataObserver());
    }

    /**
     * An inner class, so it can reach view and onRefresh; its private constructor means only this
     * presenter creates it.
     */
    public final class cancelDataObserver extends DisposableObserver<DislikeNewsBean> {

        private cancelDataObserver() {
        }

        @Override
        public void onComplete() {
            // showLoading(false) can be called more than once, so hiding it again here after
            // onNext does no harm.
            view.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            view.showLoading(false);
            ToastUtil.show("操作失败，稍后重试", false);
        }

        @Override
        public void onNext(DislikeNewsBean bean) {
            view.showLoading(false);
            // After a success the list reloads through onRefresh, which sends the shared request
            // again.
            onRefresh();
        }
    }

    public final class updateDataObserver extends DisposableObserver<UpdateLikeBean> {

        private updateDataObserver() {
        }

        @Override
        public void onComplete() {
            view.showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            view.showLoading(false);
            ToastUtil.show("操作失败，稍后重试", false);
        }

        @Override
        public void onNext(UpdateLikeBean bean) {
            view.showLoading(false);
            onRefresh();
        }
    }
}
