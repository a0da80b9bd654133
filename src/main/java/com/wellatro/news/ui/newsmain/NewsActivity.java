package com.wellatro.news.ui.newsmain;

import android.app.Dialog;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.commoncomponent.BaseActivity;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.excitation.ExcitationRollbackDialog;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.content.video.VideoNewsFragment;
import com.wellatro.news.ui.guide.LikePopularBubble;
import com.wellatro.news.ui.lovereward.rewarddialog.LoveRewardFloatView;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.TemplateProcessor;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchRecommendDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.FetchSpecficDocContentUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.GetSpecficDocPosInListUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UnFavoriteDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.UpdateCardContentUseCase;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.newsmain.widget.NewsBottomSheetBehavior;
import com.wellatro.news.ui.newsmain.widget.NewsCommentBoxWithProfileImage;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.news.widget.YdNewsEmptyBackground;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.view.FloatView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import org.json.JSONObject;

import unnamed.AdFetchHelper;
import unnamed.AdPageHost;
import unnamed.BuoyAdEntry;
import unnamed.ChannelStayElementBuilder;
import unnamed.CoinHelper;
import unnamed.DensityUtils;
import unnamed.FavouriteImplementation;
import unnamed.FetchContentTask;
import unnamed.FontSizeManager;
import unnamed.Logger2;
import unnamed.NavigationConfig;
import unnamed.NewsDetailView;
import unnamed.NewsVideoPresenter;
import unnamed.PageStayReporter;
import unnamed.PushMoreInfoBean;
import unnamed.PushMoreInfoTask;
import unnamed.ReportEvent;
import unnamed.RewardPageHost;
import unnamed.SearchChannelTask;
import unnamed.SuperLikeHelper;
import unnamed.TacitUpdateHelper;
import unnamed.TaskListener;
import unnamed.ToastUtil;
import unnamed.VideoPageHost;
import unnamed.VideoReportHelper;
import unnamed.WeakHandler;
import unnamed.WebPageProfiler;

/**
 * The News detail page, which main purpose is to display News details.
 */
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.SwitchListener, AdPageHost,
        FavouriteImplementation.Callback, NewsDetailView, FontSizeManager.FontSizeListener,
        RewardPageHost, PageStayReporter, IXmPlayerStatusListener, VideoPageHost {

    public static final boolean DEBUG = false;

    public boolean mIsPushVideo;
    private NewsDetailChannelInfoView channelInfoView;
    public ContentContainer mContentView;
    public SwipableViewSwitcher mSwitcher;


    /**
     * Experiment bucket names matched against push metadata.
     */
    public static final String PUSH_EXP_ACTIVE = "push_exp_active_user_604";
    public static final String PUSH_EXP_INACTIVE = "push_exp_inactive_user_604";
    public static final String PUSH_EXP_INSIGHT = "insight_push";
    private static final String[] SUPREME_WORDS = {"习大大", "习近平"};
    /**
     * Request codes passed to startActivityForResult. Each must stay unique within this activity
     * so results are routed correctly.
     */
    public static final int REQUEST_FAVORITE_SHARE = 1001;
    public static final int REQUEST_ZOOM_VIEW_SLIDE = 1002;
    public static final int REQUEST_FONT = 203;
    private static final String TAG_START_DURATION = "news_start_duration";
    /**
     * Fragment tags used to find existing fragments again. Renaming a tag orphans fragments that
     * were restored under the old name.
     */
    private static final String VIDEO_TAG = "videoNewsFragment";
    private static final String VIDEO_COMMENT_DETAIL_TAG = "newsVideoCommentDetailFragment";
    private NewsBottomShareIcon mBtnShare;
    private YdImageView mCommentButton;
    private TextView mArticleCommentText;
    private View mCommentBoxV1;
    private YdFrameLayout mCommentBox;
    private ThumbsUpWithScaleAnimationView mUpButton;
    private WindowManager mWindowMgr;
    private PopupWindow mAddTagForFavoriteHint;
    private PopupWindow mFtueFavoriteHint;
    private YdFrameLayout mFloatFramelayout;
    private YdTextView mtxtUp;

    private ImageView mCommentEmoji;
    private String mProgrameName;
    private AudioCard.AdInfo mAdInfo;
    private PushMeta mPushMeta;
    private boolean mIsFromHot;
    private boolean mIsCardMetaFromListView;
    public boolean isVideoTitleVisible = true;
    public boolean isFirstUpdateIcon = true;

    private boolean contentNotFillScreen;
    /**
     * Drag thresholds are converted from dp once, when the class loads. For example, 120dp is 120
     * px at density 1.0 and 360 px at density 3.0.
     */
    private static final int CLOSE_Y_DISTANCE = DensityUtils.dp2px(120f);
    private static final int CLOSE_X_DISTANCE = DensityUtils.dp2px(100f);
    /**
     * Horizontal travel that counts as a slide gesture.
     */
    private static final int SLIDE_DISTANCE = DensityUtils.dp2px(60f);
    private boolean hasPlayCloseAnimation;
    private boolean hasPlayLeftSlideAnimation;

    /**
     * -1 means the comment count has not been set yet. A real count is never negative, so 0 still
     * means "no comments".
     */
    private int mCommentCountForTopic = -1;
    private ImageView mZeroCommentTip;
    private View goRecommendTipContentView;
    private View commentTipContentView;
    private LottieAnimationView slideAnimationView;
    private LottieAnimationView closeAnimationView;
    private LottieAnimationView mAudioPlayButton;
    private int mPriceType = 0;
    public MediaReportElement mediaReportElement;

    private boolean videoFullScreen;

    private boolean mHasReportCloseUIInfo;     // flag to report close-ui info or not

    /**
     * These flags are volatile because they can be read off the main thread. Only single reads and
     * writes are atomic; a check followed by a set is not.
     */
    private volatile boolean mLoginTipsShowing;

    private volatile boolean mShareTipsShowing;

    // register font size change receiver or not
    private boolean mHasFontSizeChangeReceiverRegistered;

    public String mChannelId;
    public String mKeyword;
    private int mMaxReadHeight;
    private FrameLayout mVideoContainer;
    private boolean isAdShow;

    private boolean isJiliDialogShow = false;

    private long currentTime;
    /**
     * -1 means no timestamp has been recorded yet.
     */
    private int lastTimestamp = -1;


    private int recommendCount;
    private int pushCommentCount;
    private boolean pushCommentFetchFinish;
    private boolean pushBoxFetchFinish;
    private boolean recommendFetchFinish;
    private boolean goBottomTipShown;

    /**
     * Keeps only the most recent share ad. Each new load overwrites the previous one.
     */
    public final AdFetchHelper.AdFetchListener fetchShareAdListener = new AdFetchHelper.AdFetchListener() {

        @Override
        public void onAdLoaded(AdvertisementCard shareAd) {
            mShardAd = shareAd;
        }
    };

    /**
     * Listener shared by every content, channel-search and push-info task the activity starts.
     * Each finished task is first taken off the activity's task list, so it stays off even when
     * handling its result throws below.
     */
    private final TaskListener mApiListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask task) {
            removeTaskFromList(task);
            // Any exception from handling a result is logged and swallowed, so a bad response
            // cannot crash the page. The cost is that a failure in one handler silently skips the
            // rest of that branch.
            try {
                if (task instanceof FetchContentTask) {
                    handleFetchContentResult((FetchContentTask) task);
                    // The stay element is built only after the fetched content has been applied,
                    // so it is built from the fetched result.
                    initStayElement();
                } else if (task instanceof SearchChannelTask) {
                    handleSearchChannelForKeywordForTopChannel(task);
                } else if (task instanceof PushMoreInfoTask) {
                    handlePushMoreInfo(task);
                }
            } catch (Exception ex) {
                Logger2.error(TAG, "unexpected error", ex);
            }
        }

        @Override
        public void onCancel() {

        }
    };

    private NewsActivity activity;

    private long mReadStart;
    private long mReadTime = 0;

    private String mPushTitle;
    private String mPushFromId;
    private String pushId;
    /**
     * Volatile for the same reason as the tip flags above.
     */
    private volatile boolean mShowCommentPopWindow = false;
    /**
     * -1 means the read height has not been captured before the comment area was opened.
     */
    private int mMaxReadHeightBeforeClickComment = -1;
    private boolean mHasUpdateGallery = false;
    private int mTotalContentHeight;


    /**
     * Cards queued for prefetching content.
     */
    private final Collection<Card> mPrefetchItems = new ArrayList<>();
    private long commentStayStartTime;
    private long commentStayDuration;
    private boolean isFirstCommentExpose;
    private long commentExposeTime;
    private boolean isFirstCommentExposeFirstTime;
    private ChannelStayElementBuilder commentStayElement;
    public Card.PageType mPageType = Card.PageType.News;
    private String impid;

    private static final String VIDEO_ACTION_SRC_DEFAULT = "videoPlayer";

    /**
     * A rectangle given by its top-left and bottom-right corners. It marks an area where the
     * swipe-back gesture is disabled.
     */
    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point start, Point bottomRight) {
            this.start = start;
            this.bottomRight = bottomRight;
        }
    }

    public interface ActionListener {
        void onAction();
    }

    private float downX;
    private float downY;
    private float preX;
    private float preY;
    private boolean isFingerUp;
    private boolean isCanBackPullUp;

    /**
     * Sliding the content down reports the action and then closes the page with a custom exit
     * transition. The report is sent first, while mCard still describes the page being left.
     */
    private final ContentContainer.OnSlideDownListener onSlideDownListener = new ContentContainer.OnSlideDownListener() {
        @Override
        public void onSlideDown() {
            new ReportEvent.Builder(3176).page(getPageEnumId()).channelId(mCard.channelId)
                    .channelFromId(mCard.channelFromId).docId(mCard.id).cardType(mCard.cType)
                    .groupId(mCard.groupId).groupFromId(mCard.groupFromId).send();
            NewsActivity.this.onBackPressed();
            // The first argument, 0, means the incoming activity gets no enter animation. Only the
            // outgoing page animates.
            NewsActivity.this.overridePendingTransition(0, 2130772039);
        }
    };

    /**
     * Used for storage permission requests, which use REQUEST_STOAGE_PERMISSION_CODE. The callback
     * only shows a toast for each outcome.
     */
    private final BaseActivity.PermissionCallback mPermissionListener = new BaseActivity.PermissionCallback() {
        @Override
        public void onGranted() {
            ToastUtil.show(2131821946, false);
        }

        @Override
        public void onDenied() {
            ToastUtil.show(2131822273, false);
        }
    };

    private boolean hasDisableSwipeBackArea = false;
    /**
     * Swipe-back is ignored inside any of these rectangles. hasDisableSwipeBackArea says whether
     * the list is in use.
     */
    private List<PointPair> mDisableSwipeBackRectangleList = new ArrayList<>();

    /**
     * -1 means the webview offset is unknown.
     */
    private int mWebviewVerticalOffset = -1;


    /***************  Xima related **********************/
    //ximasdk中使用的专辑id
    private long mAlbumId;
    //ximasdk中使用的专辑中的具体的音频对象的id
    private long mTrackId;
    //ximasdk中使用的付费专辑id
    private String mPaidFMColumnID;
    private String mDisplayInfo;
    private int mTrackOrder;
    /**
     * Kept as a field so the same runnable instance can be removed from its handler before it
     * runs.
     */
    private Runnable hideSlideAnimationRunnable;
    /*******************************************/

/*************  End  ***************************/

    public static class EmptyHandler extends Handler {

    }

    // dispatches delayed dialog / hint messages back to the activity
    public static class ActivityHandler extends WeakHandler<NewsActivity> {
        public ActivityHandler(NewsActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message message, @NonNull NewsActivity activity) {
            // Senders must use exactly these what values. A renumbering here has to be matched at
            // every sendMessage call.
            int what = message.what;
            if (what == 0) {
                activity.dismissFavoriteHint();
            } else if (what == 1) {
                activity.showJiliDialog();
            } else if (what == 2) {
                activity.showLoveRewardDialog();
            } else if (what == 3) {
                activity.checkSilent();
            }
        }
    }

    private ActivityHandler jiliHandler;
    private EmptyHandler suspensionFloatHandler;

    private static final int REQUEST_STOAGE_PERMISSION_CODE = 4013;

    private int scrollDirection = 0;
    private boolean hasClosePage = false;
    private boolean isOpeningPage = false;

    /**
     * Static, so the value is shared by every NewsActivity instance in the process and survives
     * the page being recreated.
     */
    private static long lastOpenAppTime;
    private NewsBottomSheetBehavior behavior;
    public Map<String, String> buckets;
    private View buttonFavoriteContainer;
    private View buttonForwardContainer;
    private View buttonUpContainer;
    private long commentExposeStartTime;
    private JSONObject deepMessage;
    private boolean eatBackEvent;
    public Card favCard;
    private TextWithLeftLottieImageView favoriteButton;
    private boolean fetchedInsightStatus;
    private Handler handler;
    private boolean hasShowComment;
    public boolean hotCommentTipConfig;
    private boolean insightShow;
    private boolean isFromPushNews;
    private boolean isNotchScreen;
    private Handler jiLiAdHandler;
    private View mAddressBarContainer;
    private boolean mAlbumIsPaid;
    private boolean mAudioServiceBinded;
    private YdImageButton mBackBtn;
    private String mBackSrcDocId;
    private View mBottomBar;
    private View mBottomBarDivider;
    private NewsCommentBoxWithProfileImage mCommentBoxV2;
    private String mContextMenuFavoritePosStr;
    private YdNewsEmptyBackground mEmptyBg;
    private YdTextView mEnhanceTxtComments;
    private FavouriteImplementation mFavouriteImplementation;
    private FetchRecommendDocUseCase mFetchRecommendDocUseCase;
    private Dialog mGoCommentHint;
    private Dialog mGoRecommendHint;
    private int mIndex;
    private LikePopularBubble mLikePopularBubble;
    private View mLikeTipView;
    private long mLocalXiMaFMSubscribeCount;
    private boolean mNeedUsingNightMode;
    private NewsVideoPresenter mNewsVideoPresenter;
    private int mPaidFMColumnPos;
    private FetchContentTask mPrefetchAPI;
    private String mPriceInYuan;
    private ProgressBar mProgressBar;
    private boolean mPushBackExpDone;
    private TemplateProcessor mPushBackTemplateProcessor;
    private FrameLayout mPushNavigationContainer;
    @Inject
    public NewsRelatedContract.Presenter mRelatedPresenter;
    private ActionListener mRequestListener;
    private ServiceConnection mServiceConn;
    private Resources.Theme mTheme;
    public ToolBarPresenter mToolBarPresenter;
    private String mTransInfo;
    private View mUsageTipView;
    private VideoNewsFragment mVideoFragment;
    private AdvertisementCard mVideoImageAdCard;
    private View mVideoMoreButton;
    private FloatView mVideoView;
    private WebPageProfiler mWebPageProfiler;
    private YdNetworkImageView mYdNetworkImageView;
    private boolean mbActStopped;
    private boolean mbHasClickedComment;
    private boolean mbIsCardFromDataSource;
    private boolean mbIsCreatingOrder;
    private boolean mbScrollToComment;
    private boolean mbUseInternalTestServer;
    private boolean mbUseTestData;
    private YdTextView mtxtComments;
    private ArrayList<NavigationConfig.Item> navConfigs;
    private PushMoreInfoBean pushMoreInfoBean;
    private NewsPushNavigationView pushNavigationView;
    private DraggableRecommendWeMediaContainerView recommendWeMediaContainerView;
    private RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    private RedEnvelopeResumeAndPauseLifeCycle redEnvelopeResumeAndPauseLifeCycle;
    private LoveRewardFloatView rewardFloatView;
    private ExcitationRollbackDialog rollbackDialog;
    private View rootView;
    private boolean stopExposeAd;
    private SuperLikeHelper superLikeHelper;
    private SuspensionFloatView suspensionFloatView;
    private int titleSn;
    private View transparentBg;
    private VideoReportHelper.ReportListener videoReportListener;
    /**
     * -1 means no preview time has been recorded.
     */
    private long previewTimeMills = -1L;
    /**
     * These use cases do their work on the io scheduler and deliver results on the main thread.
     * That lets result callbacks touch views directly.
     */
    private final FavoriteDocUseCase mFavoriteUseCase = new FavoriteDocUseCase(this, Schedulers.io(),
            AndroidSchedulers.mainThread());
    private final UnFavoriteDocUseCase mUnFavoriteUseCase = new UnFavoriteDocUseCase(this, Schedulers.io(),
            AndroidSchedulers.mainThread());
    private final FetchSpecficDocContentUseCase mFetchOneSpecficDocContentUseCase = new FetchSpecficDocContentUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    private final GetSpecficDocPosInListUseCase mGetSpecificDocPosInListUseCase = new GetSpecficDocPosInListUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    private boolean isGeneralAction = false;
    /**
     * Source labels attached to back and video actions in reports.
     */
    private String mBackActionSrc = "contentView";
    private String mVideoActionSrc = "videoPlayer";
    private boolean IsContentStatus = true;

    private final BuoyAdEntry buoyAdEntry = new BuoyAdEntry() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getAnchorViewId() {
            return 2131363375;
        }
    };

    public final AdFetchHelper.AdFetchListener fetchVideoImageAdListener = new AdFetchHelper.AdFetchListener() {
        // The ad can arrive before or after the video fragment is created. A late ad goes straight
        // to the fragment. An early one is parked in mVideoImageAdCard for the fragment to pick up
        // once it exists.
        @Override
        public void onAdLoaded(AdvertisementCard card) {
            // hold the ad until the video fragment exists
            if (mVideoFragment != null) {
                mVideoFragment.setVideoImageAd(card);
            } else {
                mVideoImageAdCard = card;
            }
        }
    };

    /**
     * Starts empty until a status is assigned.
     */
    private String mApp_status = "";
    private final CoinHelper coinHelper = new CoinHelper();
    private final TacitUpdateHelper tacitUpdateHelper = new TacitUpdateHelper(this);
    /**
     * -1 means no write-comment popup state has been set.
     */
    private int mPopWriteCommentWindow = -1;
    /**
     * Collects prefetch subscriptions so they can all be cleared together.
     */
    private final CompositeDisposable mPrefetchContentApiDisposable = new CompositeDisposable();
    private final UpdateCardContentUseCase mUpdateCardContentUseCase = new UpdateCardContentUseCase(this,
            Schedulers.io(), AndroidSchedulers.mainThread());
    /**
     * Initial capacity of 10 only sizes the table. More documents can still be added, and the
     * table grows as needed.
     */
    private final Map<String, Integer> fetchedDocList = new HashMap<>(10);
    private AlbumBean mAlbumBean = null;
    /**
     * true until the first call that shows the bottom purchase bar. It lets that first call behave
     * differently from later ones.
     */
    private boolean isFirstCallShowFloatBottomForBuy = true;
    private boolean ximaNeedUpdateContent = false;
    private float scrollYDistance = 0.0F;
    private float scrollXDistance = 0.0F;
    /**
     * Both gestures start enabled. Clearing either flag turns off that gesture for this page.
     */
    private boolean swipeBackGestureEnable = true;
    private boolean slideLeftGestureEnable = true;
}
