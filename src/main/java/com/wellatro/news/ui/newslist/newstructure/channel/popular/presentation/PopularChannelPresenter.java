/*
 * Drives the popular news channel's list. It builds a PopularChannelRequest for each kind of
 * refresh (timer, pull, click, quit app, re-fetch, first IMEI, news-mode change) and for
 * load-more, and hands it to the injected PopularRefreshPresenter. That presenter's success and
 * failure callbacks scroll the list, post NewsModeChangeEvent and send ReportEvent timing or
 * failure records. Sticky EventBus events and DeepLinkManager set flags and a deep-link message,
 * and resume() turns them into at most one timer refresh, gated by AdScreenManager.canRefresh().
 * Scroll callbacks check once whether an ad view is on screen, and the refresh header is
 * reselected on create() and whenever the refresh state returns to NONE.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.channel.common.event.ScrollExceedOneScreenEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.performance.PerformanceMonitor;
import com.wellatro.news.ui.newslist.newstructure.common.UpdatableRepositoryManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.AppSettings;
import unnamed.AsyncTaskHelper;
import unnamed.ChannelSettings;
import unnamed.DeepLinkEvent;
import unnamed.DeepLinkManager;
import unnamed.ErrorUtil;
import unnamed.InsightConfig;
import unnamed.Logger2;
import unnamed.NeedRefreshEvent;
import unnamed.NewsModeChangeEvent;
import unnamed.ReportEvent;
import unnamed.SettingsUtil;
import unnamed.StringUtil;
import unnamed.AdScreenManager;

/**
 * 功能描述：可刷新, 为单个fragment服务
 */
@RefreshScope
public class PopularChannelPresenter extends
    BaseChannelPresenter<PopularChannelRequest> {
  private static final String TAG = "DailyChannelPresenter";

  /**
   * Chooses between the ad header and the festival header; asked to reselect on create() and on
   * every return to RefreshState.NONE.
   */
  private final PopularChannelRefreshHeaderManager refreshHeaderProvider;
  /**
   * One-shot flag: once checkAdInScreen() sets it, the ad-visibility scan never runs again for
   * this presenter.
   */
  private boolean checkAdInScreen;
  private int refreshCount;
  /**
   * Set by a NeedRefreshEvent and cleared by the resume() that turns it into a timer refresh.
   */
  private boolean mNeedRefresh;
  /**
   * Set by a DeepLinkEvent; resume() drops it when mDeepMessage is empty and clears it after
   * refreshing.
   */
  private boolean mDeepLinkRefresh;
  /**
   * Text from the last DeepLinkEvent. getDeepMessage() hands it out once and then nulls it, unless
   * DeepLinkManager holds a message, which takes precedence.
   */
  private String mDeepMessage;
  /**
   * Limits the DeepLinkManager-triggered refresh in resume() to once per presenter, because that
   * message is read but never cleared here.
   */
  private boolean interestRefreshed = false;
  /**
   * Read once from ChannelSettings in the constructor and sent as isFirstRequest on every request
   * built here; nothing in this class updates it.
   */
  private boolean isNewRequest;

  @Inject
  public PopularChannelPresenter(ChannelData channelData,
      ChannelBookStateChangeUseCase channelBookStateChangeUseCase,
      IncreaseRefCountUseCase increaseRefCountUseCase,
      DecreaseRefCountUseCase decreaseRefCountUseCase,
      ReportViewedIdsInNewsListUseCase reportViewedIdsInNewsListUseCase,
      PopularRefreshPresenter refreshPresenter,
      PopularChannelRefreshHeaderManager headerProvider) {
    super(channelData,
        channelBookStateChangeUseCase,
        increaseRefCountUseCase,
        decreaseRefCountUseCase,
        reportViewedIdsInNewsListUseCase,
        refreshPresenter);
    refreshHeaderProvider = headerProvider;
    isNewRequest = ChannelSettings.isFirstRequest();
  }

  public void setView(PopularChannelFragment view) {
    setBaseChannelView(view);
  }

  @Override
  public void updateData() {
    refreshPresenter.updateData();
  }

  @Override
  public void newUserMergeRefresh() {
    // Runs at most once. The first call marks the user in InsightConfig and starts the refresh
    // through the pull animation, and every later call returns here.
    if (InsightConfig.getInstance().isNewUser()) {
      return;
    }
    InsightConfig.getInstance().markNewUser();
    isNewUserAutoRefresh = true;
    refreshPresenter.triggerPullAnimationToRefresh();
  }

  @Override
  public int getOnlinePage() {
    return 1;
  }

  /**
   * Shared builder for most refresh paths. Callers differ only in refreshType (pull, click,
   * news-mode and re-fetch 1; quit 2; first IMEI 3) and in whether the choose-interest card is
   * asked for. queryType 0 marks a refresh, against 1 for load-more. Building the request calls
   * getDeepMessage(), which may consume mDeepMessage.
   */
  private PopularChannelRequest createRequestForRefresh(boolean addChooseInterestCard, int refreshType) {
    return PopularChannelRequest.newBuilder(channelData).deepMessage(getDeepMessage())
        .collectionNum(getCollectionNum())
        .readDocInfo(getDocInfo())
        .forceDocId(getForceDocId())
        .lastReadDocId(addLastReadDocId())
        .addChooseInterestCard(addChooseInterestCard)
        .isRequestHistory(isRequestReadHistory)
        .refreshType(refreshType)
        .isFirstRequest(isNewRequest)
        .queryType(0)
        .build();
  }


  @Override
  public int getOnlineActionSrc() {
    return 3;
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(IBaseEvent event) {
    // Runs on the main thread, and because it is sticky it also receives the last matching event
    // posted before registration.
    if (event instanceof NeedRefreshEvent) {
      mNeedRefresh = true;
      // The force doc id is persisted in ChannelSettings, where getForceDocId() reads it for the
      // next request.
      ChannelSettings.saveForceDocId(((NeedRefreshEvent) event).forceDocId);
    } else if (event instanceof DeepLinkEvent) {
      mDeepLinkRefresh = true;
      mDeepMessage = ((DeepLinkEvent) event).message;
      // Only the deep-link event is removed from the sticky store, so it is not redelivered; a
      // sticky NeedRefreshEvent is left in place.
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  @Override
  public void sendRequestWhenFirstGetImei() {
    refreshPresenter.refreshDataWithRequest(createRequestForRefresh(false, 3));
  }

  @Override
  public void sendRequestWhenTimerRefresh() {
    // When the account has no pending push refresh, the stored need-push flag is also reset before
    // the request goes out with false.
    boolean needPushRefresh;
    if (AccountManager2.getInstance().hasPushRefresh()) {
      needPushRefresh = true;
    } else {
      AccountManager2.getInstance().setNeedPushRefresh(false);
      needPushRefresh = false;
    }
    // Unlike createRequestForRefresh, this adds the push flag and push doc id, uses refreshType 0
    // and never asks for the choose-interest card.
    PopularChannelRequest request = PopularChannelRequest.newBuilder(channelData).deepMessage(getDeepMessage())
        .needPushRefresh(needPushRefresh)
        .collectionNum(getCollectionNum())
        .readDocInfo(getDocInfo())
        .forceDocId(getForceDocId())
        .pushDocId(AccountManager2.getInstance().getPushDocId())
        .lastReadDocId(addLastReadDocId())
        .refreshType(0)
        .addChooseInterestCard(false)
        .isFirstRequest(isNewRequest)
        .queryType(0)
        .build();
    refreshPresenter.refreshDataWithRequest(request);
  }

  public void sendRequestWhenNewsModeChangeRefresh(boolean isShowNewsModeChangeAnim) {
    PopularChannelRequest request = createRequestForRefresh(true, 1);
    // onRefreshSuccess posts NewsModeChangeEvent(true) when the response carries this flag.
    request.isShowNewsModeChangeAnim = isShowNewsModeChangeAnim;
    refreshPresenter.refreshDataWithRequest(request);
  }

  @Override
  public void sendRequestWhenPullRefresh() {
    refreshPresenter.refreshDataWithRequest(createRequestForRefresh(true, 1));
    // tryShowJiliDialog() shows the dialog only until the InsightConfig flag is set.
    tryShowJiliDialog();
  }

  @Override
  public void sendRequestWhenClickRefresh() {
    sendRequestWhenPullRefresh();
  }

  @Override
  public void sendRequestWhenLoadMore() {
    // Load-more sends only the history and first-request flags with queryType 1, with no deep
    // message, doc info or force doc id, so pending deep-link text is not consumed here.
    PopularChannelRequest request = PopularChannelRequest.newBuilder(channelData)
        .isRequestHistory(isRequestReadHistory)
        .isFirstRequest(isNewRequest)
        .queryType(1)
        .build();
    refreshPresenter.loadMoreDataWithRequest(request);
  }

  @Override
  public void onRefreshFail(Throwable throwable) {
    super.onRefreshFail(throwable);
    // Every refresh failure posts NewsModeChangeEvent(false), whatever triggered it; the report
    // uses type 0, shown as pull_down.
    EventBus.getDefault().post(new NewsModeChangeEvent(false));
    reportQueryFailure(0, throwable);
  }

  @Override
  public void onRefreshSuccess(final ChannelResponse response) {
    super.onRefreshSuccess(response);
    InsightConfig.getInstance().setDisplayState(2);
    // Deferred to the list's first layout so the new items have views to measure; the null check
    // covers a view cleared before the runnable runs.
    AsyncTaskHelper.postOnFirstLayout(newsListView.getView().getContext(), new Runnable() {
      @Override
      public void run() {
        if (newsListView == null) {
          return;
        }
        // Example: forceScrollPosition 5 whose view sits 240 px down scrolls the list by 240, so
        // that item lands at the top. A position with no laid-out view leaves the list where it
        // is.
        if (response.forceScrollPosition > 0) {
          RecyclerView.LayoutManager layoutManager = ((RecyclerView) newsListView).getLayoutManager();
          final View scrollToView = ((LinearLayoutManager) layoutManager).findViewByPosition(response.forceScrollPosition);
          if (scrollToView != null) {
            final int delta = scrollToView.getTop();
            // A top of 1 or less is not scrolled now. The scroll waits for the next global layout,
            // uses the top measured then, and removes the listener so it runs once.
            if (delta > 1) {
              ((RecyclerView) newsListView).scrollBy(0, delta);
            } else {
              scrollToView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                  ((RecyclerView) newsListView).scrollBy(0, scrollToView.getTop());
                  // removeOnGlobalLayoutListener exists from API 16; older devices need
                  // removeGlobalOnLayoutListener.
                  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    scrollToView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  } else {
                    scrollToView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }
                }
              });
            }
          }
        } else {
          // With no forced position, the list returns to the top after each successful refresh.
          newsListView.scrollToPosition(0);
        }
      }
    });
    reportQuerySuccess(response);
    Logger2.debug("newsMode", "onRefreshSuccess isShowNewsModeChangeAnim = " + response.isShowNewsModeChangeAnim);
    if (response.isShowNewsModeChangeAnim) {
      EventBus.getDefault().post(new NewsModeChangeEvent(true));
    }
  }

  @Override
  public void onLoadMoreFail(Throwable throwable) {
    super.onLoadMoreFail(throwable);
    reportQueryFailure(1, throwable);
  }

  @Override
  public void onLoadMoreSuccess(final ChannelResponse response) {
    super.onLoadMoreSuccess(response);
    reportQuerySuccess(response);
    tryShowJiliDialog();
  }

  /**
   * Type 0 is reported as pull_down and any other value as pull_up; the full stack trace goes in
   * failed_reason.
   */
  private static void reportQueryFailure(int type, Throwable throwable) {
    new ReportEvent.Builder(3287)
        .addString("refresh_type",
            type == 0 ? "pull_down" : "pull_up")
        .addString("refresh_result", "failure")
        .addStringParam("failed_reason", ErrorUtil.getStackTrace(throwable))
        .report();
  }

  /**
   * Timing is reported only when the response carries a PerformanceMonitor. Render time runs from
   * now until the next pre-draw of the list view. The listener then removes itself, so each
   * successful query reports once, and it returns true so that frame still draws.
   */
  private void reportQuerySuccess(final ChannelResponse response) {
    final PerformanceMonitor monitor = response.monitor;

    if (monitor != null) {
      monitor.renderStart();

      newsListView.getView().getViewTreeObserver().addOnPreDrawListener(
          new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
              monitor.renderEnd();
              new ReportEvent.Builder(3287)
                  .addString("refresh_type", monitor.getQueryType() == 0
                      ? "pull_down" : "pull_up")
                  .addLong("acquisition_duration", monitor.getQueryEndAtMillis() - monitor.getQueryStartAtMillis())
                  .addLong("process_duration", monitor.getProcessEndAtMillis() - monitor.getProcessStartAtMillis())
                  .addLong("render_duration", monitor.getRenderEndAtMillis() - monitor.getRenderStartAtMillis())
                  .addString("refresh_result", "success")
                  .report();

              newsListView.getView().getViewTreeObserver().removeOnPreDrawListener(this);
              return true;
            }
          }
      );
    }
  }

  @Override
  public void resume() {
    super.resume();
    // A deep-link flag without message text is dropped here, so it cannot trigger a refresh.
    mDeepLinkRefresh = mDeepLinkRefresh && !StringUtil.isEmpty(mDeepMessage);

    // While refreshing is blocked, every flag is kept, so a later resume() can still act on it.
    if (!AdScreenManager.getInstance().canRefresh()) {
      return;
    }

    // At most one refresh per resume, in this priority: a DeepLinkManager message (once per
    // presenter), then a NeedRefreshEvent, then a DeepLinkEvent. Lower-priority flags wait for
    // later resumes.
    if (!StringUtil.isEmpty(DeepLinkManager.getInstance().getMessage()) && !interestRefreshed) {
      timerRefresh();
      interestRefreshed = true;
    } else if (mNeedRefresh) {
      timerRefresh();
      mNeedRefresh = false;
    } else if (mDeepLinkRefresh) {
      timerRefresh();
      mDeepLinkRefresh = false;
    }
  }

  @Override
  public void timerRefresh() {
    // Same gate as in resume(), so timer refreshes from any caller are skipped while
    // AdScreenManager blocks refreshing.
    if (!AdScreenManager.getInstance().canRefresh()) {
      return;
    }
    super.timerRefresh();
  }

  @Override
  public void sendRequestWhenQuitApp() {
    refreshPresenter.refreshDataWithRequest(createRequestForRefresh(false, 2));
    tryShowJiliDialog();
  }

  @Override
  public void sendRequestWhenReFetch() {
    // The only path here that uses refreshWithLoadingAnimation instead of refreshDataWithRequest.
    refreshPresenter.refreshWithLoadingAnimation(createRequestForRefresh(false, 1));
  }

  private String getForceDocId() {
    return ChannelSettings.getForceDocId();
  }

  private String addLastReadDocId() {
    return AccountManager2.getInstance().lastReadDocId;
  }

  /**
   * The DeepLinkManager message takes precedence and is left in place, so it goes with every
   * request while it is set. Otherwise the stored DeepLinkEvent text is returned once and cleared.
   * Example: mDeepMessage "x" with no manager message yields "x" on the first request and null on
   * the next.
   */
  private String getDeepMessage() {
    String deepMessage;
    if (!StringUtil.isEmpty(DeepLinkManager.getInstance().getMessage())) {
      deepMessage = DeepLinkManager.getInstance().getMessage();
    } else {
      if (!StringUtil.isEmpty(mDeepMessage)) {
        deepMessage = mDeepMessage;
        mDeepMessage = null;
      } else {
        deepMessage = null;
      }
    }
    return deepMessage;
  }

  private String getDocInfo() {
    return AppSettings.getInstance().getDocInfo();

  }

  private int getCollectionNum() {
    return AccountManager2.getInstance().getChannelStatus().getCollectionCount();
  }


  @Override
  public void onScroll(INewsListV2 view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount, int firstVisibleItemTop, int scrollState) {
    checkAdInScreen(view, firstVisibleItem, visibleItemCount);
    // Once the first visible index is 4 or more, ScrollExceedOneScreenEvent is posted on every
    // scroll callback, not just the first.
    if (firstVisibleItem > 3) {
      EventBus.getDefault().post(new ScrollExceedOneScreenEvent());
    }

    // Any non-idle scroll state counts. Only the first one, until AppSettings records it, sends
    // the report.
    if (scrollState != 0) {
      if (!AppSettings.getInstance().hasScrolled()) {
        AppSettings.getInstance().markScrolled();
        new ReportEvent.Builder(3279)
            .setValue(17)
            .report();
      }
    }
  }

  @Override
  public void onStateChanged(RefreshState oldState, RefreshState newState) {
    super.onStateChanged(oldState, newState);
    // Header swaps wait until the refresh has finished and the state is back to NONE.
    if (newState == RefreshState.NONE) {
      refreshHeaderProvider.changeRefreshHeader();
    }
  }

  @Override
  public void create() {
    super.create();
    refreshHeaderProvider.changeRefreshHeader();
  }

  private void checkAdInScreen(INewsListV2 view, int firstVisibleItem, int visibleItemCount) {
    if (AdScreenManager.getInstance().isAdEnabled()) {
      // checked only once per presenter
      if (visibleItemCount <= 1 || checkAdInScreen) {
        // With one or no visible item the check returns without setting the flag, so a later
        // scroll retries it.
        return;
      }

      checkAdInScreen = true;

      boolean containAd = false;
      // Scans the visible adapter positions and stops at the first tagged view. Example:
      // firstVisibleItem 2 and visibleItemCount 4 cover positions 2 to 5.
      for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
        // tag id marking an ad item view
        containAd = ((RecyclerView) view).getLayoutManager().findViewByPosition(i).getTag(2131361951) != null;
        if (containAd) {
          break;
        }
      }
      // No ad view on screen but an ad card present: the card is deleted from the current
      // repository and the list is refreshed from data.
      if (!containAd && AdScreenManager.getInstance().getAdCard() != null) {
        UpdatableRepositoryManager.getInstance().peekRepository().deleteCard(AdScreenManager.getInstance().getAdCard());
        refreshPresenter.updateData();
      }
      // The result is recorded in AdScreenManager whether or not a card was removed.
      AdScreenManager.getInstance().setAdInScreen(containAd);
    }
  }

  /**
   * The flag is marked before the dialog is shown, so a show that throws is not retried.
   */
  private void tryShowJiliDialog() {
    if (!InsightConfig.getInstance().isJiliDialogShown()) {
      InsightConfig.getInstance().markJiliDialogShown();
      SettingsUtil.showJiliDialog(newsListView.getView().getContext());
    }
  }

}
