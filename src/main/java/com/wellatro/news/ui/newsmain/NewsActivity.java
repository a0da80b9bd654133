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
import unnamed.BuoyAdEntry;
import unnamed.ChannelStayElementBuilder;
import unnamed.CoinHelper;
import unnamed.DensityUtils;
import unnamed.FavouriteImplementation;
import unnamed.FetchContentTask;
import unnamed.FontSizeManager;
import unnamed.Logger2;
import unnamed.NavigationConfig;
import unnamed.NewsVideoPresenter;
import unnamed.PushMoreInfoBean;
import unnamed.PushMoreInfoTask;
import unnamed.ReportEvent;
import unnamed.SearchChannelTask;
import unnamed.SuperLikeHelper;
import unnamed.TacitUpdateHelper;
import unnamed.TaskListener;
import unnamed.ToastUtil;
import unnamed.VideoReportHelper;
import unnamed.WeakHandler;
import unnamed.WebPageProfiler;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import androidx.core.view.NestedScrollingChild;
import com.wellatro.news.api.misc.KuaishouFeedbackApi;
import com.wellatro.news.api.performancereport.PerformanceDataSender;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.News;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.content.ObservableWebView;
import com.wellatro.news.ui.content.newsvideocomment.NewsVideoCommentDetailFragment;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.InsightPopupWindowManager;
import com.wellatro.news.ui.newslist.data.InsightThemeBean;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ContentListeners;
import unnamed.CommentHelper;
import unnamed.ContinuousVideoPresenter;
import unnamed.AsyncTaskHelper;
import unnamed.AnalyticsReporter;
import unnamed.AppSettings;
import unnamed.ClickUtil2;
import unnamed.EventTracker;
import unnamed.InsightConfig;
import unnamed.Logger;
import unnamed.MessageCenter;
import unnamed.NetworkUtil;
import unnamed.QrScanLauncher;
import unnamed.ScrollTracker;
import unnamed.StatusBarUtil;
import unnamed.ToolBarPresenter;
import unnamed.VideoVisibilityEvent;
import android.content.ComponentName;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.apidatasource.api.jili.response.CheckSilentEntry;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.IUgcInfo;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.util.RefreshControlUtil;
import java.math.BigDecimal;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import unnamed.AccountManager2;
import com.airbnb.lottie.LottieComposition;
import unnamed.AppConfig2;
import unnamed.ApiFactory;
import unnamed.AppContext;
import unnamed.AudioPlayList;
import unnamed.TaskReadApi;
import unnamed.BitmapUtil;
import unnamed.ChannelListObserver;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import unnamed.ExposureTracker;
import unnamed.GlideManager;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.ImageTransition;
import unnamed.PluginManager;
import unnamed.ResourceUtils;
import unnamed.ResponseObserver;
import com.airbnb.lottie.LottieListener;
import unnamed.RxTransformers;
import unnamed.SettingsUtil;
import unnamed.SharedPrefUtil;
import unnamed.SimpleImageTarget;
import unnamed.TopNewsPushConfig;
import unnamed.WeMediaParser;
import android.view.ViewGroup;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.extensions.ximalaya.XimaShowPriceFragment;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import java.util.Iterator;
import unnamed.AdConfig;
import unnamed.AdDownloadListener;
import unnamed.AccountManager;
import unnamed.ApiTask;
import unnamed.ContextUtil;
import unnamed.FetchNewsTask;
import unnamed.FocusCardSwitch;
import unnamed.ImageCacheHelper;
import unnamed.ImageLoaderManager;
import unnamed.ImageRequestBuilder;
import unnamed.LoginCallback;
import unnamed.LoginSuccessEvent;
import unnamed.RelatedItem;
import unnamed.ServiceLocator;
import unnamed.SkinManager2;
import unnamed.StorageUtils;
import unnamed.ThemeableView;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import unnamed.ActionLogger;
import unnamed.AdDownloadHelper;
import unnamed.AppStatusManager;
import unnamed.ChannelInfoData;
import unnamed.ChannelListTask;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.DispatchTask;
import unnamed.DocFetchTask;
import unnamed.DocPrefetchEvent;
import unnamed.PaidAudioApi;
import unnamed.PrefsUtil;
import unnamed.ReportManager;
import unnamed.TvLivePluginInfo;
import wellatro.data.rawlog.online.nano.OnlineUserActionReport;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.ViewSwitcher;
import androidx.appcompat.widget.SafeLinearLayoutManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.guide.UserProfileBubbleGuide;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.util.PopupTipsManager;
import unnamed.ChannelState;
import unnamed.DeepLinkEvent;
import unnamed.LoginRequest;
import unnamed.PushNavigationInfo;
import unnamed.StatusBarManager;
import unnamed.ThemeManager;
import unnamed.WindowStatusBarUtil;
import android.app.Activity;
import android.os.Build;
import android.view.ViewTreeObserver;
import androidx.core.widget.YdScrollContentLayout;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.YdRecyclerView;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.player.bean.base.BaseMusicItem;
import com.wellatro.player.bean.dto.ChangeMusic;
import com.wellatro.player.bean.dto.PlayingMusic;
import unnamed.TimeUtil2;
import unnamed.DocContent;
import unnamed.VideoPageListenerFactory;
import unnamed.FragmentVisibilityHelper;
import unnamed.DisplayModeManager;
import unnamed.NewsRelatedModule;
import unnamed.VideoLayoutListener;
import unnamed.ShowFloatingAdEvent;
import unnamed.FloatingAdManager;
import unnamed.AudioPlayManager;
import android.app.ActivityManager;
import android.net.Uri;
import android.os.Bundle;
import com.wellatro.news.data.Group;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.UGCActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.WeMediaActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import java.util.concurrent.TimeUnit;
import unnamed.HotWordReporter;
import unnamed.ReadTracker;
import unnamed.DeepLinkParser;
import unnamed.NotificationRecommender;
import unnamed.DeepMessageHandler;
import unnamed.BackEvent;
import unnamed.ThumbUpEvent;
import unnamed.PlayerSettings;
import android.animation.ValueAnimator;
import android.database.Cursor;
import android.widget.ImageButton;
import androidx.annotation.RequiresApi;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.widget.WidgetContentProvide;
import java.util.Random;
import unnamed.AdExposureManager;
import unnamed.CardActionHelper;
import unnamed.CardParser;
import android.animation.Animator;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewStub;
import android.view.Window;
import com.wellatro.news.ui.StaticUiResourceManager;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.voice.bean.NewsAlbum;
import java.util.Calendar;
import unnamed.DurationFormatter;
import unnamed.TipPopup;
import unnamed.LikePopularGuideConfig;
import unnamed.VideoLiveUtils;
import unnamed.FirecrackerManager;
import unnamed.LoveRewardManager;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.addTagsInContent.AddTagsFragment;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.newstructure.xima.authorize.XmAuthorize;
import unnamed.DocLikeStateCache;
import unnamed.FavouriteRequest;
import unnamed.JsonHelper;
import unnamed.TagsRequest;
import com.wellatro.news.ui.newslist.cardWidgets.Insight.service.InsightChannelManager;
import io.reactivex.disposables.Disposable;
import unnamed.ActivityUtil;
import unnamed.ApiCallback;
import unnamed.DocContentApi;
import unnamed.PrefetchManager;
import unnamed.PrefetchPlugin;
import unnamed.PushPlugin;
import unnamed.StringUtil;
import unnamed.ToolBarItem;
import unnamed.ToolbarInitManager;
import android.content.res.Configuration;
import android.os.HandlerThread;
import androidx.fragment.app.Fragment;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.ui.newslist.data.MediaOnlineReportData;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightExpandCollectionFragment;
import com.wellatro.news.ui.newsmain.newscollection.presentation.ExpandCollectionFragment;
import unnamed.NewsResultEvent;
import unnamed.NotchScreenUtils;
import unnamed.PlayerSessionManager;
import unnamed.DocDeletedEvent;
import unnamed.ReadDurationTracker;
import unnamed.EmbedHolder;
import unnamed.WebSlideHelper;
import unnamed.ActionTracer;
import android.util.Log;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.attention.AddAttentionHelper;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.CommonErrorException;
import com.wellatro.news.ui.newslist.newstructure.domain.card.exception.FavoriteException;
import com.wellatro.news.util.AnimationUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ApiErrorToast;
import unnamed.CommentCountEvent;
import unnamed.DeleteCommentEvent;
import unnamed.FavoriteRemovedEvent;
import unnamed.LikeStatusEvent;
import unnamed.StopLoadingEvent;
import unnamed.TagsEvent;
import unnamed.UsageTipEvent;
import unnamed.VideoStopEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.wellatro.network.QueryMap;
import com.wellatro.news.ui.comment.fragment.CommentDetailFragment;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.ChannelAction;
import com.wellatro.news.ui.newslist.newstructure.card.helper.template.parser.ChannelTemplateParser;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.xima.TrackToDocIdMap;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;
import unnamed.ChannelMusicEvent;
import unnamed.EpidemicInfo;
import unnamed.ExposeTracker;
import unnamed.InfoRequester;
import unnamed.MusicPlayerHelper;
import unnamed.OnlineConfig;
import unnamed.PayResultEvent;
import unnamed.ToolBarData;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.payfm.OrderResult;
import com.wellatro.news.ui.payfm.CashierActivity;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import unnamed.ActivityNavigator;
import unnamed.ChannelTask;
import unnamed.CreateOrderTask;
import unnamed.HeaderInfo;
import unnamed.OrderItem;
import unnamed.ProfileEvent;
import unnamed.RelatedGroup;
import unnamed.ListItem;
import unnamed.TaskCallback;
import unnamed.NewsRelatedView;

/**
 * The News detail page, which main purpose is to display News details.
 */
@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity implements
        SwipableViewSwitcher.SwitchListener,
        FavouriteImplementation.Callback, NewsRelatedView, FontSizeManager.FontSizeListener,
        IXmPlayerStatusListener {

    public static final boolean DEBUG = false;

    public NewsActivity() {
        super("uiNewsContentView");
    }

    public boolean mIsPushVideo;
    private NewsDetailChannelInfoView channelInfoView;
    public ContentContainer mContentView;//\u4e2d\u95f4\u5185\u5bb9\u6846\u67b6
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
    private YdFrameLayout mFloatFramelayout;///for 喜马拉雅的用户角标
    private YdTextView mtxtUp;

    private ImageView mCommentEmoji;
    private String mProgrameName;
    private AudioCard.AdInfo mAdInfo;

    // Push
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

    //音频播放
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
    // The channel Id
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
    private long commentStayDuration; // 评论停留时长

    //comment popup window exposure
    private boolean isFirstCommentExpose;
    private long commentExposeTime;
    private boolean isFirstCommentExposeFirstTime;
    private ChannelStayElementBuilder commentStayElement;
    public Card.PageType mPageType = Card.PageType.News;
    private String impid;
    public int mSourceType;
    public String presetId;
    private ChannelStayElementBuilder stayElement;
    public long pageStartTime;
    private boolean isActive; // true between onResume and onPause
    private boolean isMyProfile;
    public String currentGroupFromId;
    public String currentGroupId;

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

    private View mBottomBar;     //\u5e95\u90e8\u5f15\u5bfc\u680f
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

    // Night Mode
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

    // call back for AudioService
    private ServiceConnection mServiceConn;
    private Resources.Theme mTheme;
    public ToolBarPresenter mToolBarPresenter;
    private String mTransInfo;

    // View for the popup tips for the usage of the view.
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

    private boolean IsContentStatus = true;  //When it is true, it indicates that the outermost icon display. When it is false, only the sharing icon is displayed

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
    //\u559c\u9a6c\u62c9\u96c5\u9002\u914d
    private boolean ximaNeedUpdateContent = false;
    private float scrollYDistance = 0.0F;
    private float scrollXDistance = 0.0F;
    /**
     * Both gestures start enabled. Clearing either flag turns off that gesture for this page.
     */
    private boolean swipeBackGestureEnable = true;
    private boolean slideLeftGestureEnable = true;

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
                    RedEnvelopeManager.Companion.getInstance().postEnvelopeEvent(NewsActivity.this);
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

    private void afterGetPaidFMItemsSuccess(JSONObject json, int startIndex) {
        AudioCard card = new AudioCard();
        card.mRelatedAudios = new ArrayList<>();
        try {
            JSONArray array = json.getJSONObject("info").getJSONArray("sub_info");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                AudioCard.RelatedAudio item = new AudioCard.RelatedAudio(object.getString("title"), object.getJSONArray("audiolist").getJSONObject(0).getString("filePath"),
                        i, "ifeng", "fake_for_pay_content");
                item.docId = object.getString("global_id");
                item.isFree = object.getBoolean("is_resource_free");
                item.wasBought = !object.getBoolean("is_user_need_buy");
                item.rid = json.getJSONObject("info").getString("rid");
                // A price is read only for items that are neither free nor already bought.
                if (!item.isFree && !item.wasBought) {
                    item.price = BigDecimal.valueOf(json.getJSONObject("info").getDouble("price"));
                }
                card.mRelatedAudios.add(item);
            }
            // The first related audio gives the card its id and title, so sub_info must hold at
            // least one entry. An empty array makes get(0) throw IndexOutOfBoundsException, which
            // is not caught here.
            AudioCard.RelatedAudio item0 = card.mRelatedAudios.get(0);
            card.id = item0.docId;
            card.title = item0.mTitle;
            card.imageUrls = new ArrayList<>();
            card.image = json.getJSONObject("info").getString("img640_640");
            card.imageUrls.add(card.image);

            mProgrameName = json.getJSONObject("info").getString("programName");
            try {
                // expectResNum is optional. If it is missing or not above zero, the display info
                // is left unchanged, and the rest of the parse carries on.
                int num = json.getJSONObject("info").getInt("expectResNum");
                if (num > 0) {
                    mDisplayInfo = String.format(getResources().getString(2131821745), num);
                }
            } catch (JSONException e) {
                //ignore
            }
        } catch (JSONException e) {
            // Any missing required field drops the whole card and shows a toast in place of
            // partial content.
            card = null;
        }
        if (card == null) {
            ToastUtil.showToast("付费内容解析失败", false);
            return;
        }
        // Cards opened from the list merge their list metadata and up count into the fetched card.
        // Other cards are taken as fetched.
        if (mIsCardMetaFromListView) {
            updateUpCount(card, mCard);
            setCard(updateCardMetadata(card, mCard, mSourceType));
        } else {
            setCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.bindCard(mCard);
        loadVideoIfNecessary();
        updateLayoutForGallery();
        updateIcons();
        // A startIndex of -1 means the content is only shown, without binding the player.
        if (startIndex == -1) {
            return;
        }
        final ArrayList<AudioCard> playList = new ArrayList<>();
        playList.add(card);
        final AudioPlayList list = new AudioPlayList(playList, startIndex);
        // Once connected, the service stops what it is playing before taking the one-card
        // playlist, starting at startIndex.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                AudioPlayerService val = ((AudioPlayerService.LocalBinder) service).getService();
                if (val != null) {
                    val.stop(true);
                    val.setPlayList(list);
                }
                mAudioServiceBinded = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(new Intent(this, AudioPlayerService.class), mServiceConn, Context.BIND_AUTO_CREATE);
        // The service is also started as well as bound, so playback can outlive this binding.
        startService(new Intent(this, AudioPlayerService.class));
    }

    private void afterGetXimalayaTrackList(XimaAudioCard card) {
        if (mAlbumBean != null) {
            card.setAlbumImage(mAlbumBean.getImage());
            card.setAlbumTitle(mAlbumBean.getTitle());
            // A value of -1 means no local subscribe count has been kept yet, so the album's count
            // is used and stored. After that the local count wins.
            if (mLocalXiMaFMSubscribeCount == -1) {
                card.setAlbumSubscribeCount(mAlbumBean.getSubscribe_count());
                mLocalXiMaFMSubscribeCount = mAlbumBean.getSubscribe_count();
            } else {
                card.setAlbumSubscribeCount(mLocalXiMaFMSubscribeCount);
            }
        }
        card.id = String.valueOf(card.id);
        card.cType = mCard.cType;
        // These lines read mAlbumBean without the null check used above, so it must be set before
        // this method is called.
        card.title = mAlbumBean.getTitle();
        card.image = mAlbumBean.getImage();
        card.summary = mAlbumBean.getSummary();
        card.mTrackOrder = mTrackOrder;
        if (mIsCardMetaFromListView) {
            updateUpCount(card, mCard);
            setCard(updateCardMetadata(card, mCard, mSourceType));
        } else {
            setCard(card);
        }
        mCard.setFetched(true);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, null, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.bindCard(mCard);
        updateIcons();
        // Favoriting is hidden for albums whose audio source is wellatro-inc_fm.
        if (mAlbumBean != null && "wellatro-inc_fm".equalsIgnoreCase(mAlbumBean.getAudio_src())) {

            buttonFavoriteContainer.setVisibility(View.GONE);
        }

        // The float layout is hidden for paid albums.
        if (card.mAlbumIsPaid) {
            mFloatFramelayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param source the source from where the like cmd was sent
     */
    private void afterLikeNews(String source) {
        int typeFrom = getPageEnumId();
        ContentValues v = new ContentValues();
        v.put("channelid", this.mChannelId);
        v.put("actionSrc", source);
        AnalyticsReporter.reportLikeEvent(typeFrom, mCard, v, 0);
        EventTracker.onEvent(AppContext.getContext(), "likeNews");

        HipuAccount account = AccountManager2.getInstance().getAccount();
        account.increaseCollectionNum();
        Logger2.d("NewsActivityCollection", String.valueOf(account.getCollectionNum()));
        // After a like, the share tips are marked as not showing.
        mShareTipsShowing = false;
    }

    private void calculateCommentExposeTime(TreeMap<Integer, ExposureTracker.ExposureItem> exposureItems, TreeMap<Integer, ExposureTracker.ExposureItem> lastFourTreeMap) {
        if (exposureItems.isEmpty()) {
            onCommentDisappearInListView();
        } else {
            // When the first visible item is the comment content, the comment counts as shown. It
            // is reported only if it has not already been exposed.
            if (ExposureTracker.isTagMatched("commentContent", exposureItems.firstEntry().getValue())) {
                if (!isFirstCommentExpose) {
                    onCommentShowInListView();
                }
            } else {
                ExposureTracker.ExposureItem commentExposureItem = ExposureTracker.findItem("comment", exposureItems);
                // Otherwise the comment item must be fully visible to count as shown. If it is
                // partly visible, the state is left as it is, and if it is absent, it counts as
                // gone.
                if (commentExposureItem != null && commentExposureItem.visiblePercent >= 100) {
                    onCommentShowInListView();
                } else if (commentExposureItem == null) {
                    onCommentDisappearInListView();
                }
            }

        }
    }

    private boolean canCheckSilent() {
        // The silent check applies only to content cards that are neither government nor
        // political.
        return mCard instanceof ContentCard
                && !((ContentCard) mCard).isGov
                && !(mCard.b_political);
    }

    private boolean canNewsClose(float distance) {
        float deltaDistance = 0;
        float currentTranslationY = scrollYDistance;
        if (mContentView.getNewsContentView() != null
                && mContentView.getNewsContentView().getWebView() != null
                && mContentView.getNewsContentView().getRecyclerView() != null) {

            boolean canScroll = false;
            // A positive distance needs the web view to be at its top. Any other distance needs
            // the web view, the container and the recycler view all to be at their bottoms before
            // the move can count toward closing.
            if (distance > 0) {
                canScroll = !mContentView.getNewsContentView().getWebView().canScrollVertically(-1);
            } else {
                canScroll = !mContentView.getNewsContentView().getWebView().canScrollVertically(1) && !mContentView.getNewsContentView().canScrollVertically(1)
                        && !mContentView.getNewsContentView().getRecyclerView().canScrollVertically(1);
            }
            // 内容已滚到边缘时才计入累计滑动距离，否则视为未滑动
            if (canScroll) {
                // Once the content sits at its edge, the stored scroll distance and this move are
                // added together. For example, a stored 300 plus a move of -50 gives 250, which is
                // then checked against CLOSE_Y_DISTANCE.
                deltaDistance = currentTranslationY + distance;
            }
        } else {
            // Without the web view and recycler view in place the page is never closed by a
            // vertical drag.
            return false;
        }
        // The test uses the absolute value, so a drag past 120dp either way closes the page.
        return Math.abs(deltaDistance) >= CLOSE_Y_DISTANCE;
    }

    private boolean canSlideLeft() {
        // Full-screen video always wins over the other rules, and it also turns swipe-back off as
        // a side effect.
        if (VideoManager.getInstance().isFullScreen()) {
            setSwipeBackEnable(false);
            return false;
        }
        if (slideLeftGestureEnable == false) {
            return false;
        }
        if (mCard instanceof JikeCard) {
            if (mCard instanceof IUgcInfo && ((IUgcInfo) mCard).getUgcInfo() != null || ((JikeCard) mCard).getWeMediaChannel() != null) {
                return true;
            }
        } else if (mCard instanceof VideoLiveCard) {
            if(((VideoLiveCard) mCard).isInsightVideoCollection()) return false;
            if (!"source".equalsIgnoreCase(mCard.authorDType) && (((VideoLiveCard) mCard).getUgcInfo() != null || ((VideoLiveCard) mCard).getWeMediaChannel() != null)) {
                return true;
            }
        } else if (mCard instanceof PictureGalleryCard || mCard instanceof News) {
            // Gallery and news cards allow the left slide only when their full JSON holds a
            // parsable related_wemedia object and the author_dtype is yidianhao. Empty or bad JSON
            // gives false.
            if (TextUtils.isEmpty(((ContentCard) mCard).fullJsonContent)) {
                return false;
            }
            try {
                JSONObject json = new JSONObject(((ContentCard) mCard).fullJsonContent);
                JSONObject wemediaJson = json.optJSONObject("related_wemedia");
                if ((wemediaJson != null ? WeMediaParser.parse(wemediaJson) : null) != null
                        && "yidianhao".equalsIgnoreCase(json.optString("author_dtype"))) {
                    return true;
                }
            } catch (Exception e) {
                Logger2.printStackTrace(e);
                return false;
            }

        }
        return false;
    }

    private boolean canslide(float distance) {
        // The cut is 56.25% of the screen height, which is the height of a 16:9 area across a 9:16
        // portrait screen. For example, a 1920px screen gives 1080.
        boolean result = ((int) (DensityUtils.getScreenHeight() * 0.5625f)) > distance;
        // Only a non-embedded video card that has a video URL and a distance under that cut blocks
        // the swipe, and it also turns swipe-back off. Every other case allows it.
        if (mCard instanceof VideoLiveCard && !isEmbed(mCard)) {
            if (!TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl) && result) {
                setSwipeBackEnable(false);
                return false;
            }
        }
        return true;
    }

    private void changeUpCount() {
        if (mCard == null) {
            mtxtUp.setVisibility(View.GONE);
            return;
        }
        // The up count shows only when it is positive, and its styling follows whether the user
        // has upvoted.
        if (mCard.up > 0) {
            mtxtUp.setVisibility(View.VISIBLE);
            mtxtUp.setText(ViewHolderTextViewUtil.formatCount(mCard.up));
            if (mCard.isUp) {
                mtxtUp.addStableAttrs(2l, 4l);
                mtxtUp.setTextColor(ResourceUtils.getColor(2131100553));
            } else {
                mtxtUp.clearStableAttrs(2l, 4l);
                mtxtUp.setTextColorAttr(2130969973);
            }
        } else {
            mtxtUp.setVisibility(View.GONE);
        }
    }

    private void checkIfZhihu(Card card) {
        if (Card.isZhihu(mCard)) {
            card.mediaType = mCard.mediaType;
        }
    }

    private void checkLastPushAndRemove() {
        // A push-receive operation is recorded at most once every 10 minutes (600000 ms). The
        // timestamp is static, so the limit is shared by every instance of this activity in the
        // process.
        if (System.currentTimeMillis() - lastOpenAppTime > 600000) {
            RefreshControlUtil.recordOperation(RefreshControlUtil.OPERATION.RECV_PUSH);
            lastOpenAppTime = System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(mCard.id)) {
            PushData data = HipuService.readLastPushData();
            // The saved last push is deleted only when it points at the document now shown.
            if (data != null && mCard.id.equals(data.rid)) {
                HipuService.deleteLastPushData();
            }
            PushData newsData = HipuService.readLastTopNewsData();
            // The top-news service runs only when the saved top-news data uses the large-picture
            // template, the feature is enabled, and the plugin config value is 1. Afterwards the
            // saved data is deleted so it is handled once.
            if (newsData != null
                    && YdPushUtil.isLargePicTemplate(newsData.template)
                    && InsightConfig.getInstance().isTopNewsPushEnabled()
                    && PluginManager.getInstance().getConfig(TopNewsPushConfig.class).getValue() == 1) {
                Intent intent = new Intent(this, HipuService.class);
                intent.putExtra("service_type", 120);
                HipuService.launchService(this, intent);
                new ReportEvent.Builder(3168).docId(mCard.id).submit();
                EventTracker.onEvent(AppContext.getContext(), "ClickStatusBarTopNews");
                HipuService.deleteLastTopNewsData(newsData);
            } else if (newsData != null && YdPushUtil.isPlainTemplate(newsData.template)) {
                EventTracker.onEvent(AppContext.getContext(), "Screen_On_Push_Click");
            }
        }
    }

    private void checkSilent() {
        if (!AppConfig2.getInstance().isExcitationEnabled()) {
            return;
        }
        ApiFactory.create(TaskReadApi.class).checkSilent().compose(RxTransformers.bindLifecycle(null)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<CheckSilentEntry>() {
            @Override
            public void onSuccess(CheckSilentEntry result) {
                if(result == null  ) {
                    return ;
                }
                // Any exception while building or showing the dialog is logged and swallowed, so
                // this response never crashes the page.
                try {
                    if (result.result != null) {
                        if (result.result.status) {
                            // The deadline is stored as an absolute time, the current time plus
                            // limit_time, so it can be compared against later.
                            SharedPrefUtil.putLong("overdue_time", result.result.limit_time + System.currentTimeMillis());
                            rollbackDialog = new ExcitationRollbackDialog(NewsActivity.this, 2131886679, result.result.limit_time, result.result.participate);
                            if(mNewsVideoPresenter!=null){
                                rollbackDialog.setVideoType(mNewsVideoPresenter.getVideoType());
                            }

                            // The animation view is built before the image or animation loads.
                            // Each path below shows the dialog and then attaches this view.
                            final LottieAnimationView lottieView = new LottieAnimationView(NewsActivity.this);
                            if (!TextUtils.isEmpty(AppConfig2.getInstance().rollbackImageUrl)) {
                                GlideManager.with(NewsActivity.this).load(AppConfig2.getInstance().rollbackImageUrl).listener(new ImageLoadListener2<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                                        //加载失败重置，播放默认
                                        lottieView.setRepeatCount(LottieDrawable.INFINITE);
                                        lottieView.setAnimation("anims/jili_lottie.zip");
                                        rollbackDialog.show();
                                        rollbackDialog.contentView.addView(lottieView);
                                        lottieView.playAnimation();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }
                                }).into(new SimpleImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                                        Bitmap bitmap = BitmapUtil.drawableToBitmap(resource);
                                        lottieView.setImageBitmap(bitmap);
                                        rollbackDialog.show();
                                        // The view is removed before being added again, because
                                        // adding a View that already has a parent throws
                                        // IllegalStateException if this callback runs more than
                                        // once.
                                        rollbackDialog.contentView.removeView(lottieView);
                                        rollbackDialog.contentView.addView(lottieView);
                                    }
                                });
                            } else {
                                // When no rollback image URL is set, a remote Lottie animation is
                                // tried. Three seconds later the dialog is shown whether or not it
                                // has loaded.
                                lottieView.setAnimationFromUrl(AppConfig2.getInstance().rollbackAnimationUrl);
                                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                                lottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
                                    @Override
                                    public void onCompositionLoaded(LottieComposition composition) {
                                        isJiliDialogShow = true;
                                    }
                                });
                                lottieView.setFailureListener(new LottieListener<Throwable>() {
                                    @Override
                                    public void onResult(Throwable result) {
                                    }
                                });
                                Handler handler = new Handler() ;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The delayed task can run after the activity is gone, so
                                        // it stops if the activity is destroyed rather than
                                        // showing a dialog on it.
                                        if(NewsActivity.this.isDestroyed()){
                                            return ;
                                        }
                                        //网络动画未加载成功时加载默认
                                        if(!isJiliDialogShow){
                                            lottieView.setAnimation("anims/jili_lottie.zip");
                                        }
                                        rollbackDialog.show();
                                        rollbackDialog.contentView.addView(lottieView);
                                        lottieView.playAnimation();
                                    }
                                } ,3000) ;
                            }
                        }
                    }
                } catch(Exception e){
                    Logger2.printStackTrace(e);
                }
            }

            @Override
            public void onFail(Throwable e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void checkSupremeWords() {
        if (mCard != null && !TextUtils.isEmpty(mCard.title)) {
            // The first listed word found in the title marks the card as forbidden for news
            // feedback. The check stops there.
            for (String s : SUPREME_WORDS) {
                if (mCard.title.contains(s)) {
                    mCard.newsFeedBackFobidden = true;
                    return;
                }
            }
        }
    }

    private void checkUserHasFinishedTask() {
        if (mCard instanceof News && SettingsUtil.isTaskCenterEnabled() && SettingsUtil.isReadTaskEnabled()) {
            // docid is preferred, then id. With neither, nothing is reported.
            String id = mCard.docid;
            if (TextUtils.isEmpty(id)) {
                id = mCard.id;
                if (TextUtils.isEmpty(id)) {
                    return;
                }
            }
            ApiFactory.create(TaskReadApi.class).reportTaskFinished(id).compose(RxTransformers.bindLifecycle(this)).subscribe(new ChannelListObserver<EmptyBean>() {
                @Override
                public void onNext(EmptyBean emptyBean) {
                    super.onNext(emptyBean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    private void clearPrefetchItems(String[] ids) {
        if (ids == null) {
            return;
        }
        // Each id removes at most one prefetched card, the first whose id matches, so a duplicate
        // id in the array removes one more matching card. Null ids are skipped, and a null array
        // does nothing.
        for (String id : ids) {
            if (id == null) {
                continue;
            }
            // The cards' ids are compared with equals on item.id, so every prefetched card is
            // expected to carry a non-null id.
            for (Card item : mPrefetchItems) {
                if (item.id.equals(id)) {
                    // Removing and then breaking at once keeps the for-each from touching the
                    // collection after the change; letting the loop go on after a remove would
                    // make the ArrayList iterator throw ConcurrentModificationException.
                    mPrefetchItems.remove(item);
                    break;
                }
            }
        }
    }

    /**
     * Cached full content is dropped from memory and the database only for topic or sticky news.
     * Other cards keep their cache.
     */
    private static void clearTopicCache(Card card) {
        if (card instanceof News) {
            News news = (News) card;
            if (news.isTopic() || news.isSticky()) {
                news.fullJsonContent = null;
                HipuDBUtil.deleteDocContent(news.id);
            }
        }
    }

    // 购买按钮
    private void clickBuyButton() {
        // Only the first price-type entry is used. A null or empty list is treated as having no
        // price info.
        AlbumBean.PriceTypeInfo priceTypeInfo = mAlbumBean.getPrice_type_info() == null || mAlbumBean.getPrice_type_info().size() == 0 ? null : mAlbumBean.getPrice_type_info().get(0);
        if (priceTypeInfo == null) {
            ToastUtil.show("收费信息出错，无法购买~", true);
            return;
        }
        if (priceTypeInfo.getPrice_type() == 2) {    //按专辑收费，弹出专辑购买页面
            // The logged-in branch still goes through checkLogin. The whole-album purchase page
            // opens only from onLoginSuccess, so cancelling the login opens nothing.
            if (AccountManager2.getInstance().getUser().isLoggedIn()) {
                ServiceLocator.get(AccountManager.class).login(this, new LoginCallback() {
                    @Override
                    public void onLoginCancel() {
                    }

                    @Override
                    public void onLoginSuccess(Intent data) {
                        // Before opening the album purchase page, this broadcasts the login and
                        // refreshes the comment box so it shows the new login state.
                        EventBus.getDefault().post(new LoginSuccessEvent());
                        if (mCommentBoxV2 != null) {
                            mCommentBoxV2.refreshLoginState();
                        }
                        XimaShowPriceFragment.toBuyWholeAlbum(NewsActivity.this, mAlbumBean.getId(),
                                mAlbumBean.getTitle(), priceTypeInfo.getPrice_type(),
                                priceTypeInfo.getDiscounted_price());
                    }
                }, 0, NormalLoginPosition.FM_PRE_PAY);
            } else {
                XimaShowPriceFragment.toBuyWholeAlbum(this, mAlbumBean.getId(),
                        mAlbumBean.getTitle(), priceTypeInfo.getPrice_type(),
                        priceTypeInfo.getDiscounted_price());
            }
        } else if (priceTypeInfo.getPrice_type() == 1) {   //按单集收费，弹出单集收费页面
            int priceInCent = 0;
            try {
                // Converts the price string in yuan to whole cents by truncation, so "1.999"
                // becomes 199. A null or unparsable string leaves the value at 0.
                priceInCent = (int) (Double.valueOf(mPriceInYuan) * 100);
            } catch (NumberFormatException e) {
                ToastUtil.show("单条价格错误:" + mPriceInYuan, false);
            }
            // A zero price stops the purchase without a message. This covers a parse failure,
            // which already showed a toast, and prices under one cent such as "0.004".
            if (priceInCent == 0) return;
            // A single-episode purchase needs the currently playing sound. Without one the
            // purchase ends silently, and the cast assumes that sound is a Track.
            Track track = (Track) XimaPlayerHelper.getInstance().getCurrSound();
            if (track == null) return;
            XimaShowPriceFragment.newInstance(priceInCent, mAlbumId, XimaPlayerHelper.getInstance().getPlayList(), track)
                    .show(getSupportFragmentManager(), null);
        } else {
            ToastUtil.show("喜马拉雅的购买类型暂时不支持~", true);
        }
    }

    /**
     * Source type 11 marks a push launch. scroll_to_comment is set only for "comment_top", and any
     * other value leaves the extra absent.
     */
    public static Intent generateLaunchIntentForPushNews(final Context context, final String docId,
                                                         final String title, final String fromId,
                                                         final int titleSn, final String scrollToOpt) {
        final Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("from_id", fromId);
        intent.putExtra("title_sn", titleSn);
        if (TextUtils.equals(scrollToOpt, "comment_top")) {
            intent.putExtra("scroll_to_comment", true);
        }
        intent.putExtra("newsPlayerSrc", "fromPush");
        return intent;
    }

    public static Intent generateLaunchIntentForH5(final Context context, final String docId,
                                                   final String title, final int titleSn) {
        final Intent intent = new Intent(context, NewsActivity.class);
        // Source type 17 marks an H5 launch. It carries no from_id or player source extras.
        intent.putExtra("source_type", 17);
        intent.putExtra("docid", docId);
        intent.putExtra("title", title);
        intent.putExtra("title_sn", titleSn);
        return intent;
    }

    private void dismissAddTagForFavoriteHint() {
        // While the like/popular guide should show, the favorite-tag hint is kept on screen.
        if (shouldShowLikePopularGuide()) {
            return;
        }
        if (mAddTagForFavoriteHint != null) {
            mAddTagForFavoriteHint.dismiss();
            // The reference is cleared so the hint is neither dismissed twice nor held after it
            // closes.
            mAddTagForFavoriteHint = null;
        }
    }

    private void dismissFavoriteHint() {
        if (mFtueFavoriteHint != null) {
            mFtueFavoriteHint.dismiss();
            mFtueFavoriteHint = null;
        }
    }

    private void dismissGoBottomTip() {
        dismissGoCommentTip();
        dismissGoRecommendTip();
    }

    private void dismissGoCommentTip() {
        if (mGoCommentHint != null) {
            // The dialogs are only dismissed, not cleared, so they can be shown again later.
            if (mGoCommentHint.isShowing()) {
                mGoCommentHint.dismiss();
            }
        }
    }

    private void dismissGoRecommendTip() {
        if (mGoRecommendHint != null) {
            if (mGoRecommendHint.isShowing()) {
                mGoRecommendHint.dismiss();
            }
        }
    }

    private void displayAudioAdInfo(final AudioCard.AdInfo adInfo) {
        // Missing ad info, or ad info that is invalid for today's day stamp, leaves the theme and
        // night-mode state untouched.
        if (adInfo == null ||
                adInfo.timeInvalid(ClickUtil2.toDayStamp(System.currentTimeMillis()))) {
            return;
        }
        mTheme = getThemeForAudioCardAdInfo(this, adInfo);
        // The forced theme is applied only to the news header and the comments container.
        forceUsingNightMode(R.id.layEntireNewsHeader, mTheme);
        forceUsingNightMode(R.id.line_comments_container, mTheme);
        mAdInfo = adInfo;
        mNeedUsingNightMode = true;
    }

    private static void doAdCardExposeReport(Map<Integer, ExposureTracker.ExposureItem> visibleItems,
                                             Map<Integer, ExposureTracker.ExposureItem> hiddenItems) {
        //展示曝光上报，切换回收
        for (ExposureTracker.ExposureItem item : visibleItems.values()) {
            if (item != null && item.view != null) {
                Object obj = item.view.getTag(R.id.key_ref_obj);
                if (obj instanceof AdDownloadListener) {
                    AdDownloadListener showAd = (AdDownloadListener) obj;
                    // getExposureSeconds is converted to milliseconds, so 3 seconds becomes 3000.
                    showAd.setExposureDuration(1000 * AdConfig.getInstance().getExposureSeconds());
                    // Exposure timing runs only while more than half of the ad is visible. Any
                    // visible share above zero counts as shown and tracked.
                    if (item.exposeRatio > 50) {
                        showAd.startExposure(1000);
                    } else {
                        showAd.pauseExposure();
                    }
                    if (item.exposeRatio > 0) {
                        showAd.showAd();
                        showAd.trackAd();
                    } else {
                        showAd.hideAd();
                    }
                }
            }
        }
        // Ads whose views have left the visible set release their resources.
        for (ExposureTracker.ExposureItem item : hiddenItems.values()) {
            if (item != null && item.view != null) {
                Object obj = item.view.getTag(R.id.key_ref_obj);
                if (obj instanceof AdDownloadListener) {
                    ((AdDownloadListener) obj).releaseAd();
                }
            }
        }
    }

    private static void doOfflineViewReport(Map<Integer, ExposureTracker.ExposureItem> visibleItems) {
        Iterator<ExposureTracker.ExposureItem> itemIterator = visibleItems.values().iterator();
        while (itemIterator.hasNext()) {
            ExposureTracker.ExposureItem item = itemIterator.next();
            // Each visible item is reported at most once. The reported flag stays on the item, so
            // later scans skip it.
            if (!item.reported && item.exposeRatio > 0 && item.view != null) {
                Object cType = item.view.getTag(R.id.key_ref_tag_obj);
                if (cType != null) {
                    // The tag is read again here rather than through cType. The null check above
                    // keeps the toString call from failing.
                    if ("novel".equals(item.view.getTag(R.id.key_ref_tag_obj).toString())) {
                        item.reported = true;
                        new ReportEvent.Builder(3226)
                                .setCategory(34).report();
                    }
                }
            }
        }
    }

    private void downloadNewsThumb() {
        if (mCard == null || TextUtils.isEmpty(mCard.image) || !FocusCardSwitch.isOpen()) {
            return;
        }

        // The image is cached before the cached check runs. If caching completes synchronously,
        // the explicit load below is skipped.
        StorageUtils.cacheImage(mCard.image, 3, null);
        if (ImageCacheHelper.isCached(mCard.image, 3, null)) {
            return;
        }
        ImageRequestBuilder imgRequestBuilder = ImageRequestBuilder.getInstance()
                .setUrl(mCard.image)
                .setType(3)
                .setCallback(null)
                .build();
        // The load request is sent only while the activity is alive.
        if (ContextUtil.isActivityAlive(this)) {
            ImageLoaderManager.getInstance()
                    .with(this)
                    .load(imgRequestBuilder)
                    .callback(null);
        }
    }

    @Deprecated
    private void fetchNewsWhenCacheExceedFiveMinutes(News news, long docCachedTime) {
        // Items cached five minutes or less ago (300000 ms) are not refetched.
        long delta = System.currentTimeMillis() - docCachedTime;
        if (delta <= 5 * 60 * 1000) {
            return;
        }
        FetchNewsTask task = new FetchNewsTask(new TaskListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onAllFinish(BaseTask baseTask) {
                removeTaskFromList(baseTask);
                ApiTask task = (ApiTask) baseTask;
                // When the server reports the document not found, the local copy is deleted so it
                // is not served from cache again.
                if (task.getAPIResult().getCode() == FetchNewsTask.RESULT_NOT_FOUND) {
                    HipuDBUtil.deleteDocContent(news.id);
                }
            }
        });
        task.setDocId(news.id);
        if (isFromPush()) {
            task.setFromPush();
        }
        // The fetch is silent and cacheable, and it runs in the foreground at high priority.
        task.setSilent(true).setCacheable(true).setForeground(true).setHighPriority(true);
        addTaskToList(task);
        task.dispatch();
    }

    private void forceUsingNightMode(int containerId, final Resources.Theme theme) {
        ViewGroup container = findViewById(containerId);
        // The theme is applied only when the container itself is a ThemeableView. Descendants of
        // other containers are left unchanged.
        if (container == null || !(container instanceof ThemeableView))
            return;
        ((ThemeableView) container).setTheme(theme);
        List<View> children = getAllChildrenBFS(container);
        for (View view : children) {
            if (view instanceof ThemeableView) {
                ((ThemeableView) view).setTheme(theme);
            }
        }
    }

    private void getCardPosInList() {
        mGetSpecificDocPosInListUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse response) {
                if (response != null) {
                    // The position is updated only on a non-null response, so mIndex keeps its
                    // previous value otherwise.
                    mIndex = response.mPos;
                }
            }
        });
    }

    private int getColorFromResources(int resId) {
        return getResources().getColor(resId);
    }

    private String getContentRequestFromId() {
        if (mSourceType == 7) {
            return "related";
        } else if ((mSourceType == 11) || (mSourceType == 14) || (mSourceType == 16) || (mSourceType == 35) || (mSourceType == 26)) {
            return "push";
        } else if (mSourceType == 34) {
            return "deeplink";
        } else {
            return mChannelId;
        }
    }

    private int getRealRelatedSize(List<ListItem<Card>> relatedCards) {
        if (relatedCards == null) {
            return 0;
        }
        int size = relatedCards.size();
        for (ListItem<Card> relatedItem : relatedCards) {
            // Items of type 66 and 45 are not counted in the related size.
            if (relatedItem.viewType == 66 || relatedItem.viewType == 45) {
                size--;
            }
        }
        return size;
    }

    /**
     * A caller-supplied actionSrc other than 0 is kept, unless one of the three list sources
     * checked at the end overrides it. Those overrides apply whether or not actionSrc started at
     * 0.
     */
    private int getStayActionSrc(int actionSrc) {
        if (actionSrc == 0) {
            // This branch covers an empty channel that did not come from the hot list. Inside it,
            // mChannelId is already known to be empty.
            if (TextUtils.isEmpty(mChannelId) && !TextUtils.equals("HotListView", mBackActionSrc)) {
                if (TextUtils.isEmpty(mChannelId) && TextUtils.equals("relatedNews", mBackActionSrc)) {
                    if (mCard != null) {
                        if (TextUtils.equals(mCard.cType, "video_live")) {
                            actionSrc = 5;
                        } else if (TextUtils.equals(mCard.cType, "album")) {
                            actionSrc = 13;
                        } else {
                            actionSrc = 6;
                        }
                    }
                } else if (TextUtils.isEmpty(mChannelId) && !TextUtils.isEmpty(mKeyword)) {
                    actionSrc = 8;
                } else if (mCard != null && mCard.displayType == 222) {
                    actionSrc = 16;
                }
            } else if (TextUtils.equals("HotListView", mBackActionSrc)) {
                actionSrc = 15;
            } else if (!TextUtils.isEmpty(mChannelId) && TextUtils.equals(mChannelId, "-999")) {
                actionSrc = 3;
            } else {
                actionSrc = 4;
            }
        }
        if (TextUtils.equals("insightListView", mBackActionSrc)) {
            actionSrc = 25;
        } else if (TextUtils.equals("themeListView", mBackActionSrc)) {
            actionSrc = 24;
        } else if (TextUtils.equals("topNewsListView", mBackActionSrc)) {
            actionSrc = 3;
        }

        return actionSrc;
    }

    /**
     * The ad info is not used. The theme always comes from the skin's theme id for the `true`
     * variant, which the callers use to force night mode.
     */
    private static Resources.Theme getThemeForAudioCardAdInfo(Context context, AudioCard.AdInfo adInfo) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(SkinManager2.getInstance().getThemeResId(true), true);
        return theme;
    }

    private int getWebViewVerticalOffSet() {
        // A location of -1 means the content view could not be reached. The NullPointerException
        // from a missing container or view is swallowed, and -1 is returned.
        final int loc[] = new int[]{-1, -1};
        try {
            mContentView.getNewsContentView().getLocationInWindow(loc);
        } catch (NullPointerException ignored) {
        }
        return loc[1];
    }

    private void handleArticleRec() {
        if (mCard == null) {
            return;
        }

        // Recommendations are fetched only for source type 2 cards marked jingpin. The use case is
        // created on the first such request and reused after that.
        if (mSourceType != 2 || !mCard.isJingpin()) {
            return;
        }

        if (mFetchRecommendDocUseCase == null) {
            mFetchRecommendDocUseCase = new FetchRecommendDocUseCase(this, Schedulers.io(), AndroidSchedulers.mainThread());
        }
        mFetchRecommendDocUseCase.execute(FetchRecommendDocUseCase.Request.create(mCard), new ChannelListObserver<FetchRecommendDocUseCase.Response>() {
        });
    }

    /**
     * Applies a document fetch result to this page. Success with a card list binds the matching
     * card and returns early; otherwise the error code is refined, reported, and mapped to a
     * toast, an error view or the empty background.
     */
    private void handleFetchContentResult(final DocFetchTask result) {
        // ab-testing 实验
        if (isInsightExperiment()) {
            ReportManager.getInstance().report("g181", "e2959951");
        }

        if (mbUseInternalTestServer) {
            result.useInternalTestServer();
        }
        // Parse the fetch result
        int errorCode = result.getResult().getCode();
        // Code 0 only means the task itself finished; the API-level result is checked further down
        // when no card list came back.
        if (errorCode == 0) {
            clearPrefetchItems(result.getDocIds());  // remove from prefetch list

            // Cards whose id differs from mCard are not shown here; they are passed to
            // mUpdateCardContentUseCase so their stored content is refreshed.
            List<Card> other = result.getCards();

            buckets = result.getBuckets();

            String ab_bucket_return = result.getBucketReturn();

            if (!TextUtils.isEmpty(ab_bucket_return)) {
                OnlineUserActionReport onlineUserActionReport = new OnlineUserActionReport();
                onlineUserActionReport.bucketReturn = ab_bucket_return;
                onlineUserActionReport.action = 43;
                ActionLogger.create(17).withReport(onlineUserActionReport).send();
            }

            boolean hasCardList = false;
            if (other != null) {
                for (int i = 0; i < other.size(); i++) {
                    Card card = other.get(i);
                    if (card.id.equals(mCard.id)) {
                        if (card instanceof AudioCard) {
                            String audioId = ChannelSettings.getAudioAdDocId();
                            AudioCard.AdInfo audioAdInfo = ChannelSettings.getAudioAdInfo();
                            // The audio ad applies only when both settings are present, the ad is
                            // inside its time window, and the ids match ignoring case.
                            if (audioId != null && audioAdInfo != null && !audioAdInfo.timeInvalid(ClickUtil2.formatTime(System.currentTimeMillis()))) {
                                if (card.id.equalsIgnoreCase(audioId)) {
                                    ((AudioCard) card).mAdInfo = audioAdInfo;
                                    // Setting this flag makes the news and comments containers use
                                    // the ad theme once the card is bound below.
                                    mNeedUsingNightMode = true;
                                    mTheme = getThemeForAudioCardAdInfo(this, audioAdInfo);
                                }
                            }
                        }
                        checkIfZhihu(card);
                        // When the card came from the list view, the list's metadata and up count
                        // are merged into the fetched card instead of the fetched card replacing
                        // it outright.
                        if (mIsCardMetaFromListView) {
                            updateUpCount(card, mCard);
                            setCard(updateCardMetadata(card, mCard, mSourceType));
                        } else {
                            setCard(card);
                        }
                        mCard.setFetched(true);

                        // transInfo is reapplied because setCard may have swapped mCard for a new
                        // instance.
                        mCard.transInfo = mTransInfo;
                        if (mCard instanceof BaseVideoLiveCard) {
                            ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = mBackActionSrc;
                            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
                        }

                        // pushCommentCount is taken from the fetched card, not from mCard, so it
                        // is the server's count even after a metadata merge.
                        pushCommentFetchFinish = true;
                        pushCommentCount = card.commentCount;
                        showGoBottomTip();
                        showLeftSlideTip();
                        showLoveRewardDialog();
                        // Returning here skips binding, history saving and the night-mode theme;
                        // hasCardList stays false and AdDownloadHelper is not called.
                        if (shouldOpenExternalWebView(mCard)) {
                            return;
                        }
                        // An AudioCard reaching this point closes the page with a toast; the audio
                        // ad handling above only runs for this case, before finish.
                        if (mCard instanceof AudioCard) {
                            ToastUtil.show("音频已经下线", false);
                            finish();
                            return;
                        }
                        if (mCard != null && mCard.insightThemeBean != null) {
                            fetchDocInsightSubscribe();
                        }
                        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
                        updatePushCloseExperimentUI();
                        mContentView.bindCard(mCard);
                        channelInfoView.updateCard(mCard);
                        loadVideoIfNecessary();
                        updateLayoutForGallery();
                        updateIcons();
                        if (mNeedUsingNightMode) {
                            forceUsingNightMode(R.id.news_container, mTheme);
                            forceUsingNightMode(R.id.comments_container, mTheme);
                        }
                        // Source type 15 is left out of history and of the saved document content.
                        if (mCard != null && mSourceType != 15) {
                            HipuDBUtil.addHistoryCard(mCard);
                            if (mCard instanceof News) {
                                News n = (News) mCard;
                                HipuDBUtil.saveDocContent(n.id, n.fullJsonContent);
                            }
                        }
                        updateAudioPlayButtonVisibility();
                        // 页面rendering出来，需要调用该方法
                        mWebPageProfiler.onPageRendered();
                    } else {
                        mUpdateCardContentUseCase.execute(
                                CardRequest.create(card, mSourceType, mChannelId),
                                new ChannelListObserver<CardResponse>() {
                                });
                    }
                }
                // Runs whenever a card list is present, even if no card in it matched mCard.
                AdDownloadHelper.onCardFetched(this, mCard);
                hasCardList = true;
            }

            if (isSilentExperimentClosePage()) {
                processEpidemicInfo();
            }
            // A non-null card list counts as success even if it is empty, so the error handling
            // below is skipped in that case too.
            if (hasCardList) {
                if (TextUtils.equals("video_live", mCard.cType)) {
                    showVideoRedEnvelope(mCard);
                } else {
                    showNewsRedEnvelope(mCard);
                }
                // A zero delay queues message 3 right away, but only after the stored overdue time
                // has passed.
                if (isFromPush() && canCheckSilent()) {
                    long overdueTime = PrefsUtil.getLong("overdue_time");
                    if (overdueTime < System.currentTimeMillis()) {
                        jiliHandler.sendEmptyMessageDelayed(3, 0);
                    }
                }
                return;
            }
        }

        String[] docIDs;
        // A successful fetch with no card list falls through here; a failed API result then
        // replaces the zero code, so it gets reported and classified below.
        if (errorCode == 0 && result.getAPIResult() != null) {
            if (!result.getAPIResult().isSuccessful()) {
                errorCode = result.getAPIResult().getCode();
            }
        }
        if (errorCode != 0) {
            // Load time is measured from pageStartTime to the moment the error is reported.
            ReportEvent.Builder builder = new ReportEvent.Builder(3724).setPage(34)
                    .setDocId(getDocId())
                    .setMediaType(String.valueOf(mCard.mediaType))
                    .addString("is_push",
                            String.valueOf(mPushMeta != null))
                    .addInt("error_code", errorCode)
                    .addInt("mtype", mCard.mediaType)
                    .addString("open_by",
                            getIntent().getSerializableExtra(
                                    "newsData") == null ? "doc_id" : "news")
                    .addLong("load_times",
                            System.currentTimeMillis() - pageStartTime);
            if (mPushMeta != null) {
                builder.addString("push_id",
                        mPushMeta.pid);
                builder.addString("push_type",
                        mPushMeta.PT);
            }
            builder.send();
        }

        docIDs = result.getDocIds();
        // Codes 4, 3 and 7, or no doc ids, are treated as fatal: a load-error toast, a tracking
        // event and the empty background.
        if (docIDs == null || errorCode == 4
                || errorCode == 3 || errorCode == 7) {
            // Error: Fatal, could not fetch or parse
            ToastUtil.showLoadError();

            HashMap<String, String> params = new HashMap<>();
            if (mPushMeta != null) {
                params.put("isPushNews", "errorCode:" + errorCode);
            } else {
                params.put("isNormalNews", "errorCode:" + errorCode);
            }

            EventTracker.trackEvent(AppContext.get(), "NewsApiReturnError", params);
            if (mEmptyBg != null)
                mEmptyBg.setVisibility(View.VISIBLE);
        } else if (result.getAPIResult().getCode() == DocFetchTask.ERROR_DOC_UNAVAILABLE && docIDs.length > 0) {
            DocPrefetchEvent resultEvent = new DocPrefetchEvent(docIDs[0]);
            EventBus.getDefault().post(resultEvent);

            // A bare News holding only the id lets the content view show the unavailable error
            // without stale card data.
            Card card = new News();
            card.id = mCard.id;
            mContentView.setNewsData(card, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
            mContentView.showError(result.getAPIResult().getCode());
            channelInfoView.updateCard(mCard);
            mCard.setFetched(true);
        } else {
            // Other errors show the empty background only when mCard's id is among the requested
            // doc ids; otherwise nothing is shown.
            for (String docId : docIDs) {
                if (docId != null && docId.equals(mCard.id)) {
                    // doc id not fetched then display error view
                    if (mContentView != null) {
                        HashMap<String, String> params = new HashMap<>();
                        if (mPushMeta != null) {
                            params.put("isPushNews", "errorCode:" + errorCode);
                        } else {
                            params.put("isNormalNews", "errorCode:" + errorCode);
                        }

                        EventTracker.trackEvent(AppContext.get(), "NewsApiReturnError", params);
                        if (mEmptyBg != null)
                            mEmptyBg.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
        }
    }

    private void handlePushNews() {
        Logger.debug(TAG, "handlePushNews");
        // Status 1 is stored as "1"; any other status is stored as "2".
        if (AppStatusManager.getInstance().getStatus() == 1) {
            mApp_status = "1";
        } else {
            mApp_status = "2";
        }
        fetchPushMoreInfo();
        new DispatchTask(null).dispatch();

        if (mPushMeta != null) {
            if ("topic".equals(mPushMeta.rstype) || "hot_topic".equals(mPushMeta.rstype)) {
                // Topic pushes opened with source type 30 are not reported as clicks.
                if (mSourceType != 30) {
                    AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushTopicDoc", mPushMeta, null, null, ClickUtil2.getTimeTag());
                }
            } else if ("normal".equals(mPushMeta.rstype)) {
                AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushNormalDoc", mPushMeta, mPushFromId, null, ClickUtil2.getTimeTag());
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }

        // Cards meant for an external web view are not bound or fetched in place.
        if (!shouldOpenExternalWebView(mCard)) {
            if (mbScrollToComment) {
                mContentView.setShouldScrollToComment(true);
                // The scroll request is used once and then cleared, so later rebinds do not scroll
                // to comments again.
                mbScrollToComment = false;
            }

            mContentView.bindCard(mCard);
            //埋点
            mWebPageProfiler.onLoadStart();
            fetchDocContent();
        }
    }

    private void handlePushOriginalLink() {
        Logger.debug(TAG, "handlePushNews");
        new DispatchTask(null).dispatch();

        if (mPushMeta != null) {
            if ("h5".equals(mPushMeta.rstype)) {
                AnalyticsReporter.reportPushClick(getPageEnumId(), mCard.id, "clickPushNormalDoc", mPushMeta, mPushFromId, null, ClickUtil2.getTimeTag());
            } else {
                // A "url" push opens the card id as a web page and closes this activity; the click
                // event is not tracked for it.
                if ("url".equals(mPushMeta.rstype)) {
                    HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this)
                            .url(mCard.id)
                            .toolbarType("top")
                            .title(mPushTitle)
                            .impId(mCard.impId)
                            .logMeta(mCard.log_meta)
                            .allowShare(false)
                            .sourceType(mSourceType));
                    finish();
                    return;
                }
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }

        // Other pushes are shown as a web-type card (media type 2) built from the push title and
        // an article URL made from the card id.
        mCard.title = mPushTitle;
        mCard.mediaType = 2;
        mCard.url = "http://news.example/n/" + mCard.id + "/?s=android";

        Logger.debug(TAG, "push news not prefetched");
        mContentView.bindCard(mCard);
        mContentView.setNewsData(mCard, mChannelId, this, mSourceType, pushId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
        channelInfoView.updateCard(mCard);
        Logger.debug(TAG, "going to prefetch push news");
    }

    private void handlePushTopic() {
        if (mPushMeta != null) {
            // Source type 26 reports with the current page id; every other source type reports
            // with page 5 and the push's rid.
            String event = mSourceType == 26 ? "clickPushChannelSubDoc" : "clickPushListSubDoc";
            if (mSourceType == 26) {
                AnalyticsReporter.reportPushSubDocClick(getPageEnumId(), mCard.id, event, mPushMeta, null, null, ClickUtil2.getTimeTag());
            } else {
                AnalyticsReporter.reportPushSubDocClick(5, mCard.id, event, mPushMeta,
                        null, mPushMeta.rid, ClickUtil2.getTimeTag());
            }
            EventTracker.track(AppContext.get(), "clickPushDoc");
        }
    }

    /**
     * Shows the channel entry for the card's source_channel if the channel list holds a matching
     * channel. Self-media and theme sub-channels are skipped, and at most one match is used.
     */
    private void handleSearchChannelForKeywordForTopChannel(BaseTask task) {
        ChannelListTask ct = (ChannelListTask) task;
        String sourceChannel = null;
        // A null mCard makes the field read throw a NullPointerException, which is caught here;
        // sourceChannel then stays null and the method returns. A card that is not a ContentCard
        // throws ClassCastException, which is not caught.
        try {
            sourceChannel = ((ContentCard) mCard).source_channel;
        } catch (NullPointerException e) {

        }
        if (TextUtils.isEmpty(sourceChannel)) {
            return;
        }
        if (!ct.getResult().isSucceeded()) return;
        if (!ct.getAPIResult().isSuccessful()) {
            return;
        }
        List<Channel> list = ct.getChannels();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (Channel c : list) {
            if (Channel.isWeMediaChannel(c) || Channel.isThemeSubChannel(c)) {
                continue;
            }
            if (TextUtils.equals(c.name, sourceChannel)) {
                ChannelInfoData data = new ChannelInfoData();
                data.bookedInfo = c.bookedInfo;
                data.channelName = sourceChannel;
                data.image = c.image;
                // The subscribed state and ids come from the user's own channel list when it has
                // the channel; otherwise the listed channel's fromId is used.
                Channel cl = ChannelManager.getInstance().getChannelByName(sourceChannel);
                if (cl == null) {
                    data.subscribed = false;
                    data.fromId = c.fromId;
                } else {
                    data.subscribed = true;
                    data.channelId = cl.id;
                    data.fromId = cl.fromId;
                }
                // The cast runs whenever isEmbed is true, so an embed card that is not a
                // VideoLiveCard throws ClassCastException.
                if ((mCard instanceof VideoLiveCard || isEmbed(mCard)) && !TextUtils.isEmpty(((VideoLiveCard) mCard).videoUrl)) {
                    mToolBarPresenter.setToolBarType(4);
                } else {
                    mToolBarPresenter.setToolBarType(5);
                }
                mToolBarPresenter.bindChannelInfo(data, mCard);
                break;
            }
        }
    }

    // True when a live card cannot be opened until its plugin is installed or upgraded
    private boolean handleZhiboPlugin(Card card) {
        if (card == null) return false;
        boolean handled = false;
        // All three live types require media type 4. Video only checks that the plugin is
        // installed. Sports and image-text check for an upgrade against 177.
        if (TextUtils.equals(card.cType, "zhibo_video") && card.mediaType == 4) {
            handled = !RePlugin.isPluginInstalled("zhiboplug");
        } else if (TextUtils.equals(card.cType, "zhibo_sports") && card.mediaType == 4) {
            handled = TvLivePluginInfo.needsUpgrade("zhiboplug", 177);
        } else if (TextUtils.equals(card.cType, "zhibo_imagetext") && card.mediaType == 4) {
            handled = TvLivePluginInfo.needsUpgrade("zhiboplug", 177);
        }
        return handled;
    }

    private void hidCommentRedCommentCountTip() {
        mtxtComments.setVisibility(View.GONE);
        mEnhanceTxtComments.setVisibility(View.GONE);
        mZeroCommentTip.setVisibility(View.GONE);
    }

    private void hookForPaidFM(String albumId, int orderNum) {
        PaidAudioApi.fetchPaidItems(albumId, new PaidAudioApi.Callback() {
            @Override
            public void onSuccess(int code, JSONObject object) {
                // Only code 0 with a body counts as success; every other outcome shows the same
                // failure toast.
                if (code == 0 && object != null) {
                    NewsActivity.this.afterGetPaidFMItemsSuccess(object, orderNum);
                } else {
                    ToastUtil.show("获取内容失败", false);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show("获取内容失败", false);
            }
        });
    }

    private void hookForXima(long albumId, boolean playImmediately, long trackId, int orderNum, String source, String docId, MediaReportElement element) {
        // When the network is down but mEmptyBg is null, the method does not return here and goes
        // on to register and start playback anyway.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (mEmptyBg != null) {
                mEmptyBg.setVisibility(View.VISIBLE);
                return;
            }
        }
        XimaPlayerHelper.getInstance().addPlayerStatusListener(this);
        XimaPlayerHelper.getInstance()
                .playListWithCallback(source, docId, String.valueOf(albumId), playImmediately, trackId, orderNum, element,
                        new XimaPlayerHelper.FetchTrackListCallback() {
                    @Override
                    public void onResult(int code, String message, AlbumBean bean) {
                        if (code == 0) {
                            if (bean != null) {
                                NewsActivity.this.updateAlbumBean(bean);
                                String trackDocId = null;
                                // For this audio source the track whose order number matches
                                // supplies the doc id; if none matches, the album doc id is used.
                                if ("wellatro-inc_fm".equalsIgnoreCase(bean.getAudio_src())) {
                                    for (AlbumBean.Tracks tracks : bean.getTracks()) {
                                        if (tracks.getOrder_num() == orderNum) {
                                            trackDocId = tracks.getDocid();
                                            break;
                                        }
                                    }
                                    if (TextUtils.isEmpty(trackDocId)) {
                                        trackDocId = bean.getDocid();
                                    }
                                } else {
                                    trackDocId = bean.getDocid();
                                }
                                XimaAudioCard card = new XimaAudioCard(albumId, trackId, playImmediately, trackDocId, bean.isIs_like(), bean.getSource(),
                                        bean.getAudio_src());
                                NewsActivity.this.afterGetXimalayaTrackList(card);
                                // Forwarding is shown only for albums that are neither paid nor
                                // removed.
                                if (!bean.isIs_paid() && !bean.isRemoved()) {
                                    NewsActivity.this.buttonForwardContainer.setVisibility(View.VISIBLE);
                                } else {
                                    NewsActivity.this.buttonForwardContainer.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ToastUtil.show(message, false);
                        }
                    }
                });
    }

    private void initCommentStayElement() {
        commentStayElement = initStayElementWithPage(commentStayElement, 44);
    }

    private void initCommonStayElement() {
        boolean isGallery = mCard instanceof PictureGalleryCard;
        // Topic News cards use stay page 22; every other card uses page 8.
        int page = mCard instanceof News && ((News) mCard).isTopic() ? 22 : 8;
        stayElement = initStayElementWithPage(stayElement, page);
    }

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
            backgroundView.setVisibility(View.GONE);
            return;
        }
        // Swipe-back is turned off in dialog style because the bottom sheet handles its own drag
        // gestures.
        setSwipeBackEnable(false);
        View addressBarContainer = this.mAddressBarContainer;
        if (addressBarContainer != null) {
            addressBarContainer.setVisibility(View.GONE);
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
            this.mSwitcher.setVisibility(View.INVISIBLE);
            this.mYdNetworkImageView.setVisibility(View.VISIBLE);
        } else if (this.mCard instanceof VideoCard) {
            this.mSwitcher.setVisibility(View.INVISIBLE);
            this.mYdNetworkImageView.setVisibility(View.VISIBLE);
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
                        NewsActivity.this.mEmptyBg.setVisibility(View.GONE);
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
            this.buttonForwardContainer.setVisibility(View.GONE);
        }
        updateShareButton();
        this.mCommentButton = (YdImageView) findViewById(R.id.item_bottom_comment);
        this.mCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is read before onCommentClicked, which may change the tip; if the tip
                // was showing, the click also opens the comment editor.
                boolean zeroCommentTipVisible = NewsActivity.this.mZeroCommentTip.getVisibility() == View.VISIBLE;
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
        setCommentListener(this.mContentView);
        this.mFloatFramelayout = (YdFrameLayout) findViewById(R.id.news_float_container);
        this.mFloatFramelayout.setVisibility(View.GONE);
        this.channelInfoView = (NewsDetailChannelInfoView) findViewById(R.id.channel_info);
        this.recommendWeMediaContainerView = (DraggableRecommendWeMediaContainerView) findViewById(R.id.recommend_wemedia_container);
        this.channelInfoView.setRecommendWeMediaView(this.recommendWeMediaContainerView);
        this.recommendWeMediaContainerView.setOnVisibilityChangeListener(this.channelInfoView);
        this.mPushNavigationContainer = (FrameLayout) findViewById(R.id.push_navigation_container);
        updatePushCloseExperimentUI();
    }

    private void initVideoComponent() {
        mVideoView.setVisibility(View.GONE);
        YdScrollContentLayout ydScrollContentLayout = mContentView.getNewsContentView();
        if (ydScrollContentLayout != null) {
            mVideoView.bindScrollContentLayout(ydScrollContentLayout);
            YdRecyclerView recyclerView = ydScrollContentLayout.getRecyclerView();
            mVideoView.bindRecyclerView(recyclerView);
        }

        if (mCard instanceof BaseVideoLiveCard) {
            // actionSrc is copied onto the report data only for these known list sources. For
            // every other source, the card keeps the value it already carries.
            if ("relatedNews".equals(mBackActionSrc)
                    || TextUtils.equals("insightListView", mBackActionSrc)
                    || TextUtils.equals("themeListView", mBackActionSrc)
                    || TextUtils.equals("topNewsListView", mBackActionSrc)
                    || TextUtils.equals("insight_collection_page", mBackActionSrc)) {
                ((BaseVideoLiveCard) mCard).onlineReportData.actionSrc = mBackActionSrc;
            }
            ((BaseVideoLiveCard) mCard).onlineReportData.playMode = "default";
        }

        setPushMetaInVideoLiveCard(mCard);

        VideoLayoutListener videoLayoutListener = new VideoLayoutListener() {
            @Override
            public void onEnterFullScreen(IVideoData data) {
                videoFullScreen = true;
                // Entering full screen dismisses any visible insight popup and clears the flag, so
                // the popup can be offered again after the user leaves full screen.
                InsightPopupWindowManager.Companion.getInsightPopupWindowManager().dismiss();
                insightShow = false;
            }

            @Override
            public void onExitFullScreen(IVideoData data) {
                videoFullScreen = false;
                super.onExitFullScreen(data);
            }

            @Override
            public void onProgress(Context context, IVideoData data, long curTime, long totalTime) {
                if (videoFullScreen || insightShow) {
                    return;
                }
                // Progress callbacks stop once the popup has been shown or while the video is full
                // screen, so the insight popup is posted at most once per show cycle and never
                // over a full-screen player.
                if (mCard != null && !TextUtils.equals("e2959951", mCard.channelFromId)) {
                    InsightThemeBean themeBean = mCard.insightThemeBean;
                    // The popup fires only for unsubscribed themes, and the totalTime > 0 check
                    // keeps the ratio from dividing by zero. With curTime 45000, totalTime 60000
                    // and a configured 70, the progress is 75.0 and the popup shows.
                    if (themeBean != null && themeBean.getSubscribed() != 1 && totalTime > 0
                            && curTime * 1.0f / totalTime * 100 >= InsightConfig.getInstance().getPopupProgressPercent()) {
                        // The flag is set before the post so that later progress ticks, which can
                        // arrive before the runnable runs, do not queue a second popup.
                        insightShow = true;
                        AsyncTaskHelper.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    InsightPopupWindowManager.Companion.getInsightPopupWindowManager().
                                            show(NewsActivity.this, rootView,
                                                    mCard.cType, 34);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        };

        // The presenter must be built and have its views and listeners bound before its video view
        // and presenter are handed to VideoManager and FragmentVisibilityHelper.
        mNewsVideoPresenter = new NewsVideoPresenter.Builder()
                .setVideoView(mVideoView)
                .setActivity(this)
                .setBackView(findViewById(R.id.back_image))
                .setMoreButton(mVideoMoreButton)
                .setCard(mCard)
                .setVideoListener(videoLayoutListener)
                .build();
        mNewsVideoPresenter.bindViews();
        mNewsVideoPresenter.registerListeners();
        VideoPresenterFactory.VideoPresenterHolder videoPresenterHolder = new VideoPresenterFactory.VideoPresenterHolder(mNewsVideoPresenter.getVideoType(), mNewsVideoPresenter.getVideoPresenter());
        videoReportListener = VideoPageListenerFactory.create(getPageEnumId(), 8);
        VideoManager.getInstance().onActivityCreate(this, mVideoView, videoPresenterHolder,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, videoReportListener, videoLayoutListener));

        FragmentVisibilityHelper.registerPresenter(this, mNewsVideoPresenter.getVideoPresenter());
        FragmentVisibilityHelper.registerListPresenter(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO));
        // These views are registered with VideoManager for this activity: the address bar and the
        // toolbar through addView, and the bottom bar through addActivityView.
        VideoManager.getInstance().addView(this, mAddressBarContainer);
        VideoManager.getInstance().addActivityView(this, mBottomBar);
        VideoManager.getInstance().addView(this, getBaseToolbarContainer());
    }

    private void initXimaStayElement() {
        stayElement = initStayElementWithPage(stayElement, 43);
    }

    private void injectNewsRelated() {
        // silentUser defaults to 0 when no push meta is present.
        int silentUser = mPushMeta != null ? mPushMeta.silentUser : 0;
        String fromSource = "plain";
        // Push takes precedence over deeplink when setting fromSource. The module also receives a
        // separate flag that is only push or plain.
        if (isFromPush()) {
            fromSource = "push";
        } else if (mSourceType == 34) {
            fromSource = "deeplink";
        }
        // The flow type is filled in only for push launches that carry push meta. Otherwise it is
        // an empty string.
        String flowType = isFromPush() && getPushMeta() != null ? getPushMeta().getPushDocType() : "";
        NewsRelatedModule relatedModule;
        relatedModule = new NewsRelatedModule(this, mCard, isFromPush() ? "push" : "plain",
                fromSource, flowType, presetId, silentUser);
        // Injection has to run before setPresenter, because it is what assigns mRelatedPresenter.
        RefreshComponentManager.getInstance().plusNewsRelatedComponent(relatedModule).inject(this);
        setPresenter(mRelatedPresenter);
    }

    /**
     * These experiment checks are all false when buckets is null or the card is not News. Each one
     * compares a single bucket value exactly.
     */
    private boolean isSilentExperiment26Base() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "base", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isSilentExperiment26() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "orp1", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isNewExperiment() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "exp2", buckets.get("push_exp_active_user_604")
        );
    }

    private boolean isSilentExperiment24Base() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "base", buckets.get("push_exp_inactive_user_604")
        );
    }

    private boolean isSilentExperiment24() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "orp1", buckets.get("push_exp_inactive_user_604")
        );
    }

    /**
     * Unlike the bucket checks, this one reads silentExperiment from the push meta and requires a
     * push launch.
     */
    private boolean isSilentExperiment27() {
        return mPushMeta != null && isFromPush() && mCard instanceof News && mPushMeta.silentExperiment == 27;
    }

    private boolean isInsightExperiment() {
        return buckets != null && mCard instanceof News && TextUtils.equals(
                "ex", buckets.get("insight_push")
        );
    }

    private void onPlayingMusic(PlayingMusic playingMusic) {
        int second = playingMusic.getPlayerPosition();
        BaseMusicItem musicItem = AudioPlayManager.INSTANCE.getCurrentMusic();
        // Only the audio item of this document drives the page, so progress from another track is
        // ignored.
        if (musicItem == null || !musicItem.getMusicId().equals(getDocId())) {
            return;
        }
        TreeMap<Integer, String> breakPointMap = musicItem.getBreakpointInfo();
        if (breakPointMap != null) {
            // Breakpoint keys are in milliseconds and the player position is in seconds, hence the
            // multiplication by 1000. floorKey picks the latest breakpoint at or before the
            // current position, for example key 12000 for position 13.
            Integer key = breakPointMap.floorKey(second * 1000);
            // lastTimestamp starts at -1, so the first matching breakpoint always fires. After
            // that, each breakpoint is sent to the page only once while playback stays inside its
            // range.
            if (key != null && key != lastTimestamp) {
                lastTimestamp = key;
                Logger2.d("audioplay", "NewsActivity PlayingMusic curTimestamp = " + key);
                String broadCast = breakPointMap.get(key);
                if (mContentView != null && mContentView.getWebView() != null) {
                    // escape the value so it stays inside the JS string literal
                    String escaped = broadCast == null ? null : broadCast.replace("\\", "\\\\").replace("\"", "\\\"");
                    // A null breakpoint value is joined in as the literal text null inside the
                    // quotes.
                    String javascript = "javascript:window.wellatro.HB_onBroadCast(" + "\"" + escaped + "\"" + ");void(0);";
                    Logger2.d("audioplay", "NewsActivity PlayingMusic script = " + javascript);
                    mContentView.getWebView().loadJavascript(javascript);
                }
            }
        }
    }

    private void onChangeMusic(ChangeMusic ignored) {
        updateAudioPlayButtonStatus();
    }

    private void loadNewsContentFromDB() {
        // Video cards and cards that are already integral never read the detail cache.
        if (mCard instanceof VideoCard) return;

        if (mCard.isIntegral()) {
            return;
        }
        DocContent cachedDocContent = HipuDBUtil.getDocContent(mCard.id);
        final long TIME_OUT_FOR_DETAIL_NEWS_CACHE = 300000;
        if (cachedDocContent != null) {
            News card = cachedDocContent.getNews();
            // A cached copy older than 300000 ms (five minutes) is ignored, and the content is
            // then left to be fetched elsewhere.
            boolean isExpired = System.currentTimeMillis() - cachedDocContent.timestamp > TIME_OUT_FOR_DETAIL_NEWS_CACHE;
            if (card == null || isExpired) {
                return;
            }

            card.mOfflineContent = cachedDocContent.isOffline;
            checkIfZhihu(card);
            // When the page was opened from a non-zero source type, the cached card is merged with
            // the card that was passed in, through updateCardMetadata, instead of replacing it
            // outright.
            if (mSourceType != 0) {
                setCard(updateCardMetadata(card, mCard, mSourceType));
            } else {
                setCard(card);
            }
        }
    }

    private void loadMetadataFormDataSource() {
        mFetchOneSpecficDocContentUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId),
                new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse response) {
                        // A null response leaves the current card and mIsCardMetaFromListView
                        // untouched.
                        if (response != null) {
                            Card cardFromInternet = response.mCard;
                            mIsCardMetaFromListView = true;
                            // The fresh card takes over is_enhance_comment from the current card,
                            // and its id is set from docid before merging, so later lookups by id
                            // still match.
                            cardFromInternet.is_enhance_comment = mCard.is_enhance_comment;
                            cardFromInternet.id = cardFromInternet.docid;
                            setCard(updateCardMetadata(cardFromInternet, mCard, mSourceType));
                            // The channel id is filled in only when none was given, so a channel
                            // passed in by the caller is kept.
                            if (TextUtils.isEmpty(mChannelId) && cardFromInternet instanceof ContentCard) {
                                mChannelId = ((ContentCard) cardFromInternet).channelId;
                            }
                        }
                    }
                });
    }

    private boolean isCollections(Card card) {
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            if (videoLiveCard.isVideoCollection() || videoLiveCard.isInsightVideoCollection()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmbed(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    private boolean isVideoCard() {
        return "video_live".equalsIgnoreCase(mCard.cType);
    }

    /**
     * A government content card never counts as having zero comments, and neither does a missing
     * card.
     */
    private boolean isZeroCommentStatus() {
        if (mCard == null) {
            return false;
        }
        if (mCard instanceof ContentCard && ((ContentCard) mCard).isGov) {
            return false;
        }
        return mCard.commentCount == 0;
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String s2, int i2, int i3, String s3, String s4,
            String s5, String s6, String s7, Card.PageType type, int i4, int i5) {
        // This overload forwards an empty string as the final argument.
        launchActivity(activity, s2, i2, i3, s3, s4, s5, s6, s7, type, i4, i5, "");
    }

    @Deprecated
    public static void launchActivityForPaidFM(@Nullable Activity activity, Card card, String s2, String s3, int i2) {
        ToastUtil.showToast("\u97f3\u9891\u5df2\u7ecf\u4e0b\u7ebf, \u53ef\u4f7f\u7528\u65e7\u7248\u672c\u6536\u542c", false);
    }

    public static void launchDialogPushNews(Context context, Intent intent) {
        // Nothing is launched when the intent has no push data. The push meta is forwarded as an
        // extra on the new intent.
        if (intent != null && intent.getSerializableExtra("push_data_key") != null) {
            PushData pushData = (PushData) intent.getSerializableExtra("push_data_key");
            Intent launchIntent = generateLaunchIntentForPushNews(context, pushData.rid, pushData.desc,
                    pushData.fromId, pushData.titleSn, pushData.content_position);
            launchIntent.putExtra("push_meta", pushData.meta);
            context.startActivity(launchIntent);
        }
    }

    private void loadVideoIfNecessary() {
        if (!DisplayModeManager.getInstance().isSpecialDisplayMode()
                && !TimeUtil2.isSpecialConfiguration(getResources().getConfiguration().toString())) {
            // A width of 0 means layout has not run yet, so the screen width is used in its place.
            _loadVideoIfNecessary(mContentView.getWidth() == 0 ? DensityUtils.getScreenWidth() : mContentView.getWidth());
        } else {
            // wait for the layout pass so the content width is known
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on the first layout pass, so the video is loaded
                    // only once. removeGlobalOnLayoutListener is the older name of the same call,
                    // used at API level 16 and below.
                    if (Build.VERSION.SDK_INT > 16) {
                        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mContentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    _loadVideoIfNecessary(mContentView.getWidth() == 0 ? DensityUtils.getScreenWidth()
                            : mContentView.getWidth());
                }
            });
        }
    }

    public static void logStartTime(Activity activity, String type) {
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            // Timing is reported only after pageStartTime has been set. Each report resets the
            // start to now, so the next call measures the interval since this one.
            if (newsActivity.pageStartTime > 0L) {
                long now = System.currentTimeMillis();
                AsyncTaskHelper.execute(new Runnable() {
                    @Override
                    public void run() {
                        NewsActivity baseActivity = newsActivity;
                        // The duration is cast to int, which assumes the interval fits, roughly 24
                        // days in milliseconds.
                        int duration = (int) (now - baseActivity.pageStartTime);
                        baseActivity.pageStartTime = now;
                        Logger2.d("news_start_duration", type + ": " + duration);
                        new ReportEvent.Builder(43).putString("type", type).putInt("time", duration).send();
                    }
                });
            }
        }
    }

    private static boolean needFetchContent(Card card) {
        // The topic cache for the card is cleared on every check, before either condition is
        // tested.
        clearTopicCache(card);
        // A picture gallery needs a fetch whenever its full JSON is empty, even if the card
        // reports itself as integral.
        if (card.cTypeIs("picture_gallery") && card instanceof ContentCard
                && TextUtils.isEmpty(((ContentCard) card).fullJsonContent)) {
            return true;
        }
        return !card.isIntegral();
    }

    /**
     * The floating ad event is posted only when popups are allowed, the ad is enabled, and this
     * placement is not blocked.
     */
    private void notifyShowFloatingAd() {
        if (PopupTipsManager.getInstance().canShowPopup() && FloatingAdManager.getInstance().isEnabled()
                && !FloatingAdManager.isBlocked("newsFloating", "newsContent")) {
            EventBus.getDefault().post(new ShowFloatingAdEvent());
        }
    }

    /**
     * Handles every close path. Leaving full screen, the push back experiment, and eatBackEvent
     * each consume the back press without closing the page.
     */
    private void onBack(String closeSource) {
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        // This event is posted before any early return, so listeners get it even when the page
        // stays open.
        EventBus.getDefault().post(new BackEvent());
        if (mContentView != null) {
            if (mPageType == Card.PageType.Audio) {
                mContentView.stopAudio();
            }
            if (mContentView.getNewsContentView() != null && mContentView.getNewsContentView().getWebView() != null) {
                mContentView.getNewsContentView().getWebView().clearFocus();
            }
        }
        // This branch runs at most once per activity, because mPushBackExpDone is set before
        // processAction; the back press is consumed, so the page stays open and the next back
        // press takes the normal path. It never runs for pages opened from push news.
        if (isSilentExperimentClosePage() && mPushBackTemplateProcessor != null && !mPushBackExpDone && !isFromPushNews) {
            mPushBackExpDone = true;
            mPushBackTemplateProcessor.updateContext(this)
                    .updateRefreshData(RefreshData.fromPushData(mPushMeta))
                    .processAction();
            return;
        }
        if (eatBackEvent) {
            return;
        }
        removeUsageTip();
        // opened from outside the app: bring an existing task to front or open the home page
        boolean shouldStartHome = (mSourceType == 11
                || mSourceType == 12
                || mSourceType == 20
                || mSourceType == 23
                || mSourceType == 38
                || mSourceType == 10002);
        boolean isTaskPreserved = false;
        if (shouldStartHome) {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            //noinspection deprecation
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            if (tasks != null) {
                ActivityManager.RunningTaskInfo task = null;
                for (ActivityManager.RunningTaskInfo temp : tasks) {
                    String packageName = temp.baseActivity.getPackageName();
                    String className = temp.baseActivity.getClassName();

                    if (!"com.wellatro.xiaomi".equals(packageName)) {
                        continue;
                    }

                    // When home is already the base of a task, it is kept if the push group is
                    // empty, is not a "g" group, or matches the current channel. Otherwise
                    // mPushFromId is replaced by a group at position 0 or 1 and the scan stops
                    // with task still null, so the home page is launched to that group.
                    if ((mSourceType == 11 || mSourceType == 38) && className.endsWith("NavibarHomeActivity")) {
                        if (TextUtils.isEmpty(mPushFromId) || !mPushFromId.startsWith("g")
                                || mPushFromId.equalsIgnoreCase(ChannelState.get().fromId)) {
                            isTaskPreserved = true;
                            break;
                        }
                        int position = AccountManager2.get().getGroups().getGroupPositionById(mPushFromId);
                        // Positions beyond 1, or -1 for an unknown id, fall back to position 0, so
                        // only the first two groups can be reused.
                        if (position > 1 || position == -1) {
                            position = 0;
                        }

                        Group group = AccountManager2.get().getGroups().getGroupAtPosition(position, "g181");
                        if (group != null && !TextUtils.isEmpty(group.fromId)) {
                            mPushFromId = group.fromId;
                            break;
                        }
                    }

                    // A task holding only this NewsActivity is skipped, since moving it to front
                    // would bring back the page being closed.
                    if (className.endsWith("NewsActivity") && temp.numActivities <= 1) {
                        continue;
                    }
                    task = temp;
                    break;
                }
                //if a task was found, put it on top, else go home
                if (task != null) {
                    am.moveTaskToFront(task.id, 0);
                } else {
                    if (mSourceType == 12) {
                        EventTracker.logEvent(AppContext.getContext(), "openByBrowser");
                    }
                    // A preserved home task needs no new launch: finishing this activity reveals
                    // it, so only a missing task leads to a fresh home launch.
                    if (!isTaskPreserved) {
                        if (isInsightExperiment()) {
                            NavibarHomeActivity.launchToChannel(this, "e2959951", false);
                        } else {
                            // fall back to the default group if the push group is unknown
                            if (AccountManager2.get().getGroups().getGroupById(mPushFromId) == null) {
                                mPushFromId = "g181";
                            }
                            NavibarHomeActivity.launchToGroup(this, mPushFromId, null, false);
                        }
                    }
                }
            }
        }

        // Closing a live video page lowers the shared fragment count. Auto switching is turned off
        // only when the last such page closes while immersive mode is on.
        if (mCard instanceof VideoLiveCard) {
            VideoManager.getInstance().updateFragmentCount(false);
            if (VideoManager.getInstance().getFragmentCount() == 0
                    && VideoManager.getInstance().isImmerse()) {
                VideoManager.getInstance().setAutoSwitch(false);
            }
        }

        // The result must be set before super.onBackPressed() finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK);
        try {
            super.onBackPressed();
        } catch (Exception e) {
            // fall back to finish() if the back press fails
            finish();
        }
        // A preserved home task closes with no animation. Otherwise the exit animation depends on
        // whether the page is shown in dialog style.
        if (isTaskPreserved) {
            overridePendingTransition(0, 0);
        } else if (supportDialogStyle()) {
            overridePendingTransition(0, 2130772027);
        } else {
            overridePendingTransition(0, 2130772041);
        }
        reportCloseUIInfo(closeSource);

        EventTracker.logAction(AppContext.getContext(), "closeNewsContentUI", "action", "backKey");

        // These reads use mCard.id. The activity can still close early when the intent is null, so
        // mCard may not be set at this point.
        reportReadDocEvent();
        ReadTracker.record(mCard.id);
    }

    private void onCommentDisappear() {
        // Time is added only while the first comment exposure is active. The nanoTime deltas are
        // converted to milliseconds and summed over repeated show and hide cycles; for example, a
        // show at 1,000,000,000 ns followed by a hide at 3,500,000,000 ns adds 2500 ms.
        if (isFirstCommentExpose) {
            commentExposeTime += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - commentExposeStartTime);
            commentStayDuration += TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - commentStayStartTime);
            Logger2.debug("exposeTime", "onCommentDisappear" + " commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Records the list view exposure once, then clears both flags so that a later show starts a
     * new exposure.
     */
    private void onCommentDisappearInListView() {
        if (isFirstCommentExpose && isFirstCommentExposeFirstTime) {
            onCommentDisappear();
            //reset exposure state
            isFirstCommentExpose = false;
            isFirstCommentExposeFirstTime = false;
        }
    }

    private void onCommentShow() {
        if (isFirstCommentExpose) {
            commentExposeStartTime = System.nanoTime();
            commentStayStartTime = System.nanoTime();
            Logger2.debug("exposeTime", "onCommentShow" + " commentExposeTime=" + commentExposeTime);
        }
    }

    /**
     * Marks the exposure active on every call, but starts the timers only on the first show after
     * a reset. Repeated show calls therefore do not restart the measured interval.
     */
    private void onCommentShowInListView() {
        isFirstCommentExpose = true;
        if (!isFirstCommentExposeFirstTime) {
            isFirstCommentExposeFirstTime = true;
            onCommentShow();
        }
    }

    /**
     * Returns early if there is no card or card id. A super like that the helper handles, or an
     * animation still running, also consumes the tap, so a tap is never counted twice.
     */
    private void onUpClicked(ThumbsUpWithScaleAnimationView thumbsUpWithScaleAnimationView) {
        Card card = mCard;
        if (card == null || card.id == null) {
            return;
        }

        if (superLikeHelper != null && superLikeHelper.handleLike(thumbsUpWithScaleAnimationView, card.isUp)) {
            return;
        }

        if (thumbsUpWithScaleAnimationView.isAnimating()) {
            return;
        }
        if (mCard.isUp) {
            AnalyticsReporter.reportCancelUp(3080, null, mCard);
            EventTracker.logClick(thumbsUpWithScaleAnimationView.getContext());
            thumbsUpWithScaleAnimationView.thumbUp(this, mCard, mSourceType, mChannelId);
        } else {
            // Weibo celebrity cards are reported with type 98; all other cards use 0.
            int type = (mCard instanceof WeiboCelebrityCard) ? 98 : 0;
            final ContentValues cv = new ContentValues();
            cv.put("action_src", getActionSrc());
            AnalyticsReporter.reportUp(getPageEnumId(), ChannelState.get().groupId,
                    ChannelState.get().fromId, mCard.id, mChannelId, mCard.log_meta, mCard.impId, mCard.channelFromId,
                    null, type, mCard, cv);
            thumbsUpWithScaleAnimationView.thumbDown(this, mCard, mSourceType, mChannelId);
        }
        // keep the up count non-negative
        if (mCard.up < 0) {
            mCard.up = 0;
        }
        changeUpCount();
        // The sender's hashCode is sent with the event so that this activity can be told apart
        // from other listeners when the event comes back.
        ThumbUpEvent event = new ThumbUpEvent(this.hashCode(), mCard.id, mCard.isUp, false, mCard.up, mCard.down);
        EventBus.getDefault().post(event);
    }

    /**
     * Video live and Jike cards count as handled even when they have neither UGC info nor a
     * we-media channel. Any other card is cast to ContentCard, so the card must be one when this
     * method is called.
     */
    private void openProfilePage() {
        boolean success = false;
        if (mCard instanceof VideoLiveCard) {
            if (((IUgcInfo) mCard).getUgcInfo() != null) {
                new UGCActionHelper(this).launchSource((IUgcInfo) mCard, null);
            } else if (((VideoLiveCard) mCard).getWeMediaChannel() != null) {
                new WeMediaActionHelper(this).launchSource((VideoLiveCard) mCard, null);
            }
            success = true;
        } else if (mCard instanceof JikeCard) {
            if (mCard instanceof IUgcInfo && ((IUgcInfo) mCard).getUgcInfo() != null) {
                new UGCActionHelper(this).launchSource((IUgcInfo) mCard, null);
            } else if (((JikeCard) mCard).getWeMediaChannel() != null) {
                new WeMediaActionHelper(this).launchSource((JikeCard) mCard, null);
            }
            success = true;
        } else if (!TextUtils.isEmpty(((ContentCard) mCard).WeMediaFromId)) {
            ProfileFeedActivityV2.launchActivity(this, ((ContentCard) mCard).WeMediaFromId);
            success = true;
        }
        if (success) {
            // A running slide hint animation is stopped and hidden once the profile is opened.
            if (slideAnimationView != null && slideAnimationView.isAnimating()) {
                slideAnimationView.cancelAnimation();
                slideAnimationView.setVisibility(View.INVISIBLE);
            }
            new ReportEvent.Builder(45)
                    .setSource(34)
                    .setDocId(mCard.docid)
                    .send();
        }
    }

    // launch actions from other apps
    public static void outSideLaunchActivity(@Nullable Context context, String docId) {
        outSideLaunchActivity(context, docId, 11);
    }

    /**
     * Handles a VIEW intent. It sets source type 12, which the back handler later uses to decide
     * between restoring a task and opening the home page, and it builds a minimal card from the
     * uri's docid.
     */
    private void parseBrowserOpenedNews(Intent intent) {
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }

        Logger.info(TAG, "browser open app, deep_uri = " + uri);
        String docId = uri.getQueryParameter("docid");
        Logger.info(TAG, "browser open app, docid = " + docId);
        titleSn = intent.getIntExtra("title_sn", 0);
        Logger.info(TAG, "browser open app, title_sn = " + titleSn);
        String deep_scheme = uri.getQueryParameter("deep_data");
        Logger.info(TAG, "browser open app, deep_scheme = " + deep_scheme);
        deepMessage = DeepLinkParser.parse(uri.getQueryParameter("deep_data"));
        Logger.info(TAG, "browser open app, deep_data = " + deepMessage);
        mSourceType = 12;
        ChannelState.get().setFlagEnabled(true);
        PlayerSettings.getInstance().setAutoPlay(true);
        PlayerSettings.setEnabled(false);

        String source = intent.getStringExtra("s");
        if (TextUtils.isEmpty(source)) {
            source = "browser";
        }
        EventTracker.logAction(AppContext.getContext(), "co_open_news", "from", source);
        mCard = new Card();
        mCard.id = docId;
        mCard.title_sn = titleSn;
        mCard.impId = intent.getStringExtra("impid");
        mCard.log_meta = intent.getStringExtra("logmeta");
        mCard.groupId = ChannelState.get().groupId;
        mCard.groupFromId = ChannelState.get().fromId;
        // Content fetching starts once mCard carries the doc id.
        NewsActivity.this.mWebPageProfiler.start();
        NewsActivity.this.fetchDocContent();
        // A parsed deep message is handled only when it is not null and its text is not empty.
        if (deepMessage != null && !TextUtils.isEmpty(deepMessage.toString())) {
            DeepMessageHandler.handle(deepMessage);
        }
        AnalyticsReporter.reportOpenDoc(getPageEnumId(), mCard,
                mSourceType,
                null, ChannelState.get().groupId, ChannelState.get().fromId);
        EventTracker.logClickEvent(AppContext.getContext(), "clickDoc", "browser");
    }

    /**
     * The counter is increased only until it reaches 2 and then stays there.
     */
    private void parseData(Intent intent, Bundle savedInstance) {
        int count = ChannelSettings.getCount();
        if (count < 2) {
            count++;
            ChannelSettings.setCount(count);
        }
        AccountManager2.get().refresh();
        setCard(null);
        if (savedInstance != null) {
            parseDataFromSavedInstance(savedInstance);
        } else {
            parseDataFromIntent(intent);
        }
        // A card without an id cannot be shown, so the activity finishes. Callers still continue
        // after finish() returns.
        if (TextUtils.isEmpty(mCard.id)) {
            finish();
        }
    }

    private void parseDataFromIntent(Intent intent) {
        // A blank card is set first, so that mCard is not null even when the intent is null.
        mCard = new Card();
        if (intent == null) {
            finish();
            return;
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            parseBrowserOpenedNews(intent);
        } else {
            mIsFromHot = intent.getBooleanExtra("fromhot", false);
            mDocId = intent.getStringExtra("docid");
            mCommentCountForTopic = intent.getIntExtra("comment_count", -1);
            titleSn = intent.getIntExtra("title_sn", 0);
            mbUseTestData = intent.getBooleanExtra("test", false);
            mbUseInternalTestServer =  intent.getBooleanExtra("testOpenDocWithInternalServer", false);
            mPaidFMColumnID = intent.getStringExtra("paid_fm_column_id");
            if (!TextUtils.isEmpty(mPaidFMColumnID)) {
                mPaidFMColumnPos = intent.getIntExtra("paid_fm_column_pos", 0);
            }
            mSourceType = intent.getIntExtra("source_type", 0);
            this.presetId = intent.getStringExtra("deeplink_preset_id");
            if (intent.getExtras() != null) {
                mAlbumId = intent.getExtras().getLong("xima_album_id", 0);
                mAlbumIsPaid = intent.getExtras().getBoolean("xima_album_ispaid");
                mLocalXiMaFMSubscribeCount = intent.getExtras().getLong("xima_local_subscribe_count");
                mTrackId = intent.getExtras().getLong("xima_track_id");
                mTrackOrder = intent.getExtras().getInt("xima_track_order",0);
                mediaReportElement = (MediaReportElement) intent.getExtras().getSerializable("media_report_element");
                // Audio album pages take the id and type directly from the intent. For other pages
                // the card is read from "newsData" further down.
                if (mAlbumId != 0) {
                    mCard.id = intent.getStringExtra("docid");
                    mCard.cType = intent.getStringExtra("ctype");
                    if (mediaReportElement != null) {
                        mediaReportElement.page(43);
                    }
                }
            }
            mPushTitle = intent.getStringExtra("title");
            mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
            if (mPushMeta != null) {
                pushId = mPushMeta.pid;
                mVideoActionSrc = "fromPush";
            }
            // The comment window is opened from getIntent() instead of the intent argument. Right
            // after that, the flag is overwritten by "scroll_to_comment".
            mShowCommentPopWindow = getIntent().getBooleanExtra("pop_write_comment_window_show", false);
            if(mShowCommentPopWindow) {
                popCommentWindow();
            }
            isFromPushNews = intent.getBooleanExtra("is_from_push_news", false);
            setPushMetaInVideoLiveCard(mCard);
            mShowCommentPopWindow = mbScrollToComment = intent.getBooleanExtra("scroll_to_comment", false);
            mPushFromId = intent.getStringExtra("from_id");
            // When the intent has no from id, the current channel's from id is used, so the back
            // handler always has a group to compare.
            if (TextUtils.isEmpty(mPushFromId)) {
                mPushFromId = ChannelState.get().fromId;
            }

            if (mAlbumId == 0){
                // The card from "newsData" may be null. In that case a card is rebuilt from the
                // intent extras and marked as coming from the data source; otherwise the card is
                // marked as coming from the list view.
                mCard = (Card) intent.getSerializableExtra("newsData");
                if (mCard != null) {
                    isGeneralAction = mCard.isGeneralAction;
                }
            }
            processAudioInfoFromCardInIntent(mCard);
            if (mCard == null) {
                mCard = new Card();
                mCard.id = intent.getStringExtra("docid");
                mCard.title_sn = intent.getIntExtra("title_sn", 0);
                mCard.impId = intent.getStringExtra("impid");
                mCard.log_meta = intent.getStringExtra("logmeta");
                mCard.showGifEmotion = intent.getBooleanExtra("showGifEmotion", false);
                mbIsCardFromDataSource = true;
            } else {
                mIsCardMetaFromListView = true;
            }
            mChannelId = intent.getStringExtra("channelid");
            mKeyword = intent.getStringExtra("keywords");
            mPaidFMColumnID = intent.getStringExtra("paid_fm_column_id");
            if (!TextUtils.isEmpty(mPaidFMColumnID)) {
                mPaidFMColumnPos = intent.getIntExtra("paid_fm_column_pos", 0);
            }

            mContextMenuFavoritePosStr = intent.getStringExtra("cmf_jump_info");
            // A favorite id is read only for source type 10.
            if (mSourceType == 10) {
                mCard.favoriteId = intent.getStringExtra("favorite_id");
            }
            mIndex = intent.getIntExtra("index", -1);

            mBackActionSrc = intent.getStringExtra("actionSrc");
            // An empty action source falls back to "contentView" before it is passed to the
            // comment helper.
            if (TextUtils.isEmpty(mBackActionSrc)) {
                mBackActionSrc = "contentView";
            }
            getCommentDetailHelper().setActionSrc(getActionSrc());
            mBackSrcDocId = intent.getStringExtra("srcDocid");
            String videoPlayerSrc = intent.getStringExtra("newsPlayerSrc");
            if (!TextUtils.isEmpty(videoPlayerSrc)) {
                mVideoActionSrc = videoPlayerSrc;
            }

            mTransInfo = intent.getStringExtra("trans_info");
            // A trans info value in the intent takes priority over the card's own value. The
            // result is always written back to the card.
            if (TextUtils.isEmpty(mTransInfo)) {
                mTransInfo = mCard.transInfo;
            }

            String channelFromId = intent.getStringExtra("channel_from_id");
            if (!TextUtils.isEmpty(channelFromId)) {
                mCard.channelFromId = channelFromId;
            }

            mCard.transInfo = mTransInfo;
            if (mSourceType == 10001) {
                // For source 10001, a missing extra means the profile is the user's own.
                isMyProfile = intent.getBooleanExtra("is_my_profile", true);
            }

            if (intent.getBooleanExtra("from_notification_recommend", false)) {
                String docid = intent.getStringExtra("docid");
                NotificationRecommender.instance().markClicked(docid);
                Logger2.debug(TAG, "reportNotificationRecommendEvent:hot_word");
                HotWordReporter.report("hot_word");
                EventTracker.logEvent(AppContext.getContext(), "noti_recommend_click");
            }

            impid = intent.getStringExtra("impid");
        }
        // Extra info is parsed for both the VIEW path and the normal path.
        parseExtraBundle(intent.getBundleExtra("extra_info"));
    }
    private long mReadTime, mReadStart;//用来计算用户读文章的时间

    private void parseDataFromSavedInstance(Bundle bundle) {
        onRestoreInstanceState(bundle);
    }

    private void parseExtraBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Defaults of -1 and 0 apply when the keys are missing; a null bundle leaves the field
        // defaults unchanged.
        mCommentCountForTopic = bundle.getInt("comment_count", -1);
        mPopWriteCommentWindow = bundle.getInt("pop_write_comment_window", 0);
    }

    private void parseNormalOpenedNews() {
        if (mSourceType == 20) {
            setCard(readNewsFromWidgetContentProvider(mCard.id));
        } else {
            // Assignment, not comparison: the scroll-to-comment flag is copied into the
            // clicked-comment flag, so the read-height clamp in reportReadDocEvent is skipped
            // whenever the page opens scrolled to comments.
            if (mbHasClickedComment = mbScrollToComment) {//直接加载完成，就滚动到评论区
                if (mContentView != null) {
                    mContentView.scrollToComment();
                }
            }
        }
    }

    private void parsePushOpenedNews() {
        AccountManager2.getInstance().setPushDocId(mCard.id);
        AccountManager2.getInstance().setLastPushDocId(mCard.id);
        AccountManager2.getInstance().setOpenedFromPush(true);
        if (mSourceType == 17) {
            handlePushOriginalLink();
            new ReportEvent.Builder(3018).submit();
            EventTracker.onEvent(AppContext.getContext(), "openByPush");
        } else if (mSourceType == 11 || mSourceType == 30 || mSourceType == 38) {
            handlePushNews();
            // Type 38 shares push-news handling with 11 and 30 but does not submit the push-open
            // report or event.
            if (mSourceType != 38) {
                new ReportEvent.Builder(3018).submit();
                EventTracker.onEvent(AppContext.getContext(), "openByPush");
            }
        } else {
            handlePushTopic();
            new ReportEvent.Builder(3124).submit();
            EventTracker.onEvent(AppContext.getContext(), "openByPushTopic");
        }
        // When no channel group is known, push opens fall back to group "g181" for both the global
        // channel state and this page.
        if (ChannelState.getInstance().groupId == null && ChannelState.getInstance().groupFromId == null) {
            ChannelState.getInstance().groupFromId = "g181";
            ChannelState.getInstance().groupId = "g181";
            currentGroupFromId = "g181";
            currentGroupId = "g181";
        }
        RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.RECV_PUSH);
        // Static, so the time of the last push open is shared by every instance of this activity.
        lastOpenAppTime = System.currentTimeMillis();
    }

    private void popCommentWindow() {
        if (!mShowCommentPopWindow) {
            return;
        }
        mShowCommentPopWindow = false;
        // The flag is cleared before posting, so repeated calls open the write-comment window only
        // once; the 500 ms delay lets the page settle first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onWriteComment(false);
            }
        }, 500);
    }

    private void processAudioInfoFromCardInIntent(Card card) {
        // An audio card cannot be shown: a toast is displayed and the page closes.
        if (card != null && card instanceof AudioCard) {
            ToastUtil.showToast("音频已经下线", false);
            this.finish();
        }
    }

    private void processData() {
        // All of these source types are handled as push-opened, which also sets the back action
        // source to "fromPush".
        if (mSourceType == 11 || mSourceType == 17 ||
                mSourceType == 26 || mSourceType == 16 ||
                mSourceType == 30 ||
                mSourceType == 35 ||
                mSourceType == 38) {
            mIsPushVideo = true;
            mBackActionSrc = "fromPush";
            parsePushOpenedNews();
        } else {
            parseNormalOpenedNews();
        }
        Logger.debug(TAG, "docid=" + mCard.id);
        mHasUpdateGallery = false;
        AccountManager2.getInstance().currentDocId = mCard.id;
        // Source types 11, 30 and 38 skip initNewsData here; their data goes through
        // handlePushNews instead.
        if (mSourceType != 11 &&
                mSourceType != 38 && mSourceType != 30) {
            initNewsData();
        }
        addVerticalScrollListener();
        initLoadingReceiver();
        checkLastPushAndRemove();
        handleArticleRec();
        checkUserHasFinishedTask();
    }

    private void processEpidemicInfo() {
        requestEpidemicInfo();
    }

    private Card readNewsFromWidgetContentProvider(String docid) {
        Uri uri = WidgetContentProvide.CONTENT_URI;
        String where = "docId = ?";
        Cursor cur = getContentResolver().query(uri, null, where, new String[]{docid}, null);
        Card card = null;

        // Returns null when the cursor is null or has no rows. When a row exists but its "more"
        // column does not parse, a bare Card with only the id is returned instead.
        if (cur != null && cur.getCount() != 0) {
            cur.moveToFirst();
            String value = cur.getString(cur.getColumnIndex("more"));
            // The cursor is closed before parsing, so a parse failure cannot leak it; the
            // empty-result path closes it below.
            cur.close();
            try {
                card = com.wellatro.news.ui.newslist.data.ComplexCardParseHelper.createFrom(new JSONObject(value));
            } catch (JSONException e) {
            }
            if (card == null) {
                card = new Card();
                card.id = docid;
            }
        } else if (cur != null) {
            cur.close();
        }
        return card;
    }

    private void recycleJiLiExposeAd() {
        jiLiAdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdExposureManager.getInstance().exposeAd();
                if (!stopExposeAd) {
                    recycleJiLiExposeAd();
                }
            }
        }, (new Random().nextInt(15) + 15) * 1000);//15-30秒间隔
    }

    private void removePerformanceRecordInEnd() {
        PerformanceDataSender.getInstance().clear(mCard.id);
        mPrefetchContentApiDisposable.dispose();
    }

    private void removeUsageTip() {
        if (mUsageTipView != null) {
            mWindowMgr.removeView(mUsageTipView);
            mUsageTipView = null;
        }
    }

    private void removeVideoFragment() {
        try {
            mVideoFragment = (VideoNewsFragment) getSupportFragmentManager()
                    .findFragmentByTag("videoNewsFragment");
            // Removal uses commitAllowingStateLoss so it does not throw after state has been
            // saved; any exception in this cleanup is ignored.
            if (mVideoFragment != null && mVideoFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mVideoFragment).commitAllowingStateLoss();
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
            mVideoFragment = null;
            // Runs whether or not a fragment was found, so the video manager is always told the
            // activity resumed.
            VideoManager.getInstance().onActivityResume(this);
        } catch (Exception e) {
        }
    }

    /**
     * @param type 离开当前页面的方式
     */
    private void reportClosePageForSilentTest(String type) {
        if (!isSilentExperimentClosePage()) {
            return;
        }
        new ReportEvent.Builder(801)
                .setPage(34)
                .setDocId(mCard == null ? "" : mCard.id)
                .addParam("PID", mPushMeta != null ? mPushMeta.pid : "")
                .setActionSource(type)
                .submit();
    }

    private void reportCloseUIInfo(String closeType) {
        // Reports the close info at most once per activity, however many close paths call it.
        if (mHasReportCloseUIInfo) {
            return;
        }
        mHasReportCloseUIInfo = true;
        ReportEvent.Builder builder = new ReportEvent.Builder(3003).setDocId(mCard.id);
        ContentValues pd = null;
        if (isFromPush()) {
            pd = new ContentValues();
            pd.put("click_source", "from_push");
        }
        // The bubble fields are added only when push extra info exists; the close type is recorded
        // only in that case.
        if (pushMoreInfoBean != null) {
            if (pd == null) {
                pd = new ContentValues();
            }
            boolean isShow = pushMoreInfoBean.isShowBubble();
            String content = pushMoreInfoBean.getBubbleContent();
            String pushType = pushMoreInfoBean.getBubbleType();
            pd.put("show_bubble", isShow);
            pd.put("bubble_type", pushType);
            pd.put("bubble_content", content);
            pd.put("close_type", closeType);
            pd.put("before_app_status", mApp_status);
            pd.put("PID", pushId);
        }
        if (pd != null) {
            builder.setExtraValues(pd);
        }
        builder.submit();
    }

    private void reportCommentStay() {
        // 上报评论stay
        if (commentStayElement != null && commentStayDuration > 0) {
            commentStayElement.setDuration(commentStayDuration);
            if (mCard != null && mCard.transInfo != null) {
                commentStayElement.setTransInfo(mTransInfo);
            }
            // Hot event cards collect the comment stay but never report it.
            if (!(mCard instanceof HotEventCard)) {
                commentStayElement.report();
            }
        }
        // The duration is reset even when nothing is reported, so a stay is never counted twice.
        commentStayDuration = 0;
    }

    private void reportPictureGalleryStay() {
        boolean isPictureGallery = mCard instanceof PictureGalleryCard;
    }

    private void reportReadDocEvent() {
        long cur = System.currentTimeMillis();
        mReadTime += cur - mReadStart;
        if (mContentView != null) {
            mContentView.getWebPageLoadData();
        }
        boolean isPictureGallery = mCard instanceof PictureGalleryCard;
        if (mCard instanceof XimaAudioCard) {
            if (TextUtils.isEmpty(mCard.cType)) {
                mCard.cType = "album";
            }
        } else {
            if (!"video".equalsIgnoreCase(mCard.cType) && mPageType == Card.PageType.News) {
                if (!mbHasClickedComment) {
                    // Read height is capped at the total height so the read ratio cannot go above
                    // 100%.
                    if (mTotalContentHeight > 0 && mMaxReadHeight > mTotalContentHeight) {//如果最大读取高度超过总的高度，说明读完一篇文章了
                        mMaxReadHeight = mTotalContentHeight;
                    }
                }
            }
            if ("joke".equalsIgnoreCase(mCard.cType)) {
            } else if ("picture".equalsIgnoreCase(mCard.cType)) {
            }
        }
        // The read start moves to now and the accumulated time is cleared, so the next report
        // measures only the time from this point.
        mReadStart = cur;
        sendPageDurationForPicture();
        mReadTime = 0;
    }

    private void resetFetchCount(String docid) {
        // Sets the count back to 1, so the next four shouldFetch calls for this docid return true.
        fetchedDocList.put(docid, 1);
    }

    private void resizeParentLayoutForGallery() {
        StatusBarUtil.setup(this);
        mContentView.setBottomBar(mBottomBar);
        mContentView.setTopBar(mToolBarPresenter, false);
    }

    /**
     * 以新卡片重新打开当前页面
     */
    private void restartNewsActivityWithNewCard(Card newsCard) {
        Intent intent = getIntent();
        intent.setClass(this, NewsActivity.class);
        // CLEAR_TOP reuses the current intent with the new docid, impid and video_live extras,
        // replacing this page with the new card.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.removeExtra("newsData");
        intent.putExtra("docid", newsCard.id);
        intent.putExtra("impid", newsCard.impId);

        boolean videoLive = newsCard instanceof VideoLiveCard;
        intent.putExtra("video_live", videoLive);
        startActivity(intent);
        // A zero enter animation with a fade-out makes the swap look like an in-place reload.
        overridePendingTransition(0, R.anim.alpha_out);
    }

    private void sendPageDurationForPicture() {
        if (mPageType != Card.PageType.Beauty) {
            return;
        }
        long curTimeMills = System.currentTimeMillis();
        // The cast binds before the division, so the sum is truncated to int and then divided;
        // adding 500 rounds to the nearest second, e.g. 2600 ms gives 3100 / 1000 = 3.
        int pd = (int) (curTimeMills - previewTimeMills + 500) / 1000;
        ContentValues ct = new ContentValues();
        ct.put("count", String.valueOf(pd));
        AnalyticsReporter.reportEvent(3023, ct);
        // The end time becomes the start of the next interval, so repeated calls report
        // consecutive, non-overlapping spans.
        previewTimeMills = curTimeMills;
    }

    private void setCard(Card card) {
        String favoriteId = null;
        String groupId = null;
        String groupFormId = null;
        String channelFromId = null;
        String impId = null;
        if (mCard != null) {
            favoriteId = mCard.favoriteId;
            groupId = mCard.groupId;
            groupFormId = mCard.groupFromId;
            channelFromId = mCard.channelFromId;
            impId = mCard.impId;
        }
        // A null card is replaced by an empty Card, so mCard is never null after this method and
        // the later dereferences are reached safely.
        if (card == null) {
            card = new Card();
        }
        // Local-doc status is OR-ed so a card that was local stays local; security and tag are
        // taken from the previous card, not from the new one.
        if (mCard != null) {
            card.isLocalDoc |= mCard.isLocalDoc;
            card.security = mCard.security;
            card.tag = mCard.tag;
        }
        if (mCard instanceof News && card instanceof News) {
            ((News) card).hardSticky = ((News) mCard).hardSticky;
        }

        mCard = card;
        if (mCard != null) {
            mCard.favoriteId = favoriteId;
            mCard.favoriteId = favoriteId;
            mCard.groupId = groupId;
            mCard.groupFromId = groupFormId;
            mCard.channelFromId = channelFromId;
            mCard.impId = impId;
        }
        // These two lines overwrite the group ids just copied from the previous card, so after
        // setCard the card always carries the current ChannelState group values.
        mCard.groupId = ChannelState.getInstance().groupId;
        mCard.groupFromId = ChannelState.getInstance().groupFromId;

        checkSupremeWords();
        ugcCardOperationState();
        if (mCard instanceof News) {
            if (((News) mCard).disableLeftSlice) {
                setSwipeBackEnable(false);
                swipeBackGestureEnable = false;
                ImageButton mBackButtonTitleBar = (ImageButton) this.findViewById(R.id.btn_title_bar_back);
                mBackButtonTitleBar.setImageDrawable(this.getResources().getDrawable(R.drawable.icon_titlebar_back_nothing));
            }
        }

        // The pending impid is used once: it fills an empty impId and is then cleared so a later
        // setCard will not apply it again.
        if (!TextUtils.isEmpty(impid) && TextUtils.isEmpty(mCard.impId)) {
            mCard.impId = impid;
            impid = null;
        }

    }

    private void setPushMetaInVideoLiveCard(Card card) {
        if (card instanceof BaseVideoLiveCard) {
            ((BaseVideoLiveCard) card).pushMeta = mPushMeta;
        }
    }

    private void setStayReportCompleteValue() {
        if (!isVideoCard() && (mPageType == Card.PageType.News || mCard instanceof PictureGalleryCard)
                && mTotalContentHeight > 0 && stayElement != null) {
            // A height recorded before the comment click takes precedence, so scrolling through
            // comments does not inflate the read percent.
            if (mMaxReadHeightBeforeClickComment != -1) {
                mMaxReadHeight = mMaxReadHeightBeforeClickComment;
            }
            if (mMaxReadHeight > mTotalContentHeight) {
                mMaxReadHeight = mTotalContentHeight;
            }
            // Guarded by mTotalContentHeight > 0, so the division never divides by zero; e.g. 1500
            // of 3000 gives 0.5.
            stayElement.setReadPercent((double) mMaxReadHeight * 1.0 / mTotalContentHeight).setMaxReadHeight(mMaxReadHeight).setTotalHeight(mTotalContentHeight);
        }
    }

    private void setThumbUpNumAnimage(TextView textview, int startNum, int endNum) {
        if (textview == null) {
            return;
        }
        final TextView view = textview;
        ValueAnimator valueAnim = ValueAnimator.ofInt(startNum, endNum);
        valueAnim.setDuration(500);
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @RequiresApi(api = 11)
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                int thumbUpNum = (Integer) animation.getAnimatedValue();
                CardActionHelper.setThumbUpNum(view, thumbUpNum);
            }
        });
        valueAnim.start();
    }

    private boolean shouldFetch(String docid) {
        if (mCard instanceof JokeCard) {
            if (!TextUtils.isEmpty(mCard.image)) {
                return false;
            }
        }
        // Each docid may be fetched at most 5 times: the first call stores 1, later calls
        // increment while the count is below 5, and the sixth call returns false. A joke card that
        // already has an image is never fetched.
        Integer number = fetchedDocList.get(docid);
        if (number == null) {
            fetchedDocList.put(docid, 1);
            return true;
        } else {
            if (number < 5) {
                fetchedDocList.put(docid, number + 1);
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean shouldOpenExternalPluginActivity(Card card) {
        if (card == null) {
            return false;
        }

        // Each live type opens its plugin activity only if the plugin is installed and does not
        // need an upgrade for 177; this page then finishes and true is returned. Any other case
        // returns false and this page stays open.
        if (TextUtils.equals(card.cType, "zhibo_video")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            finish();
            return true;
        } else if (TextUtils.equals(card.cType, "zhibo_sports")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.worldcup.WorldCupDisplayActivity");
            finish();
            return true;
        } else if (TextUtils.equals(card.cType, "zhibo_imagetext")
                && RePlugin.isPluginInstalled("zhiboplug")
                && !TvLivePluginInfo.needsUpgrade("zhiboplug", 177)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source_type", 11);
            intent.putExtra("docid", getDocId());
            intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            RePlugin.startActivity(this, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.imgtxt.ImageTextActivity");
            finish();
            return true;
        }
        return false;
    }

    private boolean shouldOpenExternalWebView(Card card) {
        if (card == null) {
            return false;
        }
        if (shouldOpenExternalPluginActivity(card)) {
            return true;
        }
        // A hotevent card, or a current card of type hot_tracking, opens in the web view and this
        // activity finishes; returning true tells the caller the article is not shown here.
        if (card.cTypeIs("hotevent") || mCard.cTypeIs("hot_tracking")) {
            String type = "top";
            // Only a hotevent card with display type 1005 gets the "excitation" toolbar; every
            // other card in this branch uses "top".
            if (card.cTypeIs("hotevent") && card.displayType == 1005) {
                type = "excitation";
            }
            // Push launches carry the source type and push meta into the web view; other launches
            // pass position 0 instead.
            if (isFromPush()) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setUrl(card.url).setCard(card)
                        .setToolbarType(type).setTitle(getResources().getString(2131821220))
                        .setSourceType(mSourceType).setPushMeta(mPushMeta));
            } else {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setUrl(card.url).setCard(card)
                        .setToolbarType(type).setTitle(getResources().getString(2131821220)).setPosition(0));
                // Suppresses the transition animation so the hand-off to the web view does not
                // flash this activity's page.
                overridePendingTransition(0, 0);
            }
            finish();
            return true;
        }

        // Media type 3 or a zhibo plugin card is redirected only when it has a URL; with an empty
        // URL it falls through to the later checks.
        if ((card.mediaType == 3 || handleZhiboPlugin(card)) && !TextUtils.isEmpty(card.url)) {
            Intent intentWeb;
            intentWeb = new Intent(this, HipuWebViewActivity.class);
            intentWeb.putExtra("url", card.url);
            // A URL containing "fullscreenFlag=1" switches the web view to the "excitation"
            // toolbar.
            if (card.url.contains("fullscreenFlag=1")) {
                intentWeb.putExtra("webview_toolbar_type", "excitation");
            }
            intentWeb.putExtra("source_type", mSourceType);
            intentWeb.putExtra("is_from_push_news", true);
            startActivity(intentWeb);

            finish();
            return true;
        }
        // A video live card that is not currently live is shown as a web page instead of in this
        // activity.
        if (card instanceof VideoLiveCard && !VideoLiveUtils.isLive((VideoLiveCard) card)) {
            Intent intentWeb;
            intentWeb = new Intent(this, HipuWebViewActivity.class);
            intentWeb.putExtra("url", card.url);
            intentWeb.putExtra("source_type", mSourceType);
            intentWeb.putExtra("is_from_push_news", true);
            startActivity(intentWeb);

            finish();
            return true;

        }
        // Unlike the branches above, the hotlist branch reads the URL from mCard. When that URL is
        // empty it does not redirect, and the method returns false.
        if (card.cTypeIs("hotlist")) {
            if (!TextUtils.isEmpty(mCard.url)) {
                HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(this).setCard(mCard)
                        .setPosition(4).setToolbarType("image")
                        .setUrl(mCard.url).setTitle(""));
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Completion is reported only for a non-video news page whose content height is already
     * measured (greater than 0), and only if the user has not clicked into comments.
     */
    private boolean shouldReportComplete() {
        return mCard != null && !mbHasClickedComment && !"video".equalsIgnoreCase(mCard.cType)
                && mPageType == Card.PageType.News && mTotalContentHeight > 0;
    }

    private boolean shouldShowLikePopularGuide() {
        return PluginManager.getInstance().get(LikePopularGuideConfig.class).isGuideEnabled()
                && mCard != null && "news".equals(mCard.cType);
    }

    private void showBigShareIcon() {
        if (mCard != null && "news".equals(mCard.cType)) {
            mBtnShare.updateExperimentState(true);
        }
    }

    private void showFavoriteHint() {
        // Any hint that is still open is removed first, so at most one favorite hint popup exists
        // at a time.
        dismissFavoriteHint();

        final float density = DensityUtils.getDensity();

        ImageView image = new ImageView(this);
        image.setImageDrawable(Drawable.createFromPath(StaticUiResourceManager.getInstance().getResourcePath(10)));
        int width = (int) (100 * density);
        int height = (int) (64 * density);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image.setBackgroundColor(Color.TRANSPARENT);
        image.setLayoutParams(lp);

        mFtueFavoriteHint = new PopupWindow(image, width, height);
        mFtueFavoriteHint.setOutsideTouchable(true);
        // The offsets place the popup above and to the left of the share button. For example, at
        // density 2 the popup is 200x128 px; with a 40 px button this gives x = -180 and y = -168.
        mFtueFavoriteHint.showAsDropDown(mBtnShare, -width + mBtnShare.getMeasuredHeight() / 2, -height - mBtnShare.getMeasuredHeight());

        // message 0 dismisses the hint
        new ActivityHandler(this).sendEmptyMessageDelayed(0, 3000L);
    }

    private void showGoBottomTip() {
        // The bottom tip appears at most once per activity and only after the recommend,
        // push-comment and push-box fetches have all finished.
        if ((isSilentExperiment26() || isSilentExperiment26Base()) && !goBottomTipShown) {
            if (recommendFetchFinish && pushCommentFetchFinish && pushBoxFetchFinish) {
                goBottomTipShown = true;
                // Priority: 50 or more comments shows the comment tip; otherwise 3 or more
                // recommendations shows the recommend tip, but only when the content fills the
                // screen; otherwise the push navigation view is built.
                if (pushCommentCount >= 50) {
                    showGoCommentTip();
                } else if (recommendCount >= 3 && !contentNotFillScreen) {
                    showGoRecommendTip();
                } else {
                    initPushNavigationView(navConfigs);
                }
            }
        }
    }

    private void showGoCommentTip() {
        if (isFinishing()) {
            return;
        }
        if (mGoCommentHint == null) {
            // Back is forwarded to the activity, so pressing it leaves the article rather than
            // only closing the tip.
            mGoCommentHint = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };
            commentTipContentView = getLayoutInflater().inflate(2131559821, null);
            Window window = mGoCommentHint.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // requestFeature must run before setContentView below, or the window throws.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                // Not-touch-modal with no dim lets touches outside the tip still reach the article
                // underneath.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.format = PixelFormat.TRANSLUCENT; // 设置对话框背景为透明
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                // The tip sits 55dp above the bottom edge; its size (273x52 dp) is applied only
                // after the content view is set.
                params.y = DensityUtils.dp2px(55);
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mGoCommentHint.setContentView(commentTipContentView);
            if (window != null) {
                window.setLayout(DensityUtils.dp2px(273), DensityUtils.dp2px(52));
            }

            TextView textView = commentTipContentView.findViewById(androidx.media.R.id.title);
            textView.setText(String.format("%s人正在热议中", DurationFormatter.format(mCard.commentCount)));
            // Clicking reports event 2502 at position 150, scrolls to the comments and closes the
            // tip. The listener is attached only once, when the dialog is first built.
            commentTipContentView.findViewById(2131363490).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ReportEvent.Builder(2502).page(getPageEnumId())
                            .position(150).docId(mDocId).param("PID", pushId).report();
                    mContentView.scrollToComment();
                    mGoCommentHint.dismiss();
                }
            });
        }
        // The exposure event 2501 is reported only when the dialog actually goes from hidden to
        // shown.
        if (!mGoCommentHint.isShowing()) {
            mGoCommentHint.show();
            new ReportEvent.Builder(2501).page(getPageEnumId())
                    .position(150).docId(mDocId).param("PID", pushId).report();
        }
    }

    private void showGoRecommendTip() {
        if (isFinishing()) {
            return;
        }
        if (mGoRecommendHint == null) {
            mGoRecommendHint = new Dialog(mContentView.getContext()) {
                @Override
                public void onBackPressed() {
                    NewsActivity.this.onBackPressed();
                }
            };
            goRecommendTipContentView = getLayoutInflater().inflate(2131559822, null);
            Window window = mGoRecommendHint.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                params.format = PixelFormat.TRANSLUCENT; // 设置对话框背景为透明
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                params.y = DensityUtils.dp2px(55);
                window.setAttributes(params);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mGoRecommendHint.setContentView(goRecommendTipContentView);
            if (window != null) {
                window.setLayout(DensityUtils.dp2px(273), DensityUtils.dp2px(52));
            }
        }
        // Unlike the comment tip, this listener is re-attached on every call. Position 151 marks
        // the recommend tip in both events.
        goRecommendTipContentView.findViewById(2131363490).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReportEvent.Builder(2502).page(getPageEnumId())
                        .position(151).docId(mDocId).param("PID", pushId).report();
                mContentView.scrollToRecommend();
                mGoRecommendHint.dismiss();
            }
        });
        if (!mGoRecommendHint.isShowing()) {
            mGoRecommendHint.show();
            new ReportEvent.Builder(2501).page(getPageEnumId())
                    .position(151).docId(mDocId).param("PID", pushId).report();
        }
    }

    private void showJiliDialog() {
        // The dialog is shown only in silent experiment 27, only if it has never been shown
        // before, and only if settings allow it.
        if (isSilentExperiment27() && !AppSettings.getInstance().isJiliShown() && SettingsUtil.isJiliAllowed(this)) {
            AppSettings.getInstance().showJili();
        }
    }

    private void showLeftSlideTip() {
        if (hasPlayLeftSlideAnimation) {
            return;
        }
        // The tip is marked as shown in settings before it plays, so it appears once ever, not
        // once per article; push launches never show it.
        if (canSlideLeft() && !isFromPush() && !AppSettings.getInstance().isSlideTipShown() && getWindow() != null && getWindow().getDecorView() != null) {
            hasPlayLeftSlideAnimation = true;
            AppSettings.getInstance().markSlideTipShown();
            View view = LayoutInflater.from(this).inflate(2131559814, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(128), DensityUtils.dp2px(34));
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            view.setLayoutParams(params);
            ((FrameLayout) getWindow().getDecorView()).addView(view);
            slideAnimationView = view.findViewById(2131365383);
            slideAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    slideAnimationView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            slideAnimationView.playAnimation();

            // The handler is created lazily on the main looper. After 5 seconds the runnable stops
            // the animation if it is still running and hides it.
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            if (hideSlideAnimationRunnable == null) {
                hideSlideAnimationRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (slideAnimationView != null && slideAnimationView.isAnimating()) {
                            slideAnimationView.cancelAnimation();
                            slideAnimationView.setVisibility(View.INVISIBLE);
                        }
                    }
                };
            }
            handler.postDelayed(hideSlideAnimationRunnable, 5000);

        }

    }


    private void showLoginTips() {
        // No login prompt is shown while the like-popular guide applies to this card.
        if (shouldShowLikePopularGuide()) {
            return;
        }
        LoginRequest request = new LoginRequest.Builder(this, NormalLoginPosition.REQUEST_POSITION_COLLECT).setSource(null).setAutoLogin(false).build();
        ServiceLocator.get(AccountManager.class).startLogin(request);
        new ReportEvent.Builder(803).page(34).report();
        EventTracker.onEvent(AppContext.get(), "ShowLoginTips");
    }


    private void showLoveRewardDialog() {
        // The float view is created once and reused by all three checks below, so show() may be
        // called more than once in a single pass.
        if (mCard instanceof News && LoveRewardManager.isEnabled() && mCard.isShowGirls) {
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            rewardFloatView.show();
        }
        if (mCard instanceof News && FirecrackerManager.isEnabled() && mCard.isShowGirls) {
            if (rewardFloatView == null) {
                rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
            }
            rewardFloatView.show();
        }
        // The daily path is skipped when the feature is off, when it has no URL, or when it was
        // last shown on the same day of the year.
        if (!AppConfig2.getInstance().isLoveRewardOn() || TextUtils.isEmpty(AppConfig2.getInstance().getLoveRewardUrl())
                || InsightConfig.getInstance().getLastLoveRewardDay() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return;
        }
        if (rewardFloatView == null) {
            rewardFloatView = LoveRewardFloatView.create(this, 2, isFromPush());
        }
        rewardFloatView.show();
        // Only this daily path reports the exposure event.
        new ReportEvent.Builder(2501).page(34).position(6569).param("activity_code", "SXJ").report();
    }

    private void showSlideCloseTip() {
        if (hasPlayCloseAnimation) {
            return;
        }
        // A ViewStub can inflate only once; the hasPlayCloseAnimation guard above prevents a
        // second inflate, which would fail.
        ViewStub stub = (ViewStub) findViewById(2131362682);
        stub.setLayoutResource(2131559804);
        closeAnimationView = (LottieAnimationView) stub.inflate().findViewById(2131362683);
        hasPlayCloseAnimation = true;
        // A repeat count of 2 plays the animation three times in total before it hides itself.
        closeAnimationView.setRepeatCount(2);
        closeAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                closeAnimationView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        closeAnimationView.playAnimation();
    }

    private boolean supportDialogStyle() {
        return mPushMeta != null && mPushMeta.silentExperiment == 28;
    }

    private void showUsageTip() {
        // After onStop the tip is skipped and not marked, so it can still appear on a later visit.
        if (mbActStopped) {
            return;
        }
        PopupTipsManager psm = PopupTipsManager.getInstance();
        if (psm.isGuideNewsActivityShown())
            return;
        // The tip is marked as shown before the view is added, so a failed add still counts as
        // shown.
        psm.markNewsActivityTipShown(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP;
        params.x = 0;
        params.y = 0;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A non-focusable window leaves key events with the activity; layout-in-screen plus the
        // status-bar-height padding keeps the content below the status bar.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = 0;

        mUsageTipView = LayoutInflater.from(this).inflate(2131560090, null);
        mUsageTipView.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0);
        mUsageTipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Removal errors are ignored, and the view reference is cleared either way.
                    mWindowMgr.removeView(mUsageTipView);
                } catch (Exception e) {
                    // ignore.
                }
                mUsageTipView = null;
            }
        });

        mWindowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (mWindowMgr != null) {
            try {
                // A BadTokenException is thrown when the activity's window is no longer valid; the
                // tip is then silently not shown.
                mWindowMgr.addView(mUsageTipView, params);
            } catch (WindowManager.BadTokenException ex) {
                // ignore.
            }
        }

    }

    private void ugcCardOperationState() {
        if (mCard instanceof IReviewState) {
            IReviewState card = (IReviewState) mCard;
            // For reviewable cards, the favorite button is visible only after the review has
            // passed.
            buttonFavoriteContainer.setVisibility(card.isPassReview() ? View.VISIBLE : View.GONE);
        }
    }

    private void unregistLoadingReceiver() {
        FontSizeManager.unregister(this);
        mHasFontSizeChangeReceiverRegistered = false;
    }

    private void updateAlbumBean(@NonNull AlbumBean albumBean) {
        mAlbumBean = albumBean;
        mAlbumIsPaid = mAlbumBean.isIs_paid();
        // The price comes from the first price entry. If that entry is missing, the type falls
        // back to 0 and the price to "0". Unpaid albums leave the previous price fields unchanged.
        if (mAlbumIsPaid) {
            try {
                mPriceType = albumBean.getPrice_type_info().get(0).getPrice_type();
                mPriceInYuan = albumBean.getPrice_type_info().get(0).getDiscounted_price();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                mPriceType = 0;
                mPriceInYuan = "0";
            }
        }
    }

    private void updateArticleCommentText() {
        // When hotCommentTipConfig is set, this text is left untouched.
        if (mArticleCommentText != null && mCard != null && !hotCommentTipConfig) {
            mArticleCommentText.setText(ResourceUtils.getString(isZeroCommentStatus() ? 2131822387 : 2131822386));
        }
    }

    private void updateAudioPlayButtonVisibility() {
        if (mAudioPlayButton == null) {
            return;
        }
        if (mCard == null || TextUtils.isEmpty(mCard.cType)) {
            mAudioPlayButton.setVisibility(View.GONE);
        } else if ("quick_news".equals(mCard.cType) || "news".equals(mCard.cType)) {
            mAudioPlayButton.setVisibility(View.VISIBLE);

            updateAudioPlayButtonStatus();

            PopupTipsManager pm = PopupTipsManager.getInstance();
            if (pm.isTtsNewsTipPending()) {
                new TipPopup(this).showAt(mAudioPlayButton, DensityUtils.dp2px(5f), 0);
                pm.markTtsNewsShown();
            }
        } else {
            mAudioPlayButton.setVisibility(View.GONE);
        }
    }

    private void updateAudioPlayButtonStatus() {
        NewsAlbum.NewsMusic music;
        // The card counts as playing when the current track's card docid or the track's music id
        // equals this doc id. While it plays, the toolbar is hidden and the button animates.
        if ((music = AudioPlayManager.INSTANCE.getCurrentMusic()) != null && music.getCard() != null &&
                (getDocId().equals(music.getCard().actionParamsDocid) || music.getMusicId().equals(getDocId()))) {
            if (mToolBarPresenter != null) {
                mToolBarPresenter.setVisible(false);
            }
            startAudioPlayButtonAni();
        } else {
            if (mToolBarPresenter != null) {
                mToolBarPresenter.setVisible(true);
            }
            cancelAudioPlayButtonAni();
        }
    }


    private Card updateCardMetadata(Card card, Card newCard, int mask) {

        // A mask of 15 skips copying the vote, like, favourite and comment state, leaving the
        // current card's values in place.
        if (mask != 15) {
            card.isUp = newCard.isUp;
            card.isDown = newCard.isDown;
            card.likeCount = newCard.likeCount;
            // Favourite state of XimaAudioCard is not overwritten here, matching updateIcons,
            // which also leaves its isLike alone.
            if (!(card instanceof XimaAudioCard)) {
                card.isLike = newCard.isLike;
            }
            card.commentCount = newCard.commentCount;
        }
        //洞察多出的参数
        if (newCard.insightThemeBean != null) {
            card.insightThemeBean = newCard.insightThemeBean;
        }
        // Text fields are only replaced when the new card carries a non-empty value, so a sparse
        // response does not clear known data.
        card.impId = TextUtils.isEmpty(newCard.impId) ? card.impId : newCard.impId;
        card.refreshStatus = TextUtils.isEmpty(newCard.refreshStatus) ? card.refreshStatus : newCard.refreshStatus;
        card.log_meta = TextUtils.isEmpty(newCard.log_meta) ? card.log_meta : newCard.log_meta;
        card.pageId = TextUtils.isEmpty(newCard.pageId) ? card.pageId : newCard.pageId;
        card.groupFromId = newCard.groupFromId;
        card.groupId = newCard.groupId;
        card.channelFromId = newCard.channelFromId;
        card.channelId = newCard.channelId;
        card.date = TextUtils.isEmpty(newCard.date) ? card.date : newCard.date;
        card.image = TextUtils.isEmpty(newCard.image) ? card.image : newCard.image;
        //负反馈相关
        card.dislikeReasons = newCard.dislikeReasons;
        card.dislikeReasonMap = newCard.dislikeReasonMap;
        // These flags only ever turn on: once either card forbids feedback or thumbs-up, both
        // cards keep that restriction.
        if (card.newsFeedBackFobidden || newCard.newsFeedBackFobidden) {
            card.newsFeedBackFobidden = true;
            newCard.newsFeedBackFobidden = true;
        }
        if (newCard.isDisableThumbups || card.isDisableThumbups) {
            newCard.isDisableThumbups = true;
            card.isDisableThumbups = true;
        }
        //政务点赞
        if (newCard instanceof ContentCard && card instanceof ContentCard) {
            if (((ContentCard) newCard).isGov || ((ContentCard) card).isGov) {
                ((ContentCard) newCard).isGov = true;
                ((ContentCard) card).isGov = true;
            }
        }

        if (newCard instanceof ContentCard && card instanceof ContentCard) {
            ContentCard cardNews = (ContentCard) card;
            ContentCard contentNews = (ContentCard) newCard;
            if (contentNews.displayType != -1) {
                cardNews.displayType = contentNews.displayType;
            }
            cardNews.auth = contentNews.auth;
            // This overwrites the isGov that the merge above may have forced to true, so the new
            // card's value is the one that remains.
            cardNews.isGov = contentNews.isGov;
            cardNews.commentDisable = contentNews.commentDisable;
            cardNews.businesssType = contentNews.businesssType;
            cardNews.source_channel = contentNews.source_channel;
            // Audio cards keep their own image list and only take the new card's when theirs is
            // null or empty.
            if (cardNews instanceof AudioCard) {
                if (cardNews.imageUrls == null || cardNews.imageUrls.size() == 0) {
                    cardNews.imageUrls = contentNews.imageUrls;
                }
            }
        } else if (card instanceof PKCard || card instanceof TestingCard) {
            // PK and test cards get media type 2 and a page URL built from the current card's id,
            // the same as in updateNewsAfterFetchContentApi.
            card.mediaType = 2;
            card.url = "http://news.example/n/" + mCard.id + "/?s=android";
        }

        if (newCard instanceof VideoLiveCard && card instanceof VideoLiveCard) {
            VideoLiveCard cardNews = (VideoLiveCard) card;
            cardNews.srcDocId = ((VideoLiveCard) newCard).srcDocId;
            // Live video cards take the push metadata held by this activity, not the one on the
            // incoming card.
            cardNews.pushMeta = mPushMeta;
            cardNews.actionSrc = ((VideoLiveCard) newCard).actionSrc;
            cardNews.specialSize = ((VideoLiveCard) newCard).specialSize;
        }

        card.cardLabel = newCard.cardLabel;
        card.showGifEmotion = newCard.showGifEmotion;

        card.isGeneralAction = newCard.isGeneralAction;

        return card;
    }

    private void updateCommentCount(Card card, int commentCount) {
        if (card == null) {
            return;
        }
        CardActionHelper.showCommentCount(mtxtComments, commentCount);
        CardActionHelper.showCommentCount(mEnhanceTxtComments, commentCount);
        if (card.is_enhance_comment) {
            mtxtComments.setVisibility(View.GONE);
            mEnhanceTxtComments.setVisibility(View.VISIBLE);
        } else {
            mtxtComments.setVisibility(View.VISIBLE);
            mEnhanceTxtComments.setVisibility(View.GONE);
        }
    }

    private void updateCommentIcon() {
        final Card card = mCard;
        if (card == null) {
            return;
        }

        // A topic comment count, when positive, takes priority over the card's own count and is
        // written back to the card.
        if (card.commentCount > 0 || mCommentCountForTopic > 0) {
            if (mCommentCountForTopic > 0) {
                card.commentCount = mCommentCountForTopic;
            }
            updateCommentCount(card, card.commentCount);
            mZeroCommentTip.setVisibility(View.GONE);
        } else if (this.isZeroCommentStatus()) {
            mtxtComments.setVisibility(View.GONE);
            mEnhanceTxtComments.setVisibility(View.GONE);
            mZeroCommentTip.setVisibility(View.VISIBLE);
        } else {
            // just to hide it.
            hidCommentRedCommentCountTip();
        }
    }

    private void updateContainerAndHeader(int deviceWidth) {
        if (mVideoContainer == null) {
            return;
        }
        if (mVideoContainer.getVisibility() == View.VISIBLE) {
            // 16:9
            updateVideoViewSize(mVideoContainer, deviceWidth, (int) (deviceWidth * 0.5625f));
        }
    }

    private void updateFavoriteButtonIcon(TextWithLeftLottieImageView imageView, boolean isFavorite, boolean isAnimation) {
        LottieAnimationView lottieAnimationView = imageView.getLottieAnimationView();
        // A running animation is cancelled first so a new progress or play call is not overridden
        // by the old one.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        if (isAnimation) {
            if (isFavorite) {
                // The animation may have been reversed before; forward speed is restored so the
                // favourite animation plays toward the filled state.
                if (lottieAnimationView.getSpeed() < 0) {
                    lottieAnimationView.reverseAnimationSpeed();
                }
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.setProgress(0f);
            }
        } else {
            if (isFavorite) {
                lottieAnimationView.setProgress(1f);
            } else {
                lottieAnimationView.setProgress(0f);
            }
        }
        if (mNewsVideoPresenter != null) {
            // This uses mCard.isLike, not the isFavorite argument, so the video presenter follows
            // the card even if they differ.
            mNewsVideoPresenter.updateFavoriteStatus(mCard.isLike);
        }
    }

    private void updateIcons() {
        if (mCard == null) {
            return;
        }

        updateShareButton();
        realUpdateCommentIconStatus();
        updateArticleCommentText();

        // For source type 10 the first icon update marks the card favourited and keeps it in
        // favCard; later updates read the like cache.
        if (mSourceType == 10 && isFirstUpdateIcon) {
            mCard.isLike = true;
            favCard = mCard;
        } else if (!(mCard instanceof XimaAudioCard)) {
            mCard.isLike = DocLikeStateCache.isLiked(mCard);
        }
        // Cards still under review hide both the thumbs-up and favourite buttons.
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            buttonUpContainer.setVisibility(View.GONE);
            buttonFavoriteContainer.setVisibility(View.GONE);
        } else {
            if ((mCard instanceof XimaAudioCard) || ((mCard instanceof ContentCard) && ((ContentCard) mCard).isGov) || mCard.isDisableThumbups) {
                buttonUpContainer.setVisibility(View.GONE);
            } else {
                buttonUpContainer.setVisibility(View.VISIBLE);
                // Thumbs-up state comes from the local database, not from the card, and is written
                // onto the card before the count is refreshed.
                final HipuDBUtil.ThumbValue thumbValue = HipuDBUtil.getThumbValue(mCard.id);
                if (thumbValue == HipuDBUtil.ThumbValue.THUMB_UP) {
                    mCard.isUp = true;
                } else {
                    mCard.isUp = false;
                }
                changeUpCount();
                mUpButton.setThumbsUpStatus(mCard.isUp);
            }

            // Tweet cards never show the favourite button.
            if (TextUtils.equals(mCard.cType, "tweet")) {
                buttonFavoriteContainer.setVisibility(View.GONE);
            } else {
                buttonFavoriteContainer.setVisibility(View.VISIBLE);
                updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);
            }
        }
    }

    private void updateNewsAfterFetchContentApi(Card tempCard) {
        if (tempCard instanceof ContentCard) {
            Card oldCard = mCard;
            if (oldCard instanceof ContentCard) {
                int displayType = ((ContentCard) oldCard).displayType;
                if (displayType != -1) {
                    ((ContentCard) tempCard).displayType = displayType;
                }
            }
            int apiCommentCount = tempCard.commentCount;
            // Read both counts before setCard replaces mCard, so the larger one can be kept; a
            // fetch that returns fewer comments than already shown never lowers the count.
            int oldCommentCount = oldCard != null && oldCard.commentCount != 0 ? oldCard.commentCount : 0;
            setCard(tempCard);
            // Example: the old card showed 12 comments and the API returns 10, so 12 is kept.
            mCard.commentCount = apiCommentCount > oldCommentCount ? apiCommentCount : oldCommentCount;
        } else if (tempCard instanceof PKCard || tempCard instanceof TestingCard) {
            setCard(tempCard);
            mCard.mediaType = 2;
            mCard.url = "http://news.example/n/" + mCard.id + "/?s=android";
        }
    }

    private void updatePushCloseExperimentUI() {
        if (isSilentExperimentClosePage()) {
            if (mBottomBar != null) {
                mBottomBar.setVisibility(View.GONE);
            }
        }
    }

    private void updateShareButton() {
        if (mBtnShare != null && mCard != null) {
            if (mCard.disableShare()) {
                buttonForwardContainer.setVisibility(View.GONE);
            } else {
                buttonForwardContainer.setVisibility(View.VISIBLE);
            }
            ugcCardOperationState();
        }
    }


    private static void updateUpCount(Card oldCard, Card newCard) {
        // Counts move only when the state changes, and decrements are floored at zero so stale
        // data cannot give negative totals.
        if (oldCard.isUp && !newCard.isUp) {
            --oldCard.up;
            if (oldCard.up < 0) {
                oldCard.up = 0;
            }
        }

        if (newCard.isUp && !oldCard.isUp) {
            ++oldCard.up;
        }

        if (oldCard.isDown && !newCard.isDown) {
            --oldCard.down;
            if (oldCard.down < 0) {
                oldCard.down = 0;
            }
        }

        if (newCard.isDown && !oldCard.isDown) {
            ++oldCard.down;
        }
    }


    private void updateVideoViewSize(View v, int width, int height) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams para = v.getLayoutParams();
        para.height = height;
        para.width = width;
        v.setLayoutParams(para);
    }

    private void updateBottomTipBg(boolean isNightMode) {
        TextView mcontentText = null;
        View presentView = null;
        // Only one hint is restyled, the comment hint taking priority when both are showing.
        if (mGoCommentHint != null && mGoCommentHint.isShowing()) {
            presentView = commentTipContentView;
        } else if (mGoRecommendHint != null && mGoRecommendHint.isShowing()) {
            presentView = goRecommendTipContentView;
        }

        if (isNightMode) {
            // night mode
            if (presentView != null) {
                presentView.setBackground(getResources().getDrawable(2131232970));
                mcontentText = (TextView) presentView.findViewById(androidx.media.R.id.title);
            }
            if (mcontentText != null) {
                mcontentText.setTextColor(getResources().getColor(2131100727));
            }
        } else {
            // day mode
            if (presentView != null) {
                presentView.setBackground(getResources().getDrawable(2131232969));
                mcontentText = (TextView) presentView.findViewById(androidx.media.R.id.title);
            }
            if (mcontentText != null) {
                mcontentText.setTextColor(getResources().getColor(2131100726));
            }
        }
    }

    private void updateWidgetsForGallery() {
        // bottom bar
        findViewById(2131365213).setBackgroundColor(getColorFromResources(2131099801));
        mBottomBar.setBackgroundColor(getColorFromResources(2131099780));
        mBottomBarDivider.setVisibility(View.INVISIBLE);

        // comment box:
        mCommentBox.setBackgroundDrawable(getResources().getDrawable(2131232817));
        mCommentEmoji.setImageResource(2131232818);
        mCommentButton.setSrcAttr(2130969572);
        if (mBtnShare != null && mBtnShare.getNormalIcon() != null) {
            YdImageView imageView = mBtnShare.getNormalIcon();
            imageView.setImageResource(2131232821);
            imageView.addStableAttrs(512L);
        }

        // comment count:
        mtxtComments.addStableAttrs(2L);
        mEnhanceTxtComments.addStableAttrs(2L);
        mCommentBox.addStableAttrs(1L);

        favoriteButton.setAnimationFile(getResources().getString(2131821075));
        updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);

        // Source-authored cards use toolbar style 9; all others use style 1.
        if ("source".equalsIgnoreCase(mCard.authorDType)) {
            mToolBarPresenter.setToolBarStyle(9);
        } else {
            mToolBarPresenter.setToolBarStyle(1);
        }
    }

    private void ximaAuthorizeCheck(@NonNull Activity activity) {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        String thirdUid = AccessTokenManager.getInstanse().getTokenModel().getThirdUid();
        // 喜马拉雅授权的账号与当前账号不一致时重新授权
        if (!String.valueOf(account.userId).equalsIgnoreCase(thirdUid)) {
            XmAuthorize.getInstance().manualAuthorize(activity);
        }
    }


    public void addDisableSwipeBackArea(Point left, Point right) {
        if (left == null || right == null) {
            return;
        }
        // Points are copied so later changes to the caller's objects do not move a stored area.
        mDisableSwipeBackRectangleList.add(new PointPair(new Point(left.x, left.y), new Point(right.x, right.y)));
    }

    @Override
    public void addTagsAsync(final String docId, final TagsRequest request, String title, final List<Tag> tagList) {
        // 底部提示类型过多 且 每种类型在不同的临界处理条件不同
        // 在这里做各种情况的控制

        // 好评评分TOAST
        if (shouldShowLikePopularGuide()) {
            return;
        }

        // 是否登录TIPS
        if (mLoginTipsShowing) {
            return;
        }

        // 是否展示分享
        if (mShareTipsShowing) {
            return;
        }

        // 视频小窗
        if (VideoManager.getInstance().isFloatingWindowShowing()) {
            return;
        }

        // 是否展示过该popup
        if (mAddTagForFavoriteHint != null) {
            return;
        }

        // 页面不可用
        if (isFinishing()) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(this);
        final View contentView = inflater.inflate(2131559638, null, false);

        final View wrapper = contentView.findViewById(2131362672);
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddTagForFavoriteHint.dismiss();
                AddTagsFragment.newInstance(docId, request, docId, tagList)
                        .show(getSupportFragmentManager(), null);
                new ReportEvent.Builder(3220)
                        .page(34)
                        .docId(docId)
                        .submit();
            }
        });

        final float density = DensityUtils.getDensity();
        // Sizes are in dp scaled by density; at density 3 the popup is 609 by 132 px, shown 204 px
        // above the bottom.
        mAddTagForFavoriteHint = new PopupWindow(contentView,
                (int) (203 * density), (int) (44 * density), true);
        mAddTagForFavoriteHint.setContentView(contentView);
        mAddTagForFavoriteHint.setOutsideTouchable(false);
        mAddTagForFavoriteHint.setFocusable(false);
        mAddTagForFavoriteHint.setAnimationStyle(2131886696);

        mAddTagForFavoriteHint.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                0, (int) (68 * density));
        new ReportEvent.Builder(3219)
                .page(34)
                .docId(docId)
                .submit();

        // The hint closes itself after three seconds if not tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAddTagForFavoriteHint();
            }
        }, 3000);
    }

    @Override
    public boolean allowSwipeBack() {
        int intParam = getIntent().getIntExtra("source_type", 0);
        // Source type 10002 always disables swipe back.
        if (intParam == 10002) {
            return false;
        }
        return super.allowSwipeBack();
    }

    public void backPullUp() {
        isCanBackPullUp = true;
        // Closing happens only once the finger has lifted; otherwise only the flag is set for a
        // later check.
        if (isFingerUp) {
            onBack("swipe_bottom");
            reportClosePageForSilentTest("back_pull_up");
        }
    }

    public void cancelAudioPlayButtonAni() {
        if (mAudioPlayButton == null) {
            return;
        }
        mAudioPlayButton.cancelAnimation();
        // The idle icon follows the current day or night theme.
        mAudioPlayButton.setImageDrawable(mAudioPlayButton.getResources().getDrawable(ThemeManager.getInstance().isNightMode() ? 2131231079 : 2131231078));
    }

    public void closeBuoyAd() {
        buoyAdEntry.setShowing(false);
        // The flag is read back from the ad entry so both stay in step.
        this.isAdShow = buoyAdEntry.isShowing();
    }

    public boolean contextMenuFavourite(final String favData) {
        // Without a network the user gets a toast and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(getApplication().getResources().getString(2131821528), false);
            return false;
        }
        if (TextUtils.isEmpty(favData)) {
            return false;
        }
        // Data that is not valid JSON is rejected; the raw string is sent only after it parses.
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(favData);
        } catch (JSONException e) {
            dataJson = null;
        }
        if (null == dataJson) {
            return false;
        }
        if (mFavouriteImplementation != null) {
            FavouriteRequest request = new FavouriteRequest();
            request.data = favData;
            request.docId = mCard.id;
            request.text = JsonHelper.getString(dataJson, "text");
            mFavouriteImplementation.addFavourite(request);

            return true;
        } else {
            return false;
        }
    }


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
                                    mContentView.getWebView().loadJavascript("javascript:window.wellatro.HB_SetSubscribeState(" + subscribe + ");void(0);");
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

    public Card.PageType getContentPageType() {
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

    public ContentContainer getContentContainer() {
        return mContentView;
    }

    // All descendants of the group, level by level (the group itself excluded)
    private List<View> getAllChildrenBFS(ViewGroup group) {
        List<View> result = new ArrayList<>();
        List<ViewGroup> queue = new ArrayList<>();
        queue.add(group);
        for (int i = 0; i < queue.size(); i++) {
            ViewGroup parent = queue.get(i);
            for (int j = 0; j < parent.getChildCount(); j++) {
                View child = parent.getChildAt(j);
                result.add(child);
                if (child instanceof ViewGroup) {
                    queue.add((ViewGroup) child);
                }
            }
        }
        return result;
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

    public void loadRecommendedVideo(ContentCard card, String actionSrc, String playMethod) {
        if (card == null) {
            return;
        }
        boolean collections = isCollections(card);
        boolean isVideoLive = card instanceof VideoLiveCard;
        // Leave an expanded collection panel when switching to a video outside of it
        if (isVideoLive && (!collections || ((VideoLiveCard) card).isSpecialSize())) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (!(fragment instanceof InsightExpandCollectionFragment)
                            && !(fragment instanceof ExpandCollectionFragment)) {
                        continue;
                    }
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    break;
                }
            }
        }
        recommendWeMediaContainerView.collapse();
        channelInfoView.reset();
        mContentView.setShouldScrollToComment(false);
        // The offline read event is reported with this.mCard while it is still the old card,
        // before updateNewsData replaces it.
        VideoNewsFragment.reportOfflineReadDocEvent(this, this.mCard, actionSrc, mVideoView, mSourceType,
                getPageEnumId());
        if (isVideoLive) {
            VideoLiveCard videoCard = (VideoLiveCard) card;
            videoCard.playType = "inpage";
            if ("autoSwitch".equals(actionSrc) || "manualSwitch".equals(actionSrc)) {
                videoCard.mashType = "video-switch";
            }
            if (TextUtils.isEmpty(actionSrc)) {
                videoCard.actionSrc = "relatedVideos";
            } else {
                videoCard.actionSrc = actionSrc;
            }
            // playMethod comes from the caller, but onlineReportData.actionSrc is always
            // "relatedVideos", whatever actionSrc is.
            MediaOnlineReportData onlineReportData = videoCard.onlineReportData;
            onlineReportData.playMethod = playMethod;
            onlineReportData.actionSrc = "relatedVideos";
        }
        VideoNewsFragment.reportReadVideoEvent(this, this.mCard, card);
        this.mContentView.setShowNextLabel(false);
        this.mContentView.resetContent();
        // The favorite icon is treated as a first update only when the new card is the stored
        // favCard and the source type is 10.
        isFirstUpdateIcon = card == favCard && mSourceType == 10;
        if (isVideoLive) {
            Card mCard = this.mCard;
            if (mCard instanceof VideoLiveCard) {
                BaseVideoLiveCard currentCard = (VideoLiveCard) mCard;
                BaseVideoLiveCard nextCard = (VideoLiveCard) card;
                updateNewsData(nextCard);
                // When both the current card and the next card are normal-size videos, the running
                // fragment is given the new card and keeps its layout. The activity is not
                // restarted even when the fragment is missing or detached.
                if (!currentCard.isSpecialSize() && !nextCard.isSpecialSize()) {
                    if (mVideoFragment != null && mVideoFragment.isAdded()) {
                        mVideoFragment.setCard(card);
                        mVideoFragment.playOrStopVideo();
                    }
                    return;
                }
                // The video layout changes when only one of the two cards has a special size
                if (!currentCard.isSpecialSize() && nextCard.isSpecialSize() || currentCard.isSpecialSize() && !nextCard.isSpecialSize()) {
                    VideoManager.getInstance().disableFullScreen();
                    loadVideoIfNecessary();
                }
                return;
            }
        }
        // This is reached for any card that is not a VideoLiveCard, or when the current card is
        // not a VideoLiveCard. The whole page is rebuilt around the new card.
        restartNewsActivityWithNewCard(card);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // On LeMobile devices the text-selection menu keeps only the system items, with no
        // favourite or share entries.
        if ("LeMobile".equals(Build.MANUFACTURER)) {
            super.onActionModeStarted(mode);
            return;
        }
        addFavouriteMenuItem(mode);
        addShareSelectedTextItem(mode);
        super.onActionModeStarted(mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) results are handled; a cancelled or failed child activity leaves the
        // page unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (1002 == requestCode && data != null) {
            Bundle extras = data.getExtras();
            // A missing extras bundle or key gives -1, and that -1 is still passed to
            // scrollToSlide.
            int slideIndex = extras != null ? extras.getInt("key_slide_index", -1) : -1;
            WebSlideHelper.scrollToSlide(mContentView.getWebView(), slideIndex, false);
        } else if (requestCode == 203) {
            if (data != null) {
                if (data.getBooleanExtra("delete", false)) {
                    int sourceType = this.mSourceType;
                    // For source types 11, 30, 20, 7 and 38 a deleted doc closes this page through
                    // onBackPressed; for every other source a DocDeletedEvent is posted instead
                    // and the page stays open.
                    if (sourceType != 11 && sourceType != 30 && sourceType != 20 && sourceType != 7
                            && sourceType != 38) {
                        EventBus.getDefault().post(new DocDeletedEvent(mCard.id));
                        return;
                    }
                    onBackPressed();
                    return;
                }
                if (data.getIntExtra("fontSizeChanged", 0) == 1) {
                    mContentView.refreshFontSize();
                }
            }
        } else if (requestCode == 1001) {
            if (mCard == null) {
                return;
            }
            // After an account change the favorite request is sent again for the current card,
            // with the new account.
            if (data != null && data.getBooleanExtra("accountChanged", false)) {
                mFavoriteUseCase.execute(CardRequest.create(mCard, this.mSourceType, mChannelId),
                        new ChannelListObserver<FavoriteDocUseCase.Response>() {
                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        if (response.mbIsSuccessful) {
                            Card responseCard = response.mCard;
                            // The response is applied only if it still matches the card on screen,
                            // so a late reply after the card was switched does not overwrite the
                            // new card's favorite state.
                            if (responseCard != null && TextUtils.equals(responseCard.id, NewsActivity.this.mCard.id)) {
                                Card currentCard = NewsActivity.this.mCard;
                                currentCard.favoriteId = responseCard.favoriteId;
                                currentCard.isLike = true;
                                currentCard.likeCount = responseCard.likeCount;
                                NewsActivity.this.updateFavoriteButtonIcon(NewsActivity.this.favoriteButton, true, false);
                                NewsActivity.this.mUpButton.setThumbsUpStatus(true);
                                NewsActivity.this.changeUpCount();
                            }
                        }
                    }
                });
            }
        } else if (requestCode == 1010) {
            if (mCard != null) {
                updateIcons();
            }
        } else if (requestCode == 202) {
            EventBus.getDefault().post(new NewsResultEvent());
        }
    }

    public void onBackClicked(View view) {
        onBack("ui_back");
        reportClosePageForSilentTest("back_upper_left");
    }

    @Override
    public void onBackPressed() {
        NewsVideoCommentDetailFragment fragment = (NewsVideoCommentDetailFragment) getSupportFragmentManager()
                .findFragmentByTag("newsVideoCommentDetailFragment");
        // If the video comment detail fragment is open, back closes that fragment and not the
        // page, and no close event is reported.
        if (fragment == null) {
            onBack("system_back");
            reportClosePageForSilentTest("back_home_widget");
        } else {
            fragment.onBack(true);
        }
    }

    public void onCommentClicked(View view) {
        if (mContentView != null) {
            mContentView.saveReadPosition();
            mbHasClickedComment = true;
            // The read height is recorded before jumping to the comments, so that the scroll into
            // comments is not counted as reading. -1 means the comment button was never tapped.
            mMaxReadHeightBeforeClickComment = mMaxReadHeight;
            this.mContentView.scrollToComment();
            dismissGoCommentTip();
        }
        EventTracker.onEvent(AppContext.get(), "readComment");
        AnalyticsReporter.reportEvent(904, getPageEnumId(), mCard, null, null, 0, null, 0, ChannelState.getInstance().channelId, ChannelState.getInstance().channelName);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // 2 is landscape
        if (configuration.orientation == 2) {
            if (mFtueFavoriteHint != null) {
                mFtueFavoriteHint.dismiss();
            }
            BaseBottomSheetDialogFragment fontFragment = this.fontFragment;
            if (fontFragment != null) {
                fontFragment.dismiss();
            }
            BaseBottomSheetDialogFragment shareFragment = this.shareFragment;
            if (shareFragment != null) {
                shareFragment.dismiss();
            }
            if (mAddTagForFavoriteHint != null) {
                mAddTagForFavoriteHint.dismiss();
            }
            dismissGoBottomTip();
            mLikePopularBubble.hideBubble(false);
            if (isVideoCard() && isNotchScreen) {
                NotchScreenUtils.hideStatusBar(getWindow());
            }
        } else {
            mLikePopularBubble.showIfHidden();
            if (isVideoCard() && isNotchScreen) {
                NotchScreenUtils.showStatusBar(getWindow());
            }
        }
        // screenWidthDp is turned into pixels, for example 360 dp at density 3.0 gives 1080 px.
        updateContainerAndHeader((int) Math.rint(configuration.screenWidthDp * DensityUtils.getDensity()));
        EmbedHolder embedHolder = mContentView.getEmbedHolder();
        if (embedHolder != null) {
            embedHolder.refreshLayout();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActionTracer.trace("OnlineAction.CLICK_NEWS_TEXT");
        mWebPageProfiler = new WebPageProfiler();
        // pageStartTime is taken before super.onCreate, so the measured time includes the base
        // activity setup.
        pageStartTime = System.currentTimeMillis();
        super.onCreate(bundle);
        activity = this;
        // The intent is parsed before setContentView and processData, because the later steps use
        // mCard and mSourceType.
        parseData(getIntent(), bundle);
        setContentView(R.layout.core_activity_newscontent);
        initUiComponents();
        initNewsDialogStyle();
        suspensionFloatView = (SuspensionFloatView) findViewById(R.id.newshome_float_container);
        // The float container starts hidden.
        suspensionFloatView.setVisibility(View.GONE);
        suspensionFloatView.setDotPage(getPageEnumId());
        mReadStart = System.currentTimeMillis();
        addPerformanceRecordAtBeginning();
        mbHasClickedComment = false;
        ReadDurationTracker.getInstance().reset();
        processData();
        injectNewsRelated();
        initContentViewListener(mContentView.getNewsContentView());
        initVideoComponent();
        loadVideoIfNecessary();
        initStayElement();
        EventBus.getDefault().register(this);
        Bundle bundleExtra = getIntent().getBundleExtra("extra_info");
        // The comment input opens at once only when the extra_info bundle sets
        // pop_write_comment_window to 1.
        if (bundleExtra != null && bundleExtra.getInt("pop_write_comment_window", 0) == 1) {
            popCommentWindow();
        }
        InsightConfig.getInstance().refresh();
        coinHelper.start();
        tacitUpdateHelper.start();
        jiliHandler = new ActivityHandler(this);
        // Message 1 shows the jili dialog after 30 seconds, and message 2 shows the love reward
        // dialog right away. Both are delivered through the weak handler, so neither keeps the
        // activity alive.
        jiliHandler.sendEmptyMessageDelayed(1, 30000L);
        jiliHandler.sendEmptyMessage(2);
        // This thread is started here and is quit in onDestroy.
        HandlerThread handlerThread = new HandlerThread("jili_ad");
        handlerThread.start();
        jiLiAdHandler = new Handler(handlerThread.getLooper());
        PlayerSessionManager.getInstance().init();
        Card mCard = this.mCard;
        if (mCard != null) {
            // A card of type "video_live" gets the video red envelope, and every other card type
            // gets the news one.
            if (TextUtils.equals("video_live", mCard.cType)) {
                showVideoRedEnvelope(this.mCard);
            } else {
                showNewsRedEnvelope(this.mCard);
            }
        }
        AudioPlayManager audioPlayManager = AudioPlayManager.INSTANCE;
        audioPlayManager.getPlayingMusicData().observe(this, music -> onPlayingMusic(music));
        audioPlayManager.getChangeMusicLiveData().observe(this, music -> onChangeMusic(music));
    }

    @Override
    public void onDestroy() {
        // Teardown order matters: views and presenters are released before super.onDestroy and the
        // remaining listeners after it; mContentView and channelInfoView are dereferenced without
        // null checks.
        removePerformanceRecordInEnd();
        if (mBtnShare != null) {
            mBtnShare.onDestroy();
        }
        mWebPageProfiler.onPageDestroy(mContentView, mCard);
        mToolBarPresenter.release();
        if (handler != null && hideSlideAnimationRunnable != null) {
            handler.removeCallbacks(hideSlideAnimationRunnable);
        }
        jiLiAdHandler.removeCallbacksAndMessages(null);
        jiLiAdHandler.getLooper().quit();

        super.onDestroy();
        superLikeHelper = null;
        mContentView.setOnVideoHeadCoveredListener(null, 0);
        channelInfoView.release();

        // Comment exposure time, if any was accumulated, is reported once when the page is
        // destroyed.
        if (commentExposeTime > 0) {
            new ReportEvent.Builder(922)
                    .duration((int) commentExposeTime)
                    .page(34)
                    .docId(mCard.id)
                    .submit();
        }

        InsightPopupWindowManager.Companion.getInsightPopupWindowManager().dismiss();

        if (rewardFloatView != null) {
            rewardFloatView.release();
        }
        if (mUsageTipView != null) {
            // removeView throws if the overlay was never attached or has already been removed; the
            // failure is ignored and the reference is cleared anyway.
            try {
                mWindowMgr.removeView(mUsageTipView);
            } catch (Exception ignored) {
            }
            mUsageTipView = null;
        }
        if (mLikeTipView != null) {
            try {
                mWindowMgr.removeView(mLikeTipView);
            } catch (Exception ignored) {
            }
            mLikeTipView = null;
        }

        if (mCard != null && mContentView != null) {
            mContentView.destroy();
        }
        VideoManager.getInstance().onActivityDestroy(this);
        mToolBarPresenter.release();
        unregistLoadingReceiver();
        dismissFavoriteHint();
        dismissAddTagForFavoriteHint();
        EventBus.getDefault().unregister(this);
        // Unbind only when the bind succeeded; unbinding an unbound connection throws
        // IllegalArgumentException.
        if (mAudioServiceBinded && mServiceConn != null) {
            unbindService(mServiceConn);
            mAudioServiceBinded = false;
        }
        if (mFavoriteUseCase != null) {
            mFavoriteUseCase.dispose();
        }
        if (mUnFavoriteUseCase != null) {
            mUnFavoriteUseCase.dispose();
        }
        if (mFetchRecommendDocUseCase != null) {
            mFetchRecommendDocUseCase.dispose();
        }
        if (shouldReportComplete()) {
            if (mMaxReadHeight > mTotalContentHeight) {
                mMaxReadHeight = mTotalContentHeight;
            }
            // Clamping above keeps the ratio at most 1.0; if mTotalContentHeight is 0 this is
            // floating division, so the result is NaN or Infinity rather than an exception.
            // Example: 1500 read of 1200 total is clamped to 1200, giving 1.0.
            double readRatio = mMaxReadHeight * 1.0 / mTotalContentHeight;
            // Only push-originated opens with source types 11, 30, 26 or 16 that still carry
            // PushMeta report event 32 with the push fields; every other open reports event 31
            // with the same read progress.
            if (mPushMeta != null && (mSourceType == 11 || mSourceType == 30 || mSourceType == 26 || mSourceType == 16)) {
                ContentValues values = new ContentValues();
                values.put("PT", mPushMeta.PT);
                values.put("PID", mPushMeta.pid);
                values.put("log", mPushMeta.log_meta);
                values.put("rstype", mPushMeta.rstype);
                values.put("date", ClickUtil2.currentDate());
                // Source type 26 is reported under its own event name; the other three push source
                // types share one name.
                String eventName = mSourceType == 26 ? "clickPushChannelSubDoc" : "clickPushListSubDoc";
                new ReportEvent.Builder(32).page(getPageEnumId())
                        .docId(mCard.id).cardType(mCard.cType)
                        .readProgress(mMaxReadHeight, mTotalContentHeight, readRatio)
                        .eventName(eventName).extras(values).rid(mPushMeta.rid).submit();
            } else {
                ReportEvent.Builder builder = new ReportEvent.Builder(31).page(getPageEnumId()).docId(mCard.id).cardType(mCard.cType).readProgress(mMaxReadHeight, mTotalContentHeight, readRatio);
                builder.submit();
            }
        }

        // Video pages tell other players to stop so playback does not outlive the page.
        if (mCard instanceof VideoLiveCard || mCard instanceof VideoCard) {
            EventBus.getDefault().post(new VideoStopEvent());
        }
        if (mVideoView != null) {
            mVideoView.removeAllViews();
            mVideoView = null;
        }

        // Listeners and LiveData observers registered against this activity are removed so the
        // singletons do not hold it after destroy.
        XimaPlayerHelper.getInstance().removePlayerStatusListener(this);
        AudioPlayManager audioManager = AudioPlayManager.INSTANCE;
        audioManager.getChangeMusicLiveData().removeObservers(this);
        audioManager.getPlayingMusicData().removeObservers(this);

        closeBuoyAd();

        if (rollbackDialog != null) {
            rollbackDialog.dismiss();
            rollbackDialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComemnt(DeleteCommentEvent deleteCommentEvent) {
        if (deleteCommentEvent == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        // Only events for the document shown here change the count; events for other documents are
        // ignored.
        if (TextUtils.equals(mCard.id, deleteCommentEvent.getDocId())) {
            // A negative count from the event becomes 0, so the stored comment count never goes
            // below zero.
            if (deleteCommentEvent.commentCount >= 0) {
                mCard.commentCount = deleteCommentEvent.commentCount;
            } else {
                mCard.commentCount = Math.max(deleteCommentEvent.commentCount, 0);
            }
            updateIcons();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainComing(IBaseEvent baseEvent) {
        if (baseEvent instanceof FavoriteRemovedEvent) {
            FavoriteRemovedEvent event = (FavoriteRemovedEvent) baseEvent;
            if (TextUtils.equals(event.docId, mCard.id)) {
                mCard.favoriteId = event.favoriteId;
                mCard.isLike = event.isLike;
                mLocalXiMaFMSubscribeCount = event.subscribeCount;
                updateFavoriteButtonIcon(favoriteButton, mCard.isLike, true);
            }
        } else if (baseEvent instanceof ThumbUpEvent) {
            ThumbUpEvent event = (ThumbUpEvent) baseEvent;
            // Skips thumb-up events this activity posted itself, identified by its hashCode, so
            // its own change is not applied twice.
            if (event.isFromSender(hashCode())) {
                return;
            } else {
                if (TextUtils.equals(mCard.id, event.getDocId())) {
                    mCard.isUp = event.isUp();
                    mCard.up = event.getUpCount();
                    changeUpCount();
                    mUpButton.setThumbsUpStatus(event.isUp());
                }
            }
        }
    }

    /**
     * Sticky with priority 100, so a comment count or usage tip posted before registration is
     * still delivered, and ahead of lower-priority subscribers.
     */
    @Subscribe(priority = 100, sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        if (baseEvent instanceof CommentCountEvent) {
            if (mCard == null || mtxtComments == null) {
                return;
            }
            CommentCountEvent commentCountEvent = (CommentCountEvent) baseEvent;
            if (TextUtils.equals(mCard.id, commentCountEvent.getDocId())) {
                int oldCount = mCard.commentCount;
                int actualCount = commentCountEvent.getCommentCount();
                // Only a positive count is animated from the old value; zero or negative resets
                // the number animation on whichever comment label is active.
                if (actualCount > 0) {
                    if (mCard.is_enhance_comment) {
                        setThumbUpNumAnimage(mEnhanceTxtComments, oldCount, actualCount);
                    } else {
                        setThumbUpNumAnimage(mtxtComments, oldCount, actualCount);
                    }

                } else {
                    if (mCard.is_enhance_comment) {
                        AnimationUtil.resetNumAnimation(mEnhanceTxtComments);
                    } else {
                        AnimationUtil.resetNumAnimation(mtxtComments);
                    }
                }
                mCard.commentCount = actualCount;
                realUpdateCommentIconStatus();
                updateArticleCommentText();
                // When the comment-popup flag is set and the count has dropped to zero or below,
                // the comment window is opened.
                if (mShowCommentPopWindow && mCard.commentCount <= 0) {
                    popCommentWindow();
                }
            }
        } else if (baseEvent instanceof UsageTipEvent) {
            if (mCard != null) {
                if ("news".equals(mCard.cType))
                    showUsageTip();
            }
            // The usage tip event is sticky, so it is removed after handling; otherwise every
            // later sticky registration would show the tip again.
            EventBus.getDefault().removeStickyEvent(baseEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopLoading(StopLoadingEvent event) {
        // Precedence makes this (live card with display type 21) or any VideoCard; on either, the
        // placeholder image is hidden and the switcher shown.
        if (mCard instanceof VideoLiveCard && mCard.displayType == 21 || mCard instanceof VideoCard) {
            mYdNetworkImageView.setVisibility(View.INVISIBLE);
            mSwitcher.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFontSizeChange() {
        if (mContentView != null) {
            mContentView.updateFontSize();
        }
    }

    public void onLikeClicked(final View v) {
        // Content that has not passed review cannot be liked; the toast says whether review failed
        // or is still pending.
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            ToastUtil.show(getApplication().getResources().getString(((IReviewState) mCard)
                    .isReviewFailed() ? R.string.review_failed_tips : R.string.reviewing_tips), false);
            return;
        }
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.show(getApplication().getResources().getString(R.string.noNetworkDetected), false);
            return;
        }

        // A non-empty paid FM column id blocks liking for this page.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showRes(R.string.book_paid_super_stars_tip, false);
            return;
        }

        // Any like-tip overlay is removed before the action; removeView can throw if the view is
        // not attached, so failures are ignored.
        if (mLikeTipView != null) {
            try {
                mWindowMgr.removeView(mLikeTipView);
            } catch (Exception ignored) {
            }
            mLikeTipView = null;
        }

        if (mCard != null && mCard.id != null) {
            // Captured before the use cases run, because their callbacks overwrite mCard.isLike;
            // the reporting below must follow the state at click time.
            final boolean isLike = mCard.isLike;
            // Full-screen video is reported under its own action source so analytics can tell it
            // apart from the page source.
            String actionSrc = VideoManager.getInstance().isFullScreen() ? "relatedVideoFullScreen" : getActionSrc();
            if (isLike) {
                if (mAddTagForFavoriteHint != null) {
                    // This Handler is freshly created, so clearing its queue removes nothing
                    // posted elsewhere; the hint is closed by the following call.
                    new Handler().removeCallbacksAndMessages(null);
                    dismissAddTagForFavoriteHint();
                }
                mUnFavoriteUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<CardResponse>() {
                    @Override
                    public void onNext(CardResponse response) {
                        // Responses that arrive after the page has switched to another document
                        // are ignored by this id check.
                        if (response.mCard != null && TextUtils.equals(response.mCard.id, mCard.id)) {
                            // The decrement happens before the event is built, so listeners
                            // receive the already updated local subscribe count.
                            EventBus.getDefault().post(new FavoriteRemovedEvent(mCard.id, false, (int) --mLocalXiMaFMSubscribeCount, null));
                            mCard.isLike = response.mCard.isLike;
                            mCard.likeCount = response.mCard.likeCount;
                            LikeStatusEvent stickyEvent = new LikeStatusEvent(mCard.id, mCard.isLike, mCard.likeCount);
                            EventBus.getDefault().post(stickyEvent);
                        }
                    }
                });
            } else {
                // The login tip appears at most as often as PopupTipsManager permits;
                // mLoginTipsShowing records whether it appeared for this click.
                if (PopupTipsManager.getInstance().shouldShowLoginTips()) {
                    showLoginTips();
                    PopupTipsManager.getInstance().markLoginTipsShown();
                    mLoginTipsShowing = true;
                } else {
                    mLoginTipsShowing = false;
                }
                mFavoriteUseCase.execute(CardRequest.create(mCard, mSourceType, mChannelId), new ChannelListObserver<FavoriteDocUseCase.Response>() {
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof FavoriteException) {
                            ApiErrorToast.show(NewsActivity.this, ((FavoriteException) e).getErrorCode());
                        } else if (e instanceof CommonErrorException) {
                            ApiErrorToast.show(NewsActivity.this, -1);
                        }
                    }

                    @Override
                    public void onNext(FavoriteDocUseCase.Response response) {
                        if (response.mbIsSuccessful && response.mCard != null && TextUtils.equals(response.mCard.id, mCard.id)) {
                            // Picture galleries skip tag syncing after a favorite.
                            if (!"picture_gallery".equalsIgnoreCase(mCard.cType))
                                addTagsAsync(mCard.id, null, response.mCard.favoriteId, response.mTags);
                            mCard.isLike = response.mCard.isLike;
                            mCard.likeCount = response.mCard.likeCount;
                            LikeStatusEvent stickyEvent = new LikeStatusEvent(mCard.id, mCard.isLike, mCard.likeCount);
                            EventBus.getDefault().post(stickyEvent);
                            // Posted after mCard is updated so receivers of the favorite event see
                            // the new like state; the pre-increment gives them the new count.
                            EventBus.getDefault().post(new FavoriteRemovedEvent(mCard.id, true, (int) ++mLocalXiMaFMSubscribeCount, response.mCard.favoriteId));
                        } else {
                            // Posted sticky so a tag listener that subscribes later still learns
                            // the favorite attempt produced no tags.
                            EventBus.getDefault().postSticky(new TagsEvent(mCard.id, null, null));
                        }
                    }
                });
            }

            if (isLike) {
                int pageid = getPageEnumId();
                ContentValues values = new ContentValues();
                values.put("channelid", mChannelId);
                values.put("actionSrc", actionSrc);
                AnalyticsReporter.reportCancelLike(pageid, mCard, values, 0);

                EventTracker.onEvent(AppContext.get(), "disLikeNews");
            } else {
                afterLikeNews(actionSrc);
            }
        }
    }

    @Override
    public int onMoreClickShareFragmentScenario() {
        // A non-zero album id selects share scenario 9; otherwise the parent's choice applies.
        if (mAlbumId != 0) {
            return 9;
        }
        return super.onMoreClickShareFragmentScenario();
    }

    @Override
    public void onMoreClicked(final View v) {
        // Paid FM columns block the share-more panel.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showRes(R.string.book_paid_super_fm_tip, false);
            return;
        }
        super.onMoreClicked(v);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reset before reparsing so close-time duration reporting measures the newly delivered
        // document, not the previous one.
        pageStartTime = System.currentTimeMillis();
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the new intent for code that reads it after
        // this call.
        setIntent(intent);
        parseData(intent, null);
        processData();
        initStayElement();
    }

    @Override
    public void onNightModeChanged(boolean dayMode) {
        super.onNightModeChanged(dayMode);
        if (mCard instanceof VideoLiveCard) {
            if (mAddressBarContainer != null)
                mAddressBarContainer.setBackgroundColor(getResources().getColor(R.color.title_bar_background_new));
            StatusBarUtil.updateStatusBar(this);
        }
        if (!dayMode) {
            if (mCard instanceof AudioCard) {
                AudioCard audioCard = ((AudioCard) mCard);
                if (audioCard.mAdInfo != null) {
                    // Audio cards with ad info have these two views forced into night mode
                    // explicitly when switching to night.
                    forceUsingNightMode(R.id.night_mode_root, mTheme);
                    forceUsingNightMode(R.id.bottom_toolbar, mTheme);
                }
            }
        }
        updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);
        updateBottomTipBg(dayMode);
    }

    @Override
    public void onPause() {
        if (Logger.getLevel() <= 2)
            Log.d(TAG, "onPause: ");
        isActive = false;
        setStayReportCompleteValue();
        reportPictureGalleryStay();
        onCommentDisappear();
        reportCommentStay();
        // Pending messages of what 1 and all ad callbacks are dropped, and ad exposure is flagged
        // as stopped, so nothing fires while the page is hidden.
        if (jiliHandler != null) {
            jiliHandler.removeMessages(1);
        }
        stopExposeAd = true;
        jiLiAdHandler.removeCallbacksAndMessages(null);
        super.onPause();
        // Accumulates visible reading time across pause and resume cycles; this relies on
        // mReadStart being reset each time the page becomes visible again.
        mReadTime += System.currentTimeMillis() - mReadStart;
        if (mContentView != null) {
            mContentView.pause();
        }
        VideoManager.getInstance().onActivityPause(this);
        VideoManager.getInstance().setActivityVisible(false);
        // When the activity is finishing, the video manager is given the destroy signal here at
        // pause time; onDestroy sends it again.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
            VideoManager.getInstance().setActivityVisible(false);
        }

        coinHelper.onPause();

        // Unlike onDestroy, this guards a zero total height and reports a ratio of 1 instead of
        // dividing by zero.
        double readRatio = mTotalContentHeight != 0 ? (mMaxReadHeight * 1.0 / mTotalContentHeight) : 1f;
        AddAttentionHelper.newsPageClose(mCard, readRatio, System.currentTimeMillis() - pageStartTime);
    }

    public void onPlayClicked(View view) {
        if (mAudioPlayButton == null) return;
        Logger2.d("audioplay", "NewsActivity onPlayClicked");

        AudioPlayManager apm = AudioPlayManager.INSTANCE;
        NewsAlbum.NewsMusic playingMusic = apm.getCurrentMusic();
        if (playingMusic == null || playingMusic.getCard() == null
                || (!getDocId().equals(playingMusic.getCard().actionParamsDocid) && !playingMusic.getMusicId().equals(getDocId()))) {
            EventBus.getDefault().post(new ChannelMusicEvent(mCard.channelFromId, mCard));

            // Cards without a channelFromId are not covered by the ChannelMusicEvent above, so
            // they are queued here by hand before play().
            if (TextUtils.isEmpty(mCard.channelFromId)) {
                NewsAlbum.NewsMusic playMusic = new NewsAlbum.NewsMusic();
                playMusic.setCard(mCard);
                playMusic.setMusicId(mCard.docid);
                playMusic.setCoverImg(mCard.image);
                playMusic.setTitle(mCard.title);
                // A non-empty queue is replaced by a one-item album holding only this card. An
                // empty queue gets the card added at index 1 instead.
                if (!apm.isAlbumEmpty()) {
                    List<NewsAlbum.NewsMusic> musics = new ArrayList<>();
                    musics.add(playMusic);
                    NewsAlbum album = new NewsAlbum();
                    album.setAlbumId("other");
                    album.setTitle("\u5176\u4ed6");
                    album.setMusics(musics);
                    apm.setAlbum(album);
                } else {
                    apm.addMusic(1, playMusic);
                }
                Logger2.d("audioplay", getClass().getSimpleName() + " alone add fromId=null data docid = " + mCard.docid);
            }

            Logger2.d("audioplay", "NewsActivity Play DocId = " + mCard.docid);
            apm.play(mCard.docid);
            MusicPlayerHelper.showPlayer(this);
        }
        // This report is sent on every tap, including taps that start nothing because the document
        // is already playing.
        new ReportEvent.Builder(2502).setPosition(34)
                .setSubPosition(6672)
                .setDocId(mCard.docid)
                .report();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateLayoutForGallery();
        updateIcons();
    }

    @Override
    public void onSendFinish(Intent data) {
        super.onSendFinish(data);
        updateIcons();
        dismissGoCommentTip();
    }


    @Override
    public void onShareClicked(View view, Object data) {
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            // Unreviewed cards cannot be shared. The toast text depends on whether the review
            // failed or is still pending.
            String tips = getApplication().getResources().getString(((IReviewState) mCard).isReviewFailed() ? 2131822236 : 2131822238);
            ToastUtil.showMessage(tips, false);
            return;
        }
        // A paid FM column blocks sharing altogether.
        if (!TextUtils.isEmpty(mPaidFMColumnID)) {
            ToastUtil.showMessageRes(2131821703, false);
            return;
        }
        super.onShareClicked(view, data);
        eatBackEvent = false;
    }

    @Override
    public void onSoundSwitch(PlayableModel oldSound, PlayableModel currSound) {
        //\u5fc5\u987b\u6709\u65b0\u65e7\u97f3\u9891\u624d\u5904\u7406\uff0c\u6682\u4e0d\u4e3a\u7a7a\u65f6\u5904\u7406
        if (oldSound == null || currSound == null)
            return;
        //\u53ea\u5904\u7406\u559c\u9a6c\u62c9\u96c5\u97f3\u9891\u7684key
        if(!(mCard instanceof XimaAudioCard))
            return;
        // The cast assumes every sound reaching here is a Track. That is only checked indirectly,
        // through the card being an XimaAudioCard.
        Track currTrack = (Track) currSound;
        // The track id and order are written to both the activity and the card before the docId
        // lookup. They are kept even when no document maps to the new track.
        mTrackId = currTrack.getDataId();
        ((XimaAudioCard) mCard).mTrackId = mTrackId;
        mTrackOrder = currTrack.getOrderNum();
        ((XimaAudioCard) mCard).mTrackOrder = mTrackOrder;
        String docId = TrackToDocIdMap.getInstance().getDocIdByTrackID(mTrackId);
        if(TextUtils.isEmpty(docId))
            return;
        // The content is reloaded only when the new track maps to a document id.
        ximaNeedUpdateContent = true;
        updateNewsData(mCard);
    }

    @Override
    public void onRestart() {
        // mbActStopped is true only between onStop and the following onRestart.
        mbActStopped = false;
        super.onRestart();
    }

    @Override
    public void onStop() {
        mbActStopped = true;
        super.onStop();
    }

    @Override
    public void onSwipeBack() {
        reportCloseUIInfo("swipe_left");
    }

    @Override
    public void onWriteComment(View view) {
        // The cast assumes the fragment under this tag is a NewsVideoCommentDetailFragment. When
        // it exists, the reply goes to it instead of the page comment box.
        CommentDetailFragment fragment = (NewsVideoCommentDetailFragment) getSupportFragmentManager().findFragmentByTag("newsVideoCommentDetailFragment");
        if (fragment == null) {
            super.onWriteComment(view);
        } else {
            fragment.writeReply(view.getId() == 2131362836);
        }
    }

    @Override
    public boolean queryAllowSwipeBackAtPosition(float x, float y) {

        // A negative offset means the touch lies outside the web view, so swipe-back is always
        // allowed there.
        int offset = absoluteYToWebviewOffset((int) y);
        if (offset < 0) {
            return true;
        }

        if (mDisableSwipeBackRectangleList == null || mDisableSwipeBackRectangleList.size() == 0) {
            return true;
        }
        for (PointPair pair : mDisableSwipeBackRectangleList) {
            // Only the y offset is compared, and both bounds are strict. A touch exactly on a
            // rectangle's top or bottom edge still allows swipe-back, and x is never checked.
            if (offset > pair.start.y && offset < pair.bottomRight.y) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean queryHasDisableSwipeBackArea() {
        return hasDisableSwipeBackArea;
    }

    public void setHasDisableSwipeBackArea(boolean hasDisableSwipeBackArea) {
        this.hasDisableSwipeBackArea = hasDisableSwipeBackArea;
        // Switching the flag off also drops the stored rectangles, so a later re-enable starts
        // from an empty list.
        if (!hasDisableSwipeBackArea) {
            mDisableSwipeBackRectangleList.clear();
        }
    }

    public void realUpdateCommentIconStatus() {
        if (IsContentStatus) {
            mCommentButton.setSrcAttr(2130969572);
            mCommentButton.setPadding(mCommentButton.getPaddingLeft(), mCommentButton.getPaddingTop(),
                    (int) ResourceUtils.getDimension(2131165507), mCommentButton.getPaddingBottom());
            updateCommentIcon();

        } else {
            mCommentButton.setSrcAttr(2130969203);
            mCommentButton.setPadding(mCommentButton.getPaddingLeft(), mCommentButton.getPaddingTop(),
                    (int) ResourceUtils.getDimension(2131165515), mCommentButton.getPaddingBottom());
            hidCommentRedCommentCountTip();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvLoginSuccess(LoginSuccessEvent kv) {
        fetchDocContent();
    }

    /**
     * \u652f\u4ed8\u6210\u529f\u7684\u6d88\u606f\u63a5\u6536
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recvPayResult(PayResultEvent pv) {
        // Failed payments and types other than 1 and 2 are ignored silently.
        if (pv.success) {
            if (pv.type == 1) {
                if (pv.ids == null || pv.ids.length == 0) {
                    ToastUtil.showMessage("\u97f3\u9891\u8d2d\u4e70\u6570\u636e\u51fa\u73b0\u9519\u8bef~", false);
                    return;
                }
                List<Long> trackList = new ArrayList<>();
                // For type 1, every id is a paid track. Each int is widened to Long for the
                // helper.
                for (int i = 0; i < pv.ids.length; i++) {
                    trackList.add(Long.valueOf(pv.ids[i]));
                }
                XimaPlayerHelper.getInstance().afterTrackListPaid(trackList);
            } else if (pv.type == 2) {
                if (pv.ids == null || pv.ids.length == 0) {
                    ToastUtil.showMessage("\u4e13\u8f91\u8d2d\u4e70\u6570\u636e\u51fa\u73b0\u9519\u8bef~", false);
                    return;
                }
                // For type 2, only the first id is used, as the album id. Any further ids are
                // ignored.
                long album = pv.ids[0];
                XimaPlayerHelper.getInstance().afterWholeAlbumPaid(album);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mChannelId = savedInstanceState.getString("channelid");
            mKeyword = savedInstanceState.getString("keywords");
            mSourceType = savedInstanceState.getInt("source_type", 0);
            mIndex = savedInstanceState.getInt("index", 0);
            // The instanceof test also rejects a missing entry, so an absent or foreign value
            // keeps the current mCard.
            if (savedInstanceState.getSerializable("card") instanceof Card) {
                mCard = (Card) savedInstanceState.getSerializable("card");
            }
            mPushMeta = (PushMeta) savedInstanceState.getSerializable("push_meta");
            checkSupremeWords();
        }

        // After restore, mCard is never null. An empty Card stands in when nothing was saved.
        if (mCard == null) {
            mCard = new Card();
        }

        // The presenter is re-attached only to the fragment instance that the manager restored
        // under the tag, and only when that fragment has lost its presenter.
        if (mVideoFragment != null && mVideoFragment == getSupportFragmentManager().
                findFragmentByTag("videoNewsFragment") && mVideoFragment.getNewsVideoPresenter() == null) {
            if (mNewsVideoPresenter == null) {
                initVideoComponent();
            }
            mVideoFragment.setNewsVideoPresenter(mNewsVideoPresenter);
        }
    }

    @Override
    public void onResume() {
        if (Logger.getLogLevel() <= 2)
            Log.d(TAG, "onResume: ");

        super.onResume();
        isActive = true;
        VideoManager.getInstance().onActivityResume(this);
        //\u4ece\u6b64\u9875\u8fd4\u56de\u540e\uff0c\u91cd\u65b0\u6dfb\u52a0\u6d6e\u5c42
        VideoManager.getInstance().setFloatEnabled(true);
        mWebPageProfiler.start();
        eatBackEvent = false;
        isOpeningPage = false;

        //\u7b2c\u4e00\u6b21\u8fdb\u6765\uff0c\u6216\u8005\u5176\u4ed6\u9875\u9762\u8fd4\u56de\uff0c\u5f39\u51fa\u5de6\u6ed1\u6d6e\u5c42
        showLeftSlideTip();
        stopExposeAd = false;
        recycleJiLiExposeAd();

        if (mContentView != null) {
            mContentView.onResume();
        }

        if (mPageType == Card.PageType.Beauty) {
            // For Beauty pages the preview start time is reset on every resume.
            previewTimeMills = System.currentTimeMillis();
        }

        if (isFromPush()) {
            loadVideoIfNecessary();
        }

        onCommentShow();

        //Video \u81ea\u52a8\u5207\u6362\u63a8\u8350
        if (mNewsVideoPresenter != null && mNewsVideoPresenter.isAutoSwitchEnabled() && mNewsVideoPresenter.getNextVideoCard() != null) {
            loadRecommendedVideo(mNewsVideoPresenter.getNextVideoCard(), "autoSwitch", "auto_switch");
            ExposeTracker.getInstance().addExposedDocId(((Card) mNewsVideoPresenter.getNextVideoCard()).id);
        }

        int events = OnlineConfig.getInt("OnlineAction.CLICK_NEWS_TEXT");
        // Only counts from 1 to 1999 are logged. Zero, negatives and larger values are dropped.
        if (events > 0 && events < 2000) {
            OnlineEntity oe = new ActionLogger.LogExtraBuilder().setCount(events).build();
            new ActionLogger.LogEventBuilder(53).setExtra(oe).send();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The card and push meta are written only when present. Restore copes with their absence.
        if (mCard != null) {
            outState.putSerializable("card", mCard);
        }
        outState.putString("channelid", mChannelId);
        outState.putString("keywords", mKeyword);
        outState.putInt("source_type", mSourceType);
        outState.putInt("index", mIndex);
        if (mPushMeta != null) {
            outState.putSerializable("push_meta", mPushMeta);
        }
        // The base class is called after the keys are put, so they are part of the saved state it
        // receives.
        super.onSaveInstanceState(outState);
    }

    public void requestEpidemicInfo() {
        // Without push metadata no request is made, so pushBoxFetchFinish stays false.
        if (mPushMeta == null) {
            return;
        }
        QueryMap m = new QueryMap();
        m.putSafety("silence", mPushMeta.silentUser);
        m.putSafety("pushtype", mPushMeta.PT);
        InfoRequester.request(m, new InfoRequester.InfoCallback() {
            @Override
            public void onRequestFailed() {
                // A failed request still counts as finished, so the bottom tip can appear for the
                // experiment buckets.
                pushBoxFetchFinish = true;
                if (isSilentExperiment26() || isSilentExperiment26Base()) {
                    showGoBottomTip();
                }
            }

            @Override
            public void onInfoLoaded(final EpidemicInfo info) {
                if (info != null) {
                    final EpidemicInfo.ExtraInfo extra = info.extraInfo;
                    // mPushMeta is checked again because this callback runs after the request and
                    // the field may have changed.
                    if (mPushMeta != null && isSilentExperimentClosePage() && extra != null && !TextUtils.isEmpty(extra.action)) {
                        try {
                            JSONObject obj = new JSONObject(extra.data);
                            mPushBackTemplateProcessor = new TemplateProcessor()
                                    .actionProcessor(extra.action)
                                    .dataParser(null, obj);
                            // A channel is pre-booked only when the parser is a
                            // ChannelTemplateParser and the parsed data asks for creation.
                            if (mPushBackTemplateProcessor.getDataParser() instanceof ChannelTemplateParser) {
                                ChannelAction.Data data = ((ChannelTemplateParser) (mPushBackTemplateProcessor.getDataParser())).parse();
                                if (data.create) {
                                    ChannelRouter.preBookChannel(data.group_fromId, data.fromId);
                                }
                            }
                        } catch (JSONException e) {
                            // Bad JSON only skips the template set-up. The nav configs and the
                            // flag below are still applied.
                            Logger2.printStackTrace(e);
                        }
                    }
                    navConfigs = info.navConfigs;
                    pushBoxFetchFinish = true;
                    if (isSilentExperiment26() || isSilentExperiment26Base()) {
                        showGoBottomTip();
                    }
                    //\u5c06\u5b9e\u9a8c\u6876\u4fe1\u606f\u53d1\u9001\u7ed9h5
                    if (mContentView != null && mContentView.getWebView() != null) {
                        try {
                            // The bucket data is injected 2000 ms later. It goes in unquoted, as a
                            // JavaScript expression. The script checks that window.wellatro and its
                            // function exist, so a page without them ignores the call.
                            AsyncTaskHelper.runDelayed(NewsActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    String js = "javascript:window.wellatro && " +
                                            "window.wellatro.HB_setBucketData && window.wellatro.HB_setBucketData(" + info.bucketData + ");" +
                                            "void(0);";
                                    mContentView.getWebView().loadJavascript(js);
                                }
                            }, 2000L);
                        } catch (Exception e) {
                            Logger2.printStackTrace(e);
                        }
                    }
                }
            }
        });
    }

    public void rightBottomShareBtnShowAnimation() {
        if (mCard instanceof AudioCard) {}
    }

    public void setHeader(String name, String businessName, String headIconUrl) {
        if (mToolBarPresenter != null) {
            mToolBarPresenter.setMode(3);
            ToolBarData toolBarData = new ToolBarData(name, businessName, headIconUrl);
            mToolBarPresenter.bindData(toolBarData, null);
        }
    }

    public void showBuoyAd() {
        buoyAdEntry.prepare(false);
        isAdShow = buoyAdEntry.isShowing();

        // The floating ad is announced 500 ms after prepare(). isDestroyed() prevents touching a
        // finished activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                notifyShowFloatingAd();
            }
        }, 500);
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return !isVideoCard();
    }

    public void showBottomBarAndToolbar(boolean isShow) {
        if (mBottomBar != null) {
            if (isShow) {
                // The visibility is set only when it changes. The hide animation runs only on a
                // real transition from visible to invisible, never on repeated hide calls.
                if (mBottomBar.getVisibility() != View.VISIBLE)
                    mBottomBar.setVisibility(View.VISIBLE);
            } else {
                if (mBottomBar.getVisibility() != View.INVISIBLE) {
                    mBottomBar.setVisibility(View.INVISIBLE);
                    Animation an = AnimationUtils.loadAnimation(mBottomBar.getContext(), 2130771999);
                    mBottomBar.startAnimation(an);
                }
            }
        }
        if (mToolBarPresenter != null) {
            if (isShow) {
                mToolBarPresenter.show();
            } else {
                mToolBarPresenter.hide();
            }
        }
    }

    public void setSwipeBackGestureEnable(boolean enable) {
        swipeBackGestureEnable = enable;
    }

    public void setSlideLeftGestureEnable(boolean enable) {
        slideLeftGestureEnable = enable;
    }

    @Override
    public void onRefresh(View rootView) {
        // The video player is released for the fragment and the activity before the page is
        // relaunched with its own intent.
        if (mVideoFragment != null) {
            VideoManager.getInstance().onFragmentDestroy(mVideoFragment);
        }
        VideoManager.getInstance().onActivityDestroy(this);
        Intent intent = this.getIntent();
        // CLEAR_TOP makes the relaunch reuse or replace this activity instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (mCard != null) {
            intent.putExtra("docid", this.mCard.id);
            if (mCard instanceof BaseVideoLiveCard) {
                // Only live-video cards travel whole in the intent. Other cards are reloaded by
                // docid.
                intent.putExtra("newsData", this.mCard);
            }
        }
        startActivity(intent);
        overridePendingTransition(2130772009, 2130771998);
    }

    @Override
    @PermissionSuccess(requestCode = 4013)
    public void onRequestPermissionSuccess() {
        if (mRequestListener != null) {
            mRequestListener.onAction();
        }
    }

    @PermissionFail(requestCode = 4013)
    public void onRequestPermissionFailed() {
        mPermissionDlg.show();
    }

    public void requestStoragePermission(ActionListener listener) {
        mRequestListener = listener;
        // Request code 4013 must match the PermissionSuccess and PermissionFail handlers. The
        // stored listener runs only on success.
        requestPermissionWithSimpleTipV3(this, 4013,
                "\u5b58\u50a8\u6743\u9650\u5f39\u7a97\u8bf4\u660e",
                getPicNecessaryPermissionTip(),
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public void setSwipeFromRecommendedGallery(boolean fromGallery, boolean isFromXima) {
        // The direction is a bit set. A gallery source gives 8, and Xima adds 4, so a gallery
        // source with Xima gives 12.
        int dir;
        if (fromGallery) {
            dir = 8;
        } else {
            dir = 0;
        }
        setSwipeDirection(isFromXima ? dir | 4 : dir);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsActivityCloseType {
        String SWIPE_LEFT = "swipe_left";
        String SWIPE_TOP = "swipe_top";
        String SWIPE_BOTTOM = "swipe_bottom";
        String UI_BACK = "ui_back";
        String AUTO_DELAY = "auto_delay";
        String SYSTEM_BACK = "system_back";
    }

    @Override
    public void showPreviousItem() {
        // Audio pages ignore the left swipe, so they cannot be closed this way.
        if (mPageType == Card.PageType.Audio) {
            // Disable left slide close for audio details page
            return;
        }
        onBack(NewsActivityCloseType.SWIPE_LEFT);
    }

    @Override
    public void showNextItem() {

    }

    // Shows the bottom toolbar in its recommended layout and hides the regular bottom bar
    public void showRecommendedToolbar() {
        showBottomBarAndToolbar(true);
        if (mToolBarPresenter != null) {
            mToolBarPresenter.showRecommendBar();
        }
        if (mBottomBar != null) {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    public void showFloatBottomForBuy(boolean show) {
        // Without the container there is nothing to show, and the first-call flag is also left
        // untouched.
        if (mFloatFramelayout == null) {
            return;
        }

        if (show) {
            mFloatFramelayout.setVisibility(View.VISIBLE);
            // The buy layout is inflated once. Later shows find the existing button and do not add
            // a second copy or listener.
            if (mFloatFramelayout.findViewById(R.id.btn_buy_article) == null) {
                View inflate = getLayoutInflater().inflate(R.layout.layout_buy_content, null, false);
                mFloatFramelayout.addView(inflate);
                inflate.findViewById(R.id.btn_buy_article)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickBuyButton();
                            }
                        });
            }

        } else {
            mFloatFramelayout.setVisibility(View.GONE);
        }

        // The buy click fires automatically only on the first call, only when it shows the bar,
        // and only when mPriceType is 1. Every call clears the first-call flag through one branch
        // or the other. So if show(false) comes first, later shows never auto-click.
        if (show && mPriceType == 1 && isFirstCallShowFloatBottomForBuy) {
            isFirstCallShowFloatBottomForBuy = false;
            // This fires only if the buy view really is attached, so a failed inflate cannot
            // trigger a purchase.
            if (mFloatFramelayout.findViewById(R.id.btn_buy_article) != null) {
                clickBuyButton();
            }

        } else {
            isFirstCallShowFloatBottomForBuy = false;
        }

    }

    public void showShareTextLimitDialog() {
        new SimpleDialog.BaseBuilder().setMessage(getString(R.string.share_text_limit))
                .setLeftBtnText(null).setRightBtnText(this.getString(R.string.confirm))
                .setDialogListener(new SimpleDialog.DialogListener() {
                    @Override
                    public void onBtnLeftClick(Dialog dialog) {
                    }

                    @Override
                    public void onBtnRightClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create(this).show();
    }

    public void startAudioPlayButtonAni() {
        if (mAudioPlayButton != null) {
            // An animation already running is not restarted. The asset follows the night mode in
            // effect when it starts.
            if (mAudioPlayButton.isAnimating()) {
                return;
            }
            if (ThemeManager.getInstance().isNightMode()) {
                mAudioPlayButton.setAnimation("anims/audio_playing_news_night/audio_playing_news_night.json");
            } else {
                mAudioPlayButton.setAnimation("anims/audio_playing_news_day/audio_playing_news_day.json");
            }
            mAudioPlayButton.playAnimation();
        }
    }

    public void toBuy(String id, String programeName, String displayInfo) {
        // Re-entry guard. A second call is ignored until the pending CreateOrderTask reports
        // success or failure.
        if (mbIsCreatingOrder) {
            return;
        }

        if (TextUtils.isEmpty(id)) {
            return;
        }

        // These checks read the stored mProgrameName and mDisplayInfo fields rather than the
        // parameters. Those fields are also what the cashier screen receives, so both must be
        // non-empty before any order is created.
        if (TextUtils.isEmpty(mProgrameName) || TextUtils.isEmpty(mDisplayInfo)) {
            return;
        }

        // The order always holds exactly one item, the given id with a quantity of 1.
        OrderItem orderItem = new OrderItem(id, 1);
        List<OrderItem> itemList = new ArrayList<>();
        itemList.add(orderItem);
        new CreateOrderTask(itemList, new TaskCallback<CreateOrderTask>() {
            @Override
            public void onTaskSuccess(CreateOrderTask task, JSONObject data) {
                OrderResult orderResult = task.getOrderResult();
                // A successful task with no OrderResult opens no cashier, but it still clears the
                // in-flight flag and sends the report event.
                if (orderResult != null) {
                    CashierActivity.launch(new CashierActivity.Launcher(NewsActivity.this)
                            .setProgramme(mProgrameName).setPrice(orderResult.totalCost)
                            .setOrderNum(orderResult.orderNo).setPeriod(mDisplayInfo)
                            .setOrder(orderResult).self());
                }
                mbIsCreatingOrder = false;
                new ReportEvent.Builder(3171).page(34).docId(id).send();
            }

            @Override
            public void onTaskFailed(CreateOrderTask task, int err, @Nullable String msg) {
                mbIsCreatingOrder = false;
                // Only error 817 triggers a content refetch. Any other failure just clears the
                // flag.
                if (err == 817) {
                    // Refresh the document content when the order is rejected with this code
                    fetchDocContent();
                }
            }
        }).dispatch();
        // The flag is raised right after dispatch and cleared by both callbacks, so the guard at
        // the top of toBuy drops repeat taps while an order request is in flight.
        mbIsCreatingOrder = true;
    }

    public void updateCommentBox(boolean show) {
        // Government content cards never get the second comment box. A call with show false
        // changes nothing.
        if ((!(mCard instanceof ContentCard) || !((ContentCard) mCard).isGov) && show) {
            if (mCommentBoxV1 != null && mCommentBoxV2 != null) {
                mCommentBoxV1.setVisibility(View.INVISIBLE);
                mCommentBoxV2.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateCommentIconStatus(boolean isContentStatus) {
        // Repeating the current state is a no-op. The big share icon is shown only on a switch to
        // the non-content state.
        if (isContentStatus == IsContentStatus) {
            return;
        }
        IsContentStatus = isContentStatus;
        realUpdateCommentIconStatus();
        if (!IsContentStatus) {
            showBigShareIcon();
        }
    }

    public void updateCommentTip(String tip) {
        // An empty tip leaves the current text and hotCommentTipConfig unchanged.
        if (mArticleCommentText != null && !TextUtils.isEmpty(tip)) {
            hotCommentTipConfig = true;
            mArticleCommentText.setText(tip);
        }
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourceName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, int cmtLocate, String channelAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", cmtLocate);
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        activity.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Ad profile events are ignored once the activity is finishing.
        if (event instanceof ProfileEvent && !isFinishing()) {
            ActivityNavigator.handleAdEvent(this);
        }
    }

    public static void outSideLaunchActivity(@Nullable Context context, String newsId,
                                             int sourceType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("docid", newsId);
        // NEW_TASK is required here because the caller may pass a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        if (mContentView != null) {
            mContentView.setPresenter(presenter);
        }
    }

    public void setHeader(HeaderInfo headerInfo) {
        if (mToolBarPresenter != null) {
            // The header is bound with style 5 to a fresh card that carries only the current card
            // id. mCard must be set before this call.
            mToolBarPresenter.setHeaderStyle(5);
            Card card = new Card();
            card.id = mCard.id;
            mToolBarPresenter.bindHeader(headerInfo, card);
            PopupTipsManager.getInstance().setHeaderShown(true);
        }
    }

    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourecName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, Bundle extraInfoBundle) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourecName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("extra_info", extraInfoBundle);
        activity.startActivity(intent);
    }

    public static void launchActivity(@Nullable Activity activity, Card card, int r, int sourceType, String sourceName, String channelId, String keywords, Card.PageType pageType, int displayType, Bundle extraInfoBundle, String channelAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        // This variant passes the whole card under newsData instead of a docid, so the page can
        // open without an id lookup.
        intent.putExtra("newsData", card);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourceName);
        intent.putExtra("displayType", displayType);
        // Optional extras are written only when present, so readers must tolerate their absence.
        if (extraInfoBundle != null) {
            intent.putExtra("extra_info", extraInfoBundle);
        }
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        activity.startActivity(intent);
    }

    @Deprecated
    public static void launchActivity(@Nullable Activity activity, String newsId, int r, int sourceType, String sourecName, String channelId, String keywords, String logmeta, String impid, Card.PageType pageType, int displayType, int cmtLocate, String channelAlg, String newsTypeAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("index", r);
        intent.putExtra("pageType", pageType);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("channelid", channelId);
        intent.putExtra("keywords", keywords);
        intent.putExtra("sourcename", sourecName);
        intent.putExtra("logmeta", logmeta);
        intent.putExtra("impid", impid);
        intent.putExtra("displayType", displayType);
        intent.putExtra("title_sn", cmtLocate);
        // The channel algorithm goes under actionSrc and the news type algorithm under
        // newsPlayerSrc, and each is written only when non-empty.
        if (!TextUtils.isEmpty(channelAlg)) {
            intent.putExtra("actionSrc", channelAlg);
        }
        if (!TextUtils.isEmpty(newsTypeAlg)) {
            intent.putExtra("newsPlayerSrc", newsTypeAlg);
        }
        activity.startActivity(intent);
    }

    public static void launchActivity(@Nullable Activity activity, String newsId, Card.PageType pageType, int displayType, Bundle extraInfoBundle, String newsTypeAlg) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("docid", newsId);
        intent.putExtra("pageType", pageType);
        intent.putExtra("displayType", displayType);
        if (extraInfoBundle != null) {
            intent.putExtra("extra_info", extraInfoBundle);
        }
        // In this variant newsTypeAlg is stored under actionSrc, not newsPlayerSrc.
        if (!TextUtils.isEmpty(newsTypeAlg)) {
            intent.putExtra("actionSrc", newsTypeAlg);
        }
        activity.startActivity(intent);
    }

    private boolean isSilentExperimentSlide() {
        return false;
    }

    private void showNewsRedEnvelope(Card card) {
    }

    private void showVideoRedEnvelope(Card card) {
    }

    private void updateLayoutForGallery() {
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder builder) {
    }

    @Override
    public boolean autoReportEnter() {
        return false;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return 2131560146;
    }

    @Override
    public int getOnlineOpenFrom() {
        return 2;
    }

    @Override
    public int getPageEnumId() {
        return 34;
    }

    @Override
    public boolean needSaveState() {
        return false;
    }

    @Override
    public boolean needSendAssistNMBroadcast() {
        return true;
    }

    @Override
    public void onBufferProgress(int percent) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingStop() {
    }

    @Override
    public boolean onError(XmPlayerException exception) {
        return false;
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onPlayProgress(int currentPosition, int duration) {
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStop() {
    }

    @Override
    public void onSoundPlayComplete() {
    }

    @Override
    public void onSoundPrepared() {
    }

    public void updateNewsData(final Card card) {
        setCard(card);
        // Gallery pages force the card type before anything else reads the card.
        if (mPageType == Card.PageType.PictureGallery) {
            mCard.cType = "picture_gallery";
        }

        // Cards opened in an external web view return here. Icons, content, read marking and
        // history are all skipped for them.
        if (shouldOpenExternalWebView(mCard)) {
            return;
        }

        updateIcons();
        // Content is fetched when the internal test server is in use or the card needs it.
        // Otherwise the card already held is bound directly.
        if (mbUseInternalTestServer || needFetchContent(mCard)) {
            mWebPageProfiler.markFetchStart();
            fetchDocContent();
        } else {
            mContentView.setNewsData(mCard, mChannelId, this,
                    mSourceType, mPushFromId, mIsFromHot, presetId, mPushMeta, pushMoreInfoBean, mediaReportElement);
            channelInfoView.bindCard(mCard);
            if (mCard instanceof News) {
                downloadNewsThumb();
            }
            AdDownloadHelper.handleCard(this, mCard);
            if (mCard != null && mCard.insightThemeBean != null) {
                fetchDocInsightSubscribe();
            }

            updateAudioPlayButtonVisibility();
        }
        // Sticky cards are recorded as read under their stickied doc id, all others under their
        // own id.
        if (mCard != null && mCard.isSticky()) {
            AccountManager2.getInstance().addReadDoc(mCard.getStickiedDocId(), null);
        } else {
            AccountManager2.getInstance().addReadDoc(mCard.id, null);
        }

        // Cards opened with source type 15 are not added to reading history.
        if (mCard != null && mSourceType != 15) {
            HipuDBUtil.addHistoryCard(mCard);
        }

        // A channel lookup runs only for content cards whose source_channel is set. The task is
        // added to the task list before dispatch.
        if (mCard instanceof ContentCard && !TextUtils.isEmpty(((ContentCard) mCard).source_channel)) {
            ChannelTask channelTask = new ChannelTask(mApiListener);
            channelTask.prepare(((ContentCard) mCard).source_channel, ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId, ((ContentCard) mCard).channelFromId);
            addTaskToList(channelTask);
            channelTask.dispatch();
        }
        // The favorite position is restored only when a context menu position string was saved.
        if (!TextUtils.isEmpty(mContextMenuFavoritePosStr)) {
            mContentView.showFavoritePosition(mContextMenuFavoritePosStr);
        }
    }

    @Override
    public void updateRelated(List<ListItem<Card>> relatedNews) {
        if (mContentView != null) {
            // The count and the finished flag are set before the view is updated and the bottom
            // tip runs. Nothing happens if the content view is absent.
            recommendCount = getRealRelatedSize(relatedNews);
            recommendFetchFinish = true;
            mContentView.updateRelated(relatedNews);
            showGoBottomTip();
        }
    }

    public interface ActionCallback {
        void onAction();
    }

    public static class ShareImageHandler extends Handler {
        /**
         * Holds the activity only weakly, so a pending message does not keep a finished activity
         * alive. Messages that arrive after it has been collected are dropped.
         */
        public final WeakReference<NewsActivity> activityRef;
        public YdLoadingDialog loadingDialog;

        public ShareImageHandler(NewsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewsActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The message text arrives with literal backslash-n sequences, which are turned into
            // real line breaks before trimming.
            String s = ((String) msg.obj).replace("\\n", "\n").trim();
            // For News pages the first and last characters are dropped, so the text needs at least
            // two characters here.
            if (activity.mCard.getPageType() == Card.PageType.News) {
                s = s.substring(1, s.length() - 1);
            }
            // The limit is checked after unescaping and stripping. Text over 2000 characters opens
            // the limit dialog and no image is generated.
            if (s.length() > 2000) {
                activity.showShareTextLimitDialog();
                return;
            }
            // One loading dialog is created lazily and reused for every later share message
            // handled by this handler.
            if (loadingDialog == null) {
                loadingDialog = new YdLoadingDialog(activity);
                loadingDialog.setLoadingText("图片生成...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            final String text = s;
            AsyncTaskHelper.execute(new AsyncTaskHelper.Provider<ImageShareDataAdapter>() {
                @Nullable
                @Override
                public ImageShareDataAdapter provide() {
                    // The card URL is used only when the card has no id. Otherwise the article URL
                    // is built from the id and title_sn.
                    String shareUrl = TextUtils.isEmpty(activity.mCard.id) ? activity.mCard.url : ShareUtil.buildArticleUrlWithTitleSn(activity.mCard.id, activity.mCard.title_sn);
                    shareUrl = ShareUtil.appendShareTypeParam(shareUrl, ShareUtil.SHARE_TYPE.SELECT_TEXT);
                    String title = null;
                    Bitmap shareImage = null;
                    // Only News and Joke pages produce a share image. Joke images have no title
                    // text, but the share still uses the app recommendation string as its title.
                    switch (activity.mCard.getPageType()) {
                        case News:
                            title = activity.mCard.title;
                            shareImage = QrScanLauncher.createTextShareImage(title, text, shareUrl, activity);
                            break;
                        case Joke:
                            title = activity.getString(R.string.recommend_app);
                            shareImage = QrScanLauncher.createTextShareImage(null, text, shareUrl, activity);
                            break;
                        // A null result makes the consumer skip sharing, but it still dismisses
                        // the loading dialog.
                        default:
                            return null;
                    }
                    String imgPath = ShareUtil.saveBitmapToCache(shareImage);
                    return new ImageShareDataAdapter(title, imgPath, shareUrl);
                }
            }, new AsyncTaskHelper.Consumer<ImageShareDataAdapter>() {
                @Override
                public void consume(ImageShareDataAdapter imageShareDataAdapter) {
                    if (imageShareDataAdapter != null) {
                        // An empty image path means the bitmap was not cached, so a failure toast
                        // is shown instead of the share.
                        if (TextUtils.isEmpty(imageShareDataAdapter.getImagePath())) {
                            ToastUtil.showToast(activity.getString(R.string.share_failed), false);
                        } else {
                            activity.onShareClicked(null, imageShareDataAdapter);
                        }
                    }

                    // The dialog is dismissed whatever the result, so it never stays up after the
                    // background work finishes.
                    if (getLoadingDialog(ShareImageHandler.this) != null && getLoadingDialog(ShareImageHandler.this).isShowing()) {
                        getLoadingDialog(ShareImageHandler.this).dismiss();
                    }
                }
            });
        }

        public static YdLoadingDialog getLoadingDialog(ShareImageHandler shareImageHandler) {
            return shareImageHandler.loadingDialog;
        }
    }
}
