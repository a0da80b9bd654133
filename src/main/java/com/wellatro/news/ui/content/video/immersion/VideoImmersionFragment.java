/*
 * Shows a vertically paged, full-screen feed of video and ad cards and plays the card that settles
 * on screen. A RecyclerView with a PagerSnapHelper and the inner VideoLayoutManager snaps one card
 * per page, and each time scrolling goes idle the first completely visible card is handed to
 * playVideo. An injected VineContract.Presenter, chosen by the "vine_type" argument, supplies the
 * cards and takes report calls; the shared VideoManager singleton and an IVideoPresenter, created
 * on the first video play, drive playback into each holder's container. Visibility callbacks start
 * and stop playback and exposure timing, app-state callbacks drive a background-play notification,
 * and gestures, EventBus events and float comment or collection panels all act on the current
 * holder. Order matters: the presenter must be injected before initPresenter and initStayElement
 * read it, and the first play waits for the first layout with children and for any entry
 * transition.
 */
package com.wellatro.news.ui.content.video.immersion;

import com.wellatro.news.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopePauseLifeCycle;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.content.video.vine.VineEmptyPresenter;
import com.wellatro.news.ui.content.video.vine.comment.FloatCommentFragment;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;
import com.wellatro.news.ui.content.video.vine.view.GestureMonitoringtLayout;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.inject.RefreshComponentManager;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.VineShareDataAdapter;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.news.voice.ui.AudioPlayTempoSelectFragment;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.IShareDataAdapter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.vine.view.VineFloatView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FloatCommentController;
import unnamed.VineLoadingViewHolder;
import unnamed.VineActionModule;
import unnamed.VineFirstPlayEvent;
import unnamed.FloatNewsCollectionController;
import unnamed.LongClickGuideController;
import unnamed.FloatCommentHandler;
import unnamed.VineVideoViewHolder;
import unnamed.VineHotTrackingModule;
import unnamed.VinePositionEvent;
import unnamed.FloatEmbeddedCollectionController;
import unnamed.FloatCommentReporter;
import unnamed.VineEndViewHolder;
import unnamed.CardListResponse;
import unnamed.VideoNotificationHelper;
import unnamed.VideoPageListenerFactory;
import unnamed.ItemPool;
import unnamed.ChannelStayElementBuilder;
import unnamed.Logger2;
import unnamed.DeviceUtils;
import unnamed.GestureMonitorListener;
import unnamed.FragmentVisibilityHelper;
import unnamed.VineChannelModule;
import unnamed.InsightCollectionLoadedEvent;
import unnamed.VineProfileModule;
import unnamed.VineTopicModule;
import unnamed.VineFragmentDestroyEvent;
import unnamed.ChannelState;
import unnamed.TransitionManager;
import unnamed.PageStatManager;
import unnamed.VineSingleAdModule;
import unnamed.VideoDataBuilder;
import unnamed.FloatViewContract;
import unnamed.CardExposureReporter;
import unnamed.VideoLayoutListener;
import unnamed.CleanScreenEvent;
import unnamed.InsightConfig;
import unnamed.VineVideoCollectionModule;
import unnamed.CollectionItemSelectedEvent;
import unnamed.VideoDataConverter;
import unnamed.ReceiverRegistrar;
import unnamed.VineDirectModule;
import unnamed.ActionLogger;
import unnamed.VineAdapter;
import unnamed.VineSingleModule;
import unnamed.PlayNextVideoEvent;
import unnamed.VineAdVideoViewHolder;
import unnamed.VineEmptyViewHolder;
import unnamed.VineTencentAdViewHolder;
import unnamed.ToastUtil;
import unnamed.ClickUtil2;
import unnamed.AppStateMonitor;
import unnamed.VinePlayerPresenter;
import unnamed.DebugToast;
import unnamed.VineImageAdViewHolder;
import unnamed.StatusBarUtil;
import unnamed.VineScrollListener;
import unnamed.DensityUtils;
import unnamed.AppStateListener;

/**
 * Acts as the presenter's view, the clean-screen button's click listener, a periodic exposure-time
 * listener, the gesture target of the content container and an app foreground or background
 * listener.
 */
public class VideoImmersionFragment extends HipuBaseFragment implements VineContract.View, View.OnClickListener,
        CardExposureReporter.ReportTimeListener, GestureMonitorListener, AppStateListener {
    /**
     * In seconds; onVideoPrepared multiplies it by 1000 to compare with the millisecond duration,
     * so a 14999 ms video keeps seeking off and a 15000 ms one turns it on.
     */
    private static final int MIN_TIME_FOR_ENABLE_SEEK = 15;

    /**
     * onActivityResult reacts to this code by replaying the current card 100 ms later, but only
     * once a video presenter exists.
     */
    public static final int REQUEST_CODE = 100;
    private static final String TAG = VideoImmersionFragment.class.getSimpleName();
    /**
     * Each folder and JSON pair is fed to the Lottie indicator in showIndicates: the left pair for
     * the "left" hint, the zoom pair for the "zoom" hint.
     */
    private static final String ASSETS_FOLDER_LEFT = "anims/vine/tip_left/images";
    private static final String FILENAME_LEFT = "anims/vine/tip_left/data.json";
    private static final String ASSETS_FOLDER_ZOOM = "anims/vine/tip_zoom/images";
    private static final String FILENAME_ZOOM = "anims/vine/tip_zoom/data.json";
    private static final String ASSETS_FOLDER_LONGCLICK = "anims/vine/tip_longclick/images";
    private static final String FILENAME_LONGCLICK = "anims/vine/tip_longclick/data.json";

    /**
     * Filled by the component that injectActivity picks from "vine_type"; unknown types get the
     * VineEmptyPresenter singleton instead, and setPresenter can replace it later.
     */
    @Inject
    public VineContract.Presenter mPresenter;
    private SuspensionFloatView suspensionFloatView;
    /**
     * Assigned in onCreateView from the singleton; several methods still call
     * VideoManager.getInstance() directly, which reaches the same object.
     */
    private VideoManager mVideoManager;
    /**
     * Stays null until the first video or ad-video play runs initVideo; later plays only rebind it
     * to the new holder's float view.
     */
    private IVideoPresenter mVideoPresenter;
    /**
     * Adapter position that gets the entry transition and the first play; stays 0 unless
     * setFirstPlayPosition sets it.
     */
    private int mFirstPlayPosition;
    private NewsRecyclerViewV2 mRecyclerView;
    private VideoLayoutManager mLayoutManager;
    private VineAdapter mAdapter;
    /**
     * True until the first video or ad-video play creates the player through initVideo; afterwards
     * plays reuse mVideoPresenter.
     */
    private boolean videoCreate = true;
    /**
     * While true, playVideo refuses to play; onLayoutCompleted clears it on the first layout with
     * children, and onRefresh sets it again so the next layout redoes the first-play setup.
     */
    private boolean init = true;

    private FloatCommentController floatCommentController;

    /**
     * The list last given to updateData, shared by reference with the adapter and the collection
     * panels; null until the first updateData call.
     */
    private List<Object> dataList;

    /**
     * Created only when isVideoCollection holds; the second controller is created on demand for
     * cards that carry an embedded collection.
     */
    private FloatNewsCollectionController floatNewsCollectionController;
    private FloatEmbeddedCollectionController floatNewsCollectionController2;

    /**
     * Cached so showVideoCollection can reopen the regular collection panel with the same
     * response.
     */
    private CardListResponse newsCollectionResponse;

    private SeekBar mBottomProgressBar;
    /**
     * Not a video length: the millisecond timestamp when page timing started, set in resume and
     * zeroed in pause.
     */
    private long duration;
    /**
     * -1 until the first play; comparing it with the new position tells whether the user swiped
     * forward or back.
     */
    private int mLastPosition = -1;
    private YdTextView mSeekSlash;
    private YdTextView mSeekProgress;
    private YdTextView mSeekDuration;
    /**
     * True for ads and for videos shorter than MIN_TIME_FOR_ENABLE_SEEK; while true the seek bar's
     * touch listener swallows touches.
     */
    private boolean mDisableSeek = true;
    /**
     * Set after the ad branch of playVideo and read by onVideoPrepared to keep seeking off for
     * ads.
     */
    private boolean mPlayingAd = false;
    /**
     * Set by onVideoPrepared and cleared on the next ACTION_DOWN, so the rest of a touch gesture
     * that began before the video was prepared is swallowed.
     */
    private boolean mSeekCanceled = false;
    /**
     * True when the argument "source_type" is 26; passed to the comment controller when binding a
     * video card.
     */
    private boolean isFromPush = false;
    /**
     * Empty strings unless the presenter's refresh data carries a channel; both ids go into
     * exposure reports.
     */
    private String channelFromId = "";
    private String channelId = "";

    private SwipeRefreshLayout mRefreshLayout;
    private String impid;
    public String mDocId;
    public Card mCard;
    private View rootView;
    private VideoImmersionAction videoImmersionAction;
    /**
     * True until the first onVisibleToUser completes, so resume does not start a play of its own
     * the first time; that first play comes from layout.
     */
    private boolean isFirstVisibleToUser = true;
    /**
     * Cleared while the page is hidden; onVideoComplete will not auto-advance to the next card
     * while it is false.
     */
    private boolean isVisibleToUser = true;
    private View immerseOther;
    /**
     * Current clean-screen state; clearScreen returns at once when asked for the state already
     * held.
     */
    private boolean isCleanScreen = false;
    private ImageView mbtnCleanScreen;
    private BroadcastReceiver mNightmodeReceiver;
    /**
     * Set when showNotification starts for a live card and cleared by closeNotification; while
     * set, pause and resume callbacks refresh the notification and a late cover image may still
     * post it.
     */
    private boolean isVideoPlayBackground = false;

    /**
     * Lets setNewsCollectionResponse do its scroll and show setup only on the first response.
     */
    private boolean isFirstShowFloatCollection = true;
    /**
     * Tag returned by the entry transition; when empty after handleTransAnimation,
     * onLayoutCompleted schedules the first play itself.
     */
    private String transTag;
    /**
     * Created lazily by getPraisePool with the fragment's context.
     */
    private ItemPool mPraisePool;
    private View mLoading;
    private LottieAnimationView mIndicate;
    private LongClickGuideController longClickGuideController;
    private RedEnvelopePauseLifeCycle redEnvelopePauseLifeCycle;
    /**
     * True between onStart and onStop; onLayoutCompleted and playVideo skip their work while it is
     * false.
     */
    private boolean isAlive;
    /**
     * Disposed and cleared by closeSeekBarStyleChangeTimer, which runs whenever the bar is hidden
     * and in onDestroy.
     */
    public Disposable returnThinStyleForSeekBarDisposable = null;

    /**
     * Only the background and foreground transitions matter here.
     */
    @Override
    public void onAppStart() {

    }

    @Override
    public void onAppBackground() {
        // Acts only when the fragment is visible and a video is playing: posts the background-play
        // notification and registers its control receiver against this fragment.
        if (isVisible()) {
            Logger2.debug("videoplay", "AppBackground");
            if (VideoManager.getInstance().isPlaying()) {
                showNotification();
                VideoNotificationHelper.registerControlReceiver(this);
            }
        }
    }

    @Override
    public void onAppForeground() {
        // closeNotification removes both the notification and the control receiver registered on
        // the way to the background.
        if (isVisible()) {
            closeNotification();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        AppStateMonitor.getInstance().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Steps run in dependency order: inflate, inject the presenter, build the views, then
        // attach the adapter and start loading through the presenter, and only then read the video
        // manager; layout callbacks that use mVideoManager run after the view is attached.
        rootView = inflateView(inflater, container, R.layout.video_immersion_fragment);
        injectActivity();
        initView();
        initPresenter();
        mVideoManager = VideoManager.getInstance();
        // The comment panel is hosted in the R.id.video_fragment container of the activity, which
        // must be an AppCompatActivity for these casts to succeed.
        floatCommentController = new FloatCommentController((AppCompatActivity) getActivity(), null, R.id.video_fragment, 1);
        floatCommentController.setCommentHandler(new FloatCommentHandler(((AppCompatActivity) getActivity()), mPresenter));
        floatCommentController.setReplyHandler(new FloatCommentHandler(((AppCompatActivity) getActivity()), mPresenter));
        floatCommentController.setReporter(new FloatCommentReporter(mPresenter));
        // Resolves the night_bg theme attribute to a resource id for the panel background;
        // onNightModeChanged repeats this when the mode flips.
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.night_bg, typedValue, true);
        floatCommentController.setBackgroundResource(typedValue.resourceId);
        // Keeps the current video holder in step with the comment sheet: while sliding it passes
        // state 1 with the sheet's top y, and only the expanded and hidden states are forwarded on
        // a settle.
        floatCommentController.setBehaviorChangedListener(new FloatCommentFragment.BehaviorChangedListener() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                VineVideoViewHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    currentHolder.onCommentPanelChanged(1, bottomSheet.getY());
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 3: expanded, 5: hidden
                if (newState == 3) {
                    VineVideoViewHolder currentHolder = getCurrentHolder();
                    if (currentHolder != null) {
                        currentHolder.onCommentPanelChanged(newState, bottomSheet.getY());
                    }
                } else if (newState == 5) {
                    VineVideoViewHolder currentHolder = getCurrentHolder();
                    if (currentHolder != null) {
                        // A hidden sheet reports y 0 rather than its real position.
                        currentHolder.onCommentPanelChanged(newState, 0);
                    }
                }
            }
        });
        // Read before initStayElement, which uses impid as the default trans info; playVideo also
        // writes it into the first played card.
        impid = getBundle().getString("vine_play_card_imp_id");


        initStayElement();

        // Creates the regular collection panel only for collection pages.
        initFloatNewsCollectionController();

        // EventBus throws when a subscriber registers twice, so a second onCreateView on the same
        // instance checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Needs mPresenter, so it must come after injectActivity.
        initChannelInfo();
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.vine_content_container);
        // Gesture callbacks (onUp, onLeft, onDown, zoom and long-press moves) arrive only when the
        // inflated container is the monitoring subtype.
        if (constraintLayout instanceof GestureMonitoringtLayout) {
            ((GestureMonitoringtLayout) constraintLayout).setOnGestureMonitoringtListener(this);
        }
        return rootView;
    }

    /**
     * Picks the injection component from "vine_type": 0 channel, 1 direct, 2 topic, 3 single, 4
     * profile, 5 action, 6 hot tracking, 7 video collection, 8 single ad. Missing arguments read
     * as an empty bundle, so vine_type defaults to 0 and the channel component is used.
     */
    private void injectActivity() {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return;
        }
        // Source type 26 marks an entry from a push; the flag later goes to the comment
        // controller.
        isFromPush = bundle.getInt("source_type", -1) == 26;
        int vineType = bundle.getInt("vine_type", 0);
        RefreshComponentManager instance = RefreshComponentManager.getInstance();
        switch (vineType) {
            case 0:
                instance.plusVineChannelComponent(new VineChannelModule(this, bundle)).inject(this);
                break;
            case 1:
                instance.plusVineDirectComponent(new VineDirectModule(this, bundle)).inject(this);
                break;
            case 2:
                instance.plusVineTopicComponent(new VineTopicModule(this, bundle)).inject(this);
                break;
            case 3:
                instance.plusVineSingleComponent(new VineSingleModule(this, bundle)).inject(this);
                break;
            case 4:
                instance.plusVineProfileComponent(new VineProfileModule(this, bundle)).inject(this);
                break;
            case 5:
                instance.plusVineActionComponent(new VineActionModule(this, bundle)).inject(this);
                break;
            case 6:
                instance.plusVineHotTrackingComponent(new VineHotTrackingModule(this, bundle)).inject(this);
                break;
            case 7:
                instance.plusVinVideoCollectionComponent(new VineVideoCollectionModule(getActivity(), this, bundle)).inject(this);
                break;
            case 8:
                instance.plusVineAdSingleComponent(new VineSingleAdModule(this, bundle)).inject(this);
                break;
            default:
                mPresenter = VineEmptyPresenter.getInstance();
                break;
        }
    }

    /**
     * Copies the channel's fromId and id when the presenter's refresh data carries a channel;
     * otherwise both stay empty strings.
     */
    private void initChannelInfo() {
        Channel channel = null;
        if (mPresenter.getRefreshData() != null) {
            channel = mPresenter.getRefreshData().channel;
        }
        if (channel != null) {
            channelFromId = channel.fromId;
            channelId = channel.id;
        }
    }


    /**
     * Builds the dwell-time element for this page. The source picks its type: 10 gives 2, 11 gives
     * 86, anything else 8. Card id, page id and trans info start from the arguments and are then
     * overridden by the held card and by the "newsData" card.
     */
    private void initStayElement() {
        Card redirectCard = (Card) getBundle().getSerializable("newsData");
        //更新stayElement
        stayElement = ChannelStayElementBuilder
                .create(mPresenter.getSource() == 10 ? 2 :
                        (mPresenter.getSource() == 11 ? 86 : 8))
                .setCardType("video_live")
                .setCardId(getBundle().getString("vine_play_card_id"))
                .setPageId(getBundle().getString("vine_from_id"))
                .setTransInfo(impid)
                .build();

        // A card already held overrides the doc id, and its trans info only when non-null.
        if (mCard != null) {
            stayElement.setDocId(mCard.id);
            if (mCard.transInfo != null) {
                stayElement.setTransInfo(mCard.transInfo);
            }
        }
        // Applied after mCard, so the redirect card's values win; its doc id and page id are set
        // even when null, trans info only when non-null.
        if (redirectCard != null) {
            if (redirectCard.transInfo != null) {
                stayElement.setTransInfo(redirectCard.transInfo);
            }
            stayElement.setDocId(redirectCard.id);
            stayElement.setPageId(redirectCard.pageId);
        }
        // Defaults to 0 when the argument is absent.
        stayElement.setActionSrc(getBundle().getInt("actionSrc", 0));
    }

    @NonNull
    public static VideoImmersionFragment newInstance(final Bundle args, VideoImmersionAction action) {
        VideoImmersionFragment fragment = new VideoImmersionFragment();
        fragment.setArguments(args);
        fragment.videoImmersionAction = action;
        return fragment;
    }

    private void initView() {
        immerseOther = rootView.findViewById(R.id.immersive_other);
        mRefreshLayout = rootView.findViewById(R.id.vine_refresh);
        // Pull-to-refresh reloads through the presenter; initPresenter enables the layout only for
        // presenter type 0.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (null != mPresenter) {
                    mPresenter.refresh();
                }
            }
        });
        // Shifts both spinner offsets down by the status bar height so the spinner clears it; for
        // example offsets 0 and 64 px with a 24 px bar become 24 and 88.
        int fix = StatusBarUtil.getStatusBarHeight();
        mRefreshLayout.setProgressViewOffset(false, mRefreshLayout.getProgressViewStartOffset() + fix, mRefreshLayout.getProgressViewEndOffset() + fix);
        mBottomProgressBar = rootView.findViewById(R.id.vine_bottom_progress_bar);
        // Only user-driven changes reach the video presenter, so progress updates written by the
        // player do not turn into seeks; start and stop bracket each drag.
        mBottomProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                if (!b) {
                    return;
                }
                mVideoPresenter.doVideoDragging(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mVideoPresenter.doVideoDragStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mVideoPresenter.doVideoDragEnd();
            }
        });
        // Returning true swallows the touch, false lets the SeekBar handle it. Example: on a
        // prepared 30 s video a touch switches to the dragging style and falls through to the
        // drag; on an ad the touch is eaten.
        mBottomProgressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mSeekCanceled = false;
                }
                if (mSeekCanceled) {
                    return true;
                }
                if (!mDisableSeek) {
                    changeSeekBarStyle(2);
                }
                return mDisableSeek;
            }
        });
        // The bar starts hidden until onVideoPrepared decides whether seeking is allowed.
        changeSeekBarStyle(0);
        mSeekSlash = rootView.findViewById(R.id.dragging_slash);
        mSeekProgress = rootView.findViewById(R.id.dragging_progress);
        mSeekDuration = rootView.findViewById(R.id.dragging_duration);
        mbtnCleanScreen = rootView.findViewById(R.id.btn_clean_screen);
        mbtnCleanScreen.setOnClickListener(this);
        // INVISIBLE rather than GONE, so the dragging labels keep their layout space while hidden.
        mSeekSlash.setVisibility(View.INVISIBLE);
        mSeekProgress.setVisibility(View.INVISIBLE);
        mSeekDuration.setVisibility(View.INVISIBLE);
        mRecyclerView = rootView.findViewById(R.id.vine_content);
        // Without an item animator, notifyItemChanged rebinds a card without change animations.
        mRecyclerView.setItemAnimator(null);

        mLayoutManager = new VideoLayoutManager(getContext());
        mLayoutManager.setRecycleChildrenOnDetach(true);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // The second listener reports exposure and leaves clean-screen mode each time scrolling
        // goes idle.
        mRecyclerView.addOnScrollListener(new VineScrollListener());
        mRecyclerView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScrollStateChanged(INewsListV2 snapshot, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CardExposureReporter.getInstance().reportOnScrollIdle(getContext(), TAG, "", snapshot, mAdapter, 0, false, false);
                    clearScreen(false);
                }
            }

            @Override
            public void onScroll(INewsListV2 snapshot, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dx, int dy) {

            }
        });
        // Snapping leaves one card settled in view after each fling, which is the card playVideo
        // finds as first completely visible.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        mLoading = rootView.findViewById(R.id.no_network_default_view);
    }

    /**
     * An inner class so it can reach the fragment's list, flags and play methods.
     */
    public class VideoLayoutManager extends LinearLayoutManager {

        /**
         * -1 until the first scroll callback; onLayoutCompleted treats -1 and 0 (idle) alike.
         */
        public int scrollState = -1;

        public VideoLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return true;
        }

        @Override
        public void onScrollStateChanged(int state) {
            this.scrollState = state;
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                playCurrentVideo();
            }
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            // A layout while stopped neither plays nor scrolls.
            if (!isAlive()) {
                return;
            }
            if (init && getChildCount() > 0) {
                //handle the transition animation into this page.
                mVideoManager.hideAndReleaseVideoView();
                handleTransAnimation();

                // An empty tag means no transition started (no child at the first position, or it
                // is not a video holder), so the first play is scheduled 200 ms later instead of
                // from the transition's end runnable.
                if (TextUtils.isEmpty(transTag)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doFirstPlay();
                        }
                    }, 200);
                }

                // Cleared synchronously before the delayed or transition-driven doFirstPlay runs,
                // so playVideo's init check lets that first play through.
                init = false;
            } else if (scrollState <= 0 && getChildCount() > 1) {
                // scroll to the last laid-out video holder
                Logger2.info("CHI", "getChildCount: " + getChildCount());
                // Walks from the last child down to index 1 and scrolls to the first video holder
                // it meets; child 0 is never checked.
                for (int i = getChildCount() - 1; i > 0; i--) {
                    if (mRecyclerView.getChildViewHolder(getChildAt(i)) instanceof VineVideoViewHolder) {
                        Logger2.info("CHI", "scrollToPosition: " + i);
                        mRecyclerView.smoothScrollToPosition(mRecyclerView.getChildAdapterPosition(getChildAt(i)));
                        break;
                    }
                }
            }
        }
    }

    /**
     * The adapter reads cards through the presenter; onAttach precedes start, which begins
     * loading.
     */
    private void initPresenter() {
        mAdapter = new VineAdapter(this, mPresenter);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setEnabled(mPresenter.getType() == 0);
        mPresenter.onAttach();
        mPresenter.start();
    }

    /**
     * Runs the entry transition on the first-play card's video container. The first runnable hides
     * the real card while the animation plays; the second ends the transition, shows the card
     * again and performs the first play.
     */
    private void handleTransAnimation() {
        final View childView = mLayoutManager.findViewByPosition(mFirstPlayPosition);
        if (childView == null) {
            // If the first-play position is not laid out, no transition starts and transTag stays
            // empty.
            return;
        }
        if (mRecyclerView.getChildViewHolder(childView) instanceof VineVideoViewHolder) {
            VineVideoViewHolder holder = (VineVideoViewHolder) mRecyclerView.getChildViewHolder(childView);
            transTag = TransitionManager.getInstance().startTransition(
                    holder.videoContainer, null, null,
                    new Runnable() {
                        @Override
                        public void run() {
                            childView.setVisibility(View.INVISIBLE);
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            // Reads the field transTag, which is assigned when startTransition
                            // returns, before this end runnable fires.
                            TransitionManager.getInstance().endTransition(transTag);
                            childView.setVisibility(View.VISIBLE);
                            doFirstPlay();
                        }
                    });
        }
    }

    @Override
    public void playVideo(final int position) {
        if (init) {
            return;
        }
        // The red-envelope pause is lifted before any other checks except init.
        RedEnvelopeManager.Companion.getInstance().setPaused(false);
        if (mLayoutManager == null) {
            return;
        }
        final int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition != position || position < 0) {
            return;
        }

        final View view = mLayoutManager.findViewByPosition(firstCompletelyVisibleItemPosition);
        boolean moveToPosition = false;
        // No view, or the fragment is stopped: the player view is released, the bottom bar and
        // controls hidden and progress reset to 0.
        if (view == null || !isAlive) {
            mVideoManager.hideAndReleaseVideoView();
            setWriteCommentPartVisibility(false);
            mBottomProgressBar.setProgress(0);
            return;
        }

        // Empty, loading and end placeholders get the same release and hiding as a missing view.
        if (mRecyclerView.getChildViewHolder(view) instanceof VineEmptyViewHolder || mRecyclerView.getChildViewHolder(view) instanceof VineLoadingViewHolder || mRecyclerView.getChildViewHolder(view) instanceof VineEndViewHolder) {
            mVideoManager.hideAndReleaseVideoView();
            setWriteCommentPartVisibility(false);
            mBottomProgressBar.setProgress(0);
            return;
        }

        // A null card leaves the player and controls as they are.
        Card card = mPresenter.getCardAt(position);
        if (card == null) {
            return;
        }

        // Only the first-play position takes the impid passed in the arguments, and only when that
        // impid is non-empty.
        if (position == mFirstPlayPosition && !TextUtils.isEmpty(impid)) {
            // the first played card takes the impid passed in
            card.impId = impid;
        }

        // When the player already holds this card's video URL, nothing is restarted.
        if (isVideoPlaying(card)) {
            return;
        }
        // Controls are shown first; ad handlers hide them again. mPlayingAd is reset here and set
        // again only in the ad branch, for onVideoPrepared.
        setWriteCommentPartVisibility(true);
        mPlayingAd = false;

        // Live cards are tagged for reporting as a manual switch; collection pages also mark the
        // source type as video_collection.
        if (card instanceof VideoLiveCard) {
            VideoLiveCard ll = (VideoLiveCard) card;
            ll.onlineReportData.playMode = "default";
            ll.onlineReportData.playMethod = "manual_switch";
            if (isVideoCollection()) {
                ll.onlineReportData.srcType = "video_collection";
            }

            moveToPosition = playVideoLive(ll, view, position);
        } else if (card instanceof AdvertisementCard) {
            // The holder type picks the ad handler: a video-ad holder plays the ad video, the next
            // holder type checked only releases the player, and any other holder is treated as an
            // image ad.
            AdvertisementCard adCard = (AdvertisementCard) card;
            moveToPosition = mRecyclerView.getChildViewHolder(view) instanceof VineAdVideoViewHolder ? playAdVideo(adCard, view, position) :
                    (mRecyclerView.getChildViewHolder(view) instanceof VineTencentAdViewHolder ? playTencentAd(adCard, view, position)
                            : playImageAd(adCard, view, position));
            mPlayingAd = true;
        }
        // When no handler took the card (its holder type did not match), the list is scrolled to
        // the position instead of playing.
        if (!moveToPosition) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Nullable
    private VineVideoViewHolder getCurrentHolder() {
        int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        View view = mLayoutManager.findViewByPosition(pos);
        if (view != null && mRecyclerView.getChildViewHolder(view) instanceof VineVideoViewHolder) {
            return (VineVideoViewHolder) mRecyclerView.getChildViewHolder(view);
        }
        return null;
    }

    // Returns the seconds since the last call and restarts the count; 0 while paused.
    private long getPageDuration() {
        if (duration == 0L) {
            return 0L;
        }
        // Example: timing started at 10000 ms and now is 72500 ms, so 62500 / 1000 gives 62 s; the
        // 500 ms remainder is dropped and the start moves to 72500.
        long now = System.nanoTime() / 1000000L;
        long seconds = (now - duration) / 1000L;
        duration = now;
        return seconds;
    }

    /**
     * Returns true when playback was started on a video holder and false when the view holds
     * another holder type.
     */
    private boolean playVideoLive(final VideoLiveCard card, final View view, final int pos) {
        if (!(mRecyclerView.getChildViewHolder(view) instanceof VineVideoViewHolder)) {
            return false;
        }

        final VineVideoViewHolder holder = (VineVideoViewHolder) mRecyclerView.getChildViewHolder(view);
        if (holder != null) {
            VineFloatView vineFloatView = holder.floatView;
            // The first play creates the player; later plays leave full screen (passing whether
            // this card cannot use full screen) and rebind the existing presenter to the new
            // holder's float view.
            if (videoCreate) {
                videoCreate = false;
                initVideo(vineFloatView);
            } else {
                mVideoManager.exitFullScreenAndHide(!isCanFullScreen(card));
                mVideoPresenter.onFragmentCreate(this, vineFloatView);
            }
            // Hides the holder's cover and, for the vine presenter, hands it the bottom bar so
            // progress is drawn there.
            holder.showCover(false);
            if (mVideoPresenter instanceof VinePlayerPresenter) {
                ((VinePlayerPresenter) mVideoPresenter).setProgressBar(mBottomProgressBar);
            }
            Logger2.info("VINE'S HIGH", "create video data");
            // Autoplay follows the device's auto-play setting.
            boolean shouldAutoPlay = !DeviceUtils.isAutoPlayDisabled();
            IVideoData videoData = VideoDataConverter.convert(card, IVideoData.VideoType.VINE, shouldAutoPlay);
            // Only cards that passed review go into the vine history, saved as a clone whose id is
            // the doc id.
            if (card.isPassReview()) {
                HipuDBUtil.saveVineHistory(cloneCard(card));
            }
            mVideoManager.playVideo(getActivity(), holder.videoContainer, null, holder.getVideoCover(), holder.getVideoTitle(), videoData);

            // After starting playback, mCard and mDocId follow the holder's card, and the comment
            // activity, when it hosts this fragment, gets the same card and a rebound comment
            // controller.
            mPresenter.preCache(card);
            mCard = holder.getCard();
            mDocId = mCard.id;
            if (getActivity() instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) getActivity()).mCard = mCard;
                ((HipuBasedCommentActivity) getActivity()).mDocId = mDocId;
                floatCommentController.bindCard(mCard, isFromPush, ((HipuBasedCommentActivity) getActivity()).getCommentDetailHelper());
            }
            // The holder's praise view is added to the lazily created praise pool and pointed at
            // this fragment.
            FloatPraiseView floatPraiseView = holder.getFloatPraiseView();
            getPraisePool().a(floatPraiseView);
            floatPraiseView.setView(this);

            // Reports the swipe direction: from 4 to 5 sends 217, from 4 to 3 sends 218; the first
            // play (last position -1) and a replay of the same position send nothing.
            if (mLastPosition != pos && mLastPosition != -1) {
                int action = 0;
                if (pos > mLastPosition) {
                    action = 217;
                } else {
                    action = 218;
                }
                mPresenter.generateReportBuilder(mCard, action).send();
            }
            mLastPosition = pos;
            return true;
        }
        return false;
    }

    /**
     * Mirrors playVideoLive for ad videos, with these differences: comment controls are hidden,
     * the previous view is always released rather than leaving full screen, the data is built as
     * AD_VINE, nothing is saved to history, and the comment controller is bound with the push flag
     * false.
     */
    private boolean playAdVideo(final AdvertisementCard card, final View view, final int pos) {
        if (!(mRecyclerView.getChildViewHolder(view) instanceof VineAdVideoViewHolder)) {
            return false;
        }

        final VineAdVideoViewHolder holder = (VineAdVideoViewHolder) mRecyclerView.getChildViewHolder(view);
        if (holder != null) {
            setWriteCommentPartVisibility(false);
            VineFloatView vineFloatView = holder.floatView;
            if (videoCreate) {
                videoCreate = false;
                initVideo(vineFloatView);
            } else {
                mVideoManager.hideAndReleaseVideoView();
                mVideoPresenter.onFragmentCreate(this, vineFloatView);
            }
            holder.showCover(false);
            if (mVideoPresenter instanceof VinePlayerPresenter) {
                ((VinePlayerPresenter) mVideoPresenter).setProgressBar(mBottomProgressBar);
            }

            Logger2.info("VINE'S HIGH", "create video data");
            boolean shouldAutoPlay = !DeviceUtils.isAutoPlayDisabled();
            IVideoData videoData = VideoDataBuilder.buildAdVideoData(card, IVideoData.VideoType.AD_VINE, false, shouldAutoPlay);
            mVideoManager.playVideo(getActivity(), holder.getVideoContainer(), null, holder.getVideoCover(), holder.getVideoTitle(), videoData);

            mPresenter.preCache(card);
            mCard = holder.getCard();
            mDocId = mCard.id;

            if (getActivity() instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) getActivity()).mCard = mCard;
                ((HipuBasedCommentActivity) getActivity()).mDocId = mDocId;
                floatCommentController.bindCard(mCard, false, ((HipuBasedCommentActivity) getActivity()).getCommentDetailHelper());
            }
            // Tells the ad holder that its video has started, after the card and comment state are
            // updated.
            holder.onVideoStarted();

            if (mLastPosition != pos && mLastPosition != -1) {
                int action = 0;
                if (pos > mLastPosition) {
                    action = 217;
                } else {
                    action = 218;
                }
                mPresenter.generateReportBuilder(mCard, action).send();
            }
            mLastPosition = pos;
            return true;
        }
        return false;
    }

    private boolean playTencentAd(final AdvertisementCard card, final View view, final int pos) {
        // Releases any playing video, hides the comment controls and records the position; it
        // reports success whenever a holder is found for the view.
        if (mVideoManager != null) {
            mVideoManager.hideAndReleaseVideoView();
        }
        if ((VineTencentAdViewHolder) mRecyclerView.getChildViewHolder(view) == null) {
            return false;
        }
        setWriteCommentPartVisibility(false);
        mLastPosition = pos;
        return true;
    }

    /**
     * Returns false before touching the player when the view is not an image-ad holder; otherwise
     * the player is released and the holder shows its content. pause and resume later forward to
     * this holder type too.
     */
    private boolean playImageAd(AdvertisementCard card, View view, int pos) {
        if (!(mRecyclerView.getChildViewHolder(view) instanceof VineImageAdViewHolder)) {
            return false;
        }

        if (mVideoManager != null) {
            mVideoManager.hideAndReleaseVideoView();
        }

        final VineImageAdViewHolder holder = (VineImageAdViewHolder) mRecyclerView.getChildViewHolder(view);
        if (holder != null) {
            setWriteCommentPartVisibility(false);
            holder.showCover(false);
            holder.onShown();
            mLastPosition = pos;
            return true;
        }
        return false;
    }

    /**
     * Requires mVideoPresenter to be a VinePlayerPresenter; any other type makes the cast throw
     * ClassCastException.
     */
    private void replayVideo() {
        ((VinePlayerPresenter) mVideoPresenter).replayVideo(getActivity());
    }

    private void setWriteCommentPartVisibility(boolean visible) {
        // GONE collapses the bottom bar's space; the host's controls toggle together with it when
        // an action callback is set.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mBottomProgressBar.setVisibility(visibility);
        if (videoImmersionAction != null) {
            videoImmersionAction.setControlsVisible(visible);
        }
    }

    /**
     * After a configuration change the cover of the current video holder is hidden again, but only
     * while the fragment is visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isVisible()) {
            return;
        }
        final VineVideoViewHolder currHolder = getCurrentHolder();
        if (currHolder != null) {
            currHolder.showCover(false);
        }
    }

    /**
     * The 100 ms delay lets the returning page lay out before playCurrentVideo looks for the
     * visible card.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE == requestCode && mVideoPresenter != null) {
            if (mRecyclerView != null) {
                mRecyclerView.postDelayed(this::playCurrentVideo, 100L);
            }
        }
    }

    @Override
    public void setNewsCollectionResponse(CardListResponse cardListResponse) {
        this.newsCollectionResponse = cardListResponse;
        if (floatNewsCollectionController != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof VideoLiveCard) {
                    if (isShowFloatCollection() && isFirstShowFloatCollection) {
                        scrollToPosition();
                        initVideoCollectionCrad();
                        isFirstShowFloatCollection = false;
                        floatNewsCollectionController.show();
                        floatNewsCollectionController.updateCurrentCard(mCard, false);
                    }
                    floatNewsCollectionController.updateCurrentCard((Card) dataList.get(i), false);
                    mRefreshLayout.postDelayed(() -> floatNewsCollectionController.showCollection(mCard, cardListResponse, dataList, false), 200);
                    break;
                }
            }
        }
    }

    /**
     * Finds the argument card among live cards only and scrolls to its count among them. Example:
     * with [ad, liveA, liveB] and the argument id of liveB, videoIndex is 1 and the list scrolls
     * to position 1.
     */
    private void scrollToPosition() {
        int videoIndex = 0;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof VideoLiveCard) {
                if (TextUtils.equals(((VideoLiveCard) dataList.get(i)).id, getBundle().getString("vine_play_card_id"))) {
                    mCard = (VideoLiveCard) dataList.get(i);
                    // The hosting comment activity gets the card's docid, not its id, as mDocId.
                    if (getActivity() instanceof HipuBasedCommentActivity) {
                        ((HipuBasedCommentActivity) getActivity()).mCard = mCard;
                        ((HipuBasedCommentActivity) getActivity()).mDocId = mCard.docid;
                    }
                    // The delayed play gives the scroll a layout pass before the visible card is
                    // read.
                    mRecyclerView.scrollToPosition(videoIndex);
                    if (mRecyclerView != null) {
                        mRecyclerView.postDelayed(this::playCurrentVideo, 100L);
                    }
                    return;
                }
                videoIndex++;
            }
        }
    }

    /**
     * Only when no card is held yet: builds a placeholder live card whose id and docid are both
     * the argument card id and whose collection list holds the single argument collection id.
     */
    private void initVideoCollectionCrad() {
        if (mCard == null) {
            String cardId = getBundle().getString("vine_play_card_id");
            String collectionId = getBundle().getString("collection_id");
            Card card = new VideoLiveCard();
            mCard = card;
            card.docid = cardId;
            card.id = cardId;
            if (getActivity() instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity) getActivity()).mCard = mCard;
                ((HipuBasedCommentActivity) getActivity()).mDocId = mCard.docid;
            }
            List<String> collectionIds = new ArrayList<>();
            collectionIds.add(collectionId);
            ((VideoLiveCard) mCard).setVideoCollection(collectionIds);
        }
    }

    @Override
    public List<Object> getDataList() {
        return dataList;
    }

    /**
     * Source 6 is the page that opens the floating collection panel on arrival.
     */
    private boolean isShowFloatCollection() {
        return mPresenter.getSource() == 6;
    }

    /**
     * Here a missing "vine_type" reads as -1, so a page without arguments is not a collection even
     * though injectActivity gives it the channel component.
     */
    public boolean isVideoCollection() {
        return getBundle().getInt("vine_type", -1) == 7
                || isShowFloatCollection();
    }

    /**
     * Tears down in order: adapter, player binding, presenter, seek-bar timer; the destroy event
     * is posted before this fragment leaves EventBus, and the app-state listener goes last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        VideoManager.getInstance().onFragmentDestroy(this);
        if (mPresenter != null) {
            mPresenter.onDetach();
        }

        closeSeekBarStyleChangeTimer();

        EventBus.getDefault().post(new VineFragmentDestroyEvent());
        EventBus.getDefault().unregister(this);

        AppStateMonitor.getInstance().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ReceiverRegistrar.unregisterNightModeReceiver(getContext(), mNightmodeReceiver);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_clean_screen) {
            clearScreen(false);
        }
    }

    /**
     * Returns true when the back press was consumed. In priority order it leaves full screen,
     * closes a collection panel, closes the comment panel (not for system back), then posts the
     * current position as a sticky event; source 4 also opens the home short-video group and
     * consumes the press.
     */
    public boolean onBackPressed(boolean fromSystem) {
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return true;
        }

        if (floatNewsCollectionController != null && floatNewsCollectionController.handleBackPressed()) {
            return true;
        }
        if (!fromSystem && floatCommentController != null && floatCommentController.handleBackPressed()) {
            return true;
        }
        int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // The sticky event carries the first completely visible position and that card's docid,
        // and is only posted when a card exists there.
        if (pos >= 0 && mPresenter.getCardAt(pos) != null) {
            VinePositionEvent me = new VinePositionEvent(pos, mPresenter.getCardAt(pos).docid);
            EventBus.getDefault().postSticky(me);
        }
        if (mPresenter.getSource() == 4) {
            NavibarHomeActivity.launchToGroup(getActivity(), Group.FROMID_SHORTVIDEO, Group.FROMID_SHORTVIDEO, false, false, false);
            return true;
        }
        return false;
    }

    /**
     * Opens the share sheet for the current card with scenario 18 and reports the share widget as
     * action 801; returns silently when detached.
     */
    @Override
    public void showShareDialog(int actionSrc) {
        if (getActivity() == null) {
            return;
        }

        IShareDataAdapter shareDataAdapter = generateShareAdapter();
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(shareDataAdapter)
                .setScenario(18)
                .setOnlineActionSrc(actionSrc)
                .setCard(mCard));
        shareFragment.show(getActivity().getSupportFragmentManager(), null);
        shareFragment.setItemProcessor(new ShareFragment.ItemProcessor() {
            @Override
            public void onAction(int action) {
                // 46: playback speed item
                if (action == 46) {
                    showTempoSelectFragment(actionSrc);
                }
            }
        });
        mPresenter.generateReportBuilder(mCard, 801)
                .setElementName("SHARE_WIDGET").send();
    }

    /**
     * The channel comes from the refresh data when present, and the third argument is true only
     * for source 1.
     */
    public IShareDataAdapter generateShareAdapter() {
        return new VineShareDataAdapter(mCard, mPresenter.getRefreshData() != null ? mPresenter.getRefreshData().channel : null, (mPresenter.getSource() == 1));
    }

    /**
     * The tempo picker reads the current speed from the video manager and writes new speeds
     * through mVideoPresenter, then shows a debug toast.
     */
    private void showTempoSelectFragment(int actionSrc) {
        AudioPlayTempoSelectFragment fragment = AudioPlayTempoSelectFragment.newInstance(new AudioPlayTempoSelectFragment.TempoAction() {
            @Override
            public float getTempo() {
                return VideoManager.getInstance().getSpeed2();
            }

            @Override
            public void setTempo(float tempo) {
                mVideoPresenter.setSpeed(tempo);
                DebugToast.show(getActivity(), "正在" + tempo + "倍速播放");
            }
        }, "video", actionSrc);
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    public void reportClickMoreWidget() {
        mPresenter.generateReportBuilder(mCard, 801)
                .setElementName("MORE_WIDGET").send();
    }

    @Override
    public void showContent() {
        mLoading.setVisibility(View.GONE);
        setWriteCommentPartVisibility(true);
    }

    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        setWriteCommentPartVisibility(false);
    }

    @Override
    public void playCurrentVideo() {
        if (mLayoutManager != null) {
            playVideo(mLayoutManager.findFirstCompletelyVisibleItemPosition());
        }
    }

    /**
     * Cards under review or rejected get a toast instead of the comment editor.
     */
    public void writeComment(boolean needShowComment) {
        if (checkReviewStatus()) {
            floatCommentController.writeComment(needShowComment);
        }
    }

    @Override
    public void showAllComments() {
        if (mCard == null) {
            return;
        }
        floatCommentController.showCommentList();
        mPresenter.generateReportBuilder(mCard, 904).send();
    }

    @Override
    public void praise(final float x, final float y) {
        final int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        View view = mLayoutManager.findViewByPosition(pos);
        if (view == null) {
            return;
        }

        if (mRecyclerView.getChildViewHolder(view) instanceof VineVideoViewHolder) {
            VineVideoViewHolder holder = (VineVideoViewHolder) mRecyclerView.getChildViewHolder(view);
            holder.praise(x, y);
        }
    }

    @Override
    public void onPlayPauseClick() {
        boolean active = mVideoManager.isActiveState();
        int action = 215;
        if (!active) {
            playVideo(mLayoutManager.findFirstCompletelyVisibleItemPosition());
        } else if (mVideoPresenter != null) {
            if (mVideoManager.getStatus() == VideoManager.Status.PLAYING) {
                action = 216;
            }
            mVideoPresenter.onPlayPauseClick();
        } else {
            action = -1;
        }
        if (action != -1) {
            mPresenter.generateReportBuilder(mCard, action).setActionSrc(140).send();
        }
        clearScreen(false);
    }


    /**
     * Stops page timing, pauses an image ad in view and pauses the player, then reports card views
     * and stops the periodic time report.
     */
    private void pause() {
        duration = 0L;
        if (mRecyclerView != null && mLayoutManager != null) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            View view = mLayoutManager.findViewByPosition(pos);
            if (view != null && mRecyclerView.getChildViewHolder(view) instanceof VineImageAdViewHolder) {
                ((VineImageAdViewHolder) mRecyclerView.getChildViewHolder(view)).onPause();
            }
        }
        // On N and later with multi-window support, a page in multi-window mode keeps playing
        // here; onStop pauses it instead.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && DeviceUtils.isMultiWindowSupported()) {
            if (!(getActivity().isInMultiWindowMode())) {
                VideoManager.getInstance().onFragmentPause(this);
            }
        } else {
            VideoManager.getInstance().onFragmentPause(this);
        }
        // When the activity is finishing, the fragment's player binding is destroyed now rather
        // than left paused.
        if (getActivity() != null && getActivity().isFinishing()) {
            VideoManager.getInstance().onFragmentDestroy(this);
        }
        sendCardViewInfo();
        CardExposureReporter.getInstance().removeTimeReportListener(this);
    }

    /**
     * Restarts page timing and resumes an image ad and the player. Counterpart of pause.
     */
    private void resume() {
        if (mRecyclerView != null && mLayoutManager != null) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            View view = mLayoutManager.findViewByPosition(pos);
            if (view != null && mRecyclerView.getChildViewHolder(view) instanceof VineImageAdViewHolder) {
                ((VineImageAdViewHolder) mRecyclerView.getChildViewHolder(view)).onResume();
            }
        }
        duration = System.nanoTime() / 1000000L;
        VideoManager.getInstance().onFragmentResume(this);
        // Replays the current card only after the first visibility and only when the player is
        // inactive; the very first play comes from layout.
        if (mLayoutManager != null && !mVideoManager.isActiveState() && !isFirstVisibleToUser) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            playVideo(pos);
        }

        // Collection pages (type 7) get their data from InsightCollectionLoadedEvent, so only
        // other types ask the presenter to update.
        if (mPresenter != null && getBundle().getInt("vine_type", 0) != 7) {
            mPresenter.updateData();
        }
        updateCurrentChild();
        PageStatManager.getInstance().setPageType(8);
        CardExposureReporter.getInstance().addTimeReportListener(this, this);
        // Exposure reporting is keyed by TAG with page type 8, plus the group ids from
        // ChannelState and this page's channel ids.
        CardExposureReporter.getInstance().onPageResume(TAG, 0, 8, ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId, channelId, channelFromId, null);
        CardExposureReporter.getInstance().startTimeReport(TAG, 0, 8);

    }

    @Override
    public void updateCurrentChild() {
        if (mLayoutManager.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < mLayoutManager.getChildCount(); i++) {
            if (mLayoutManager.getChildAt(i) != null && mRecyclerView.getChildViewHolder(mLayoutManager.getChildAt(i)) instanceof VineVideoViewHolder) {
                VineVideoViewHolder holder = (VineVideoViewHolder) mRecyclerView.getChildViewHolder(mLayoutManager.getChildAt(i));
                holder.setActive(false);
                holder.refreshCommentCount();
                holder.refreshPraiseCount();
            }
        }
    }

    /**
     * Runs on pause and on every onTimeReport tick.
     */
    private void sendCardViewInfo() {
        CardExposureReporter.getInstance().reportCardView(TAG, 0, 8, channelId, channelFromId, null);
    }

    @Override
    public void onRefresh() {
        init = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The multi-window pause skipped in pause happens here, once the activity stops.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && DeviceUtils.isMultiWindowSupported()) {
            if ((getActivity().isInMultiWindowMode())) {
                VideoManager.getInstance().onFragmentPause(this);
            }
        }
        // Cleared before reporting, so layout callbacks from now on stop playing.
        isAlive = false;
        mPresenter.reportVideoViewed();
    }

    @Override
    public void onStart() {
        super.onStart();
        isAlive = true;
    }

    @Override
    public boolean isAlive() {
        return isAlive;
    }

    @Override
    public void onTimeReport() {
        sendCardViewInfo();
    }

    @Override
    public void onUp() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            hideIndicates();
            holder.setSlideTipVisibility(View.GONE);
            holder.setCleanMode(false);
        }
    }

    @Override
    public void onLeft() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            hideIndicates();
            holder.onSwipeLeft();
        }
    }

    @Override
    public void onDown(boolean isAlsoFromLeft) {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        hideIndicates();
        if (isAlsoFromLeft) {
            showShareDialog(32);
        } else {
            final VineVideoViewHolder holder = getCurrentHolder();
            if (holder != null) {
                holder.setSlideTipVisibility(View.VISIBLE);
                holder.setCleanMode(true);
            }
        }
    }

    @Override
    public void onZoomIn() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            hideIndicates();
            clearScreen(true);
        }
    }

    @Override
    public void onZoomOut() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            hideIndicates();
            clearScreen(false);
        }
    }

    @Override
    public void onLongClickMoveUp() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.onLongPressMove(false);
        }
    }

    @Override
    public void onLongClickMoveDown() {
        if (VideoManager.getInstance().isFullScreen()) {
            return;
        }
        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.onLongPressMove(true);
        }
    }

    /**
     * Runs once, on the first video or ad-video play. It builds the VINE presenter with page and
     * player listeners, attaches visibility and network listeners, reports a push click, sets the
     * layout listener and finally registers everything with the video manager.
     */
    private void initVideo(FloatViewContract floatView) {
        VideoPresenterFactory.VideoPresenterHolder hotsoonPresenter = VideoPresenterFactory.createWithListeners(
                VideoPresenterFactory.VIDEO_TYPE.VINE, VideoPageListenerFactory.create(getPageEnumId(), 8), FragmentVisibilityHelper.createPlayerListener());
        mVideoPresenter = hotsoonPresenter.presenter;

        FragmentVisibilityHelper.attachVisibilityListener(getContext(), mVideoPresenter);
        FragmentVisibilityHelper.attachNetworkListener(getContext(), mVideoPresenter);
        if (mPresenter != null) {
            mPresenter.reportClickPushNotification(getPageEnumId());
        }

        mVideoPresenter.setVideoPlayerListener(new VideoLayoutListener() {
            @Override
            public void onSwitchNormalScreen(IVideoData videoData) {
                // Back from full screen: the overlay returns, the current card is rebound only
                // when idle and not mid-layout (RecyclerView rejects change notifications during
                // layout), the zoom hint is offered and the pause icon follows the player.
                immerseOther.setVisibility(View.VISIBLE);
                if (mAdapter != null && mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                        && !mRecyclerView.isComputingLayout()) {
                    mAdapter.notifyItemChanged(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }
                showIndicates("zoom");

                final VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    if (VideoManager.getInstance().isPaused()) {
                        holder.setPauseIconVisibility(View.VISIBLE);
                    } else {
                        holder.setPauseIconVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onSwitchFullScreen(IVideoData videoData) {
                // Entering full screen hides the overlay and the pause icon and rebinds the
                // current card.
                immerseOther.setVisibility(View.GONE);
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(mLayoutManager.findFirstCompletelyVisibleItemPosition());
                }

                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setPauseIconVisibility(View.GONE);
                }
            }

            @Override
            public void onDestroy() {
                mPresenter.reportVideoViewed();
            }

            @Override
            public void onVideoRelease(IVideoData videoData) {
                // Both release and destroy count as the end of a viewing for the presenter's
                // report.
                mPresenter.reportVideoViewed();
                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setPauseIconVisibility(View.GONE);
                }
            }

            @Override
            public void onDragProgressChanged(IVideoData videoData) {
                // Example: a 90000 ms video with max 1000 and progress 250 gives 90000 * 250 /
                // 1000 / 1000 = 22 s of 90 s; a max of 0 shows 0.
                int max = mBottomProgressBar.getMax();
                int currPosValue = max > 0 ? (int) (videoData.getDuration() * mBottomProgressBar.getProgress() / max / 1000) : 0;
                int totalDuration = (int) (videoData.getDuration() / 1000);
                String start = ClickUtil2.formatDuration(currPosValue);
                String duration = ClickUtil2.formatDuration(totalDuration);
                mSeekProgress.setText(start);
                mSeekDuration.setText(duration);
            }

            @Override
            public void onVideoPause(IVideoData videoData) {
                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setPauseIconVisibility(View.VISIBLE);
                }
                // While backgrounded, each pause or resume refreshes the notification.
                if (isVideoPlayBackground) {
                    Logger2.debug("videoplay", "AppBackground onVideoPause");
                    showNotification();
                }
            }

            @Override
            public void onVideoResume(IVideoData videoData) {
                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setPauseIconVisibility(View.GONE);
                }
                if (isVideoPlayBackground) {
                    Logger2.debug("videoplay", "AppBackground onVideoResume");
                    showNotification();
                }
            }

            @Override
            public void onVideoComplete(IVideoData videoData) {
                // The countdown is reset with -1 before the visibility check, so it clears even
                // for a hidden page.
                mPresenter.reportVideoViewed();
                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setNextCountdown(-1);
                }
                if (!isVisibleToUser) {
                    return;
                }

                // Auto-advance needs the current card to be an embedded collection or
                // autoplay-next to be on, and the next card to exist and meet the same test.
                // Playback itself follows from the scroll settling.
                if (isEmbeddedVideoCollection(mCard) || InsightConfig.getInstance().isAutoPlayNext()) {
                    int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int nextPos = pos + 1;
                    Card nextNews = mPresenter.getCardAt(nextPos);
                    if (nextNews != null && (isEmbeddedVideoCollection(nextNews) || InsightConfig.getInstance().isAutoPlayNext())) {
                        if (floatCommentController != null) {
                            floatCommentController.dismiss();
                        }
                        if (VideoManager.getInstance().isFullScreen()) {
                            mVideoPresenter.switchNormalScreen();
                        }
                        mAdapter.notifyItemChanged(nextPos);
                        mRecyclerView.postDelayed(() -> {
                            mRecyclerView.smoothScrollToPosition(nextPos);
                        }, 200);
                    }
                }

            }

            @Override
            public void onProgress(Context context, IVideoData videoData, long currentPosition, long videoDuration) {
                // Only embedded-collection cards count down. Example: duration 60 and position 58
                // leave 2, shown as the countdown when the next card is also embedded; at position
                // 50 the remaining 10 is above 3 and nothing happens.
                if (isEmbeddedVideoCollection(mCard)) {
                    long currentTime = videoDuration - currentPosition;
                    if (currentTime > 3) {
                        return;
                    }

                    int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int nextPos = pos + 1;
                    Card nextNews = mPresenter.getCardAt(nextPos);
                    // A missing next card is not an embedded collection, so this also stops at the
                    // end of the list.
                    if (!isEmbeddedVideoCollection(nextNews)) {
                        return;
                    }
                    VineVideoViewHolder holder = getCurrentHolder();
                    if (holder != null) {
                        holder.setNextCountdown(currentTime);
                    }
                }


            }

            @Override
            public void onVideoPrepared(IVideoData videoData) {
                // Ads are never seekable; other videos need at least MIN_TIME_FOR_ENABLE_SEEK
                // seconds. The bar then takes style 1 or hides, and any touch already in progress
                // is cancelled.
                if (mPlayingAd) {
                    mDisableSeek = true;
                } else {
                    long duration = videoData.getDuration();
                    mDisableSeek = duration < MIN_TIME_FOR_ENABLE_SEEK * 1000L;
                }
                changeSeekBarStyle(mDisableSeek ? 0 : 1);
                mSeekCanceled = true;
                // Hiding the dragging labels also leaves clean mode on the holder and in
                // clearScreen.
                showDraggingStatus(false);
                VineVideoViewHolder holder = getCurrentHolder();
                if (holder != null) {
                    holder.setPauseIconVisibility(View.GONE);
                }
            }

            @Override
            public void onDragStart(IVideoData videoData) {
                showDraggingStatus(true);
            }

            @Override
            public void onDragEnd(IVideoData videoData) {
                // After a drag the bar returns to its resting style and the long-click hint is
                // offered, once per install.
                showDraggingStatus(false);
                returnThinStyleForSeekBar();
                showIndicates("longclick");
            }
        });
        // Registration comes last so the listener is in place before the video manager uses the
        // presenter.
        mVideoManager.onFragmentCreate(this, floatView, hotsoonPresenter);
    }

    private void returnThinStyleForSeekBar() {
        // Resting style: hidden when seeking is off, style 1 otherwise.
        changeSeekBarStyle(mDisableSeek ? 0 : 1);
    }

    /**
     * Switches clean-screen mode. Holder clean mode and control visibility change only for a video
     * card; the host's action bar, the source 10 and 11 clean button and the CleanScreenEvent
     * follow in every case, and entering logs 74, leaving 73.
     */
    public void clearScreen(boolean clear) {
        if (isCleanScreen == clear) {
            return;
        }
        VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            holder.setCleanMode(clear);
            if (videoImmersionAction != null) {
                videoImmersionAction.setControlsVisible(clear ? false : true);
            }
        }

        if (videoImmersionAction != null) {
            videoImmersionAction.setActionBarVisible(clear ? false : true);
        }
        if (mPresenter.getSource() == 10 || mPresenter.getSource() == 11) {
            mbtnCleanScreen.setVisibility(clear ? View.VISIBLE : View.GONE);
        }
        EventBus.getDefault().post(new CleanScreenEvent(clear));
        isCleanScreen = clear;
        if (mCard != null) {
            ActionLogger.builder(clear ? 74 : 73).setPageId(mCard.pageId).report();
        }
    }

    @Override
    public void switchFullScreen() {
        mVideoPresenter.switchFullScreen();
    }

    @Override
    public void setFirstPlayPosition(int position) {
        mFirstPlayPosition = position;
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(mFirstPlayPosition);
        }
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstPos >= positionStart && firstPos < (itemCount + positionStart)) {
            onRefresh();
            setFirstPlayPosition(positionStart);
        }
    }

    @Override
    public void updateRangeData(int positionStart) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(positionStart);
        }
    }

    @Override
    public void updateData(List<Object> dataList) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (dataList == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new VineAdapter(this, mPresenter);
        }
        mAdapter.setData(dataList);
        this.dataList = dataList;
    }

    @Override
    public void showVideoCollection() {
        if (mCard == null) {
            return;
        }

        if (isEmbeddedVideoCollection(mCard)) {
            if (floatNewsCollectionController2 == null) {
                initFloatNewsCollectionController2();
            }

            if (floatNewsCollectionController2 != null) {
                floatNewsCollectionController2.show();
                mRefreshLayout.postDelayed(() -> floatNewsCollectionController2.showCollection(mCard, null, dataList, true), 0);
            }
        } else {
            if (floatNewsCollectionController == null) {
                initFloatNewsCollectionController();
            }

            if (floatNewsCollectionController != null) {
                floatNewsCollectionController.show();
                mRefreshLayout.postDelayed(() -> floatNewsCollectionController.showCollection(mCard, newsCollectionResponse, dataList, false), 200);
            }
        }
    }

    public boolean isEmbeddedVideoCollection(Card card) {
        // Null and non-live cards are never embedded collections; a live card is one when its
        // embedded position is 0 or more.
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).getEmbeddedVideoCollectionPos() >= 0;
    }

    /**
     * During a drag the holder enters clean mode and the time labels appear; afterwards both
     * revert and clearScreen(false) also leaves any full clean-screen mode.
     */
    private void showDraggingStatus(boolean shown) {
        VineVideoViewHolder holder = getCurrentHolder();
        if (holder == null) {
            return;
        }
        if (shown) {
            holder.setCleanMode(true);
            mSeekProgress.setVisibility(View.VISIBLE);
            mSeekSlash.setVisibility(View.VISIBLE);
            mSeekDuration.setVisibility(View.VISIBLE);
        } else {
            holder.setCleanMode(false);
            mSeekProgress.setVisibility(View.INVISIBLE);
            mSeekSlash.setVisibility(View.INVISIBLE);
            mSeekDuration.setVisibility(View.INVISIBLE);
            clearScreen(false);
        }
    }

    /**
     * Only live cards of type "normal" that are wider than tall qualify. Example: 720 high by 1280
     * wide gives 0.5625 and true; 1280 by 720 gives false. Width 0 gives Infinity or NaN, both
     * false.
     */
    private boolean isCanFullScreen(Card card) {
        boolean isFullScreen = false;
        if ((card instanceof VideoLiveCard)) {
            if (TextUtils.equals(card.videoType, "normal")) {
                VideoLiveCard c = (VideoLiveCard) card;
                float ratio = (float) c.picHeight / (float) c.picWidth;
                isFullScreen = ratio < 1;
            }
        }
        return isFullScreen;
    }

    private static boolean isVideoPlaying(Card card) {
        // Card types other than live and ad pass a null URL to the comparison.
        String videoUrl = null;
        if (card instanceof VideoLiveCard) {
            videoUrl = ((VideoLiveCard) card).videoUrl;
        } else if (card instanceof AdvertisementCard) {
            videoUrl = ((AdvertisementCard) card).videoUrl;
        }
        return VideoManager.getInstance().isSameVideo(videoUrl,false);
    }

    private void doFirstPlay() {
        // The event carries the first-play position even when playVideo declined to play.
        playVideo(mFirstPlayPosition);
        EventBus.getDefault().post(new VineFirstPlayEvent(mFirstPlayPosition));
    }

    private Bundle getBundle() {
        // Without arguments a new empty Bundle comes back on each call, so reads get their
        // defaults.
        return getArguments() == null ? new Bundle() : getArguments();
    }

    private boolean checkReviewStatus() {
        // Cards without ugc info, and cards that are not live cards, may always be commented;
        // under-review and rejected cards show a toast and block.
        if (mCard instanceof VideoLiveCard) {
            BaseVideoLiveCard vc = (VideoLiveCard) mCard;
            if (vc.ugcInfo == null) {
                return true;
            }
            if (vc.isUnderReview()) {
                ToastUtil.show(R.string.under_review_comment_prompt, false);
                return false;
            } else if (vc.isReviewFailed()) {
                ToastUtil.show(R.string.under_review_failture_comment_prompt, false);
                return false;
            }
        }
        return true;
    }

    private ItemPool getPraisePool() {
        if (mPraisePool == null) {
            mPraisePool = new ItemPool(getContext());
        }
        return mPraisePool;
    }

    private void initFloatNewsCollectionController() {
        // The regular collection panel exists only on collection pages, hosted in the same
        // container as the comment panel.
        if (isVideoCollection()) {
            floatNewsCollectionController = new FloatNewsCollectionController((AppCompatActivity) getActivity(), R.id.video_fragment, 1);
            floatNewsCollectionController.setCloseBackground(R.drawable.local_news_close_bg);
        }
    }

    private void initFloatNewsCollectionController2() {
        // Created only while the held card is an embedded collection.
        if (isEmbeddedVideoCollection(mCard)) {
            floatNewsCollectionController2 = new FloatEmbeddedCollectionController((AppCompatActivity) getActivity(), R.id.video_fragment, 1);
            floatNewsCollectionController2.setCloseBackground(R.drawable.local_news_close_bg);
        }
    }

    /**
     * Keeps the profile subclass when the source is one, copies content, and uses docid as the id
     * when docid is non-empty, for the history entry.
     */
    private VideoLiveCard cloneCard(VideoLiveCard c) {
        VideoLiveCard dest;
        if (c instanceof ProfileVideoLiveCard) {
            dest = new ProfileVideoLiveCard();
        } else {
            dest = new VideoLiveCard();
        }
        dest.copyContent(c, true);
        if (!TextUtils.isEmpty(c.docid)) {
            dest.id = c.docid;
        }
        return dest;
    }

    /**
     * Styles: 1 is the resting seekable bar, 11.5 dp tall with 10 dp top padding; 2 is the
     * dragging bar, 24 dp tall with 10 dp top and 2 dp bottom padding; 0 and anything else hide
     * the bar, dispose the style timer and keep its height.
     */
    private void changeSeekBarStyle(int type) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomProgressBar.getLayoutParams();
        switch (type) {
            case 1: { // Fat
                mBottomProgressBar.setVisibility(View.VISIBLE);
                // The new progress drawable takes the old drawable's bounds so it draws in place
                // before the next layout pass.
                Rect oldBounds = mBottomProgressBar.getProgressDrawable().getBounds();
                mBottomProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_bottom_progress_bar_real));
                mBottomProgressBar.setThumb(getResources().getDrawable(R.drawable.vine_bottom_progress_bar_processbtn));
                mBottomProgressBar.getProgressDrawable().setBounds(oldBounds);
                mBottomProgressBar.setPadding(mBottomProgressBar.getPaddingLeft(),
                        DensityUtils.dp2px(10),
                        mBottomProgressBar.getPaddingRight(),
                        0);
                params.height = DensityUtils.dp2px(11.5F);
                break;
            }
            case 2: { // Fatter
                mBottomProgressBar.setVisibility(View.VISIBLE);
                Rect oldBounds = mBottomProgressBar.getProgressDrawable().getBounds();
                mBottomProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.vine_bottom_progress_bar_real_dragging));
                mBottomProgressBar.setThumb(getResources().getDrawable(R.drawable.vine_bottom_progress_bar_processbtn_dragging));
                mBottomProgressBar.getProgressDrawable().setBounds(oldBounds);
                mBottomProgressBar.setPadding(mBottomProgressBar.getPaddingLeft(),
                        DensityUtils.dp2px(10),
                        mBottomProgressBar.getPaddingRight(),
                        DensityUtils.dp2px(2));
                params.height = DensityUtils.dp2px(24);
                break;
            }
            case 0: // No
            default: {
                closeSeekBarStyleChangeTimer();
                mBottomProgressBar.setVisibility(View.INVISIBLE);
                break;
            }
        }
        // Layout params are applied again in every case, hidden included.
        mBottomProgressBar.setLayoutParams(params);
        mBottomProgressBar.postInvalidate();
    }

    private void closeSeekBarStyleChangeTimer() {
        // Safe to call repeatedly; the field is null afterwards.
        if (returnThinStyleForSeekBarDisposable != null) {
            returnThinStyleForSeekBarDisposable.dispose();
        }
        returnThinStyleForSeekBarDisposable = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InsightCollectionLoadedEvent event) {
        if (getBundle().getInt("vine_type", 0) != 7) {
            return;
        }
        if (event != null) {
            List<Card> dataList = event.getCards();
            if (dataList != null && dataList.size() > 0) {
                if (mPresenter != null) {
                    mPresenter.updateDateList(event.getCards(), event.isAppend() ? 2 : 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayNextVideoEvent me) {
        if (!isVisible()) {
            return;
        }
        if (mRecyclerView != null && mLayoutManager != null) {
            int firstPos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            int nextPos = firstPos + 1;
            if (nextPos <= mAdapter.getItemCount() - 1) {
                Card nextNews = mPresenter.getCardAt(nextPos);
                if (nextNews != null) {
                    if (VideoManager.getInstance().isFullScreen()) {
                        mVideoPresenter.switchNormalScreen();
                    }
                    mAdapter.notifyItemChanged(nextPos);
                    mRecyclerView.postDelayed(() -> {
                        mRecyclerView.smoothScrollToPosition(nextPos);
                    }, 200);
                } else {
                    mVideoPresenter.switchNormalScreen();
                }
            } else {
                DebugToast.showWithDuration(getContext(), "暂无更多视频", 2000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectionItemSelectedEvent pe) {
        int position = pe.position;
        hiddenCollectionFloatFragment();
        mRecyclerView.smoothScrollToPosition(position);
    }

    public void hiddenCollectionFloatFragment() {
        if (floatNewsCollectionController != null) {
            floatNewsCollectionController.hide();
        }
        if (floatNewsCollectionController2 != null) {
            floatNewsCollectionController2.hide();
        }
    }

    @Override
    public void onAttach(Context activity) {
        // Registered here and unregistered in onDetach, so the receiver lives as long as the
        // attachment.
        super.onAttach(activity);
        mNightmodeReceiver = ReceiverRegistrar.registerNightModeReceiver(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                onNightModeChanged();
            }
        });
    }

    /**
     * Re-applies the theme background to the comment panel and restarts playback when the page has
     * been shown, is visible and the player is inactive.
     */
    private void onNightModeChanged() {
        if (getActivity() == null) {
            return;
        }

        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(R.attr.night_bg, typedValue, true);
        floatCommentController.setBackgroundResource(typedValue.resourceId);
        if (mLayoutManager != null && !mVideoManager.isActiveState() && !isFirstVisibleToUser && isVisible()) {
            int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
            playVideo(pos);
        }
    }

    @Override
    public void showIndicates(String typeFrom) {
        if (mPresenter.getType() == 3) {
            return;
        }

        View indicatesContainer = rootView.findViewById(R.id.vine_indicate_container);
        if (typeFrom.equals("zoom")) {
            if (InsightConfig.getInstance().isZoomTipShown()) {
                return;
            }

            hideIndicates();
            mIndicate = rootView.findViewById(R.id.indicator);
            mIndicate.setVisibility(View.VISIBLE);
            mIndicate.setAnimation(FILENAME_ZOOM);
            mIndicate.setImageAssetsFolder(ASSETS_FOLDER_ZOOM);
            mIndicate.setRepeatCount(10);
            mIndicate.playAnimation();
            indicatesContainer.setOnClickListener((view) -> hideIndicates());
            InsightConfig.getInstance().setZoomTipShown(true);
        } else if (typeFrom.equals("left")) {
            if (InsightConfig.getInstance().isLeftTipShown()) {
                return;
            }

            hideIndicates();
            mIndicate = rootView.findViewById(R.id.indicator);
            mIndicate.setVisibility(View.VISIBLE);
            mIndicate.setAnimation(FILENAME_LEFT);
            mIndicate.setImageAssetsFolder(ASSETS_FOLDER_LEFT);
            mIndicate.setRepeatCount(10);
            mIndicate.playAnimation();
            indicatesContainer.setOnClickListener((view) -> hideIndicates());
            InsightConfig.getInstance().setLeftTipShown(true);
        } else if (typeFrom.equals("longclick")) {
            if (InsightConfig.getInstance().isLongClickTipShown()) {
                return;
            }

            hideIndicates();
            if (longClickGuideController == null) {
                longClickGuideController = new LongClickGuideController(rootView);
            }
            longClickGuideController.show();
            indicatesContainer.setOnClickListener(null);
            InsightConfig.getInstance().setLongClickTipShown(true);
        }
        indicatesContainer.setVisibility(View.VISIBLE);
    }

    public void hideIndicates() {
        // Dropping the long-click controller means the next long-click hint builds a fresh one.
        if (mIndicate != null) {
            mIndicate.cancelAnimation();
            mIndicate.setVisibility(View.GONE);
        }

        if (longClickGuideController != null) {
            longClickGuideController.dismiss();
            longClickGuideController = null;
        }

        View indicatesContainer = rootView.findViewById(R.id.vine_indicate_container);
        indicatesContainer.setOnClickListener(null);
        indicatesContainer.setVisibility(View.GONE);
    }

    @Override
    public void subscribe(boolean isSlidingUp) {
        if (isSlidingUp) {
            showIndicates("left");
        }
    }

    @Override
    public VineContract.Presenter presenter() {
        return mPresenter;
    }

    @Override
    public void setPresenter(VineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Playback pauses on hiding unless background play is on; the stay element takes the current
     * card's page id before the base class handles the hiding.
     */
    @Override
    public void onInVisibleToUser() {
        if (!InsightConfig.getInstance().isBackgroundPlayEnabled()) {
            pause();
        }
        if (stayElement != null) {
            if (mCard != null) {
                stayElement.setPageId(mCard.pageId);
            }
        }
        super.onInVisibleToUser();
        isVisibleToUser = false;
    }

    @Override
    public void onVisibleToUser() {
        resume();
        super.onVisibleToUser();
        isFirstVisibleToUser = false;
        isVisibleToUser = true;

        final VineVideoViewHolder holder = getCurrentHolder();
        if (holder != null) {
            if (VideoManager.getInstance().isPaused()) {
                holder.setPauseIconVisibility(View.VISIBLE);
            } else {
                holder.setPauseIconVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs an attached activity, background play enabled and a live card. The cover is loaded
     * with the application context, and the notification is posted only if the activity still
     * lives and the page is still backgrounded when the bitmap arrives; a failed load posts
     * nothing.
     */
    private void showNotification() {
        if (getActivity() == null) {
            return;
        }
        if (!InsightConfig.getInstance().isBackgroundPlayEnabled()) {
            return;
        }
        if (mCard instanceof VideoLiveCard) {
            isVideoPlayBackground = true;
            VideoLiveCard liveCard = (VideoLiveCard) mCard;
            Glide.with(getActivity().getApplicationContext())
                    .asBitmap()
                    .load("http://images.example/image/" + liveCard.mCoverPicture)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (getActivity() != null && !getActivity().isDestroyed() && isVideoPlayBackground) {
                                VideoNotificationHelper.showNotification(VideoImmersionFragment.this, resource, liveCard);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * Clears the flag first, so a cover image still loading will not post a notification
     * afterwards.
     */
    public void closeNotification() {
        isVideoPlayBackground = false;
        if (getActivity() != null) {
            VideoNotificationHelper.cancelNotification(this);
            VideoNotificationHelper.unregisterControlReceiver(this);
        }
    }

    /**
     * Host-side callbacks; the fragment holds at most one, passed through newInstance.
     */
    public interface VideoImmersionAction {
        /**
         * Called with the comment bar and bottom bar visibility and by clean-screen changes.
         */
        void setControlsVisible(boolean isVisible);

        /**
         * Called only by clearScreen: hidden in clean mode, shown otherwise.
         */
        void setActionBarVisible(boolean isVisible);
    }

    /** The host page's side under the names the vine page uses: its comment bar and its toolbar. */
    public interface UiCallback extends VideoImmersionAction {
        void onWriteCommentVisibilityChanged(boolean visibility);

        void onScreenVisibilityChanged(boolean visibility);

        /**
         * Implementers supply only the two changed callbacks; the fragment's calls reach them
         * through these defaults.
         */
        default void setControlsVisible(boolean isVisible) {
            onWriteCommentVisibilityChanged(isVisible);
        }

        default void setActionBarVisible(boolean isVisible) {
            onScreenVisibilityChanged(isVisible);
        }
    }

}
