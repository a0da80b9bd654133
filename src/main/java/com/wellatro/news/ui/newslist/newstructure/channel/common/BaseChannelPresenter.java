/*
 * Base presenter for one channel's news list, connecting a generic RefreshPresenter to the channel
 * view, its adapter and its list. The constructor registers this object for the refresh
 * presenter's callbacks and for EventBus; refresh triggers (timer, quit-app, manual, read-history
 * dialog) set a one-shot flag and start the pull animation, and onRefresh later turns that flag
 * into one of the abstract request hooks that subclasses implement. Cache-read results are held in
 * flags and trigger a single refetch once the channel first becomes visible. Exposure and
 * viewed-id reporting run between resume/pause and on scroll. setBaseChannelView, setNewsAdapter
 * and setNewsListView must be called before the lifecycle and list callbacks, because those
 * dereference view, newsAdapter and newsListView without null checks.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelPreLoadMoreHelper;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.VideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventTracker;
import unnamed.RefreshFlagManager;
import unnamed.PageStateRecorder;
import unnamed.FlingOptimizer;
import unnamed.AdListHelper;
import unnamed.ChannelListObserver;
import unnamed.RefCountParams;
import unnamed.CachedNewsList;
import unnamed.FloatingAdEvent;
import unnamed.CardExposureReporter;
import unnamed.ListAdEvent;
import unnamed.FloatingAdManager;
import unnamed.ChannelStatusEvent;
import unnamed.BaseBookEvent;
import unnamed.BlossomManager;
import unnamed.LogHelper;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ChannelBookEvent;
import unnamed.RefreshStateEvent;
import unnamed.FirstScrollReporter;

/**
 * Request is the concrete channel request type, which is passed unchanged through
 * sendRequestWhenGetList to refreshPresenter.getListData.
 */
public abstract class BaseChannelPresenter<Request extends BaseChannelRequest> implements IChannelPresenter, INewsListV2.OnScrollListener, RefreshPresenter.OnRefreshStateChangeListener, RefreshPresenter.OnRefreshCompleteListener<Card, ChannelResponse>, RefreshPresenter.OnLoadMoreCompleteListener<Card, ChannelResponse>, RefreshPresenter.OnReadyToFetchDataListener, RefreshPresenter.OnReadCacheCompleteListener<Card>, CardExposureReporter.ReportTimeListener {

    public ChannelData channelData;
    public RefreshPresenter<Card, Request, ChannelResponse> refreshPresenter;
    public INewsAdapter newsAdapter;
    public INewsListV2 newsListView;
    public boolean isNewUserAutoRefresh;
    public boolean isRequestReadHistory;
    public ChannelBookStateChangeUseCase channelBookStateChangeUseCase;
    public ChannelPreLoadMoreHelper preLoadMoreHelper;
    /**
     * Holds the latest state reported through onStateChanged; it stays null until the first
     * change, and clickReadHistoryDialogRefresh treats null the same as NONE (idle).
     */
    private RefreshState currentState;
    /**
     * One-shot trigger flags: each is set just before triggerPullAnimationToRefresh and cleared by
     * onRefresh when that branch is chosen.
     */
    private boolean isTimerRefresh;
    private boolean isQuitAppRefresh;
    private boolean isManualRefresh;
    private boolean isClickReadHistoryDialogRefresh;
    /**
     * Set in firstTimeVisibleToUser and never reset, so a cache result that arrives later can
     * refetch right away.
     */
    private boolean isFirstTimeVisibleToUser;
    private boolean isCacheFailed;
    private boolean isCacheExpired;

    /**
     * Time of the last accepted onLoadMore in epoch milliseconds; 0 means no load-more has
     * happened yet.
     */
    private long lastLoadMoreTime;

    private final IncreaseRefCountUseCase increaseRefCountUseCase;
    private final DecreaseRefCountUseCase decreaseRefCountUseCase;

    private final ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase;

    private IChannelView view;
    private OnChannelInfoUpdateListener onChannelInfoUpdateListener;

    /**
     * Listeners are attached and the EventBus registration is made during construction, so
     * callbacks and sticky events can arrive before the view setters have run.
     */
    public BaseChannelPresenter(ChannelData channelData, ChannelBookStateChangeUseCase channelBookStateChangeUseCase, IncreaseRefCountUseCase increaseRefCountUseCase, DecreaseRefCountUseCase decreaseRefCountUseCase, ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase, RefreshPresenter<Card, Request, ChannelResponse> refreshPresenter) {
        this.channelData = channelData;
        this.refreshPresenter = refreshPresenter;
        this.channelBookStateChangeUseCase = channelBookStateChangeUseCase;
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        this.reportViewedIdsInNewsListUseCase = reportViewedIdsInNewsListUseCase;
        preLoadMoreHelper = new ChannelPreLoadMoreHelper(this);
        addListenersToRefreshPresenter();
        EventBus.getDefault().register(this);
    }

    private void addListenersToRefreshPresenter() {
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnReadCacheCompleteListener(this);
        refreshPresenter.addOnRefreshStateChangeListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
    }

    /**
     * Each use case is checked with isDisposed first, so a use case that is already disposed is
     * left alone; reportViewedIdsInNewsListUseCase is disposed separately in destroy.
     */
    private void disposeUseCase() {
        if (!increaseRefCountUseCase.isDisposed()) {
            increaseRefCountUseCase.dispose();
        }
        if (!decreaseRefCountUseCase.isDisposed()) {
            decreaseRefCountUseCase.dispose();
        }
        if (!channelBookStateChangeUseCase.isDisposed()) {
            channelBookStateChangeUseCase.dispose();
        }
    }

    /**
     * Falls back to a fixed name when there is no view or context yet, or when reading the class
     * name throws.
     */
    private String getViewSimpleName() {
        if (view != null && view.context() != null) {
            try {
                return view.context().getClass().getSimpleName();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "BaseChannelPresenter";
    }

    /**
     * The response must be non-null; the listener is told only when the response carries a
     * channel.
     */
    private void notifyChannelInfoUpdate(ChannelResponse response) {
        if (onChannelInfoUpdateListener != null && response.channel != null) {
            onChannelInfoUpdateListener.onUpdate(response.channel);
        }
    }

    private void notifyShowBlossom() {
        // The context must be an Activity because BlossomManager.show takes one; this also
        // requires the view to be set.
        if (channelData.location == ChannelData.Location.NAVI && "g181".equals(channelData.groupFromId) && view.context() instanceof Activity) {
            BlossomManager.show((Activity) view.context(), channelData.channel.id);
        }
    }

    private void notifyShowFloatingAd() {
        // show floating ads if needed
        if (PopupTipsManager.getInstance().isHomeTipExpired()) {
            if ("g181".equals(channelData.groupFromId) && FloatingAdManager.getInstance().isEnabled() && !FloatingAdManager.isShown(channelData.channel.id, channelData.groupId)) {
                EventBus.getDefault().post(new FloatingAdEvent());
            }
        }
    }

    /**
     * Fires only once both flags are true, then clears the expired flag so the refetch is not sent
     * twice; it is called from firstTimeVisibleToUser, so the order of visibility and cache result
     * does not matter for the expired case.
     */
    private void reFetchWhenCacheExpiredAndFirstTimeVisibleToUser() {
        if (isFirstTimeVisibleToUser && isCacheExpired) {
            sendRequestWhenReFetch();
            isCacheExpired = false;
        }
    }

    /**
     * Covers both orders: if the cache fails first, firstTimeVisibleToUser triggers the refetch;
     * if the view is visible first, onReadCacheFail triggers it. The flag is then cleared.
     */
    private void reFetchWhenCacheFailAndFirstTimeVisibleToUser() {
        if (isFirstTimeVisibleToUser && isCacheFailed) {
            sendRequestWhenReFetch();
            isCacheFailed = false;
        }
    }

    private void reportCardsInNewsList(INewsListV2 newsListView, boolean isFromRefresh) {
        // isFromRefresh is true after a successful refresh and false when reporting on scroll
        // idle.
        CardExposureReporter.getInstance().reportCards(view.context(), getUniqueId(), newsListView, newsAdapter, isFromRefresh);
    }

    private void reportLoadMore() {
        // Both the load-more report and the refreshNewsList tracking are skipped for the channel
        // whose name equals this literal.
        if (!TextUtils.equals(channelData.channel.name, "\u5feb\u8baf")) {
            new ReportEvent.Builder(302)
                    .page(17)
                    .actionName("refresh_pullup")
                    .channelFromId(channelData.channel.fromId)
                    .channelId(channelData.channel.id)
                    .channelName(channelData.channel.name)
                    .groupId(channelData.groupId)
                    .submit();
            EventTracker.track(null, "refreshNewsList");
        }
    }

    private void reportPullToRefresh() {
        // Unlike reportLoadMore, no EventTracker call is made here, because onRefresh tracks
        // refreshNewsList for every refresh path.
        if (!TextUtils.equals(channelData.channel.name, "\u5feb\u8baf")) {
            new ReportEvent.Builder(302)
                    .page(17)
                    .actionName("refresh_pulldown")
                    .channelFromId(channelData.channel.fromId)
                    .channelId(channelData.channel.id)
                    .channelName(channelData.channel.name)
                    .groupId(channelData.groupId)
                    .submit();
        }
    }

    private void sendCardViewInfo() {
        // No view-info report is sent until the view has been visible at least once.
        if (!view.hasEverBeenVisibleToUser()) {
            return;
        }
        CardExposureReporter.getInstance().reportViewInfo(getUniqueId(), getOnlineActionSrc(), getOnlinePage(), channelData.channel.id, channelData.channel.fromId, channelData.pushMeta);
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public boolean clickReadHistoryDialogRefresh() {
        // Rejected while a refresh is in progress, meaning any state other than null or NONE; the
        // caller gets false and no flag is set.
        if (currentState != null && currentState != RefreshState.NONE) {
            return false;
        }
        // onRefresh reads this flag to request the read-history page and choose the footer text,
        // then clears it.
        isClickReadHistoryDialogRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
        return true;
    }

    @Override
    public void clickRefresh() {
        // The flag routes the next onRefresh to sendRequestWhenClickRefresh instead of the
        // pull-refresh path.
        isManualRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    @Override
    public void create() {
        // Paired with the decrease in destroy; each created presenter should be destroyed exactly
        // once to keep the count balanced.
        increaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
        PageStateRecorder.record(getViewSimpleName());
    }

    @Override
    public void destroy() {
        // Viewed ids are reported only if the user ever saw the list, and this must happen before
        // the reporting use case is disposed on the next line.
        if (view.hasEverBeenVisibleToUser()) {
            reportViewedIdsInNewsList();
        }
        reportViewedIdsInNewsListUseCase.dispose();
        BlossomManager.release(view.context());
        decreaseRefCountUseCase.execute(new RefCountParams(), new ChannelListObserver());
        EventBus.getDefault().unregister(this);
        onChannelInfoUpdateListener = null;
        disposeUseCase();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both the cache-failure and the expired-cache refetch run here.
     */
    @Override
    public void firstTimeVisibleToUser() {
        // Must be set before the two helpers run, because both of them check it.
        isFirstTimeVisibleToUser = true;
        reFetchWhenCacheFailAndFirstTimeVisibleToUser();
        reFetchWhenCacheExpiredAndFirstTimeVisibleToUser();
    }

    @Override
    public boolean allowPullToRefresh() {
        return true;
    }

    @Override
    public ChannelData getChannelData() {
        return channelData;
    }

    public String getChannelIdFromBookEvent(IBaseEvent event) {
        // Any other event type yields null.
        if (event instanceof ChannelStatusEvent) {
            return ((BaseBookEvent) event).getChannelId();
        } else if (event instanceof ChannelBookEvent) {
            return ((BaseBookEvent) event).getChannelId();
        }
        return null;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Only a Fragment view supplies a lifecycle owner; an Activity view, or no view, gives
        // null.
        if (view instanceof Fragment) {
            return (LifecycleOwner) view;
        }
        return null;
    }

    @Override
    public int getOnlineActionSrc() {
        // Default code 4; three specific channel fromIds map to other codes, for example fromId
        // "e2652923" returns 16.
        int actionSrc = 4;
        if (StringUtil.isEqual(channelData.channel.fromId, "t2579244")) {
            actionSrc = 15;
        } else if (StringUtil.isEqual(channelData.channel.fromId, "e2652923")) {
            actionSrc = 16;
        } else if (StringUtil.isEqual(channelData.channel.fromId, "e2959951")) {
            actionSrc = 25;
        }
        return actionSrc;
    }

    @Override
    public int getOnlinePage() {
        // The group-based page codes apply only inside NavibarHomeActivity: group "g184" there
        // returns 2, while the same group in any other context, or an unmatched group, falls
        // through to 7.
        if (view.context() instanceof NavibarHomeActivity) {
            if ("g181".equals(channelData.groupFromId)) {
                return 1;
            } else if ("g184".equals(channelData.groupFromId)) {
                return 2;
            } else if (Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
                return 3;
            } else if (Group.FROMID_BOIL.equals(channelData.groupFromId)) {
                return 57;
            } else if (Group.FROMID_OLYMPIC.equals(channelData.groupFromId)) {
                return 64;
            } else if (Group.FROMID_NEWHEAT.equals(channelData.groupFromId)) {
                return 61;
            }
        }
        return 7;
    }

    public String getUniqueId() {
        return channelData.getUniqueIdentify();
    }

    @Override
    public void initialize() {
        // Reporting is enabled before the cache read starts; the read result comes back through
        // onReadCacheSuccess or onReadCacheFail.
        reportViewedIdsInNewsListUseCase.setAllowReport();
        sendRequestWhenReadCache();
    }

    public boolean isEmpty() {
        // Requires setNewsAdapter to have been called.
        return newsAdapter.getNewsCount() == 0;
    }

    @Override
    public void newUserMergeRefresh() {
    }

    @Override
    public void onAutoLoadMore() {
        onLoadMore();
    }

    /**
     * Sticky delivery means events posted before this presenter registered still arrive; removing
     * the sticky event stops it from being delivered again to later subscribers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseBookEvent event) {
        if (event instanceof ChannelStatusEvent || event instanceof ChannelBookEvent) {
            EventBus.getDefault().removeStickyEvent(event);
            if (StringUtil.isEqual(getChannelIdFromBookEvent(event), channelData.channel.id)) {
                return;
            }
            channelBookStateChangeUseCase.execute(RefCountParams.create(), new ChannelListObserver());
        }
    }

    @Override
    public void onLoadMore() {
        // Debounces calls to 500 ms. For example, with the last accepted call at 10000, a call at
        // 10300 returns early and a call at 10600 goes through. The zero check lets the very first
        // call pass.
        if (lastLoadMoreTime != 0 && System.currentTimeMillis() - lastLoadMoreTime < 500) {
            return;
        }
        lastLoadMoreTime = System.currentTimeMillis();
        RefreshFlagManager.getInstance().markRefresh(view);
        sendRequestWhenLoadMore();
        reportLoadMore();
        reportViewedIdsInNewsList();
    }

    @Override
    public void onLoadMoreFail(Throwable error) {
    }

    @CallSuper
    @Override
    public void onLoadMoreSuccess(ChannelResponse response) {
        // When the view is neither a resumed Fragment nor an active AppCompatActivity, only the
        // channel update and the page-state record run, and the VideoManager call is skipped.
        if (!(view instanceof Fragment) || !((Fragment) view).isResumed()) {
            if (!(view instanceof AppCompatActivity) || !view.isActive()) {
                notifyChannelInfoUpdate(response);
                PageStateRecorder.record(getViewSimpleName());
                return;
            }
        }

        if (view instanceof Fragment) {
            VideoManager.getInstance().onFragmentDisabled((Fragment) view);
        }

        notifyChannelInfoUpdate(response);

        PageStateRecorder.record(getViewSimpleName());
    }

    @CallSuper
    @Override
    public void onReadCacheFail(Throwable error) {
        // If the view has not been visible yet, the refetch waits for firstTimeVisibleToUser.
        isCacheFailed = true;
        reFetchWhenCacheFailAndFirstTimeVisibleToUser();
    }

    @CallSuper
    @Override
    public void onReadCacheSuccess(CachedNewsList<Card> cachedNewsList) {
        // Only the expiry is remembered here; the refetch for it happens in
        // firstTimeVisibleToUser.
        isCacheExpired = cachedNewsList.isExpired;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceivedAdEvent(IBaseAdEvent event) {
        if (event == null) {
            return;
        }
        // The sticky event is consumed on receipt. Only a ListAdEvent is acted on, and only when
        // the list is an actual View.
        EventBus.getDefault().removeStickyEvent(event);
        if (event instanceof ListAdEvent) {
            if (newsListView instanceof View) {
                AdListHelper.handleAdEvent((View) newsListView, ((ListAdEvent) event).data);
            }
        }
    }

    @Override
    public void onRefresh() {
        RefreshFlagManager.getInstance().markRefresh(view);
        // The read-history flag decides both isRequestReadHistory, which subclasses can read when
        // building requests, and which no-more-data footer resource is shown.
        if (isClickReadHistoryDialogRefresh) {
            isRequestReadHistory = true;
            view.setFooterNoMoreDataResId(2131820792);
        } else {
            isRequestReadHistory = false;
            view.setFooterNoMoreDataResId(2131821908);
        }
        // Checked in priority order: timer, quit-app, manual, new-user, then pull. Only the chosen
        // flag is cleared, so if timer and manual are both set, the timer request is sent and the
        // manual flag stays set for the next refresh.
        if (isTimerRefresh) {
            sendRequestWhenTimerRefresh();
            isTimerRefresh = false;
        } else if (isQuitAppRefresh) {
            sendRequestWhenQuitApp();
            isQuitAppRefresh = false;
        } else if (isManualRefresh) {
            sendRequestWhenClickRefresh();
            isManualRefresh = false;
        } else if (isNewUserAutoRefresh) {
            sendRequestWhenFirstGetImei();
            isNewUserAutoRefresh = false;
        } else {
            // Only a refresh with no trigger flag counts as a user pull-down and sends the
            // pull-down report.
            sendRequestWhenPullRefresh();
            reportPullToRefresh();
        }
        isClickReadHistoryDialogRefresh = false;
        EventTracker.track(null, "refreshNewsList");
        reportViewedIdsInNewsList();
    }

    @Override
    public void onRefreshFail(Throwable error) {
    }

    @CallSuper
    @Override
    public void onRefreshSuccess(ChannelResponse response) {
        // A response built from expired data starts another refresh; with no trigger flag set,
        // that refresh normally goes down the pull-refresh path in onRefresh.
        if (response.isCacheExpired) {
            refreshPresenter.triggerPullAnimationToRefresh();
        }
        // When present, the channel from the response replaces the local one before listeners are
        // told, so later reports and id lookups use the updated channel.
        if (response.channel != null) {
            channelData.channel = response.channel;
        }
        if (view instanceof Fragment) {
            VideoManager.getInstance().onFragmentDisabled((Fragment) view);
        }
        notifyChannelInfoUpdate(response);
        PageStateRecorder.record(getViewSimpleName());
        // itemList must be non-null; the log entry is written only on page 1 when items were
        // returned.
        if (getOnlinePage() == 1 && !response.itemList.isEmpty()) {
            LogHelper.log(1);
        }
        // Exposure reporting runs after the channel has been replaced, so it uses the updated
        // data.
        reportCardsInNewsList(newsListView, true);
        RedEnvelopeManager.Companion.getInstance().postEnvelopeEvent(view.context());
    }

    @Override
    public void onScroll(INewsListV2 newsListView, int firstVisibleItem, int visibleItemCount, int isInFrontTab, int screenWidth, int screenHeight) {
        // Passes the index of the last visible row, for example first 3 and count 5 give 7.
        reportViewedIdsInNewsListUseCase.onListScroll(firstVisibleItem + visibleItemCount - 1);
    }

    @Override
    public void onScrollStateChanged(INewsListV2 newsListView, int scrollState) {
        // 0 is the idle constant for both ListView and RecyclerView. Exposures are reported when
        // scrolling stops, and only a RecyclerView also sends the first-scroll report.
        if (newsListView instanceof ListView) {//use ListView
            if (scrollState == 0) {
                reportCardsInNewsList(newsListView, false);
            }
        } else if (newsListView instanceof RecyclerView) {
            if (scrollState == 0) {
                reportCardsInNewsList(newsListView, false);
                reportOpenAppFirstScroll();
            }
        }
        // 2 is the fling (ListView) or settling (RecyclerView) state.
        if (scrollState == 2) {
            FlingOptimizer.onFling();
        }
    }

    @Override
    public void onStateChanged(RefreshState oldState, RefreshState newState) {
        // Every state is recorded, but events are posted only for NONE (false) and REFRESHING
        // (true).
        currentState = newState;
        if (newState == RefreshState.NONE) {
            EventBus.getDefault().post(new RefreshStateEvent(newState, false));
        } else if (newState == RefreshState.REFRESHING) {
            // Blossom and the floating ad are shown only when the list is visible and the quit-app
            // flag is not set.
            if (view.isVisibleToUser() && !isQuitAppRefresh) {
                notifyShowBlossom();
                notifyShowFloatingAd();
            }
            EventBus.getDefault().post(new RefreshStateEvent(newState, true));
        }
    }

    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    @Override
    public void pause() {
        // Unregisters before sending the final view info, so onTimeReport does not fire after
        // pause; resume registers it again.
        CardExposureReporter.getInstance().removeReportTimeListener(this);
        sendCardViewInfo();
    }

    @Override
    public void quitAppRefresh() {
        // Besides routing onRefresh, this flag suppresses blossom and floating ads in
        // onStateChanged while it stays set.
        isQuitAppRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    public void reportOpenAppFirstScroll() {
        // Only the g181, g184 and short-video groups send the first-scroll report.
        if ("g181".equals(channelData.groupFromId) || "g184".equals(channelData.groupFromId) || Group.FROMID_SHORTVIDEO.equals(channelData.groupFromId)) {
            FirstScrollReporter.report(channelData.channel.id, channelData.channel.fromId, getOnlinePage());
        }
    }

    @Override
    public void reportViewedIdsInNewsList() {
        // Collects every adapter item in order and passes it along with the last visible position
        // and the item count.
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < newsAdapter.getNewsCount(); i++) {
            list.add(newsAdapter.getNewsItem(i));
        }
        reportViewedIdsInNewsListUseCase.report(newsListView.getLastVisiblePos(), newsAdapter.getNewsCount(), list);
    }

    @Override
    public void resume() {
        // Registers this as the timer listener that drives onTimeReport and starts a view-info
        // session; pause ends it.
        CardExposureReporter.getInstance().addReportTimeListener(this, this);
        CardExposureReporter.getInstance().startViewInfo(getUniqueId(), getOnlineActionSrc(), getOnlinePage(), channelData.groupId, channelData.groupFromId, channelData.channel.id, channelData.channel.fromId, channelData.pushMeta);
    }

    /**
     * Empty by default, so the new-user branch of onRefresh sends nothing unless a subclass
     * overrides it.
     */
    public void sendRequestWhenFirstGetImei() {
    }

    /**
     * Request hooks chosen by onLoadMore, onRefresh and the cache refetch helpers;
     * sendRequestWhenGetList is the shared route into refreshPresenter.getListData.
     */
    public abstract void sendRequestWhenLoadMore();

    public abstract void sendRequestWhenPullRefresh();

    public abstract void sendRequestWhenClickRefresh();

    public abstract void sendRequestWhenQuitApp();

    public abstract void sendRequestWhenTimerRefresh();

    public abstract void sendRequestWhenReFetch();

    public void sendRequestWhenGetList(Request request) {
        refreshPresenter.getListData(request);
    }

    public void sendRequestWhenReadCache() {
        // The cache request is built from the current channelData; the result comes back through
        // the read-cache listener callbacks.
        refreshPresenter.loadCacheData(ReadChannelCacheRequest.fromChannelData(channelData));
    }

    public void setBaseChannelView(IChannelView view) {
        this.view = view;
    }

    @Override
    public void setNewsAdapter(INewsAdapter adapter) {
        newsAdapter = adapter;
    }

    @Override
    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        // Both this presenter (for viewed ids and exposures) and the preload helper listen to the
        // same list.
        newsListView.addOnScrollListener(this);
        newsListView.addOnScrollListener(preLoadMoreHelper);
    }

    @Override
    public void setOnChannelInfoUpdateListener(OnChannelInfoUpdateListener onChannelInfoUpdateListener) {
        this.onChannelInfoUpdateListener = onChannelInfoUpdateListener;
    }

    @Override
    public void timerRefresh() {
        // The timer flag has the highest priority in onRefresh.
        isTimerRefresh = true;
        refreshPresenter.triggerPullAnimationToRefresh();
    }

    public boolean canPreLoadMore() {
        // Always returns true here.
        return true;
    }

}
