package com.wellatro.news.ui.newsmain;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SafeLinearLayoutManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.view.FloatView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityCallback;
import unnamed.AccountManager;
import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.BuoyAdEntry;
import unnamed.ChannelSettings;
import unnamed.ChannelStayElementBuilder;
import unnamed.ChannelState;
import unnamed.ContentCallback;
import unnamed.DeepLinkEvent;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.ExposureTracker;
import unnamed.FontSizeManager;
import unnamed.LifecycleCallback;
import unnamed.LoginRequest;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.NewsDetailHelper;
import unnamed.PushNavigationInfo;
import unnamed.ServiceLocator;
import unnamed.ShareCallback;
import unnamed.StatusBarManager;
import unnamed.StatusBarUtil;
import unnamed.StayCallback;
import unnamed.SuperLikeHelper;
import unnamed.ThemeManager;
import unnamed.ToolBarPresenter;
import unnamed.WindowStatusBarUtil;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = {"/m/article"})
public class NewsActivity extends HipuBasedCommentActivity implements SwipableViewSwitcher.SwipingListener, ContentCallback, NewsDetailHelper.Callback, LifecycleCallback, FontSizeManager.FontSizeListener, ActivityCallback, ShareCallback, IXmPlayerStatusListener, StayCallback {
    public ContentContainer mContentView;
    private NewsActivity activity;
    private NewsBottomSheetBehavior behavior;
    private View buttonFavoriteContainer;
    private View buttonForwardContainer;
    private View buttonUpContainer;
    private NewsDetailChannelInfoView channelInfoView;
    private TextWithLeftLottieImageView favoriteButton;
    private boolean hasShowComment;
    private boolean isNotchScreen;
    private View mAddressBarContainer;
    private long mAlbumId;
    private TextView mArticleCommentText;
    private LottieAnimationView mAudioPlayButton;
    private YdImageButton mBackBtn;
    private View mBottomBar;
    private View mBottomBarDivider;
    private NewsBottomShareIcon mBtnShare;
    private YdFrameLayout mCommentBox;
    private View mCommentBoxV1;
    private NewsCommentBoxWithProfileImage mCommentBoxV2;
    private YdImageView mCommentButton;
    private ImageView mCommentEmoji;
    private YdNewsEmptyBackground mEmptyBg;
    private YdTextView mEnhanceTxtComments;
    private YdFrameLayout mFloatFramelayout;
    private boolean mHasFontSizeChangeReceiverRegistered;
    private LikePopularBubble mLikePopularBubble;
    private ProgressBar mProgressBar;
    private PushMeta mPushMeta;
    private FrameLayout mPushNavigationContainer;
    public SwipableViewSwitcher mSwitcher;
    public ToolBarPresenter mToolBarPresenter;
    private String mTransInfo;
    private YdTextView mtxtComments;
    private YdTextView mtxtUp;
    private ThumbsUpWithScaleAnimationView mUpButton;
    private View mVideoMoreButton;
    private FloatView mVideoView;
    private YdNetworkImageView mYdNetworkImageView;
    private ImageView mZeroCommentTip;
    private boolean mbScrollToComment;
    private boolean mbUseTestData;
    private NewsPushNavigationView pushNavigationView;
    private DraggableRecommendWeMediaContainerView recommendWeMediaContainerView;
    private View rootView;
    private SuperLikeHelper superLikeHelper;
    private View transparentBg;
    public Card.PageType mPageType = Card.PageType.News;
    private boolean isGeneralAction = false;
    private final BuoyAdEntry buoyAdEntry = new BuoyAdEntry() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getAdViewId() {
            return R.id.buoy_ad;
        }
    };

    public interface ArticleBottomListener {
    }

    private void initContentViewListener(final NewsContentView newsContentView) {
        if (newsContentView == null) {
            return;
        }
        newsContentView.setOnItemVisibilityChange(new NewsContentView.OnItemVisibilityChangeListener() {
            @Override
            public void onItemVisibilityChange(TreeMap<Integer, ExposureTracker.ExposureItem> treeMap, TreeMap<Integer, ExposureTracker.ExposureItem> treeMap2) {
                NewsActivity.this.calculateCommentExposeTime(treeMap, treeMap2);
                NewsActivity.doAdCardExposeReport(treeMap, treeMap2);
                NewsActivity.doOfflineViewReport(treeMap);
                ExposureTracker.ExposureItem commentItem = ExposureTracker.findItem("comment", treeMap);
                if (commentItem != null && commentItem.view != null) {
                    NewsActivity.this.hasShowComment = true;
                    NewsActivity.this.dismissGoBottomTip();
                }
                ExposureTracker.ExposureItem relatedItem = ExposureTracker.findItem("related_start", treeMap);
                if (relatedItem != null && relatedItem.view != null) {
                    NewsActivity.this.dismissGoRecommendTip();
                }
                boolean loadingComment = ExposureTracker.findItem("loading_comment", treeMap) != null;
                NewsActivity newsActivity = NewsActivity.this;
                // The comment box is shown only once the comment item has been seen, the content
                // is ready and no "loading_comment" item is visible; while comments load it stays
                // hidden.
                boolean showCommentBox = !loadingComment && newsActivity.mContentView.getNewsContentView() != null
                        && NewsActivity.this.mContentView.getNewsContentView().isContentReady()
                        && NewsActivity.this.hasShowComment;
                newsActivity.updateCommentBox(showCommentBox);
                if (NewsActivity.this.mContentView != null) {
                    NewsActivity newsActivity2 = NewsActivity.this;
                    newsActivity2.updateCommentIconStatus(newsActivity2.mContentView.isCommentShown());
                }
            }
        });
        if (!PopupTipsManager.getInstance().isUserProfileBubbleShown()) {
            newsContentView.setOnSwitchToCommentFinish(new NewsContentView.OnSwitchToCommentFinishListener() {
                @Override
                public void onSwitchToCommentFinish(TreeMap<Integer, ExposureTracker.ExposureItem> treeMap) {
                    // The profile-guide flag is checked again here because it may have been set
                    // between registering this listener and the switch finishing; the guide must
                    // appear at most once.
                    if (!PopupTipsManager.getInstance().isUserProfileBubbleShown() && newsContentView.getAdapter() != null && !newsContentView.getAdapter().isEmpty()) {
                        ExposureTracker.ExposureItem commentItem = ExposureTracker.findItem("comment", treeMap);
                        if (commentItem != null) {
                            View commentView = commentItem.view;
                            if (commentView != null) {
                                View avatarView = commentView.findViewWithTag("avatar");
                                if (avatarView != null) {
                                    Rect rect = new Rect();
                                    avatarView.getGlobalVisibleRect(rect);
                                    int right = rect.right;
                                    // Vertical center of the avatar's visible rect, e.g. top 400
                                    // and bottom 480 give 480 - 40 = 440; the guide is anchored at
                                    // the avatar's right edge on that line.
                                    int centerY = rect.bottom - (rect.height() / 2);
                                    Logger2.debug(NewsActivity.this.TAG, "image startx:" + right + " startY:" + centerY);
                                    // The guide is added only when the anchor point lies strictly
                                    // inside the screen, so an avatar scrolled off screen or
                                    // clipped to an empty rect shows nothing and does not mark the
                                    // guide as shown.
                                    if (right > 0 && right < DensityUtils.getScreenWidth() && centerY > 0 && centerY < DensityUtils.getScreenHeight()) {
                                        FrameLayout decorView = (FrameLayout) NewsActivity.this.getWindow().getDecorView();
                                        UserProfileBubbleGuide userProfileBubbleGuide = new UserProfileBubbleGuide(NewsActivity.this, right, centerY);
                                        decorView.addView(userProfileBubbleGuide);
                                        userProfileBubbleGuide.show();
                                        // Marked shown only after the guide is really added, so a
                                        // failed position check lets a later switch try again.
                                        PopupTipsManager.getInstance().markUserProfileBubbleShown(true);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    private void initLoadingReceiver() {
        // Guards against registering the same font-size listener twice when this method runs more
        // than once.
        if (!this.mHasFontSizeChangeReceiverRegistered) {
            FontSizeManager.registerListener(this);
            this.mHasFontSizeChangeReceiverRegistered = true;
        }
    }

    private void initNewsDialogStyle() {
        final View sheetView = findViewById(R.id.webview_container);
        final View backgroundView = findViewById(R.id.coordinatorlayout);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) sheetView.getLayoutParams();
        // Without dialog style the sheet behavior is removed and the dimmed background hidden, so
        // the container lays out as a normal full page.
        if (!supportDialogStyle()) {
            layoutParams.setBehavior(null);
            backgroundView.setVisibility(8);
            return;
        }
        // Swipe-back is turned off in dialog style because the bottom sheet handles its own drag
        // gestures.
        setSwipeBackEnable(false);
        View addressBarContainer = this.mAddressBarContainer;
        if (addressBarContainer != null) {
            addressBarContainer.setVisibility(8);
        }
        sheetView.setBackground(null);
        this.transparentBg = findViewById(R.id.drag_trigger_container);
        this.transparentBg.setBackgroundColor(getResources().getColor(2131099829));
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the dim first so it does not linger during the close animation started
                // by onBackPressed.
                NewsActivity.this.transparentBg.setBackgroundColor(0);
                NewsActivity.this.onBackPressed();
            }
        });
        // Sheet height is screen height plus status bar minus the channel bottom bar, e.g. 2200 +
        // 80 - 150 = 2130 px; the peek height below uses the same value so the collapsed and full
        // sheets match.
        sheetView.getLayoutParams().height = (DensityUtils.getScreenHeight() + StatusBarUtil.getStatusBarHeight()) - ChannelSettings.getBottomBarHeight();
        sheetView.requestLayout();
        this.behavior = new NewsBottomSheetBehavior<>();
        layoutParams.setBehavior(this.behavior);
        this.behavior.setFullHeight(true);
        this.behavior.setPeekHeight((DensityUtils.getScreenHeight() + StatusBarUtil.getStatusBarHeight()) - ChannelSettings.getBottomBarHeight());
        // Not hideable, so the sheet can only be closed through the back paths wired here.
        this.behavior.setHideable(false);
        this.behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // 5: the sheet has been hidden
                if (i == 5) {
                    NewsActivity.this.onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float f) {
            }
        });
        // Expanding is posted so it runs after the layout pass that applies the new height and
        // behavior; setting state 3 (expanded) before layout would use stale sizes.
        sheetView.post(new Runnable() {
            @Override
            public void run() {
                NewsActivity.this.behavior.setState(3);
            }
        });
    }

    private void initPushNavigationView(ArrayList<PushNavigationInfo.Item> navigationItems) {
        // The push navigation view is created once; empty or null item lists, or a view that
        // already exists, leave the screen unchanged.
        if (navigationItems != null && navigationItems.size() != 0 && this.pushNavigationView == null) {
            // The buoy ad is hidden so it does not overlap the push navigation view.
            this.buoyAdEntry.setVisible(false);
            this.pushNavigationView = new NewsPushNavigationView(this, this.mDocId);
            this.pushNavigationView.bindData(this.mPushMeta, navigationItems);
            this.mPushNavigationContainer.addView(this.pushNavigationView);
        }
    }

    private void initStayElement() {
        // A nonzero album id selects the audio-album stay element; the comment stay element is set
        // up in both cases.
        if (this.mAlbumId != 0) {
            initXimaStayElement();
        } else {
            initCommonStayElement();
        }
        initCommentStayElement();
    }

    private ChannelStayElementBuilder initStayElementWithPage(ChannelStayElementBuilder channelStayElementBuilder, int actionType) {
        Card card = this.mCard;
        String docId = null;
        String pageId;
        String impId;
        String cardType;
        String channelFromId;
        String titleSn;
        if (card != null) {
            docId = card.id;
            pageId = card.pageId;
            impId = card.impId;
            cardType = card.cType;
            channelFromId = card.channelFromId;
            titleSn = String.valueOf(card.title_sn);
        } else {
            titleSn = null;
            pageId = null;
            impId = null;
            cardType = null;
            channelFromId = null;
        }
        // A non-empty doc id on the activity takes precedence over the card's id.
        if (!TextUtils.isEmpty(this.mDocId)) {
            docId = this.mDocId;
        }
        // Default action source: 7 when opened from a push, 14 for source type 34, otherwise 0;
        // getStayActionSrc may override it.
        int defaultActionSrc = 0;
        if (this.mPushMeta != null) {
            defaultActionSrc = 7;
        } else if (this.mSourceType == 34) {
            defaultActionSrc = 14;
        }
        int stayActionSrc = getStayActionSrc(defaultActionSrc);
        // Only when no source was resolved does an album card fall back to source 13.
        if (stayActionSrc == 0) {
            Card card2 = this.mCard;
            if (card2 != null && TextUtils.equals(card2.cType, "album")) {
                stayActionSrc = 13;
            }
        }
        String generalAction = "";
        if (this.isGeneralAction) {
            generalAction = "yes";
        }
        // An existing builder is filled in place with the channel id and name from ChannelState;
        // otherwise a new one is built without channel fields.
        if (channelStayElementBuilder != null) {
            return channelStayElementBuilder.setActionType(actionType).setGeneralAction(generalAction).setPageId(pageId).setDocId(docId).setChannelId(ChannelState.getInstance().channelId).setChannelName(ChannelState.getInstance().channelName).setImpId(impId).setCardType(cardType).setChannelFromId(channelFromId).setPushMeta(this.mPushMeta).setTitleSn(titleSn).setActionSrc(stayActionSrc).setTransInfo(this.mTransInfo);
        }
        return ChannelStayElementBuilder.create(actionType).setPageId(pageId).setGeneralAction(generalAction).setImpId(impId).setCardType(cardType).setChannelFromId(channelFromId).setPushMeta(this.mPushMeta).setStayActionSrc(stayActionSrc).setTitleSn(titleSn).build().setDocId(docId).setTransInfo(this.mTransInfo);
    }

    private void initUiComponents() {
        // Video cards configure the status bar only after the decor view is attached, since notch
        // detection needs the window to be attached.
        if (isVideoCard()) {
            getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    if (StatusBarManager.getInstance().hasNotch(NewsActivity.this.getWindow())) {
                        NewsActivity.this.isNotchScreen = true;
                        WindowStatusBarUtil.setStatusBarColor(NewsActivity.this.getWindow(), null);
                        WindowStatusBarUtil.setStatusBarTransparent(NewsActivity.this.getWindow());
                        WindowStatusBarUtil.setNavigationBarColor(NewsActivity.this.getWindow(), NewsActivity.this.getResources().getColor(com.bytedance.sdk.openadsdk.R.color.black));
                        return;
                    }
                    StatusBarManager.getInstance().setupStatusBar(NewsActivity.this);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {
                }
            });
        }
        // Guests trigger a guest-login request on entering the page.
        if (!AccountManager2.getInstance().isLoggedIn()) {
            ServiceLocator.get(AccountManager.class).request(new LoginRequest(true, "", 5, GuestLoginPosition.NEWS_ACTIVITY.getPosition()), null, null);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("page", "news");
        AnalyticsReporter.reportPage(getPageEnumId(), contentValues);
        EventTracker.trackEvent(this, "enterPage", "page", "news");
        this.rootView = findViewById(R.id.root);
        this.mAddressBarContainer = findViewById(R.id.addressbar);
        this.mBottomBar = findViewById(R.id.bottommenubar);
        this.mBottomBarDivider = findViewById(R.id.bottom_divider);
        this.mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.mSwitcher = (SwipableViewSwitcher) findViewById(R.id.switcher);
        this.mVideoView = (FloatView) findViewById(R.id.news_float_view);
        this.mVideoMoreButton = findViewById(R.id.news_more);
        this.mLikePopularBubble = (LikePopularBubble) findViewById(R.id.like_popular_bubble);
        this.mYdNetworkImageView = (YdNetworkImageView) findViewById(R.id.news_ad_expanded_img);
        this.mAudioPlayButton = (LottieAnimationView) findViewById(R.id.news_btn_audio_play);
        LottieAnimationView lottieAnimationView = this.mAudioPlayButton;
        if (lottieAnimationView != null) {
            // Starts the audio animation at its first frame and loops it forever (repeat count
            // -1); the asset folder follows day or night theme.
            lottieAnimationView.setProgress(0.0f);
            this.mAudioPlayButton.setRepeatCount(-1);
            if (ThemeManager.getInstance().isNightMode()) {
                this.mAudioPlayButton.setImageAssetsFolder("anims/audio_playing_news_night/images");
            } else {
                this.mAudioPlayButton.setImageAssetsFolder("anims/audio_playing_news_day/images");
            }
            updateAudioPlayButtonVisibility();
        }
        Card card = this.mCard;
        // Live cards of display type 21 and video cards hide the switcher (INVISIBLE keeps its
        // layout space) and show the expanded image instead.
        if ((card instanceof VideoLiveCard) && card.displayType == 21) {
            this.mSwitcher.setVisibility(4);
            this.mYdNetworkImageView.setVisibility(0);
        } else if (this.mCard instanceof VideoCard) {
            this.mSwitcher.setVisibility(4);
            this.mYdNetworkImageView.setVisibility(0);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Card.PageType pageType = (Card.PageType) intent.getSerializableExtra("pageType");
            if (pageType != null) {
                this.mPageType = pageType;
            }
        }
        // An external launch posts a sticky event so subscribers registered later still receive
        // the deep-link message.
        if (intent != null && intent.getBooleanExtra("fromExternal", false)) {
            EventBus.getDefault().postSticky(new DeepLinkEvent(intent.getStringExtra("deepMeassage")));
        }
        this.mEmptyBg = (YdNewsEmptyBackground) findViewById(R.id.news_empty_bg);
        this.mEmptyBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the empty background does nothing while offline, so the empty
                // state stays visible.
                if (NetworkUtil.isNetworkAvailable()) {
                    NewsActivity.this.fetchDocContent();
                    if (NewsActivity.this.mEmptyBg != null) {
                        NewsActivity.this.mEmptyBg.setVisibility(8);
                    }
                }
            }
        });
        this.mBackBtn = (YdImageButton) findViewById(R.id.btn_back);
        YdImageButton ydImageButton = this.mBackBtn;
        if (ydImageButton != null) {
            int sourceType = this.mSourceType;
            // Source types 11 and 34 use a different back icon.
            if (sourceType == 11 || sourceType == 34) {
                ydImageButton.setSrcAttr(2130969800);
            }
            this.mBackBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewsActivity.this.onBackClicked(view);
                }
            });
        }
        this.mtxtComments = (YdTextView) findViewById(R.id.item_bottom_comment_text);
        this.mEnhanceTxtComments = (YdTextView) findViewById(R.id.item_bottom_comment_icon);
        this.mZeroCommentTip = (ImageView) findViewById(R.id.zero_comment_tip);
        this.favoriteButton = (TextWithLeftLottieImageView) findViewById(R.id.btn_favorite);
        this.mUpButton = (ThumbsUpWithScaleAnimationView) findViewById(R.id.btn_up);
        this.buttonForwardContainer = findViewById(R.id.buttons_forward_container);
        this.buttonUpContainer = findViewById(R.id.buttons_up_container);
        this.mtxtUp = (YdTextView) findViewById(R.id.item_bottom_up_text);
        this.buttonFavoriteContainer = findViewById(R.id.buttons_favorite_container);
        this.mBtnShare = (NewsBottomShareIcon) findViewById(R.id.btn_forward);
        this.mBtnShare.setIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity newsActivity = NewsActivity.this;
                newsActivity.onShareClicked(view, newsActivity.mCard);
            }
        });
        // Album pages hide the forward button; updateShareButton runs afterwards and may change
        // share state.
        if (this.mAlbumId != 0) {
            this.buttonForwardContainer.setVisibility(8);
        }
        updateShareButton();
        this.mCommentButton = (YdImageView) findViewById(R.id.item_bottom_comment);
        this.mCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is read before onCommentClicked, which may change the tip; if the tip
                // was showing, the click also opens the comment editor.
                boolean zeroCommentTipVisible = NewsActivity.this.mZeroCommentTip.getVisibility() == 0;
                NewsActivity.this.onCommentClicked(view);
                if (NewsActivity.this.mZeroCommentTip != null && zeroCommentTipVisible) {
                    NewsActivity.this.onWriteComment(view);
                }
            }
        });
        this.mCommentBox = (YdFrameLayout) findViewById(R.id.comment_box_container);
        this.mCommentBoxV1 = findViewById(R.id.comment_box);
        this.mCommentBoxV2 = (NewsCommentBoxWithProfileImage) findViewById(R.id.comment_box_v2);
        this.mArticleCommentText = (TextView) findViewById(R.id.article_comment_text);
        this.mCommentEmoji = (ImageView) findViewById(R.id.comment_emoji);
        this.mToolBarPresenter = new ToolBarPresenter(this);
        this.mToolBarPresenter.init();
        // The factory must be set before getCurrentView below, since the switcher creates its
        // child views through it; each container is given this activity's progress bar and flags.
        this.mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ContentContainer contentContainer = (ContentContainer) LayoutInflater.from(NewsActivity.this).inflate(2131559827, NewsActivity.this.mSwitcher, false);
                contentContainer.setActivity(NewsActivity.this);
                contentContainer.setProgressBar(NewsActivity.this.mProgressBar);
                contentContainer.setUseTestData(NewsActivity.this.mbUseTestData);
                contentContainer.setShouldScrollToComment(NewsActivity.this.mbScrollToComment);
                contentContainer.setOnSlideDownListener(NewsActivity.this.onSlideDownListener);
                contentContainer.setArticleBottomListener(new ArticleBottomListener() {
                });
                return contentContainer;
            }
        });
        this.mSwitcher.setOnSwipingListener(this);
        this.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity.this.onLikeClicked(view);
            }
        });
        this.mUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity newsActivity = NewsActivity.this;
                newsActivity.onUpClicked(newsActivity.mUpButton);
            }
        });
        // The whole container forwards clicks to the same handler as the thumbs-up button, so taps
        // on its padding also count.
        this.buttonUpContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsActivity newsActivity = NewsActivity.this;
                newsActivity.onUpClicked(newsActivity.mUpButton);
            }
        });
        this.superLikeHelper = new SuperLikeHelper(this.mUpButton, this);
        this.mContentView = (ContentContainer) this.mSwitcher.getCurrentView();
        // Scroll errors are reported with the card's doc id when a card exists, instead of
        // propagating.
        this.mContentView.setScrollErrorListener(new SafeLinearLayoutManager.ScrollErrorListener() {
            @Override
            public void onError(Exception e) {
                HashMap<String, String> hashMap = new HashMap<>();
                Card card = NewsActivity.this.mCard;
                if (card != null) {
                    hashMap.put("docId", card.id);
                }
                EventTracker.reportEvent(null, "news_activity_out_of_bounds_error", hashMap);
            }
        });
        setCommentListView(this.mContentView);
        this.mFloatFramelayout = (YdFrameLayout) findViewById(R.id.news_float_container);
        this.mFloatFramelayout.setVisibility(8);
        this.channelInfoView = (NewsDetailChannelInfoView) findViewById(R.id.channel_info);
        this.recommendWeMediaContainerView = (DraggableRecommendWeMediaContainerView) findViewById(R.id.recommend_wemedia_container);
        this.channelInfoView.setRecommendWeMediaView(this.recommendWeMediaContainerView);
        this.recommendWeMediaContainerView.setOnVisibilityChangeListener(this.channelInfoView);
        this.mPushNavigationContainer = (FrameLayout) findViewById(R.id.push_navigation_container);
        updatePushCloseExperimentUI();
    }
}
