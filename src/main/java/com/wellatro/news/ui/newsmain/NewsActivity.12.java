package com.wellatro.news.ui.newsmain;
import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightPopupWindowManager;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.service.InsightChannelManager;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import java.util.List;
import org.json.JSONObject;

import unnamed.ActionSourceProvider;
import unnamed.ActivityUtil;
import unnamed.ApiCallback;
import unnamed.AudioAdHost;
import unnamed.DensityUtils;
import unnamed.DocContentApi;
import unnamed.EnterAppProvider;
import unnamed.FontSizeManager;
import unnamed.JsLoader;
import unnamed.PluginManager;
import unnamed.PrefetchManager;
import unnamed.PrefetchPlugin;
import unnamed.PushMetaProvider;
import unnamed.PushMoreInfoBean;
import unnamed.PushMoreInfoTask;
import unnamed.PushPlugin;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.ToolBarItem;
import unnamed.ToolBarPresenter;
import unnamed.ToolbarInitManager;
import unnamed.WebPageProfiler;

@Route(path = "/m/article")
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.SwipeListener, ActionSourceProvider, FontSizeManager.FontSizeListener,
        AudioAdHost, ThemeManager.ThemeProvider, EnterAppProvider, PushMetaProvider, IXmPlayerStatusListener,
        JsLoader {

    private static final int CLOSE_Y_DISTANCE = DensityUtils.dpToPx(120.0F);

    private static final int CLOSE_X_DISTANCE = DensityUtils.dpToPx(100.0F);

    private static final int SLIDE_DISTANCE = DensityUtils.dpToPx(60.0F);

    public ContentContainer mContentView;

    private boolean mbUseInternalTestServer;

    private boolean mbIsCardFromDataSource;

    private DocContentApi mPrefetchAPI;

    public SwipableViewSwitcher mSwitcher;

    public MediaReportElement mediaReportElement;

    public Card.PageType mPageType = Card.PageType.News;

    private String mBackActionSrc = "contentView";

    private Resources.Theme mTheme;

    private String mPaidFMColumnID;

    private AudioCard.AdInfo mAdInfo;

    private PushMeta mPushMeta;

    private String mApp_status = "";

    private NewsActivity activity;

    private final CompositeDisposable mPrefetchContentApiDisposable = new CompositeDisposable();

    public ToolBarPresenter mToolBarPresenter;

    private NewsBottomSheetBehavior behavior;

    private boolean ximaNeedUpdateContent = false;

    private boolean isCanBackPullUp;

    private boolean isFingerUp;

    private NewsPushNavigationView pushNavigationView;

    private PushMoreInfoBean pushMoreInfoBean;

    private String pushId;

    private WebPageProfiler mWebPageProfiler;

    private int mIndex;

    private long mAlbumId;

    private boolean mAlbumIsPaid;

    private long mTrackId;

    private int mTrackOrder;


    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point start, Point end) {
            this.start = start;
            this.bottomRight = end;
        }
    }

    private float downX;

    private float preX;

    private float preY;

    private float downY;

    private float scrollYDistance = 0f;
    private float scrollXDistance = 0f;

    private boolean hasClosePage = false;

    private boolean isOpeningPage = false;

    private boolean swipeBackGestureEnable = true;

    private boolean mbScrollToComment;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In dialog style the gesture logic below is skipped entirely; the bottom sheet only takes
        // over the list as its scroll target when the press lands below the list's top edge on
        // screen.
        if (supportDialogStyle() && behavior != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                View recyclerView = mContentView.getNewsContentView().getRecyclerView();
                int location[] = new int[2];
                recyclerView.getLocationOnScreen(location);
                if (location[1] < ev.getY()) {
                    behavior.bindScrollView(recyclerView);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Swipe-back is turned off for collections when the press starts more than 15dp from the
        // left edge, and turned back on at ACTION_UP only if swipeBackGestureEnable allows it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // set swipe back disable
            if (mCard != null && isCollections(this.mCard)) {
                if (downX > DensityUtils.dpToPx(15.0F)) {
                    //如果从可以滑动的区域down了，那么禁止左滑翻页
                    setSwipeBackEnable(false);
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (swipeBackGestureEnable) {
                setSwipeBackEnable(true);
            }
        }

        // The accumulated distances only grow while one of these modes is active; preX and preY
        // are refreshed on every event inside this block, so each move adds only the delta since
        // the previous event.
        if (isSilentExperimentSlide() || (canSlideLeft() && canslide(downY)) || isSilentExperimentClosePage() || pushNavigationView != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {

                float curX = ev.getX();
                float curY = ev.getY();

                float horizontal = curX - preX;

                float vertical = curY - preY;

                boolean canNewsClose = false;

                if (isSilentExperimentClosePage()) {
                    canNewsClose = canNewsClose(vertical);
                }
                // Running totals since ACTION_DOWN: positive X means a rightward drag, positive Y
                // a downward drag.
                scrollXDistance = scrollXDistance + horizontal;
                scrollYDistance = scrollYDistance + vertical;

                // Closes on a rightward drag over 100dp that beats the vertical total;
                // hasClosePage makes this fire once per gesture, and returning false withholds the
                // event from the views.
                if (isSilentExperimentSlide() && scrollXDistance > CLOSE_X_DISTANCE && !hasClosePage && scrollXDistance > scrollYDistance) {
                    this.onBack("swipe_left");
                    this.hasClosePage = true;
                    return false;
                }

                // Pulling down closes at once; pulling up only moves the content by 120dp, and the
                // close is decided at ACTION_UP.
                if (canNewsClose && !hasClosePage) {
                    if (scrollYDistance > 0) {
                        this.onBack("swipe_top");
                        reportClosePageForSilentTest("back_pull_down");
                    } else if (scrollYDistance < 0) {
                        this.mContentView.moveTo(CLOSE_Y_DISTANCE);
                    }
                    this.hasClosePage = true;
                    return false;
                }
            } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A new gesture starts from zero; hasClosePage is not reset here, so after one
                // close no later gesture can trigger another.
                scrollXDistance = 0;
                scrollYDistance = 0;
            }

            preX = ev.getX();
            preY = ev.getY();

            // The upward case waits 200ms before checking isCanBackPullUp, giving the content time
            // to report whether it can be pulled back after the move to CLOSE_Y_DISTANCE.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && hasClosePage) {
                if (scrollYDistance > 0) {
                    this.onBack("swipe_top");
                    reportClosePageForSilentTest("back_pull_down");
                } else if (scrollYDistance < 0) {
                    // Handler() binds to the looper of the current thread, which for touch
                    // dispatch is the main thread.
                    Handler mainHandler = new Handler();
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFingerUp = true;
                            if (isCanBackPullUp) {
                                NewsActivity.this.onBack("swipe_bottom");
                                reportClosePageForSilentTest("back_pull_up");
                            }
                        }
                    }, 200);
                }
                this.hasClosePage = true;
                return false;
            }
            if (canSlideLeft()) {
                if (isCollections(mCard)) {
                    // For collections the profile page opens only if the press started within 15dp
                    // of the right edge, so swipes inside scrollable content keep working.
                    if (Math.abs(downX - DensityUtils.getScreenWidth())
                            < DensityUtils.dpToPx(15.0F)) {
                        // Leftward drag of more than 100dp whose horizontal total exceeds the
                        // vertical by more than 60dp, e.g. x=-180, y=40 gives 140 > 60 and opens.
                        // isOpeningPage keeps it to one launch.
                        if (-scrollXDistance > CLOSE_X_DISTANCE && !isOpeningPage) {
                            if (Math.abs(scrollXDistance) - Math.abs(scrollYDistance) > SLIDE_DISTANCE) {
                                isOpeningPage = true;
                                openProfilePage();
                                return false;
                            }

                        }
                    }
                } else {
                    if (-scrollXDistance > CLOSE_X_DISTANCE && !isOpeningPage) {
                        if (Math.abs(scrollXDistance) - Math.abs(scrollYDistance) > SLIDE_DISTANCE) {
                            isOpeningPage = true;
                            openProfilePage();
                            return false;
                        }
                    }
                }
            }

            if (null != pushNavigationView) {
                // State 1 for a net upward drag, 2 for a net downward one; a zero total sends
                // nothing.
                if (0 > scrollYDistance) {
                    pushNavigationView.sendStateMessage(1);
                } else if (0 < scrollYDistance) {
                    pushNavigationView.sendStateMessage(2);
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void enableSwipe(boolean enable) {
        if (null != mSwitcher) {
            mSwitcher.setSwipeEnabled(enable);
        }
    }

    public String getDocId() {
        return mCard.id;
    }

    public void fetchDocContent() {
        // Paid FM columns are no longer served; the activity closes before any request goes out.
        resetFetchCount(mCard.id);
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showToast("音频已经下线, 可使用旧版本收听", false);
            finish();
            return;
        }

        // A non-zero album id sends the page down the Ximalaya path and never reaches the normal
        // doc request.
        if (0 != this.mAlbumId) {
            if (ximaNeedUpdateContent) {
                // Assumes that when ximaNeedUpdateContent is set, mCard is a XimaAudioCard; any
                // other type throws ClassCastException here.
                XimaAudioCard card = (XimaAudioCard) mCard;
                afterGetXimalayaTrackList(card);
            } else {
                ximaAuthorizeCheck(this);
                hookForXima(mAlbumId, mAlbumIsPaid, mTrackId, mTrackOrder, mDocId, mCard != null ? mCard.cType : "", mediaReportElement);
            }
            return;
        }
        // Reuses a prefetch request for this doc when one exists, and otherwise falls through to a
        // fresh request below.
        if (PluginManager.getInstance().get(PrefetchPlugin.class).isEnabled() && mCard.allowPrefetch()) {
            mPrefetchAPI = PrefetchManager.getInstance().get(mCard.id);
            if (mPrefetchAPI != null) {
                Disposable disposable = mPrefetchAPI.observeResult(event -> {
                    DocContentApi api = (DocContentApi) event;
                    boolean hasCacheData = false;
                    // A successful prefetch that lacks this doc marks the entry available again; a
                    // failed one marks it unavailable. Both cases then refresh instead of using
                    // the prefetched data.
                    if (api != null && api.getAPIResult() != null && api.getAPIResult().isSuccessful()) {
                        List<Card> cards = api.getCardList();
                        if (cards != null && !cards.isEmpty()) {
                            for (Card card : cards) {
                                if (TextUtils.equals(mCard.id, card.id)) {
                                    hasCacheData = true;
                                    break;
                                }
                            }
                        }
                        if (!hasCacheData) {
                            PrefetchManager.getInstance().setAvailable(mCard.id, true);
                        }
                    } else {
                        PrefetchManager.getInstance().setAvailable(mCard.id, false);
                    }
                    if (!hasCacheData) {
                        NewsActivity.this.onRefresh(null);
                    } else {
                        handleFetchContentResult(api);
                    }
                });
                // The return is taken only when a subscription was made; a null disposable falls
                // through to the direct request.
                if (disposable != null) {
                    mPrefetchContentApiDisposable.add(disposable);
                    return;
                }
            }
        }

        DocContentApi api = new DocContentApi(mApiListener);
        if (mbUseInternalTestServer) {
            api.enableTestServer();
        }
        api.setDocId(mCard.id);
        api.setRequestFrom(getContentRequestFromId());
        // Both channel ids switch the request to mode 1.
        if (StringUtil.equals(mCard.channelFromId, "e2959951")
                || StringUtil.equals(mCard.channelId, "74813563109")) {
            api.setMode(1);
        }
        if (isFromPush()) {
            api.setFromPush();
        }
        if (mPushMeta != null) {
            api.setSilentUser(mPushMeta.silentUser);
            api.setSource("push");
        }
        // Source type 34 is the external jump case and tags the request as a deeplink; it may
        // overwrite the "push" source set just above.
        if (mSourceType == 34) {  //外跳
            api.setSource("deeplink");
        }
        if (mSourceType == 10 || mSourceType == 10001) {
            api.setFastLoad();
        }
        // Audio asks for comments and video; video-like cards (displayType 20, live cards, video
        // pages) only comments; other content cards also ask for related items, ads and, for
        // galleries, gallery data. Non-content cards only read the cache.
        if (mCard instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) mCard;
            if (mCard instanceof AudioCard) {
                api.setLoadCache(true)
                        .setWithComments(true)
                        .setWithVideo(true);
            } else if (contentCard.displayType == 20 ||
                    mCard instanceof VideoLiveCard || mPageType == Card.PageType.Video) {
                api.setLoadCache(true)
                        .setWithComments(true);
            } else {
                api.setLoadCache(true)
                        .setWithGallery(mCard instanceof PictureGalleryCard)
                        .setWithComments(true)
                        .setWithRelated(true)
                        .setWithAds(true);
            }
        } else {
            api.setLoadCache(true);
        }
        // Registered with the activity's task list before dispatch, then sent.
        addTaskToList(api);
        api.dispatch();
    }

    public void fetchDocInsightSubscribe() {
        // Only cards that carry a non-empty insight theme id are checked.
        if (mCard != null && mCard.insightThemeBean != null && !TextUtils.isEmpty(mCard.insightThemeBean.getThemeId())) {
            InsightPopupWindowManager.Companion.getInsightPopupWindowManager().insightDocRead();
            // The bean is captured so the callback uses the theme id it was asked about, even if
            // mCard's bean is cleared or replaced meanwhile.
            final InsightThemeBean a = mCard.insightThemeBean;
            InsightChannelManager.INSTANCE.checkSubscribe(a.getThemeId()).subscribe(new ApiCallback<JSONObject>() {
                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                    if (jsonObject != null) {
                        // -1 means the response holds no entry for this theme, and then nothing is
                        // updated.
                        int subscribe = jsonObject.optInt(a.getThemeId(), -1);
                        if (subscribe != -1) {
                            if (mCard.insightThemeBean == null) {
                                mCard.insightThemeBean = a;
                            }
                            mCard.insightThemeBean.setSubscribed(subscribe);
                            // Non-live cards update the toolbar tab and tell the page script the
                            // new state; live cards rebind the native content view instead.
                            if (!(mCard instanceof VideoLiveCard)) {
                                mToolBarPresenter.selectTab(12);
                                mToolBarPresenter.attach(new ToolBarItem(), mCard);
                                if (mContentView != null && mContentView.getWebView() != null) {
                                    mContentView.getWebView().evaluate("javascript:window.wellatro.HB_SetSubscribeState(" + subscribe + ");void(0);");
                                }
                            } else {
                                if (mContentView != null && mContentView.getNewsContentView() != null) {
                                    mContentView.getNewsContentView().updateCard(mCard);
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    public void fetchPushMoreInfo() {
        // A fresh bean per fetch; handlePushMoreInfo fills it in and marks it loaded.
        pushMoreInfoBean = new PushMoreInfoBean();
        PushMoreInfoTask pushMoreinfoTask = new PushMoreInfoTask(mApiListener);
        pushMoreinfoTask.setPushId(pushId);
        pushMoreinfoTask.dispatch();
    }

    @Override
    public void finish() {
        // When this activity is the only one in its task, the home tab is launched first so
        // closing the article does not leave the app.
        if (!ActivityUtil.isStandalone(this)) {
            NavibarHomeActivity.launchHomeTab(this);
        }
        super.finish();
    }

    @Override
    public String getActionSrc() {
        // Only the insight and theme list sources pass through; every other source is reported as
        // "uiNewsContentView".
        return TextUtils.equals("insightListView", mBackActionSrc)
                || TextUtils.equals("themeListView", mBackActionSrc) ?
                mBackActionSrc : "uiNewsContentView";
    }

    @Override
    public AudioCard.AdInfo getAudioAdInfo() {
        return mAdInfo;
    }

    public int getDeviceWidth() {
        return DensityUtils.getScreenWidth();
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.NEWS_ACTIVITY.getPosition();
    }

    public Card.PageType getPageType() {
        return mPageType;
    }

    @Override
    public PushMeta getPushMeta() {
        return mPushMeta;
    }

    public int getSourceType() {
        return mSourceType;
    }

    @Override
    public Resources.Theme getSpecificTheme() {
        return mTheme;
    }

    public WebPageProfiler getWebProfiler() {
        return mWebPageProfiler;
    }

    public void handlePushMoreInfo(BaseTask task) {
        PushMoreInfoTask pushMoreInfoTask = (PushMoreInfoTask) task;
        boolean bubbleEnabled = false;
        boolean bubbleVaild = false;
        int bubbleCount = 0;
        String bubbleContent = "";
        String bubbleType = "";
        // On any failure or non-zero code the defaults stay, showBubble ends up false, and the
        // report is still sent.
        if (pushMoreInfoTask.getResult().isSuccess() && pushMoreInfoTask.getAPIResult().getCode() == 0) {
            bubbleEnabled = pushMoreInfoTask.isBubbleEnabled();
            bubbleVaild = pushMoreInfoTask.isBubbleValid();
            bubbleContent = pushMoreInfoTask.getBubbleContent();
            bubbleType = pushMoreInfoTask.getBubbleType();
            bubbleCount = pushMoreInfoTask.getBubbleCount();
        }
        // A content of "0" counts as no bubble, just like an empty one.
        boolean showBubble = bubbleEnabled && bubbleVaild && !TextUtils.isEmpty(bubbleContent) && !"0".equalsIgnoreCase(bubbleContent);
        pushMoreInfoBean.setLoaded(true)
                .setBubbleEnabled(bubbleEnabled)
                .setShowBubble(showBubble)
                .setBubbleContent(bubbleContent)
                .setBubbleType(bubbleType)
                .setBubbleCount(bubbleCount);
        ContentValues contentValues = new ContentValues();
        contentValues.put("show_bubble", showBubble);
        contentValues.put("bubble_type", bubbleType);
        contentValues.put("bubble_content", bubbleContent);
        contentValues.put("before_app_status", mApp_status);
        contentValues.put("PID", pushId);
        new ReportEvent.Builder(1907).setDocId(mCard.id).setValues(contentValues).report();
        ToolbarInitManager toolbarInitManager = null;
        if (mContentView != null) {
            toolbarInitManager = mContentView.getContentViewToolbarInitManager();
        }
        if (toolbarInitManager != null) {
            // The toolbar gets the push metadata only once it is ready and the card is a
            // ContentCard; otherwise the data stays in pushMoreInfoBean.
            if (toolbarInitManager.isReady() && mCard instanceof ContentCard) {
                toolbarInitManager.bindPushMeta((ContentCard) mCard, PluginManager.getInstance().get(PushPlugin.class), mPushMeta);
            }
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return !isVideoCard();
    }

    public void initNewsData() {
        // A card without an id is neither loaded nor bound.
        if (mCard.id == null) {
            return;
        }

        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }

        // -1 means the card's position in the list is unknown and has to be looked up.
        if (mIndex == -1) {
            getCardPosInList();
        }

        // Source type 10 skips the local cache, matching the fast load set in fetchDocContent.
        if (mSourceType != 10) {
            //首先加载本地数据
            loadDataFormCache();
        }

        // Cards opened in an external web view are not bound to the in-app content view.
        if (shouldOpenExternalWebView(mCard)) {
            return;
        }

        // The flag is passed on once and then cleared, so a later rebind does not scroll to
        // comments again.
        if (mbScrollToComment) {
            mContentView.setShouldScrollToComment(true);
            mbScrollToComment = false;
        }

        mContentView.bindCard(mCard);

        updateNewsData(mCard);
    }

    @Override
    public boolean isAlive() {
        if (mContentView != null) {
            // With a content view, both the activity and that view have to be alive.
            return isActive && mContentView.isAlive();
        } else {
            return isActive;
        }
    }

    public boolean isFromPush() {
        // Source types that count as arriving from a push; they mark the content request as from
        // push.
        return (mSourceType == 11 ||
                mSourceType == 17 ||
                mSourceType == 26 ||
                mSourceType == 16 ||
                mSourceType == 30 ||
                mSourceType == 38);
    }

    public boolean isPushSplash() {
        // adCode 2 marks a push splash.
        if (mPushMeta != null && mPushMeta.adCode == 2) {
            return true;
        }
        return false;
    }

    public boolean isSilentExperimentClosePage() {
        return isSilentExperiment24() || isNewExperiment() || isSilentExperiment24Base();
    }

    public void loadDataFormCache() {
        if (mbIsCardFromDataSource) {
            loadMetadataFormDataSource();
        }

        loadNewsContentFromDB();

        showLeftSlideTip();
    }

    @Override
    public void loadJs(String jsStr) {
        if (mContentView != null) {
            mContentView.loadJs(jsStr);
        }
    }

}
