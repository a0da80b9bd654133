/*
 * Drives the card feed for one talk. It registers itself as a listener on a
 * TalkFeedRefreshPresenter, which runs the refresh, load-more and get-list requests, all built
 * from the one TalkFeedRequest made from the talk id. The fragment, list view and adapter are only
 * set after construction, through setters, and the completion callbacks read them, so setView,
 * setNewsListView and setNewsAdapter must run before results arrive. A forced scroll happens in
 * two steps: handleForceScrollPosition sets needForceScroll and forceScrollPosition and sends a
 * get-list request, then the success or failure callback uses the two fields and resets them.
 * Lifecycle calls raise a ref count on create and lower it on destroy, and they register with the
 * exposure reporter on resume and unregister on pause.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import android.widget.ListView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedRequest;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.bean.TalkFeedResponse;
import com.wellatro.news.ui.newslist.newstructure.talk.domain.inject.TalkId;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import unnamed.CardExposureReporter;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.PageStatManager;
import unnamed.RefCountParams;

@RefreshScope
public class TalkFeedPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, TalkFeedResponse>,
        RefreshPresenter.OnGetListCompleteListener<Card, TalkFeedResponse>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, TalkFeedResponse>,
        CardExposureReporter.ReportTimeListener, INewsListV2.OnScrollListener {

    /**
     * Owns the request flow and the bound RefreshView, and this class only reacts to its
     * callbacks. It is public, so other classes can reach it directly.
     */
    public TalkFeedRefreshPresenter mRefreshPresenter;
    private INewsAdapter newsAdapter;
    private INewsListV2 newsListView;
    /**
     * Host fragment, null until setView runs. It supplies the Context for exposure reports, serves
     * as the lifecycle owner and starts video autoplay after a refresh.
     */
    private TalkFeedFragment mView;
    /**
     * Talk id from injection. Its decimal string is also the unique id used for every exposure
     * report.
     */
    private int mTalkId;
    // 是否强制滚动
    private boolean needForceScroll;

    /**
     * -1 means no pending target. handleForceScrollPosition sets it, and it returns to -1 after
     * the get-list request finishes, whether it succeeds or fails.
     */
    private int forceScrollPosition = -1;

    /**
     * One request object serves every refresh, load-more and get-list call, so all of them ask for
     * the same talk.
     */
    private final TalkFeedRequest mTalkFeedRequest;

    // 初始的第一条位置，用于上报强制跳转
    private int initFirstPosition = 0;
    /**
     * Optional; while it is null, the talk info in responses is dropped.
     */
    private OnTalkInfoUpdateListener talkInfoUpdateListener;

    /**
     * The increase use case runs once in create and the decrease use case runs once in destroy,
     * each with fresh RefCountParams, so the two calls must stay paired.
     */
    private final IncreaseRefCountUseCase mIncreaseRefCountUseCase;
    private final DecreaseRefCountUseCase mDecreaseRefCountUseCase;


    @Inject
    public TalkFeedPresenter(TalkFeedRefreshPresenter presenter,
                             @TalkId int talkId, IncreaseRefCountUseCase increaseRefCountUseCase,
                             DecreaseRefCountUseCase decreaseRefCountUseCase) {
        mRefreshPresenter = presenter;
        // Only one ready-to-fetch listener is set, and it replaces any earlier one. The refresh,
        // load-more and get-list listeners are added instead.
        mRefreshPresenter.setOnReadyToFetchDataListener(this);
        mRefreshPresenter.addOnRefreshCompleteListener(this);
        mRefreshPresenter.addOnLoadMoreCompleteListener(this);
        mRefreshPresenter.addOnGetListCompleteListener(this);
        mTalkFeedRequest = new TalkFeedRequest(talkId);
        mTalkId = talkId;
        mIncreaseRefCountUseCase = increaseRefCountUseCase;
        mDecreaseRefCountUseCase = decreaseRefCountUseCase;
    }

    /**
     * Reports the cards now shown in newsList to the exposure stats, keyed by the talk id.
     * isRefresh is true after a refresh and false after a scroll stops. mView and the adapter must
     * already be set.
     */
    private void reportCardsInNewsList(INewsListV2 newsList, boolean isRefresh) {
        CardExposureReporter.getInstance().reportCards(mView.getContext(), getUniqueId(),
                newsList, newsAdapter, isRefresh);
    }

    /**
     * Fetches the list with the shared request. The result arrives in onGetListSuccess or
     * onGetListFail, which finish any pending forced scroll.
     */
    private void sendRequestWhenGetList() {
        mRefreshPresenter.getListData(mTalkFeedRequest);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        mRefreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // Records the page under the same page value that every exposure report uses.
        PageStatManager.getInstance().recordPage(getOnlinePage());


        mIncreaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver());
    }

    @Override
    public void destroy() {
        mDecreaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver());
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return mView;
    }

    public String getUniqueId() {
        return String.valueOf(mTalkId);
    }

    /**
     * 设置强制回滚的item Position.
     */
    public void handleForceScrollPosition(int forceScrollPosition) {
        // -1 is the no-target marker, so it is ignored. Without a list view there is nothing to
        // scroll, so no request is sent and the state stays unset.
        if (forceScrollPosition == -1) {
            return;
        }
        if (newsListView == null) {
            return;
        }
        // Both fields are set before the request so the callback can see them. For example,
        // handleForceScrollPosition(7) sets needForceScroll to true and forceScrollPosition to 7,
        // then onGetListSuccess scrolls to 7 and resets the fields to false and -1.
        needForceScroll = true;

        this.forceScrollPosition = forceScrollPosition;

        sendRequestWhenGetList();
    }

    /**
     * 记录初始第一个位置
     */
    public void handleInitPosition(int initPosition) {
        // No range check here; a negative value is clamped to 0 only when the forced-scroll report
        // is sent.
        initFirstPosition = initPosition;
    }

    @Override
    public void initialize() {

        // The first load uses the refresh path with a loading animation, so its result arrives in
        // onRefreshSuccess, not in the get-list callbacks.
        mRefreshPresenter.refreshWithLoadingAnimation(mTalkFeedRequest);
    }

    @Override
    public void onGetListFail(Throwable throwable) {
        // Without this reset, a later get-list success would scroll to and report a stale target.
        if (needForceScroll) {
            //重置强制滚动状态
            needForceScroll = false;
            forceScrollPosition = -1;
        }
    }

    @Override
    public void onGetListSuccess(TalkFeedResponse response) {
        //用于强制滚动时候调用
        if (needForceScroll) {
            if (forceScrollPosition != -1) {
                newsListView.smoothScrollToPosition(forceScrollPosition);
            }
            // A negative start is reported as 0; for example, initFirstPosition -3 is sent as 0.
            if (initFirstPosition < 0) {
                initFirstPosition = 0;
            }
            //上报强制滑动统计
            CardExposureReporter.getInstance().reportForceScroll(mView.getContext(), getUniqueId(), newsListView, newsAdapter, initFirstPosition, forceScrollPosition, false);
            // Cleared only after the report, because the report call reads forceScrollPosition.
            forceScrollPosition = -1;
            needForceScroll = false;
        }
    }

    @Override
    public void onLoadMore() {
        mRefreshPresenter.loadMoreDataWithRequest(mTalkFeedRequest);
    }

    @Override
    public void onLoadMoreFail(Throwable throwable) {

    }

    @Override
    public void onLoadMoreSuccess(TalkFeedResponse response) {
        // Refresh success and load-more success both pass on the response's talk info, so
        // listeners get the info from the latest page.
        if (talkInfoUpdateListener != null) {
            talkInfoUpdateListener.onTalkInfoUpdate(response.getTalkInfo());
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onRefreshFail(Throwable throwable) {

    }

    @Override
    public void onRefreshSuccess(TalkFeedResponse response) {
        if (talkInfoUpdateListener != null) {
            talkInfoUpdateListener.onTalkInfoUpdate(response.getTalkInfo());
        }

        //自动化播放
        mView.autoPlayVideo();

        // The refresh report is flagged with isRefresh true and uses the presenter's own list view
        // rather than a callback argument.
        reportCardsInNewsList(newsListView, true);
    }

    @Override
    public void onScroll(INewsListV2 newsList, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollX, int scrollY) {

    }

    @Override
    public void onScrollStateChanged(INewsListV2 newsList, int scrollState) {

        // Both branches report when the list becomes idle; a list of neither type reports nothing.
        if (newsList instanceof ListView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsList, false);
            }
        } else if (newsList instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                reportCardsInNewsList(newsList, false);
            }
        }
    }

    @Override
    public void onTimeReport() {
        // The exposure reporter calls this while the presenter is registered, that is, between
        // resume and pause.
        sendCardViewInfo();
    }

    @Override
    public void pause() {
        // Unregisters first, so the timer stops before the final view info is sent on pause.
        CardExposureReporter.getInstance().unregister(this);
        sendCardViewInfo();
    }

    @Override
    public void resume() {
        // This presenter is passed as both listener arguments, and pause undoes the registration.
        // The talk id string is passed twice, together with the current channel state.
        CardExposureReporter.getInstance().register(this, this);
        CardExposureReporter.getInstance().reportResume(getUniqueId(),
                getOnlineActionSrc(), getOnlinePage(),
                ChannelState.getCurrent().scaleTypes,
                ChannelState.getCurrent().presenter,
                String.valueOf(mTalkId),
                String.valueOf(mTalkId), null);
    }

    public void sendCardViewInfo() {
        CardExposureReporter.getInstance().reportCardViewInfo(getUniqueId(), getOnlineActionSrc(), getOnlinePage());
    }

    /**
     * Same request as initialize: a full refresh with the loading animation.
     */
    public void sendRequestWhenReFetch() {
        mRefreshPresenter.refreshWithLoadingAnimation(mTalkFeedRequest);
    }

    public void setNewsAdapter(INewsAdapter newsAdapter) {
        this.newsAdapter = newsAdapter;
    }

    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        // Also adds this presenter as a scroll listener. A null list throws NullPointerException
        // here, and handleForceScrollPosition does nothing until this method has run.
        this.newsListView.addOnScrollListener(this);
    }

    public void setOnTalkInfoUpdateListener(OnTalkInfoUpdateListener talkInfoUpdateListener) {
        this.talkInfoUpdateListener = talkInfoUpdateListener;
    }

    public void setView(TalkFeedFragment mView) {
        this.mView = mView;
    }

    @Override
    public void updateData() {
        mRefreshPresenter.updateData();
    }


    /**
     * Fixed action-source value passed to every exposure report.
     */
    public int getOnlineActionSrc() {
        return 4;
    }

    /**
     * Fixed page value used for page recording and for every exposure report.
     */
    public int getOnlinePage() {
        return 10;
    }

    /**
     * Receives the TalkInfo from each refresh or load-more success response.
     */
    public interface OnTalkInfoUpdateListener {
        void onTalkInfoUpdate(TalkInfo info);
    }
}
