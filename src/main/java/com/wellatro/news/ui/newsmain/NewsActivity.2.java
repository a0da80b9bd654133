package com.wellatro.news.ui.newsmain;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.view.NestedScrollingChild;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.api.misc.KuaishouFeedbackApi;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.newsvideocomment.NewsVideoCommentDetailFragment;
import com.wellatro.news.ui.content.video.VideoNewsFragment;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightPopupWindowManager;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ContentListeners;
import unnamed.CommentCallback;
import unnamed.CommentHelper;
import unnamed.ContinuousVideoPresenter;
import unnamed.AsyncTaskHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.FavouriteImplementation;
import unnamed.FontSizeManager;
import unnamed.InsightConfig;
import unnamed.Logger;
import unnamed.MessageCenter;
import unnamed.NetworkUtil;
import unnamed.NewsContentCallback;
import unnamed.NewsVideoPresenter;
import unnamed.PageStateCallback;
import unnamed.QrScanLauncher;
import unnamed.ScrollTracker;
import unnamed.ShareCallback;
import unnamed.StatusBarUtil;
import unnamed.ToolBarPresenter;
import unnamed.VideoStateCallback;
import unnamed.VideoVisibilityEvent;
import unnamed.WeixinLoginHelper;
import unnamed.WeixinLoginTracker;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwitchListener, NewsContentCallback, FavouriteImplementation.FavouriteListener,
        ShareCallback, FontSizeManager.FontSizeListener, CommentCallback, PageStateCallback,
        IXmPlayerStatusListener, VideoStateCallback {

    public Card.PageType mPageType = Card.PageType.News;
    public ContentContainer mContentView;
    public ToolBarPresenter mToolBarPresenter;
    public String mChannelId;
    public boolean isVideoTitleVisible = true;
    private boolean contentNotFillScreen;
    private boolean insightShow;
    private NewsActivity activity;
    private long currentTime;
    private LikePopularBubble mLikePopularBubble;
    private FrameLayout mVideoContainer;
    private VideoNewsFragment mVideoFragment;
    private View mVideoMoreButton;
    private int mMaxReadHeightBeforeClickComment = -1;
    private int mMaxReadHeight;
    private int mTotalContentHeight;
    private View rootView;
    private FloatView mVideoView;
    private NewsVideoPresenter mNewsVideoPresenter;
    private String mVideoActionSrc = "videoPlayer";
    private FavouriteImplementation mFavouriteImplementation;
    private SuspensionFloatView suspensionFloatView;
    private NewsBottomSheetBehavior behavior;

    private final WeixinLoginTracker coinHelper = new WeixinLoginTracker();
    private final WeixinLoginHelper tacitUpdateHelper = new WeixinLoginHelper(this);
    private int mWebviewVerticalOffset = -1;
    private AdvertisementCard mVideoImageAdCard;
    private boolean hasPlayCloseAnimation;
    private NewsBottomShareIcon mBtnShare;

    /**
     * Adds a favourite entry to the text-selection menu, only on News and Joke pages; every other
     * page type keeps the menu as the system built it.
     */
    private void addFavouriteMenuItem(final ActionMode actionMode) {
        if (mPageType != Card.PageType.News && mPageType != Card.PageType.Joke) {
            return;
        }

        Menu menu = actionMode.getMenu();
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            // Items whose intent targets a component with that package prefix in its class name
            // are dropped. Items with no intent or no component are always kept.
            Intent intent = mi.getIntent();
            if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().contains("com.ss"
                    + ".android.article")) {
                list.add(mi);
            }
        }
        // The menu is rebuilt from the kept items, so the clear must come after they have been
        // collected into the list.
        menu.clear();

        int count = list.size();
        switch (count) {
            // With no kept items nothing is added back, so the menu stays empty and gets no
            // favourite entry.
            case 0:
                break;
            case 1:
                // The single kept item is re-added without its intent. Favourite follows it at
                // order 1.
                menu.add(list.get(0).getGroupId(), list.get(0).getItemId(), 0, list.get(0).getTitle());
                menu.add(0, 0, 1, "收藏").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // A new FavouriteImplementation is made on each click, with this activity
                        // as its context and listener.
                        mFavouriteImplementation = new FavouriteImplementation(NewsActivity.this, NewsActivity.this);
                        mContentView.markFavourite();
                        // Finishing the action mode closes the selection menu after the article is
                        // marked.
                        actionMode.finish();
                        return true;
                    }
                });
                break;
            default:
                // Here count is at least 2. The loop runs count+1 times so that favourite takes
                // order 2 and every kept item from the third on moves up by one. For example, with
                // 4 kept items the orders are item0, item1, favourite, item2, item3.
                for (int i = 0; i < count + 1; i++) {
                    if (i <= 1) {
                        menu.add(list.get(i).getGroupId(), list.get(i).getItemId(), i, list.get(i)
                                .getTitle()).setIntent(list.get(i).getIntent());
                    } else if (i == 2) {
                        menu.add(0, 0, 2, "收藏").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener
                                () {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                mFavouriteImplementation = new FavouriteImplementation(NewsActivity.this,
                                        NewsActivity.this);
                                mContentView.markFavourite();
                                actionMode.finish();
                                return true;
                            }
                        });
                    } else {
                        menu.add(list.get(i - 1).getGroupId(), list.get(i - 1).getItemId(), i, list.get(i - 1)
                                .getTitle()).setIntent(list.get(i - 1).getIntent());
                    }
                }
                break;
        }

        // Any item whose title contains one of these phrases gets a tracking listener. Index 0 is
        // not visited by this loop.
        for (int i = menu.size() - 1; i > 0; i--) {
            CharSequence title = menu.getItem(i).getTitle();
            if (!TextUtils.isEmpty(title)) {
                String titleStr = title.toString();
                if (titleStr.contains("一点发现") || titleStr.contains("一点惊喜")) {
                    menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            EventTracker.trackEvent(null, "wellatroSurprise", "internal");
                            // Returning false lets the item's normal action still run after the
                            // event is tracked.
                            return false;
                        }
                    });
                }
            }
        }
    }

    private void addPerformanceRecordAtBeginning() {
        // The record is added before the click is logged, and both use the same card id.
        PerformanceDataSender.getInstance().addRecord(mCard.id, mCard.title, mCard.source, mCard.mediaType, mCard.cType);
        PerformanceDataSender.getInstance().recordClick(mCard.id);
    }

    /**
     * Replaces or adds a share-selected-text entry in the selection menu, only when QR scanning is
     * enabled.
     */
    private void addShareSelectedTextItem(ActionMode mode) {
        if (!QrScanLauncher.isEnabled()) {
            return;
        }

        if (mCard instanceof News) {
            int type = ((News) mCard).displayType;
            // News with display type 4 or 5 keeps the system menu unchanged.
            if (type == 4 || type == 5) {
                return;
            }
        }

        Menu menu = mode.getMenu();
        // When the card disables sharing, items whose title matches the share string or is "share"
        // (in any case) are removed, and nothing is added.
        if (mCard.disableShare()) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getTitle().equals(getString(2131822017)) || "share".equals(item.getTitle().toString().toLowerCase())) {
                    item.getOrder();
                    menu.removeItem(item.getItemId());
                }
            }
            return;
        }

        if (mPageType == Card.PageType.News || mPageType == Card.PageType.Joke) {
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                if (item.getTitle().equals(getString(2131822017)) || "share".equals(item.getTitle().toString().toLowerCase())) {
                    // The new share item takes the order of the one it replaces, so it stays in
                    // the same place. Only the first match is replaced.
                    int order = item.getOrder();
                    menu.removeItem(item.getItemId());
                    menu.add(0, 0, order, getString(2131822041)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (mContentView != null && mCard != null) {
                                mContentView.share(mCard, new ShareImageHandler(NewsActivity.this));
                            }
                            return true;
                        }
                    });
                    return;
                }
            }

            // Reached only when no existing share item was found. The new item is then placed at
            // order 0.
            menu.add(0, 0, 0, getString(2131822041)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (mContentView != null && mCard != null) {
                        mContentView.share(mCard, new ShareImageHandler(NewsActivity.this));
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Tracks reading depth in the article web view. Video cards, page types other than News
     * (picture galleries excepted), and a missing content view or web view skip this.
     */
    private void addVerticalScrollListener() {
        if (isVideoCard() || (mPageType != Card.PageType.News && !(mCard instanceof PictureGalleryCard)) || mContentView.getNewsContentView() == null || mContentView
                .getNewsContentView().getWebView() == null) {
            return;
        }
        mContentView.getNewsContentView().setOnWebViewTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new touch resets the read height that was recorded before a comment click.
                    mMaxReadHeightBeforeClickComment = -1;
                    if (supportDialogStyle() && behavior != null) {
                        ObservableWebView view = mContentView.getNewsContentView().getWebView();
                        // The bottom sheet can only scroll along with a web view that supports
                        // nested scrolling.
                        if (!(view instanceof NestedScrollingChild)) {
                            return false;
                        }
                        behavior.setNestedScrollChild(view);
                    }
                }
                // Returning false leaves the touch to the web view itself.
                return false;
            }
        });
        mContentView.getNewsContentView().getWebView().setOnWebviewVerticalScrollListener(new ObservableWebView
                .WebviewVerticalScrollListener() {
            @Override
            public void onWebviewVerticalScroll(int contentOffset, int visibleHeight, int totalContentHeight) {
                // A zero or negative total height means there is no content to measure yet.
                // Returning here also avoids dividing by zero in the progress value below.
                if (totalContentHeight <= 0) {
                    ScrollTracker.reset();
                    return;
                }
                long time = System.currentTimeMillis();

                // The envelope event is posted at most once per second while scrolling.
                if (time - currentTime > 1000*1) {
                    currentTime = time;
                    RedEnvelopeManager.Companion.getInstanceLazy().postEnvelopeEvent(NewsActivity.this);
                }

                mTotalContentHeight = totalContentHeight;
                int currentReadHeight = contentOffset + visibleHeight;
                Logger.debug(TAG + "orign", "offset=" + contentOffset + "current read height:" +
                        currentReadHeight + "   total height:" + totalContentHeight);

                // The +1 allows one pixel of rounding, so the bottom edge still counts while
                // overshoot beyond the content does not.
                if (currentReadHeight > mMaxReadHeight && currentReadHeight <= totalContentHeight + 1) {
                    mMaxReadHeight = currentReadHeight;
                    Logger.debug(TAG, "current read height:" + currentReadHeight + "   total height:" + totalContentHeight);
                }

                // Near the top, the visible height alone may exceed the previous maximum, for
                // example on short pages.
                if (contentOffset < 10 && currentReadHeight > mMaxReadHeight) {
                    mMaxReadHeight = currentReadHeight;
                }

                // Max scroll read height reached the total content height
                if (mMaxReadHeight >= totalContentHeight && !(mCard instanceof VideoLiveCard)) {
                    coinHelper.recordRead(mCard.id);
                    tacitUpdateHelper.updateTacitly(mCard.id);
                    showBigShareIcon();
                }

                // Within 10 px of the bottom counts as the end of the page, but only after
                // scrolling more than 10 px from the top.
                int pageDifference = currentReadHeight - totalContentHeight;
                if (Math.abs(pageDifference) < 10 && contentOffset > 10 && mCard != null && shouldShowLikePopularGuide()) {
                    mLikePopularBubble.showForType(currentGroupFromId, mChannelId, mCard.id, mCard.cType, 1, true);
                }

                // The slide-close tip is shown at most once per day, at the end of the page, and
                // not after the close animation has played.
                if (isSilentExperimentSlide() && !hasPlayCloseAnimation && !ClickUtil2.isSameDay(System.currentTimeMillis(), AppSettings.getInstance().getSlideTipTime())
                        && Math.abs(pageDifference) < 10) {
                    AppSettings.getInstance().markSlideTipShown();
                    showSlideCloseTip();
                }

                // True when the whole article fits inside the visible area.
                contentNotFillScreen = totalContentHeight < visibleHeight;

                // The insight popup is shown at most once per activity, because insightShow is
                // never reset here.
                if (!insightShow) {
                    Card card = mCard;
                    if (card != null && !TextUtils.equals("e2959951", mCard.channelFromId)) {
                        InsightThemeBean insightThemeBean = mCard.insightThemeBean;
                        if (insightThemeBean != null && insightThemeBean.getSubscribed() != 1) {
                            // Percent of the page read. For example, a maximum of 1500 out of 3000
                            // gives 50.
                            float readProgress = mMaxReadHeight * 1.0f / totalContentHeight * 100;
                            if (readProgress >= InsightConfig.getInstance().getReadThreshold()) {
                                insightShow = true;
                                // The popup is posted instead of being shown from inside the
                                // scroll callback. Any exception is caught so that a failure here
                                // does not break scrolling.
                                AsyncTaskHelper.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            InsightPopupWindowManager.Companion.getInsightPopupWindowManager()
                                                    .show(NewsActivity.this, rootView, mCard.cType, 34);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                showGoBottomTip();
                ScrollTracker.reset();
            }
        });
    }

    public static class EmptyHandler extends Handler {
    }

    /**
     * Sets up the in-page player for a video card, or removes the video fragment when there is
     * nothing to play.
     */
    private void _loadVideoIfNecessary(int statusBarHeight) {
        // Video components are rebuilt when the presenter is missing or the VideoManager holds no
        // presenters for this activity.
        if (mNewsVideoPresenter == null || !VideoManager.getInstance().hasPresenters(this)) {
            initVideoComponent();
        }

        if (!(mCard instanceof VideoLiveCard || isEmbed(mCard)) || TextUtils.isEmpty((((VideoLiveCard) mCard).videoUrl))) {
            removeVideoFragment();
            return;
        }

        if (!"videoPlayer".equals(mVideoActionSrc)) {
            ((VideoLiveCard) mCard).actionSrc = mVideoActionSrc;
        }
        // The card is marked for in-page playback before any player view is configured.
        mCard.playType = "inpage";  // make sure it is an in page video
        mToolBarPresenter.setPosition(4);
        final ImageView videoBackBtn = (ImageView) findViewById(2131366305);

        mVideoView.setVisibility(View.VISIBLE);

        mContentView.setOnRecommendVideosFetchedListener(new ContentListeners.RecommendVideosFetchedListener() {
            @Override
            public void onRecommendVideosFetched(List<Card> videos) {
                // Collections fill the list from the collection callback, so recommended videos
                // are ignored for them.
                if (isCollections(mCard)) {
                    return;
                }

                mNewsVideoPresenter.setVideoList(videos);
            }
        });
        mContentView.setOnCollectionVideosFetchedListener(new ContentListeners.CollectionVideosFetchedListener() {
            @Override
            public void onCollectionVideosFetched(List<Card> cards) {
                mNewsVideoPresenter.setVideoList(cards);
            }
        });
        mContentView.setOnVideoHeadCoveredListener(new ContentListeners.VideoHeadCoveredListener() {
            @Override
            public void onVideoHeadCovered(boolean isVideoShow) {
                isVideoTitleVisible = isVideoShow;
                ContinuousVideoPresenter presenter = mNewsVideoPresenter.getContinuousPresenter();
                if (mVideoView != null) {
                    if (!isVideoTitleVisible) {
                        presenter.setCanContinuous(false);
                        EventBus.getDefault().post(new VideoVisibilityEvent(null, false));
                        AnalyticsReporter.report(3133, getPageEnumId(), mCard, null);
                    }
                }
            }
        }, (int) (statusBarHeight * (9.0f / 16)) + StatusBarUtil.getStatusBarHeight());

        // Embedded videos play in the floating view inside the content and never use the fragment
        // or its container.
        if (isEmbed(mCard)) {
            removeVideoFragment();
            mVideoMoreButton.setVisibility(View.GONE);
            videoBackBtn.setVisibility(View.GONE);
            if (mVideoContainer != null) {
                mVideoContainer.setVisibility(View.GONE);
            }
            // 嵌入的视频稿直接使用悬浮窗口的view来呈现
            VideoManager.getInstance().updateFloatView(this, mVideoView);
            if (mContentView.getNewsContentView() != null) {
                mVideoView.bindScrollContentLayout(mContentView.getNewsContentView());
                mVideoView.bindRecyclerView(mContentView.getNewsContentView().getRecyclerView());
            }
            IVideoPresenter presenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory
                    .VIDEO_TYPE.CONTINUOUS_VIDEO);
            if (presenter instanceof ContinuousVideoPresenter) {
                presenter.setOnReplayButtonClickListener(new IVideoPresenter.ReplayButtonClickListener() {
                    @Override
                    public void onReplayClick(IVideoData iVideoData) {
                        if (mCard instanceof VideoLiveCard && ((VideoLiveCard) mCard).isKuaishou()) {
                            KuaishouFeedbackApi api = new KuaishouFeedbackApi(null);
                            api.sendFeedback(((VideoLiveCard) mCard).mSdkVideoId, "EVENT_CLICK", NetworkUtil.getNetworkType());
                        }
                    }
                });
            }
            // The card is marked read here because the embedded path returns before the fragment
            // setup below.
            MessageCenter.getInstance().markCardRead(mCard.id);
            return;
        }

        // Non-embedded videos detach the float view from the content scrolling, reversing the
        // binding made in the embedded branch.
        if (mContentView.getNewsContentView() != null) {
            mVideoView.unbindScrollContentLayout(mContentView.getNewsContentView());
            mVideoView.unbindRecyclerView(mContentView.getNewsContentView().getRecyclerView());
        }
        if (mVideoContainer == null) {
            this.mVideoContainer = (FrameLayout) findViewById(2131366295);
        }
        mVideoContainer.setVisibility(View.VISIBLE);
        updateContainerAndHeader(statusBarHeight);
        setPushMetaInVideoLiveCard(mCard);

        if (mVideoFragment == null) {
            mVideoFragment = VideoNewsFragment.newInstance(mSourceType, mCard);
            mVideoFragment.setNewsVideoPresenter(mNewsVideoPresenter);
            mVideoFragment.setVideoView(mVideoView);
            videoBackBtn.setVisibility(View.VISIBLE);
            mVideoMoreButton.setVisibility(View.GONE);
            mVideoFragment.setVideoBackBtn(videoBackBtn);
            mVideoFragment.setVideoMoreBtn(mVideoMoreButton);
            mVideoFragment.setVideoImageAd(mVideoImageAdCard);
            getSupportFragmentManager().beginTransaction()
                    .add(2131366295, mVideoFragment, "videoNewsFragment")
                    .commitAllowingStateLoss();
        } else {
            // When the fragment is already attached under this tag, only the presenter is
            // refreshed. The comment-detail listener is then not set again.
            if (mVideoFragment == getSupportFragmentManager().findFragmentByTag("videoNewsFragment")) {
                mVideoFragment.setNewsVideoPresenter(mNewsVideoPresenter);
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(2131366295, mVideoFragment, "videoNewsFragment")
                    .commitAllowingStateLoss();

            mVideoFragment.setCard(mCard);
            mVideoFragment.setNewsVideoPresenter(mNewsVideoPresenter);
        }
        getCommentDetailHelper().setOpenCommentDetailListener(new CommentHelper.OpenCommentDetailListener() {
            @Override
            public void onOpenCommentDetail(Comment mainComment, Comment reply, Card card, int extraStartMoreCommentCount) {
                NewsVideoCommentDetailFragment.load(NewsActivity.this, 2131362820, "newsVideoCommentDetailFragment", mainComment, reply, card,
                        extraStartMoreCommentCount);
            }
        });
    }

    /**
     * Converts a screen Y coordinate to a position in the web content. The web view's top offset
     * is cached on first use. For example, with an offset of 200, a scrollY of 1500 and absoluteY
     * 600, the result is 1900.
     */
    private int absoluteYToWebviewOffset(int absoluteY) {
        int offsetFixed;
        if (mWebviewVerticalOffset < 0) {
            mWebviewVerticalOffset = getWebViewVerticalOffSet();
        }
        try {
            offsetFixed = mContentView.getNewsContentView().getWebView().getWebViewContentScrollY();
        } catch (NullPointerException npe) {
            offsetFixed = 0;
        }
        return offsetFixed + (absoluteY - mWebviewVerticalOffset);
    }

}
