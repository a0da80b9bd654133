/*
 * Drives a push-news card list: it passes fetching to PushNewsListRefreshPresenter, reports card
 * exposure through CardExposureReporter and keeps a channel reference count. The constructor
 * registers itself for fetch and completion callbacks and builds one PushNewsListRequest from the
 * topic id, which initial load, refresh, load-more and retry all reuse. The fragment must call
 * setView, setNewsAdapter and setNewsListView before cards are reported, because reporting reads
 * the fragment context and both list objects. Lifecycle hooks come in pairs: create and destroy
 * adjust the reference count, resume and pause start and flush exposure timing, and each
 * successful refresh notifies an optional listener.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import android.widget.AbsListView;
import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListRequest;
import com.wellatro.news.ui.newslist.newstructure.pushnews.domain.PushNewsListResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.List;

import javax.inject.Inject;

import unnamed.CardExposureReporter;
import unnamed.ChannelListObserver;
import unnamed.PageStatManager;
import unnamed.PushType;
import unnamed.RefCountParams;

@RefreshScope
public class PushNewsListPresenter
        implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, PushNewsListResponse>,
        CardExposureReporter.ReportTimeListener, INewsListV2.OnScrollListener {

    /**
     * Holds the fetch state; this class forwards requests to it and receives its completion
     * callbacks.
     */
    private final PushNewsListRefreshPresenter refreshPresenter;
    private final IncreaseRefCountUseCase increaseRefCountUseCase;
    private final DecreaseRefCountUseCase decreaseRefCountUseCase;
    private final PushNewsListData pushNewsListData;
    private final PushNewsListRequest request;

    public INewsListV2 newsListView;
    public INewsAdapter newsAdapter;

    /**
     * Set by setView and null before that; read for its context when reporting and returned as the
     * lifecycle owner.
     */
    private PushNewsListFragment view;

    private OnPushNewsListFetchedListener listener;

    @Inject
    public PushNewsListPresenter(
            PushNewsListData pushNewsListData,
            PushNewsListRefreshPresenter refreshPresenter,
            IncreaseRefCountUseCase increaseRefCountUseCase,
            DecreaseRefCountUseCase decreaseRefCountUseCase){
        this.refreshPresenter = refreshPresenter;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        // Registering in the constructor makes the callbacks live as soon as injection builds this
        // presenter, before the fragment has wired the view.
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);

        this.pushNewsListData = pushNewsListData;
        // Built once per presenter, so the topic id stays fixed for its lifetime.
        this.request = new PushNewsListRequest(pushNewsListData.topicId);
    }

    //////////////////////////////////////////////////////////////////////////
    // Private Methods
    //////////////////////////////////////////////////////////////////////////

    private String getUniqueId() {
        return pushNewsListData.getUniqueIdentify();
    }

    /**
     * report2Server is false for scroll-idle reports and true after a successful refresh; both
     * read the fragment context, so view must already be set.
     */
    private void reportCardsInNewsList(INewsListV2 newsListView, boolean report2Server) {
        CardExposureReporter.getInstance().reportCards(
                view.getContext(),
                getUniqueId(),
                newsListView,
                newsAdapter,
                report2Server
        );
    }

    private void sendCardViewInfo() {
        // Sends the view info with the same id, source, page and metadata that resume() passes to
        // startCardView.
        CardExposureReporter.getInstance().reportCardView(getUniqueId(),
                getOnlineActionSrc(),
                getOnlinePage(),
                pushNewsListData.pushMeta
        );
    }

    //////////////////////////////////////////////////////////////////////////
    // IRefreshPagePresenter
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // A new RefCountParams and observer are built on each call; nothing is shared with the
        // decrement in destroy().
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        // The decrement is issued before the use cases are disposed; each dispose is skipped when
        // that use case already reports itself disposed.
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
        if (!increaseRefCountUseCase.isDisposed()) {
            increaseRefCountUseCase.dispose();
        }
        if (!decreaseRefCountUseCase.isDisposed()) {
            decreaseRefCountUseCase.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }

    public int getOnlineActionSrc() {
        // Fixed source value passed to every exposure call.
        return 7;
    }

    public int getOnlinePage() {
        // Same number as PushNewsListData.sourceType; the fragment also uses it for its stay
        // element.
        return 16;
    }

    @Override
    public void initialize() {
        refreshPresenter.refreshWithLoadingAnimation(request);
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
    public void onScrollStateChanged(INewsListV2 newsListView, int scrollState) {
        // The list is checked against both widget types because the idle constant comes from a
        // different class for each; a list of any other type is ignored.
        if (newsListView instanceof ListView) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Only the idle state reports, and such reports are not sent to the server.
                    reportCardsInNewsList(newsListView, false);
                    break;
            }
        } else if (newsListView instanceof RecyclerView) {
            switch (scrollState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    reportCardsInNewsList(newsListView, false);
                    break;
            }
        }
    }

    @Override
    public void onScroll(INewsListV2 newsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollX, int scrollY) {

    }

    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    @Override
    public void pause() {
        // Unregistering before sending stops further timed reports while paused; the view info up
        // to this point is still sent.
        CardExposureReporter.getInstance().unregisterReportListener(this);
        sendCardViewInfo();
    }

    @Override
    public void resume() {
        // Registers for onTimeReport callbacks and restarts view timing each time the screen
        // resumes.
        CardExposureReporter.getInstance().registerReportListener(this, this);
        CardExposureReporter.getInstance().startCardView(
                getUniqueId(),
                getOnlineActionSrc(),
                getOnlinePage(),
                pushNewsListData.pushMeta
        );
        // Sets the page id to 7, the same number getOnlineActionSrc() returns.
        PageStatManager.getInstance().setPageId(7);
    }

    //////////////////////////////////////////////////////////////////////////
    // Public Methods
    //////////////////////////////////////////////////////////////////////////
    public void sendRequestWhenReFetch(){
        // Same call as initialize(); the fragment uses it for retries from the empty view.
        refreshPresenter.refreshWithLoadingAnimation(request);
    }

    public void setNewsAdapter(INewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(INewsListV2 view){
        this.newsListView = view;
        // Attaching here makes idle scroll reports start as soon as a list is set; a null view
        // throws at this line.
        newsListView.addOnScrollListener(this);
    }

    public void setOnPushNewsListFetchedListener(OnPushNewsListFetchedListener listener) {
        this.listener = listener;
    }

    public void setView(PushNewsListFragment view) {
        this.view = view;
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    //////////////////////////////////////////////////////////////////////////
    // OnRefreshCompleteListener
    //////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefreshFail(Throwable e) {

    }

    @Override
    public void onRefreshSuccess(PushNewsListResponse list) {
        // The listener is optional; with none set only the exposure report runs.
        if (listener != null) {
            listener.onFetched(list.itemList, list.pushType);
        }
        // Sends visible cards to the server after each successful refresh; needs newsListView,
        // newsAdapter and view already set.
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void clickRefresh() {

    }

    //////////////////////////////////////////////////////////////////////////
    // interfaces
    //////////////////////////////////////////////////////////////////////////

    public interface OnPushNewsListFetchedListener {
        void onFetched(List<Card> data, PushType pushType);
    }
}
