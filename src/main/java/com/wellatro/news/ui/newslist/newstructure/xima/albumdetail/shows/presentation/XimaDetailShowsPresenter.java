/*
 * Drives an album's track list by keeping one XimaDetailShowsRequest and passing it to
 * XimaDetailShowsRefreshPresenter for the first load, pull-to-refresh, load-more and reloads shown
 * with a loading animation. Between create and destroy it listens on the default EventBus on the
 * main thread. A track-order event, a successful payment for the remembered album, or any login
 * success each rewrite the request's start, set selectShows and reload. setView must run before
 * payment or login events arrive, because those handlers read the first visible track order number
 * from the fragment.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.event.xima.XimaAlbumDetailGetDataEvent;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain.XimaDetailShowsRequest;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.LoginSuccessEvent;
import unnamed.PayResultEvent;
import unnamed.TrackOrderNumEvent;

@RefreshScope
public class XimaDetailShowsPresenter implements IRefreshPagePresenter<AlbumBean.Tracks>, RefreshPresenter.OnReadyToFetchDataListener {

    /**
     * Null until setView is called; getLifecycleOwner and the payment and login handlers read it.
     */
    private XimaDetailShowsFragment view;
    private XimaDetailShowsRefreshPresenter refreshPresenter;
    /**
     * Every load reuses this one request, so a start value written by an event handler also
     * applies to later refreshes and load-more calls.
     */
    private XimaDetailShowsRequest request;
    /**
     * Set from XimaAlbumDetailGetDataEvent and kept once it is non-empty; while it is null, no
     * payment result can match it.
     */
    private String mAlbumId;

    @Inject
    public XimaDetailShowsPresenter(XimaDetailShowsRefreshPresenter refreshPresenter,
                                    String docId,
                                    int start) {
        this.refreshPresenter = refreshPresenter;
        // The injected start becomes the first page position, and selectShows is set, the same
        // pair that each reload handler writes before refetching.
        this.request = new XimaDetailShowsRequest(docId);
        request.start = start;
        request.selectShows = true;
        refreshPresenter.setOnReadyToFetchDataListener(this);
    }

    @Override
    public void pause() {
        // do nothing
    }

    @Override
    public void resume() {
        // do nothing
    }

    @Override
    public void create() {
        // The guard stops a second create call from registering twice, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void clickRefresh() {
        // do nothing
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<AlbumBean.Tracks> view) {
        refreshPresenter.setView(view);
    }

    public void setView(XimaDetailShowsFragment view) {
        this.view = view;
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
    public void updateData() {
        refreshPresenter.updateData();
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(request);
    }

    @Override
    public void onRefresh() {
        refreshPresenter.refreshDataWithRequest(request);
    }

    public void sendRequestWhenReFetch() {
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    /**
     * The parameter type is IBaseEvent, so EventBus's default event inheritance delivers every
     * posted subtype here; types other than the two checked below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof TrackOrderNumEvent) {
            TrackOrderNumEvent trackOrderNumEvent = (TrackOrderNumEvent) event;
            request.start = trackOrderNumEvent.start;
            request.selectShows = true;
            sendRequestWhenReFetch();
        } else if (event instanceof XimaAlbumDetailGetDataEvent) {
            // Only the first non-empty album id is kept; later events for another album leave it
            // unchanged.
            if (!TextUtils.isEmpty(mAlbumId)) {
                return;
            }
            mAlbumId = ((XimaAlbumDetailGetDataEvent) event).albumId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayResultEvent event) {
        // 忽略非本页的支付结果
        if (event.success
                && TextUtils.equals(String.valueOf(event.albumId), mAlbumId)) {
            // Example: album 123 becomes "123", which matches a stored "123"; the reload then
            // starts at the first visible row's track order number, keeping the reader's place.
            request.start = view.getRefreshListFirstVisibleTrackOrderNum();
            request.selectShows = true;
            sendRequestWhenReFetch();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayLoginResult(LoginSuccessEvent event) {
        // Unlike payment results, any login success reloads the list, with no album check.
        request.start = view.getRefreshListFirstVisibleTrackOrderNum();
        request.selectShows = true;
        sendRequestWhenReFetch();
    }
}
