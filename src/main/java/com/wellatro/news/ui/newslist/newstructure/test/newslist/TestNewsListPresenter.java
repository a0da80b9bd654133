/*
 * Drives a test news list page by handing all loading to an injected RefreshPresenter and
 * reporting card exposure on top of it. The constructor subscribes this object to that presenter's
 * cache-read and refresh results, and initialize() starts the cache read. A successful cache read
 * or refresh reports the visible cards at once, while scrolling reports only when a ListView or
 * RecyclerView comes to rest. create() registers with CardExposureReporter and starts its report,
 * pause() sends the time report, and destroy() unregisters. The fragment, adapter and list view
 * are supplied through setters, and reportCardsInNewsList reads all three, so they must be set
 * before any data arrives or scrolling ends.
 */
package com.wellatro.news.ui.newslist.newstructure.test.newslist;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.CachedNewsList;
import unnamed.CardExposureReporter;
import unnamed.PageStatManager;
import unnamed.ReadCacheRequest;

@RefreshScope
public class TestNewsListPresenter implements
        IRefreshPagePresenter<Card>,
        INewsListV2.OnScrollListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, AdCardListResponse<Card>>,
        RefreshPresenter.OnReadCacheCompleteListener<Card>,
        CardExposureReporter.ReportTimeListener {

    /**
     * Shared loader for cache and network data; this presenter only listens to its results and
     * never holds the card list itself.
     */
    private final RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter;
    @SuppressWarnings("FieldCanBeLocal")
    private INewsAdapter newsAdapter;
    private INewsListV2 newsListView;
    private TestNewsListFragment view;
    /**
     * Supplies uniqueId, the key under which every exposure and time report for this page is
     * filed.
     */
    private final RefreshData refreshData;

    @Inject
    public TestNewsListPresenter(RefreshPresenter<Card, BaseRequest, AdCardListResponse<Card>> refreshPresenter, RefreshData refreshData) {
        this.refreshPresenter = refreshPresenter;
        this.refreshData = refreshData;
        // Subscribing in the constructor means any cache read or refresh started through
        // refreshPresenter, including the one from initialize(), calls back into this object.
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
    }

    private String getUniqueId() {
        return refreshData.uniqueId;
    }

    /**
     * The immediate flag is true when fresh data has just been shown (cache read or refresh) and
     * false when a scroll has settled; view must already be set because its context is read here.
     */
    private void reportCardsInNewsList(INewsListV2 newsListInstance, boolean immediate) {
        CardExposureReporter.getInstance().reportVisibleCards(view.getContext(), getUniqueId(),
                newsListInstance, newsAdapter, immediate);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
        view.setPresenter(refreshPresenter);
    }

    @Override
    public void create() {
        // This presenter is passed as both arguments, and destroy() removes the registration;
        // startReport uses the same uniqueId and the same 4 and 7 as reportTime in onTimeReport.
        CardExposureReporter.getInstance().register(this, this);
        CardExposureReporter.getInstance().startReport(refreshData.uniqueId, 4, 7);
        PageStatManager.getInstance().onPageCreate(7);
    }

    @Override
    public void destroy() {
        CardExposureReporter.getInstance().unregister(this);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    @Override
    public void initialize() {
        // The outcome arrives later through onReadCacheSuccess or onReadCacheFail.
        refreshPresenter.loadCacheData(new ReadCacheRequest());
    }

    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> model) {
        // 读取缓存成功，则直接进行曝光的上报
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onReadCacheFail(Throwable throwable) {

    }

    @Override
    public void onScroll(INewsListV2 newsListInstance, int firstVisible, int visibleCount, int totalCount, int dx, int dy) {
        // do nothing
    }

    @Override
    public void onScrollStateChanged(INewsListV2 newsListInstance, int state) {
        // ListView and RecyclerView have separate idle constants, so the concrete type picks which
        // one to compare; a list of any other type reports nothing here.
        if (newsListInstance instanceof ListView) {
            // 仅在scrollstate相关的回调中调用reportCardsInNewsList
            if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsListInstance, false);
            }
        } else if (newsListInstance instanceof RecyclerView) {
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsListInstance, false);
            }
        }
    }

    @Override
    public void onRefreshSuccess(AdCardListResponse<Card> model) {
        // 刷新数据成功
        // 立刻重新上报一下曝光
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    @Override
    public void updateData() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Sends the same time report the reporter's timer triggers through onTimeReport, so time
        // on the page is recorded when it leaves the foreground.
        onTimeReport();
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void onTimeReport() {
        CardExposureReporter.getInstance().reportTime(refreshData.uniqueId, 4, 7);
    }

    public void setNewsAdapter(INewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        // Registering here is what routes scroll-state changes to onScrollStateChanged;
        // newsListView is also the list reported after cache reads and refreshes.
        newsListView.addOnScrollListener(this); // cardlist要注册scroll
    }

    /**
     * Supplies the context used for exposure reports and the LifecycleOwner returned by
     * getLifecycleOwner().
     */
    public void setView(TestNewsListFragment view) {
        this.view = view;
    }
}
