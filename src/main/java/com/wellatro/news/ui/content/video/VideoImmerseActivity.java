/*
 * Drives a full-screen, vertically scrolling video feed in which one item at a time is "active"
 * and playing. The activity gets its presenter by injection, builds the list, and starts the first
 * item when layout first completes, either at once or after a shared-element transition. Scroll
 * callbacks choose the active position (lastShowed) and set the pending flag changed; an idle
 * scroll or an animated scroll ending in ImmerseHandler then plays that item. Image ads advance
 * the feed through a timer. Finished videos can fetch a post-roll ad, and lifecycle calls keep
 * VideoManager, exposure timers and the ad timer in step.
 */
package com.wellatro.news.ui.content.video;

import com.wellatro.news.R;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;
import com.wellatro.ad.ui.feed.AdBaseViewHolder;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.ImmerseInfoRecyclerViewV2;
import com.wellatro.news.ui.content.video.holder.VideoImmerseHolder;
import com.wellatro.news.ui.content.video.holder.VideoNormalHolder;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.MediaOnlineReportData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityTaskUtil;
import unnamed.AdConfig;
import unnamed.AdDownloadHelper;
import unnamed.AdInfoData;
import unnamed.AdParamsStore;
import unnamed.AdSizeParams;
import unnamed.AdvertisementFilter;
import unnamed.ApiTask;
import unnamed.AsyncTaskHelper;
import unnamed.CardExposureReporter;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.ChannelStayElementBuilder;
import unnamed.DefaultInterVideoInfo;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.FeedScrollListener;
import unnamed.FragmentVisibilityHelper;
import unnamed.GdtMediaListenerFactory;
import unnamed.ImmerseCardCache;
import unnamed.ImmerseExitEvent;
import unnamed.ImmerseModeReporter;
import unnamed.InterVideoInfo;
import unnamed.Logger2;
import unnamed.PageStatManager;
import unnamed.PlayedAdRegistry;
import unnamed.PluginManager;
import unnamed.PostAdCallback;
import unnamed.ReplaceCardEvent;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.StatusBarUtil;
import unnamed.TaskListener;
import unnamed.TencentAdLoader;
import unnamed.ThemeManager;
import unnamed.ThirdAdEvent;
import unnamed.TimeUtil2;
import unnamed.ToastUtil;
import unnamed.TouTiaoFeedAdListener;
import unnamed.VideoAdApi;
import unnamed.VideoDataBuilder;
import unnamed.VideoDataConverter;
import unnamed.VideoImmerseAdapter;
import unnamed.VideoImmerseChannelModule;
import unnamed.VideoImmerseModule;
import unnamed.VideoImmerseView;
import unnamed.VideoLayoutListener;
import unnamed.VideoPageListenerFactory;
import unnamed.VideoPlayable;
import unnamed.VideoSettingService;
import unnamed.TransitionManager;

/**
 * Acts as the view for the injected presenter and as its own click, exposure-timer and video
 * listener, so presenter, list callbacks and player callbacks all meet in this one object.
 */
public class VideoImmerseActivity extends HipuBaseAppCompatActivity
        implements VideoImmerseView, View.OnClickListener,
        CardExposureReporter.ReportTimeListener, unnamed.VideoListener {
    /**
     * Request code that onActivityResult watches for; a matching result restarts or releases the
     * player after a short delay.
     */
    public static final int RESULT_CODE = 100;
    private static final String TAG = "VideoImmerseActivity";
    /**
     * Reused as the fade-out delay of the scroll hint, the near-end threshold in onProgress, and
     * the default image-ad duration, all in milliseconds.
     */
    private static final long SCROLL_DURATION = 3000;
    private static final long SCROLL_NEXT_DURATION = 500;
    /**
     * Delay in milliseconds before the comment hint fades out.
     */
    private static final long COMMENT_DURATION = 1000;
    /**
     * SharedPreferences keys that each mark a hint as already shown, so each hint appears only
     * once.
     */
    private static final String INDICATE_SCROLL = "indicate_scroll";
    private static final String INDICATE_COMMENT = "indicate_comment";
    private static final String VIDEO_IMMERSE_LOG = "immersiveVideo";
    /**
     * Step factor of the animated scroll: each step moves distance * 10 / 500, which is one
     * fiftieth of the distance, and steps are posted 10 ms apart.
     */
    private static final float SCROLL_ANIMATION_DELAY = 10;

    /**
     * Player presenter of the IMMERSE type; it gets the layout listener and the per-holder toggle
     * listener.
     */
    private IVideoPresenter mVideoPresenter;
    private FloatView mVideoView;

    /**
     * Filled by injectActivity, so nothing may touch it before that call in onCreate.
     */
    @Inject
    public VideoImmerseContract.Presenter mPresenter;
    /**
     * Adapter position of the item that scrolling has made active; scrollToNext, ad replacement
     * and playLastShowed all work from it.
     */
    private int lastShowed;
    /**
     * Adapter position of the holder most recently passed to playVideo; onResume and
     * onActivityResult read it.
     */
    private int current;
    private View mToolbar;
    private ImageView mBack;
    private ImageView mShareBtn;
    private YdProgressButton mBookChannel;
    private VideoImmerseAdapter mAdapter;
    private ImmerseLayoutManager mLayoutManager;
    private TextView mIndicatorComment;
    /**
     * Tag returned by TransitionManager when an entry transition starts; while it is empty,
     * onLayoutCompleted plays the first item itself.
     */
    private String transTag;
    /**
     * Set when a new item became active but has not yet been played; playLastShowed clears it and
     * plays that item.
     */
    public boolean changed;

    /**
     * Layout manager that runs the first-play step once, on the first layout pass that has
     * children.
     */
    public class ImmerseLayoutManager extends LinearLayoutManager {
        public final Context context;
        /**
         * Position to start on; set by playVideo(int, Card) before layout so the first layout pass
         * can find it.
         */
        public int targetPosition;

        public ImmerseLayoutManager(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // init guards the block so transition and first play happen only once; later layouts
            // (scrolls, data updates) skip it.
            if (init && getChildCount() > 0) {
                handleTransAnimation();
                // With no transition started, playback and the first exposure report run after 200
                // ms; when a transition did start, its end callback plays the item instead.
                if (TextUtils.isEmpty(transTag)) {
                    AsyncTaskHelper.postDelayed(context, new Runnable() {
                        @Override
                        public void run() {
                            doFirstPlay(targetPosition);
                            reportCardsInNewsList(true);
                        }
                    }, 200);
                }
                init = false;
            }
        }
    }

    private RelativeLayout mIndicatorScroll;
    /**
     * True until the first non-empty layout has been handled.
     */
    private boolean init = true;
    private TextView mTitle;
    /**
     * Set when a scroll-step message arrives while the activity is paused; onResume then restarts
     * scrollToNext(5).
     */
    private boolean pauseScroll; //This is to try pause scroll

    /**
     * Handler for hint fades (what 0 and 1), animated scroll steps (what 2) and scroll completion
     * (what 3).
     */
    private ImmerseHandler handler;
    /**
     * Clears showAdTime and moves to the next item; it is posted when an image ad's time runs out
     * or an ad-finished event arrives.
     */
    private Runnable finishImageAdRunnable;
    /**
     * showAdTime is when the current image ad started, pauseAdTime when the activity last paused,
     * totalAdTime the ad's full duration; onResume derives the remaining ad time from them.
     */
    private long showAdTime;
    private long pauseAdTime;
    private long totalAdTime;

    private PushMeta mPushMeta;

    /**
     * mType and immerSrcType both come from the immerse_data_source extra; mType picks the
     * injection module and the online page id.
     */
    private int mType;
    private int immerSrcType;
    private String channelFromId;

    /**
     * Card lists go into the static ImmerseCardCache, not the Intent; only the start position,
     * title, source id and from-type travel as extras, and the data source is fixed to 1.
     */
    public static Intent createIntent(Context context, ArrayList<Card> cardList, ArrayList<Card> relatedCardList,
            int position, String title, String fromId, int fromType) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        ImmerseCardCache.setRelatedCards(relatedCardList);
        ImmerseCardCache.setCards(cardList);
        intent.putExtra("immerse_play_card_position", position);
        intent.putExtra("immerse_data_source", 1);
        intent.putExtra("immerse_title", title);
        intent.putExtra("from_id", fromId);
        intent.putExtra("immerse_from_type", fromType);
        return intent;
    }

    /**
     * Needs mRecyclerView from initView, so it must run after it; the adapter starts on an empty
     * list and is filled later through updateData.
     */
    private void initPresenter() {
        if (getIntent() == null) {
            return;
        }

        // create() comes before the adapter is built and initialize() after it, so data the
        // presenter delivers finds an adapter attached to the list.
        mPresenter.create();

        ArrayList<Object> cache = new ArrayList<>();
        mAdapter = new VideoImmerseAdapter(
                cache, this, mPresenter,
                RefreshData.emptyData("VideoImmerseActivity"));
        mAdapter.setNewsListView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // Adds a second scroll listener next to the ImmerseScrollListener that initView already
        // added.
        mRecyclerView.addOnScrollListener(new FeedScrollListener());

        mPresenter.initialize();
    }

    private void initVideo() {
        // Two presenters are built, one IMMERSE and one NORMAL_VIDEO, because the list holds both
        // immerse and normal video holders; both are handed to VideoManager below.
        VideoPresenterFactory.VideoPresenterHolder videoHolder = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.IMMERSE, VideoPageListenerFactory.create(getPageEnumId(), getOnlinePage()), FragmentVisibilityHelper.getVisibilityListener());
        VideoPresenterFactory.VideoPresenterHolder videoHolder2 = VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, VideoPageListenerFactory.create(getPageEnumId(), getOnlinePage()), FragmentVisibilityHelper.getVisibilityListener());

        // Only the IMMERSE presenter is kept in a field; the normal one is reached through
        // videoHolder2 for its listener alone.
        mVideoPresenter = videoHolder.presenter;
        FragmentVisibilityHelper.attachVideoPresenter(VideoImmerseActivity.this, mVideoPresenter);
        VideoManager.getInstance().onActivityCreate(this, mVideoView, videoHolder, videoHolder2);

        // Views registered here are hidden by VideoManager while the player is full screen; the
        // subscribe button only counts when the presenter type is 2.
        VideoManager.getInstance().addHiddenViewInFullScreen(this, mToolbar);
        if (mPresenter.getType() == 2) {
            VideoManager.getInstance().addHiddenViewInFullScreen(this, mBookChannel);
        }
        if (mPresenter != null) {
            mPresenter.reportClickPushNotification(getPageEnumId());
        }

        VideoManager.getInstance().addHiddenViewInFullScreen(this, getBaseToolbarContainer());

        if (showShareIcon()) {
            VideoManager.getInstance().addHiddenViewInFullScreen(this, mShareBtn);
        }

        // One listener is shared by both presenters, so progress, completion and release behave
        // the same for immerse and normal items.
        VideoLayoutListener videoLayoutListener = new VideoLayoutListener() {
            @Override
            public void onProgress(Context context, IVideoData videoData, long startTime, long endTime) {
                // Fires the scroll hint when endTime minus startTime is at most 3000 ms;
                // showScrollIndicator itself makes sure it shows only once.
                if (endTime - startTime <= SCROLL_DURATION) {
                    showScrollIndicator();
                }
            }

            @Override
            public void onVideoStart(IVideoData videoData) {

            }

            @Override
            public void onVideoPrepared(IVideoData videoData) {
                super.onVideoPrepared(videoData);
            }

            @Override
            public void onVideoRelease(IVideoData videoData) {
                super.onVideoRelease(videoData);
                mPresenter.reportRelatedVideos();
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                mPresenter.reportRelatedVideos();
            }

            @Override
            public void onVideoComplete(IVideoData videoData) {
                // Marks the next play as automatic; any touch resets this in dispatchTouchEvent,
                // so playImmerseVideo can tell the two cases apart.
                isAutoSwitch = true;
                mPresenter.reportRelatedVideos();
                // Auto-advance only in continuous mode; the 200 ms delay lets the finished player
                // settle before scrollToNext(5) moves on.
                if (VideoManager.getInstance().isContinuous()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToNext(5);
                        }
                    }, 200);
                }
            }
        };
        videoHolder2.presenter.setVideoPlayerListener(videoLayoutListener);
        mVideoPresenter.setVideoPlayerListener(videoLayoutListener);
    }

    /**
     * Finds views, wires the list and builds the handler before goImmerse, which needs mToolbar,
     * mBack, mShareBtn and the presenter type.
     */
    private void initView() {
        mRecyclerView = (ImmerseInfoRecyclerViewV2) findViewById(R.id.newsListView);

        mLayoutManager = new ImmerseLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This listener chooses the active item while scrolling and plays it when scrolling stops.
        mRecyclerView.addOnScrollListener(new ImmerseScrollListener());
        mRecyclerView.addOnChildAttachStateChangeListener(new ChildAttachListener());

        mVideoView = (FloatView) findViewById(R.id.videoView);
        // The floating player view follows the recycler view, so the player can track the item it
        // is attached to.
        mVideoView.bindRecyclerView(mRecyclerView);

        mIndicatorComment = (TextView) findViewById(R.id.tv_comment_indicate);
        mIndicatorScroll = (RelativeLayout) findViewById(R.id.rl_scroll_indicate);
        // Toolbar
        mTitle = (TextView) findViewById(R.id.title);
        mBookChannel = (YdProgressButton) findViewById(R.id.bookChannel);
        mBookChannel.setOnClickListener(this);
        mShareBtn = (ImageView) findViewById(R.id.share);
        mShareBtn.setOnClickListener(this);
        mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
        // Passing null leaves no support action bar; the layout's own toolbar views are used
        // directly.
        this.setSupportActionBar(null);

        // The handler must exist before any scroll or hint message is sent.
        handler = new ImmerseHandler(this);

        // Created once here; AsyncTaskHelper.remove and post use this same instance, so pending
        // runs can be cancelled and re-posted.
        finishImageAdRunnable = new Runnable() {
            @Override
            public void run() {
                showAdTime = 0;
                scrollToNext(5);
            }
        };

        goImmerse();
    }

    /**
     * Reads the launch extras, then injects through the component that fits the data source: type
     * 2 uses the channel module, any other value the default one.
     */
    private void injectActivity() {
        Intent intent = getIntent();
        mType = intent.getIntExtra("immerse_data_source", 0);
        channelFromId = intent.getStringExtra("from_id");
        immerSrcType = intent.getIntExtra("immerse_data_source", 0);
        try {
            // A bad or absent push_meta extra is only logged; mPushMeta stays null and the
            // non-push branches are used.
            mPushMeta = (PushMeta) intent.getSerializableExtra("push_meta");
        } catch (Exception e) {
            Logger2.logException(e);
        }

        if (mType == 2) {
            VideoImmerseChannelModule module = new VideoImmerseChannelModule(this, intent);
            RefreshComponentManager.getInstance().plusVideoImmerseChannelComponent(module).inject(this);
        } else {
            VideoImmerseModule module = new VideoImmerseModule(this, intent);
            RefreshComponentManager.getInstance().plusVideoImmerseComponent(module).inject(this);
        }
    }

    /**
     * Returning false stops the base activity from making the bars translucent; goImmerse handles
     * the bars here instead.
     */
    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    /**
     * Styles the chrome for the presenter's type. Black background (type 0) means transparent
     * system bars, white icons, and no title or subscribe button; other types show the presenter's
     * title.
     */
    public void goImmerse() {
        if (isBlackBackground()) {
            Window window = getWindow();
            // On M and above the status and navigation bars are drawn transparent; on KitKat up to
            // M only sticky immersive mode is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            StatusBarUtil.applyStatusBarStyle(this);
            ((ConstraintLayout) findViewById(R.id.constraintLayout)).setBackgroundColor(
                    getResources().getColor(R.color.transparent_immerse_background));
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mBack.setImageDrawable(getResources().getDrawable(R.drawable.img_navibar_back_icon_white));
            mShareBtn.setImageDrawable(getResources().getDrawable(R.drawable.img_navibar_share_icon_white));
            mBookChannel.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);

        } else {
            mTitle.setText(mPresenter.getTitle());
        }
        // Toolbar grows by the status bar height and pads its top by the same amount; for example
        // 144 px plus a 72 px status bar gives 216 px with 72 px top padding, keeping the icons
        // below the status bar.
        if (isBlackBackground() || StatusBarUtil.isImmersiveSupported()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mToolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
            mToolbar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Type 0 is the black-background style used by goImmerse and onNightModeChanged.
     */
    private boolean isBlackBackground() {
        return mPresenter.getType() == 0;
    }

    /**
     * Runs from the first layout pass; it only starts a transition when the target item is laid
     * out and is an immerse holder, otherwise transTag stays empty.
     */
    private void handleTransAnimation() {

        View view = mLayoutManager.findViewByPosition(mLayoutManager.targetPosition);
        if (view == null) {
            return;
        }

        if (mRecyclerView.getChildViewHolder(view) instanceof VideoImmerseHolder) {
            VideoImmerseHolder videoImmerseHolder = (VideoImmerseHolder) mRecyclerView.getChildViewHolder(view);
            // The start callback hides the real item while the shared image animates; the end
            // callback clears the transition, shows the item and starts playback.
            transTag = TransitionManager.getInstance().startTransition(videoImmerseHolder.videoImage, null, VideoImmerseActivity.this.getIntent(), new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    TransitionManager.getInstance().endTransition(transTag);
                    view.setVisibility(View.VISIBLE);
                    doFirstPlay(mLayoutManager.targetPosition);
                }
            });
        }
    }

    /**
     * Plays the item at position once the entry transition has ended, the activity is resumed, and
     * that item is laid out; any failed check makes it a no-op.
     */
    private void doFirstPlay(int position) {
        // Returns while a transition runs so playback does not start under the animation; the
        // transition's end callback calls this again.
        if (TransitionManager.getInstance().transitioning) {
            return;
        }
        if (!isAlive() || position < 0) {
            return;
        }
        if (mLayoutManager == null || mLayoutManager.findViewByPosition(position) == null) {
            return;
        }

        // needScroll is false because the target is already placed by scrollToPositionWithOffset;
        // the comment hint is tried after the first play.
        this.playVideo(mLayoutManager.findViewByPosition(position),
                mPresenter.getCardAt(position), false);
        showIndicates();
    }

    /**
     * Variant that always plays position 0 without the transition or layout checks.
     */
    private void doFirstPlay() {
        if (isAlive()) {
            playVideo(mLayoutManager.findViewByPosition(0), mPresenter.getCardAt(0), false);
        }
    }

    /**
     * Flags the holder at position as active or inactive; it does nothing when that position is
     * not laid out.
     */
    private void activeItem(int position, boolean active) {
        View view = mLayoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(view);
        if (holder instanceof VideoImmerseHolder) {
            ((VideoImmerseHolder) holder).setHidden(active);
        } else if (holder instanceof AdBaseViewHolder) {
            ((AdBaseViewHolder) holder).setItemActive(active, true);
        }
    }

    /**
     * Backed by isAlive, which onResume sets, onPause clears and onActivityResult sets again.
     */
    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public int getPageEnumId() {
        return 87;
    }

    /**
     * Push launches that asked for immerse play report page 72; otherwise mType 2 reports 7 and
     * every other type 2.
     */
    public int getOnlinePage() {
        return (mPushMeta != null && mPushMeta.playImmerse) ? 72 : (mType == 2 ? 7 : 2);
    }

    /**
     * Reads push_meta again from the intent and overwrites mPushMeta; 7 with push data, 4 without,
     * and 4 if reading the extra throws.
     */
    public int getOnlineActionSrc() {
        try {
            mPushMeta = (PushMeta) getIntent().getSerializableExtra("push_meta");
            return getActionSrc(mPushMeta);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return 4;
    }

    private int getActionSrc(PushMeta pushMeta) {
        return pushMeta != null ? 7 : 4;
    }

    /**
     * Only immerse and normal video holders count; ad holders do not, which showIndicates relies
     * on when it looks for a place for the hint.
     */
    private boolean isVideoCardHolder(RecyclerView.ViewHolder holder) {
        return holder instanceof VideoImmerseHolder || holder instanceof VideoNormalHolder;
    }

    // card有可能是空的。
    public static void launchDefaultConfigActivity(@NonNull Activity activity, @NonNull Channel channel, @ImmerseSourceType int srcType, boolean isFromHot, Card card, @ImmerseFromType int immerseFromType) {
        // Replaced with an empty Card so the impId and log_meta reads below work on a null
        // argument.
        if (card == null) {
            card = new Card();
        }
        // The chosen card itself goes into the Intent, unlike createIntent, which passes lists
        // through ImmerseCardCache.
        Intent intent = new Intent(activity, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("video_live", true);
        intent.putExtra("scroll_to_comment", false);

        intent.putExtra("immerse_title", channel.name);
        intent.putExtra("from_id", channel.fromId);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("source_type", 1);
        intent.putExtra("immerse_data_source", srcType);

        intent.putExtra("impid", card.impId);
        intent.putExtra("logmeta", card.log_meta);
        intent.putExtra("fromhot", isFromHot);
        intent.putExtra("immerse_from_type", immerseFromType);

        activity.startActivity(intent);
        // Fades the new screen in while the caller stays visible for the length of the stay
        // animation.
        activity.overridePendingTransition(R.anim.navibar_home_fade_in, R.anim.stay_200ms);
    }

    // Scroll to next item
    private void scrollToNext(final int timeout) {
        // Does nothing in full screen, so auto-advance never pulls the user out of a full-screen
        // video.
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }

        // When the next item is already laid out it is scrolled to the top, or played directly
        // when the list cannot scroll further down.
        View nextView = mLayoutManager.findViewByPosition(lastShowed + 1);
        if (nextView != null) {
            Logger2.info(TAG, "nextView != null");
            if (mRecyclerView.canScrollVertically(1)) {
                scrollToTop(nextView);
            } else {
                playVideo(nextView, mPresenter.getCardAt(lastShowed + 1), false);
            }
        } else {
            Logger2.info(TAG, "scrollToNext: " + timeout);
            // The next item is not laid out yet: the list scrolls down by the current item's info
            // area (or the whole ad item), then tries again.
            View lastView = mLayoutManager.findViewByPosition(lastShowed);
            if (lastView == null) {
                return;
            }

            if (mRecyclerView.getChildViewHolder(lastView) instanceof VideoImmerseHolder) {
                VideoImmerseHolder videoImmerseHolder = (VideoImmerseHolder) mRecyclerView.getChildViewHolder(lastView);
                mRecyclerView.scrollBy(0, videoImmerseHolder.controlPanel.getHeight());
            } else if (mRecyclerView.getChildViewHolder(lastView) instanceof VideoNormalHolder) {
                VideoNormalHolder videoNormalHolder = (VideoNormalHolder) mRecyclerView.getChildViewHolder(lastView);
                mRecyclerView.scrollBy(0, videoNormalHolder.infoPart.getHeight());
            } else if (mRecyclerView.getChildViewHolder(lastView) instanceof AdBaseViewHolder) {
                AdBaseViewHolder adBaseViewHolder = (AdBaseViewHolder) mRecyclerView.getChildViewHolder(lastView);
                mRecyclerView.scrollBy(0, adBaseViewHolder.itemView.getHeight());
            }

            // timeout limits the retries: scrollToNext(5) makes at most six attempts, for 5, 4, 3,
            // 2, 1 and 0, and 0 does not recurse.
            if (timeout != 0) {
                scrollToNext(timeout - 1);
            }
        }
    }

    /**
     * Starts an animated scroll that brings view to just below the toolbar; completion then plays
     * the active item through message 3.
     */
    private void scrollToTop(View view) {
        // Cancels any scroll animation still running so two step chains never run at once.
        handler.removeMessages(2);
        // Toolbar bottom on screen is 48 dp plus the status bar height; dy is how far the view's
        // top lies below that line, and it is negative when above.
        int toolbar = DensityUtils.dp2px(48.f) + StatusBarUtil.getStatusBarHeight();
        view.getLocationOnScreen(location);
        int dy = location[1] - toolbar;
        Message message = handler.obtainMessage(2);
        message.arg2 = dy;
        // arg1 is the step size and arg2 the remaining distance; dy = 710 gives a step of 710 * 10
        // / 500 = 14 (truncated), and a dy under 50 gives step 0, which ends the scroll at once.
        message.arg1 = (int) (dy * SCROLL_ANIMATION_DELAY / 500.f);
        handler.sendMessage(message);
    }

    /**
     * Debug-only trace; frame 3 of the stack is the caller of the method that called log, so
     * playVideo's log names who asked for playback.
     */
    private void log(String s) {
        if (!Logger2.isDebug()) {
            return;
        }
        s = TextUtils.isEmpty(s) ? "" : ": " + s;
        Logger2.debug(TAG, Thread.currentThread().getStackTrace()[3] + s);
    }

    /**
     * Static class holding the activity only weakly, so queued messages do not keep a destroyed
     * activity in memory.
     */
    public static class ImmerseHandler extends Handler {
        public final WeakReference<VideoImmerseActivity> activityRef;
        /**
         * Scroll offset seen after the previous step; -1 means no scroll animation is running.
         */
        public int lastOffset = -1;

        public ImmerseHandler(VideoImmerseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoImmerseActivity activity = activityRef.get();
            // Messages that arrive while the activity is paused or gone are dropped; a dropped
            // scroll step sets pauseScroll so onResume can pick the advance up again.
            if (activity == null || !activity.isAlive()) {
                if (activity != null & msg.what == 2) {
                    activity.pauseScroll = true;
                }
                return;
            }

            View view = null;

            // Messages 0 and 1 fade the view in msg.obj in and out; showIndicates and
            // showScrollIndicator send them.
            if (msg.what == 0) {
                view = (View) msg.obj;
                AnimationUtil.fadeIn(view);
            } else if (msg.what == 1) {
                view = (View) msg.obj;
                AnimationUtil.fadeOut(view);
            } else if (msg.what == 2) {
                // A step of 0 cannot move the list, so it ends straight away with message 3.
                int dy = msg.arg1;
                if (dy == 0) {
                    sendEmptyMessage(3);
                    return;
                }

                activity.mRecyclerView.scrollBy(0, dy);
                // Remaining distance after this step; reaching or passing zero in the step's
                // direction ends the animation.
                int total = msg.arg2 - dy;
                // Example: distance 710 with step 14 leaves 696 after the first step; after 50
                // steps 10 remain, which the clamp below turns into a final step of 10.
                if (dy > 0 && total <= 0 || dy < 0 && total >= 0) {
                    sendEmptyMessage(3);
                    return;
                }
                // An unchanged scroll offset after scrollBy means the list hit its end, so the
                // animation stops instead of looping.
                if (activity.mRecyclerView.computeVerticalScrollOffset() == lastOffset) { // offset unchanged, the list can't scroll further
                    sendEmptyMessage(3);
                    return;
                }

                lastOffset = activity.mRecyclerView.computeVerticalScrollOffset();

                // When less than one step remains, the last step is cut down to exactly the
                // remainder, so the next message lands at zero and finishes.
                if ((dy > 0 && total < dy) || (dy < 0 && total > dy)) {
                    dy = total;
                    total = dy;
                }

                Message message = obtainMessage(2);
                message.arg1 = dy;
                message.arg2 = total;
                // Next step in 10 ms; with a step of one fiftieth of the distance the scroll takes
                // about 50 steps.
                sendMessageDelayed(message, 10);
            } else if (msg.what == 3) {
                lastOffset = -1;
                activity.changed = true;
                activity.playLastShowed(false);
            }
        }
    }

    /**
     * Returns the ad's feed view after attaching a listener bound to this card, or null when the
     * card has no feed ad data of the TouTiaoFeedAdData type.
     */
    private View getTouTiaoAdView(final AdvertisementCard card) {
        if (card == null) {
            return null;
        }
        Object baseData = card.getTouTiaoAdData();
        if (baseData == null || !(baseData instanceof TouTiaoFeedAdData)) {
            return null;
        }

        TouTiaoFeedAdData data = (TouTiaoFeedAdData) baseData;
        data.setOnTTNativeFeedAdListener(new TouTiaoFeedAdListener(card));
        return data.getADView();
    }

    /**
     * Toggles the player's controller when the immerse player presenter exists.
     */
    @Override
    public void showVideoController() {
        if (mVideoPresenter != null) {
            mVideoPresenter.toggleControllerView();
        }
    }

    /**
     * Handles the end of a post-roll ad request for card, or a cached ad for it, and passes the
     * resulting ad to VideoManager while a video is showing.
     */
    private void handleFetchVideoAdFinished(Card card, VideoAdApi task) {
        // Goes on when a task exists and either the request succeeded or a cached ad exists for
        // this document; a failed request with no cache is reported as a fetch failure.
        if (task == null
                || (task.getResult() == null || !task.getResult().isSuccess() || !task.getAPIResult().isApiSuccess())
                && !VideoAdApi.hasCachedAd(card.id)) {
            AdDownloadHelper.onFetchFailed();
            return;
        }

        // An ad already played for this document is not queued again.
        if (PlayedAdRegistry.getInstance().contains(card.id)) {
            return;
        }

        // Ad for position 6, the same position the request was built for, then passed through
        // AdvertisementFilter, which can drop it.
        AdvertisementCard ad = task.getAdCard(6);
        if (ad == null) {
            return;
        }

        ad = AdvertisementFilter.filter(null, ad, 6);
        if (ad == null) {
            return;
        }

        final VideoManager videoManager = VideoManager.getInstance();
        // Queues an ad only while a video is showing; otherwise the ad is dropped here.
        if (videoManager.isVideoShowing()) {
            // Ads with a video URL come back as IVideoData and play as an inserted video; the
            // others come back as AdInfoData and show as an image ad.
            Object object = generatePostAdData(ad);
            if (object instanceof AdInfoData) {
                AdInfoData adInfo = (AdInfoData) object;
                videoManager.setAdInfoData(adInfo);
                // Sets image-ad show type 3; generatePostAdData already set show type 1 for video
                // ads.
                adInfo.setShowType(3);
                // SDK type 1 shows that SDK's own feed view; with no view, the image ad is
                // switched off and nothing else is set up.
                if (ad.getSdkType() == 1) {
                    View adView = getTouTiaoAdView(ad);
                    if (adView == null) {
                        videoManager.setShowImageAd(false);
                        return;
                    }

                    adInfo.setAdView(adView);
                } else if (ad.getTemplate() == 157) {
                    requestTencent(ad, videoManager, adInfo);
                    return;
                }

                videoManager.setShowImageAd(true);

            } else if (object instanceof IVideoData) {
                IVideoData videoData = (IVideoData) object;

                // Inserted-video info of type -2 goes with the ad video, and the image ad is
                // turned off.
                InterVideoInfo info = new DefaultInterVideoInfo();
                info.setType(-2);

                videoManager.setInterVideo(videoData, info);

                videoManager.setShowImageAd(false);
            }

            // PostAdCallback is bound to the ad, and the visibility helper's target is cleared.
            videoManager.setPostAdCallback(new PostAdCallback(ad));
            FragmentVisibilityHelper.setTarget(null);
        }
    }

    /**
     * Loads a native express ad for the card's token at full screen width with height 0; rendering
     * happens in the callbacks, which set or clear the image-ad state.
     */
    private void requestTencent(@NonNull final AdvertisementCard card, final VideoManager videoManager, final AdInfoData adInfo) {
        final String appId = AdConfig.getInstance().getTencentAppId();
        final String posId = card.tencentToken;

        Logger2.debug(TAG, "loadTencent, immerse post video:"
                + ",template:" + card.getTemplate()
                + "token:" + posId);
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView view) {
                AdDownloadHelper.reportClickEvent(card, true, TimeUtil2.now(), true, null, null);
                Logger2.debug("TencentSdkReport", "reportClickEvent");
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                AdDownloadHelper.reportThirdAdViewEvent(card);
                Logger2.debug("TencentSdkReport", "reportThirdAdViewEvent");
            }

            // Only the first returned view is used; it gets a media listener for the card and is
            // rendered, and onRenderSuccess or onRenderFail follows.
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list != null && list.size() > 0) {
                    NativeExpressADView mView = list.get(0);
                    if (mView != null) {
                        mView.setMediaListener(new GdtMediaListenerFactory().create(card));
                        mView.render();
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView view) {
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                Logger2.debug("TencentSdkReport", "onRenderFail");
            }

            // On success the rendered view becomes the ad view and the image ad is switched on.
            @Override
            public void onRenderSuccess(NativeExpressADView view) {
                videoManager.setShowImageAd(true);
                adInfo.setAdView(view);
            }

            // With no ad, the image ad is switched off and the error code and message are logged.
            @Override
            public void onNoAD(AdError adError) {
                videoManager.setShowImageAd(false);
                Logger2.debug("TencentSdkReport", "AdError code:" + adError.getErrorCode() + " message:" + adError.getErrorMsg());
            }

        };

        new TencentAdLoader().load(this, appId, adListener, DensityUtils.getScreenWidth(), 0, posId, true);
    }

    /**
     * Embedded means a VideoLiveCard of special size; playback reports such cards with report type
     * 0.
     */
    public boolean isEmbed(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    /**
     * True when the adapter's last item is fully visible; false while the adapter or layout
     * manager is missing.
     */
    private boolean isScrolledToBottom() {
        return mAdapter != null && mLayoutManager != null && mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.getItemCount() - 1;
    }

    /**
     * Passes new list data to the adapter after lining up display types; a null list is ignored.
     */
    @Override
    public void updateData(List<Object> cache) {
        if (cache == null) {
            return;
        }

        // Every VideoLiveCard after the first item takes the first item's displayType; if the
        // first item is not a VideoLiveCard, type stays -1 and the later cards get -1.
        int type = -1;
        for (Object object : cache) {
            if (object instanceof VideoLiveCard) {
                VideoLiveCard card = (VideoLiveCard) object;
                // indexOf compares with equals, so the first-item test looks for the earliest
                // equal element, not this loop's index.
                if (cache.indexOf(object) == 0) {
                    type = card.displayType;
                } else {
                    card.displayType = type;
                }
            }
        }

        // Builds the adapter if updateData arrives before initPresenter; otherwise it updates the
        // adapter's data.
        if (mAdapter == null) {
            this.mAdapter = new VideoImmerseAdapter(
                    cache, this, mPresenter,
                    RefreshData.emptyData("VideoImmerseActivity"));
        } else {
            mAdapter.setData(cache);
        }
    }

    /**
     * Channel info may change the title, subscribe state and share icon, so all three are
     * refreshed; the argument itself is not read.
     */
    @Override
    public void updateChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        updateTitle();
        updateButton();
    }

    /**
     * Swaps the active item for the event's card and refreshes the adapter; an event without data
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void geReplacedData(ReplaceCardEvent replaceData) {
        if (replaceData.data != null) {
            mPresenter.getDataList().set(lastShowed, replaceData.data);
            mAdapter.updateData(mPresenter.getDataList(), null);
        }
    }

    /**
     * Lets the presenter be replaced after injection.
     */
    @Override
    public void setPresenter(VideoImmerseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Order matters: injection provides mPresenter, views must exist before goImmerse and the
     * adapter, and the video setup and buttons need both.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectActivity();
        // The presenter observes this activity's lifecycle, so it needs to exist before any
        // lifecycle event arrives.
        getLifecycle().addObserver(mPresenter);
        setContentView(R.layout.immerse_activity);
        initView();
        initPresenter();
        initVideo();
        updateButton();
        initStayElement();

        // Registers only once, so a second register call cannot throw; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Builds the stay-time record from the card extra; with no card the ids stay empty strings.
     * The page type is 72 for immerse push launches and 8 otherwise.
     */
    private void initStayElement() {
        String impId = "";
        String docId = "";
        String channelId = "";
        String pageId = "";
        String transInfo = "";

        Card card = (Card) getIntent().getSerializableExtra("card");
        if (card != null) {
            impId = card.impId;
            docId = card.id;
            channelId = card.channelFromId;
            pageId = card.pageId;
            transInfo = card.transInfo;
        }

        stayElement = ChannelStayElementBuilder.create(mPushMeta != null && mPushMeta.playImmerse ? 72 : 8)
                .setChannelType("video_live")
                .setPageId(pageId)
                .setActionSrc(getOnlineActionSrc())
                .setImpId(impId)
                .setChannelFromId(channelId)
                .build();
        stayElement.setTransInfo(transInfo);
        stayElement.setDocId(docId);
    }

    /**
     * Restores auto switch and turns off immerse mode in VideoManager before it drops this
     * activity, then reports day or night mode (1 or 0) and posts the exit event.
     */
    @Override
    public void onDestroy() {
        VideoManager.getInstance().setAutoSwitch(true);
        VideoManager.getInstance().setImmerse(false);
        VideoManager.getInstance().onActivityDestroy(this);
        ImmerseModeReporter.getInstance().reportMode(ThemeManager.getInstance().isNightMode() ? 1 : 0);
        EventBus.getDefault().post(new ImmerseExitEvent());

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Ad type 5 finishes the current image ad now: the pending timer run is removed and the
     * runnable is posted at once, so it runs once and not twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ThirdAdEvent event) {
        if (ThirdAdData.getAdType(event.adData) == 5) {
            if (finishImageAdRunnable != null) {
                AsyncTaskHelper.remove(finishImageAdRunnable);
                AsyncTaskHelper.post(finishImageAdRunnable);
            }
        }
    }

    /**
     * When not full screen and task info is available, moves to the previous task or opens the
     * home screen, then closes; in full screen it only leaves full screen.
     */
    @Override
    public void onBack(View v) {
        if (!VideoManager.getInstance().isFullScreen() && ActivityTaskUtil.getRunningTasks(VideoImmerseActivity.this) != null) {
            ActivityManager.RunningTaskInfo lastActivity = ActivityTaskUtil.getLastTaskInfo(this);
            if (lastActivity != null) {
                ActivityTaskUtil.moveToTask(VideoImmerseActivity.this, lastActivity);
            } else {
                NavibarHomeActivity.launchToGroup(this, null, null, false);
            }
        }
        super.onBack(v);
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
        } else {
            finish();
            overridePendingTransition(0, R.anim.navibar_home_fade_out);
        }
    }

    /**
     * isAutoSwitch is true only between a video's completion and the next touch.
     */
    private final boolean isFirstPlay = true;
    private boolean isAutoSwitch = false;

    /**
     * Any touch means that the next switch is the user's doing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        isAutoSwitch = false;
        return super.dispatchTouchEvent(event);
    }

    /**
     * A result for RESULT_CODE arrives before onResume, so isAlive is set now to let the delayed
     * replay pass its checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE) {
            isAlive = true;
            if (handler != null) {
                // After 200 ms the current item is replayed if its URL is still the player's URL;
                // otherwise the player is released.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception thrown inside, including one from the cast to
                        // VideoLiveCard, is logged instead of propagating.
                        try {
                            if (!isAlive()) {
                                return;
                            }
                            if (current < 0 || mLayoutManager == null || mLayoutManager.findViewByPosition(current) == null) {
                                return;
                            }
                            if (TextUtils.equals(((VideoLiveCard) (mPresenter.getCardAt(current))).videoUrl, VideoManager.getInstance().currentVideoUrl)) {
                                // Marks a switch in progress and sets the current URL as pending
                                // before doFirstPlay, which reattaches the same video to the item.
                                VideoManager.getInstance().beginSwitchVideo();
                                VideoManager.getInstance().setPendingId(VideoManager.getInstance().currentVideoUrl);
                                doFirstPlay(current);
                                mVideoPresenter.onActivityResume(VideoImmerseActivity.this);
                            } else {
                                VideoManager.getInstance().releasePlayer();
                            }
                        } catch (Exception e) {
                            Logger2.logException(e);
                        }
                    }
                }, 200);
            }
        }
    }

    /**
     * Back uses the same path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBack(v);
                break;
            case R.id.bookChannel:
                // Toggles the subscription of the presenter's channel; both paths end in a
                // listener that refreshes the button and reports the outcome.
                final Channel book = mPresenter.getChannel();
                if (ChannelManager.getInstance().isBooked(book)) {
                    ChannelManager.getInstance().deleteChannel(book, new ChannelManager.OnDeleteChannelListener() {
                        @Override
                        public void onChannelDelete(int code) {
                            updateButton();
                            // Counts as deleted only with code 0 and the channel no longer booked;
                            // codes above 699 show an error-code toast, code 5 shows nothing, any
                            // other code a failure toast.
                            if (code == 0 && !ChannelManager.getInstance().isBooked(mPresenter.getChannel())) {
                                new ReportEvent.Builder(304).channelId(mPresenter.getChannel().id).fromId(mPresenter.getChannel().fromId).channelName(mPresenter.getChannel().name).submit();
                                ToastUtil.show(R.string.delete_ch_new, true);
                            } else if (code > 699) {
                                ToastUtil.showErrorCode(code);
                            } else if (code != 5) {
                                ToastUtil.show(R.string.delete_ch_failed, false);
                            }
                        }
                    });

                } else {
                    ChannelManager.getInstance().bookChannel(mPresenter.getGroupId(), book, "immersiveVideo",
                            ChannelManager.getInstance().getGroupFromId(mPresenter.getGroupId()),
                            new ChannelManager.OnBookChannelListener() {
                                @Override
                                public void onChannelBookResult(int code, Channel channel) {
                                    // Code 0 reports event 301 when a channel came back, then
                                    // refreshes the button; failures follow the same code rules as
                                    // delete.
                                    if (code == 0) {
                                        if (channel != null) {
                                            new ReportEvent.Builder(301).channelId(channel.id).fromId(channel.fromId).channelName(channel.name).submit();
                                        }
                                        setButtonButton();
                                        ToastUtil.show(ResourceUtils.getString(R.string.bookch_new), true);

                                    } else {
                                        if (code > 699) {
                                            ToastUtil.showErrorCode(code);
                                        } else if (code != 5) {
                                            ToastUtil.show(R.string.bookch_failed, false);
                                        }
                                    }
                                }
                            });
                }
                break;
            case R.id.share:
                shareBasedOnChannel();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the share sheet for the presenter's channel; it stops when the presenter is missing or
     * the channel has no id or name.
     */
    private void shareBasedOnChannel() {
        if (mPresenter == null) {
            return;
        }

        Channel channel = prepareShareChannel();
        if (channel == null || TextUtils.isEmpty(channel.id) || TextUtils.isEmpty(channel.name)) {
            return;
        }

        BaseShareDataAdapter adapter = new ChannelShareDataAdapter(channel);
        adapter.setFromPush(isPush());
        ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(adapter)
                .setCardType(0)
                .setActionSrc("PageVideoImmersed"))
                .show(getSupportFragmentManager(), null);
    }

    /**
     * Changes the presenter's channel in place: its name becomes the page title and an empty id
     * falls back to fromId.
     */
    private Channel prepareShareChannel() {
        Channel channel = mPresenter.getChannel();
        channel.name = mPresenter.getTitle();
        if (TextUtils.isEmpty(channel.id)) {
            channel.id = channel.fromId;
        }
        return channel;
    }

    /**
     * Also changes the channel through prepareShareChannel, so a visibility check already fixes
     * its name and id.
     */
    private boolean showShareIcon() {
        Channel channel = prepareShareChannel();
        return !TextUtils.isEmpty(channel.id)
                && !TextUtils.isEmpty(channel.name)
                && channel.canShare();
    }

    /**
     * Share icon first, then the subscribe button, because updateShareIcon sets the subscribe
     * button's right margin.
     */
    private void updateButton() {
        updateShareIcon();
        setButtonButton();
    }

    private void updateShareIcon() {
        if (mShareBtn == null) return;
        boolean showShareIcon = showShareIcon();
        mShareBtn.setVisibility(showShareIcon ? View.VISIBLE : View.GONE);
        if (mBookChannel == null) return;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBookChannel.getLayoutParams();
        // Right margin is 15 dp when the share icon shows and 12 dp when it does not.
        int marginRight = showShareIcon ? DensityUtils.dp2px(12 + 3) : DensityUtils.dp2px(12);
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, marginRight, layoutParams.bottomMargin);
        mBookChannel.setLayoutParams(layoutParams);
    }

    /**
     * Only presenter types 1 and 2 show the subscribe button, and only when the channel has a
     * fromId and allows subscribing.
     */
    private void setButtonButton() {
        if (mPresenter.getType() == 2 || mPresenter.getType() == 1) {
            mBookChannel.setVisibility(View.VISIBLE);
            Channel channel = mPresenter.getChannel();
            if (TextUtils.isEmpty(channel.fromId) || !channel.canSubscribe()) {
                mBookChannel.setVisibility(View.GONE);
                return;
            }

            // Each refresh also posts the booked state as a ChannelStatusEvent.
            if (ChannelManager.getInstance().isBooked(channel)) {
                mBookChannel.setSelected(true);
                EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.name, true));
            } else {
                mBookChannel.setSelected(false);
                EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.name, false));
            }
        } else {
            mBookChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title text to the presenter's title; visibility is left as goImmerse set it.
     */
    private void updateTitle() {
        mTitle.setText(mPresenter.getTitle());
    }

    /**
     * Entry from the presenter: scrolls to index with an offset of divider plus status bar,
     * records it as the target, then plays it if it is laid out.
     */
    @Override
    public void playVideo(final int index, final Card card) {
        if (mLayoutManager == null) {
            return;
        }
        // Index 0 needs no scroll; negative indexes only record the target.
        if (index > 0) {
            mLayoutManager.scrollToPositionWithOffset(index, DensityUtils.getDimensionPixelSize(R.dimen.video_divider_thickness) + StatusBarUtil.getStatusBarHeight());
        }
        // Stored even when the view is not laid out yet, so the first layout pass can play it.
        mLayoutManager.targetPosition = index;

        if (index < 0 || mLayoutManager.findViewByPosition(index) == null) {
            return;
        }

        View itemView = mLayoutManager.findViewByPosition(index);
        playVideo(itemView, card, true);
    }

    /**
     * Plays the card on its holder: immerse video, normal video or ad, chosen by card and holder
     * type together; a mismatched pair plays nothing.
     */
    @Override
    public void playVideo(View itemView, final Card card, boolean needScroll) {
        if (itemView == null || mVideoView == null || card == null) {
            return;
        }
        if (!isAlive()) return;
        // Any pending image-ad timer is cancelled so the previous ad cannot skip past the new
        // item.
        AsyncTaskHelper.remove(finishImageAdRunnable);
        log(card.title);

        // With needScroll, and room below, the item is scrolled to the top first; the scroll's end
        // plays it through playLastShowed.
        if (needScroll && mRecyclerView.canScrollVertically(1)) {
            scrollToTop(itemView);
            return;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(itemView);
        if (card instanceof VideoLiveCard && holder instanceof VideoImmerseHolder) {
            VideoImmerseHolder videoImmerseHolder = (VideoImmerseHolder) holder;
            VideoLiveCard videoCard = (VideoLiveCard) card;
            playImmerseVideo(videoImmerseHolder, videoCard);

        } else if (card instanceof VideoLiveCard && holder instanceof VideoNormalHolder) {
            VideoNormalHolder videoNormalHolder = (VideoNormalHolder) holder;
            VideoLiveCard videoCard = (VideoLiveCard) card;
            playNormalVideo(videoNormalHolder, videoCard);

        } else if (card instanceof AdvertisementCard && holder instanceof AdBaseViewHolder) {
            AdvertisementCard adCard = (AdvertisementCard) card;

            playAd(holder, adCard);
        }

        // current follows the played holder; this can be RecyclerView.NO_POSITION if the holder is
        // not bound.
        current = holder.getAdapterPosition();
        // When the list cannot scroll further down, onScrolled cannot move lastShowed, so the
        // active item is switched here.
        if (!mRecyclerView.canScrollVertically(1)) {
            if (lastShowed != current) {
                activeItem(lastShowed, false);
                activeItem(current, true);
                lastShowed = current;
            }
        }
    }

    /**
     * Starts immerse playback on the holder, logs and reports it, mirrors the player's info panel
     * with the holder's controls, and requests a post-roll ad.
     */
    private void playImmerseVideo(final VideoImmerseHolder immerseHolder, VideoLiveCard card) {
        if (immerseHolder == null) {
            return;
        }

        // The last flag is the opposite of the video setting plugin's enabled state.
        IVideoData videoData = VideoDataConverter.toVideoData(
                card, IVideoData.VideoType.IMMERSE,
                !PluginManager.getInstance().get(VideoSettingService.class).isEnabled());
        HipuDBUtil.addHistoryCard(card);

        MediaOnlineReportData log = card.onlineReportData;
        // Marks the play as automatic after a completion, otherwise as manual; the source is the
        // list or a push.
        log.playMethod = isAutoSwitch ? "auto_switch" : "manual_switch";
        log.actionSrc = mPushMeta == null ? "newsListView" : "fromPush";
        card.pushMeta = mPushMeta;
        // Hands VideoManager the holder's image and play button and their measured size, so the
        // player sits over that image.
        VideoManager.getInstance().afterSwitchVideo(this, immerseHolder.videoImage, immerseHolder.playButton,
                immerseHolder.videoImage.getMeasuredWidth(), immerseHolder.videoImage.getMeasuredHeight(), videoData);

        mPresenter.preCache(card);
        // Starts the controls animation at once with a 2000 ms duration.
        immerseHolder.animateControls(true, 2000);

        // Report type 0 is for embedded cards and type 1 for cards from the named SDK provider; a
        // card may send both.
        if (isEmbed(card)) {
            mPresenter.reportVideoPlay(card.mSdkVideoId, 0);
        }
        if ("youku".equalsIgnoreCase(card.mSdkProvider)) {
            mPresenter.reportVideoPlay(card.mSdkVideoId, 1);
        }

        // Controls animate the opposite way to the player's info panel, but only while playing.
        mVideoPresenter.setToggleInfoListener(new IVideoPresenter.OnToggleInfoListener() {
            @Override
            public void onHide() {
                if (VideoManager.getInstance().isPlaying()) {
                    immerseHolder.animateControls(true, 2000);
                }
            }

            @Override
            public void onShow() {
                if (VideoManager.getInstance().isPlaying()) {
                    immerseHolder.animateControls(false, 2000);
                }
            }
        });

        EventTracker.onEvent(this, "video_immerse_play");
        // Ad size comes from the measured image view; a null task means a cached ad was used right
        // away and no request is sent.
        ApiTask task = generateVideoAdApi(card, immerseHolder.getVideoImageView().getMeasuredWidth(), immerseHolder.getVideoImageView().getMeasuredHeight());
        if (task != null) {
            addTaskToList(task);
            task.dispatch();
        }
    }

    /**
     * Builds a post-roll ad request for position 6, or handles a cached ad for the document at
     * once and returns null.
     */
    private VideoAdApi generateVideoAdApi(final VideoLiveCard card, int width, int height) {
        if (card == null) {
            return null;
        }

        // The ad size for position 6 is stored in dp, converted from the view's pixel size.
        AdSizeParams footerRequest = new AdSizeParams(6);
        footerRequest.width = DensityUtils.px2dp(width);
        footerRequest.height = DensityUtils.px2dp(height);
        AdParamsStore.get(6).update(footerRequest);

        // When the task finishes, its result goes to handleFetchVideoAdFinished for this card; a
        // cancel does nothing.
        VideoAdApi api = new VideoAdApi(new TaskListener() {
            @Override
            public void onAllFinish(BaseTask task) {
                if (task instanceof VideoAdApi) {
                    handleFetchVideoAdFinished(card, (VideoAdApi) task);
                }
            }

            @Override
            public void onCancel() {
            }
        });

        api.setDocId(card.id);
        api.setAdType(VideoAdApi.AD_TYPE);
        // A cached ad is used through the unsent api object; handleFetchVideoAdFinished lets it
        // pass thanks to the cache check.
        if (VideoAdApi.hasCachedAd(card.id)) {
            handleFetchVideoAdFinished(card, api);
            return null;
        }
        api.setSourceChannel(card.source_channel);

        // Asks for position 6 only.
        ArrayList<Integer> pos = new ArrayList<>(1);
        pos.add(6);
        api.setAdPositions(pos);
        return api;
    }

    /**
     * Like playImmerseVideo but with no controls animation and no ad request.
     */
    private void playNormalVideo(final VideoNormalHolder normalHolder, VideoLiveCard card) {
        if (normalHolder == null) {
            return;
        }

        IVideoData videoData = VideoDataConverter.toVideoData(
                card, IVideoData.VideoType.IMMERSE,
                !PluginManager.getInstance().get(VideoSettingService.class).isEnabled());
        HipuDBUtil.addHistoryCard(card);
        VideoManager.getInstance().afterSwitchVideo(this, normalHolder.videoImage, normalHolder.playButton,
                normalHolder.videoImage.getMeasuredWidth(), normalHolder.videoImage.getMeasuredHeight(), videoData);

        mPresenter.preCache(card);
        if (isEmbed(card)) {
            mPresenter.reportVideoPlay(card.mSdkVideoId, 0);
        }
        if ("youku".equalsIgnoreCase(card.mSdkProvider)) {
            mPresenter.reportVideoPlay(card.mSdkVideoId, 1);
        }

        // Clears the toggle listener so an earlier immerse holder's controls stop reacting to this
        // video.
        mVideoPresenter.setToggleInfoListener(null);
        EventTracker.onEvent(this, "video_immerse_play");
    }

    /**
     * Video ads play in their holder unless that URL is already playing; other ads run the
     * image-ad timer.
     */
    private void playAd(RecyclerView.ViewHolder holder, AdvertisementCard card) {
        if (holder instanceof VideoPlayable) {
            if (!VideoManager.getInstance().isCurrentVideo(card.videoUrl)) {
                ((VideoPlayable) holder).startPlay(false);
            }
        } else {
            playImageAd(card);
        }
    }

    /**
     * Starts the image-ad timer; finishImageAdRunnable moves on when it expires.
     */
    private void playImageAd(AdvertisementCard card) {
        // Duration is in seconds: a duration of 5 gives 5000 ms, while 0 or a null card falls back
        // to 3000 ms.
        totalAdTime = card != null && card.getAdDuration() > 0 ? card.getAdDuration() * 1000 : SCROLL_DURATION;
        showAdTime = System.currentTimeMillis();
        AsyncTaskHelper.postDelayed(finishImageAdRunnable, totalAdTime);
    }

    /**
     * Ads with a video URL become downloaded video data carrying ad info with show type 1; others
     * become ad info only.
     */
    public Object generatePostAdData(AdvertisementCard ad) {
        if (!TextUtils.isEmpty(ad.videoUrl)) {
            IVideoData videoData = VideoDataBuilder.buildVideoData(ad, IVideoData.VideoType.IMMERSE, true, true, false);
            videoData.setDownloaded(true);
            videoData.setAdInfoData(VideoDataBuilder.buildAdInfoData(ad, this));
            videoData.getAdInfoData().setShowType(1);
            return videoData;
        } else {
            return VideoDataBuilder.buildAdInfoData(ad, this);
        }
    }

    private ImmerseInfoRecyclerViewV2 mRecyclerView;
    private boolean isAlive;
    /**
     * Reused buffer for getLocationOnScreen calls; index 1 holds the screen y.
     */
    private final int[] location = new int[2];

    /**
     * Plays the active item only when one is pending; isScrolled is not read.
     */
    public void playLastShowed(boolean isScrolled) {
        if (changed) {
            View view = mLayoutManager.findViewByPosition(lastShowed);
            // Cleared before playing, so repeated idle callbacks do not restart the same item.
            changed = false;
            playVideo(view, mPresenter.getCardAt(lastShowed), false);
        }
    }

    /**
     * Sends the card-view report; the exposure timer and onPause call it.
     */
    private void sendCardViewInfo() {
        CardExposureReporter.getInstance().reportCardViewInfo("VideoImmerseActivity", getOnlineActionSrc(), getOnlinePage(), null, channelFromId, mPushMeta);
    }

    /**
     * Picks the active item while scrolling and plays it when the scroll settles.
     */
    public class ImmerseScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);

            switch (state) {
                // A drag stops any running animated scroll, leaving control to the user.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    handler.removeMessages(2);
                    break;
                // At rest the pending item plays and the cards on screen are reported.
                case RecyclerView.SCROLL_STATE_IDLE:
                    playLastShowed(true);
                    reportCardsInNewsList(false);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (VideoManager.getInstance().isFullScreen()) {
                return;
            }

            // Active item starts as the middle of the visible range; for example first visible 3
            // and last visible 5 give 4.
            if (mLayoutManager.getChildCount() <= 0) {
                return;
            }

            int middlePosition = (mLayoutManager.findFirstVisibleItemPosition()
                    + mLayoutManager.findLastVisibleItemPosition()) / 2;

            // At the top, item 0 is active, or item 1 when the first child is a TextView.
            if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                if (recyclerView.getChildAt(0) instanceof TextView) {
                    middlePosition = 1;
                } else {
                    middlePosition = 0;
                }
            } else if (mPresenter.getDataList() != null && mLayoutManager.findLastCompletelyVisibleItemPosition() >= mPresenter.getDataList().size() - 1) {
                // Near the end the item before the last fully visible one is active.
                middlePosition = mLayoutManager.findLastCompletelyVisibleItemPosition() - 1;
            } else if (lastShowed == 0 && middlePosition != lastShowed && mLayoutManager.findViewByPosition(0) != null) {
                RecyclerView.ViewHolder firstViewHolder = mRecyclerView.getChildViewHolder(mLayoutManager.findViewByPosition(0));
                if (firstViewHolder instanceof VideoImmerseHolder) {
                    VideoImmerseHolder firstVideoView = (VideoImmerseHolder) firstViewHolder;
                    firstVideoView.videoImage.getLocationOnScreen(location);
                    middlePosition = location[1] < 0 ? lastShowed + 1 : lastShowed;
                } else if (firstViewHolder instanceof VideoNormalHolder) {
                    VideoNormalHolder firstVideoView = (VideoNormalHolder) firstViewHolder;
                    firstVideoView.videoImage.getLocationOnScreen(location);
                    middlePosition = location[1] < 0 ? lastShowed + 1 : lastShowed;
                } else if (firstViewHolder instanceof AdBaseViewHolder) {
                    AdBaseViewHolder adBaseViewHolder = (AdBaseViewHolder) firstViewHolder;
                    adBaseViewHolder.itemView.getLocationOnScreen(location);
                    middlePosition = location[1] < 0 ? lastShowed + 1 : lastShowed;
                }
            }

            // An item more than half above the screen yields to the next one; for a 600 px item, y
            // = -350 is below -300, so the position moves up by one.
            View view = mLayoutManager.findViewByPosition(middlePosition);
            if (view != null) {
                view.getLocationOnScreen(location);
                if (location[1] < -view.getHeight() / 2) {
                    middlePosition++;
                }
            }

            // Switching releases the player, moves the active flags and marks the new item as
            // pending; playing waits for the idle state.
            if (middlePosition != lastShowed) {
                VideoManager.getInstance().setAutoSwitch(true);
                VideoManager.getInstance().hideAndReleaseVideoView();
                activeItem(lastShowed, false);
                activeItem(middlePosition, true);
                lastShowed = middlePosition;
                changed = true;
            }
        }
    }

    /**
     * Called by the exposure timer that onResume starts every 15 seconds.
     */
    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    /**
     * Each attached child's adapter position goes to the presenter, and it can be NO_POSITION;
     * detaching does nothing.
     */
    public class ChildAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            mPresenter.updateRelatedVideoView(mRecyclerView.getChildViewHolder(view).getAdapterPosition());
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    }

    /**
     * Marks the activity alive, resumes an interrupted auto-advance and the player, resumes the
     * image-ad timer, and restarts the exposure timer and page reports.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAlive = true;
        if (handler != null && pauseScroll) {
            pauseScroll = false;
            scrollToNext(5);
        }
        VideoManager.getInstance().onActivityResume(this);
        if (mPresenter == null) {
            return;
        }

        // An image ad interrupted by pause resumes with its remaining time;
        // otherwise a showing ad item finishes at once.
        long time = pauseAdTime - showAdTime;
        // Example: 3000 ms ad shown at 1000, paused at 2200, so time is 1200 and the finish posts
        // after 1800 ms.
        if (!(showAdTime > 0 && time > 0 && time < totalAdTime)) {
            // current must be in the adapter's range before it is read; a 0 total means no image
            // ad ever ran.
            if (totalAdTime > 0 && current >= 0 && current < mAdapter.getNewsCount()) {
                if (mAdapter.getNewsItem(current) instanceof AdvertisementCard) {
                    AsyncTaskHelper.post(finishImageAdRunnable);
                }
            }
        } else {
            AsyncTaskHelper.postDelayed(finishImageAdRunnable, totalAdTime - time);
        }

        mPresenter.updateData();
        // Report timer fires every 15 000 ms and calls onTimeReport.
        CardExposureReporter.getInstance().startReportTimer(this, this, 15 * 1000);
        CardExposureReporter.getInstance().reportPageStart("VideoImmerseActivity", getOnlineActionSrc(), getOnlinePage(), ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId, null, channelFromId,
                mPushMeta);
        PageStatManager.getInstance().setCurrentPage(getOnlinePage());
    }

    /**
     * Marks the activity not alive, pauses the player, and stops fade-out messages and the ad
     * timer while recording when the pause happened.
     */
    @Override
    public void onPause() {
        super.onPause();
        isAlive = false;
        VideoManager.getInstance().onActivityPause(this);

        handler.removeMessages(1);
        // pauseAdTime with showAdTime gives how long the image ad ran, which onResume uses.
        pauseAdTime = System.currentTimeMillis();
        AsyncTaskHelper.remove(finishImageAdRunnable);

        hideIndicates();
        // When finishing, the player is released now instead of waiting for onDestroy.
        if (isFinishing()) {
            VideoManager.getInstance().setAutoSwitch(true);
            VideoManager.getInstance().onActivityDestroy(this);
        }
        sendCardViewInfo();
        CardExposureReporter.getInstance().stopReportTimer(this);
    }

    /**
     * Reports the cards visible in the list; pageStart is true only for the first report after
     * layout.
     */
    private void reportCardsInNewsList(boolean pageStart) {
        CardExposureReporter.getInstance().reportCardsInNewsList(this, "VideoImmerseActivity",
                "", mRecyclerView, mAdapter, 0, pageStart, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.reportRelatedVideos();
    }

    /**
     * In black-background mode the status bar style and transparent toolbar are applied again
     * after a night-mode change.
     */
    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        if (isBlackBackground()) {
            StatusBarUtil.applyStatusBarStyle(this);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 显示底部评论提示
     */
    public void showIndicates() {
        // getPreferences uses this activity's own preference file, so the flag counts for this
        // screen only.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean indicated = preferences.getBoolean(INDICATE_COMMENT, false);
        if (indicated) {
            return;
        }

        // Flag is saved before the layout checks, so if no video holder is found the hint is still
        // never tried again.
        preferences.edit().putBoolean(INDICATE_COMMENT, true).apply();

        mIndicatorComment = (TextView) findViewById(R.id.tv_comment_indicate);
        // Walks the laid-out children until it finds a video holder to anchor the hint; ad holders
        // are skipped.
        int customCount = mLayoutManager.getChildCount();
        View firstChild = mLayoutManager.getChildAt(0);
        if (firstChild == null) return;
        RecyclerView.ViewHolder firstChildVH = mRecyclerView.getChildViewHolder(firstChild);
        for (int i = 0; i < customCount; i++) {
            if (isVideoCardHolder(firstChildVH)) break;
            firstChild = mLayoutManager.getChildAt(i + 1);
            if (firstChild != null) {
                firstChildVH = mRecyclerView.getChildViewHolder(firstChild);
            }
        }
        if (!isVideoCardHolder(firstChildVH)) return;

        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIndicatorComment.getLayoutParams();

        // Hint top sits 14 dp above the child's bottom; left is six tenths of its width with
        // integer division, so 1080 px gives 108 * 6 = 648.
        layoutParams.topMargin = firstChild.getBottom() - DensityUtils.dp2px(14);
        DensityUtils.dp2px(12);
        layoutParams.leftMargin = (firstChild.getWidth() / 10) * 6;
        mIndicatorComment.setLayoutParams(layoutParams);

        // A new handler replaces the shared one; the fade-in goes now and the fade-out after 1000
        // ms.
        handler = new ImmerseHandler(this);
        Message commentsIn = handler.obtainMessage(0);
        commentsIn.obj = mIndicatorComment;
        handler.sendMessage(commentsIn);
        Message message = handler.obtainMessage(1);
        message.obj = mIndicatorComment;
        handler.sendMessageDelayed(message, COMMENT_DURATION);
    }

    /**
     * Hides both hints at once, so pausing never leaves one on screen.
     */
    private void hideIndicates() {
        if (mIndicatorScroll.getVisibility() == View.VISIBLE) {
            mIndicatorScroll.setVisibility(View.GONE);
        }
        if (mIndicatorComment.getVisibility() == View.VISIBLE) {
            mIndicatorComment.setVisibility(View.GONE);
        }
    }

    /**
     * 显示上滑提示
     */
    private void showScrollIndicator() {
        // Shown once per activity preference file, like the comment hint.
        final SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean indicated = preferences.getBoolean(INDICATE_SCROLL, false);
        if (indicated) {
            return;
        }
        preferences.edit().putBoolean(INDICATE_SCROLL, true).apply();

        // Fades the hint in now and out after 3000 ms through a new handler.
        handler = new ImmerseHandler(this);
        Message message = handler.obtainMessage(0);
        message.obj = mIndicatorScroll;
        handler.sendMessage(message);
        Message dissolve = handler.obtainMessage(1);
        dissolve.obj = mIndicatorScroll;
        handler.sendMessageDelayed(dissolve, SCROLL_DURATION);
    }

    /**
     * Removes any earlier mask first, so at most one semi-transparent black view covers the
     * window's decor view.
     */
    public void showMask() {
        removeMask();
        mMask = new View(this);
        mMask.setBackgroundColor(0x5B000000);
        ViewGroup parent = (ViewGroup) getWindow().getDecorView();
        parent.addView(mMask);
    }

    private View mMask;

    /**
     * Removes the mask from the decor view and clears the field; with no mask it does nothing.
     */
    public void removeMask() {
        if (mMask != null) {
            ViewManager parent = (ViewManager) getWindow().getDecorView();
            parent.removeView(mMask);
            mMask = null;
        }
    }

}
