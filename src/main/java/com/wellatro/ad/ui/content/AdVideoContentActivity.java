/*
 * Shows a video ad as a collapsing app bar above a web page. The app bar holds the ad's cover
 * image and player, and the web page loads the ad's click URL, with a download button shown only
 * for downloadable ads. onCreate reads the AdvertisementCard from the intent, finds the views,
 * installs the app bar offset listener and drag rule, and registers a lifecycle observer that
 * hands back the video presenter; initData then binds the card to the title, duration badge,
 * download controller, player and web fragment. Collapsing or expanding the app bar fades the
 * toolbar and pauses or resumes playback, and a finished video collapses the bar. Download events
 * from EventBus update the button, and each pause reports how long the page was shown.
 */
package com.wellatro.ad.ui.content;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;
import com.wellatro.xiaomi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdClickRouter;
import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.AdDownloadHelper;
import unnamed.AdUrlBuilder;
import unnamed.AppBarOffsetListener;
import unnamed.ResumablePresenter;
import unnamed.StatusBarManager;
import unnamed.ThemeManager;
import unnamed.TimeUtil2;
import unnamed.VideoDataBuilder;
import unnamed.VideoLayoutListener;

@Route(path = "/m/advideo")
public class AdVideoContentActivity extends HipuBasedCommentActivity implements View.OnClickListener {
    private static final String TAG = AdVideoContentActivity.class.getSimpleName();

    public AdVideoContentActivity() {
        super("uiAdVideo");
    }

    /** Shows the ad's page again from its card. */
    public void onRefresh(View view) {
        initData();
    }
    private View mWebviewBack;
    private View mWebviewMore;
    private YdWebViewFragment mWebViewFragment;
    private AdDownloadProgressButton mNewStyleDownloadBtn;
    private AdDownloadController mAdDownloadBtn;
    private View mDownloadContainer;
    private ProgressBar mWebViewProgress;
    private AppBarLayout mVideoAppbar;
    private Toolbar mVideoToolbar;
    private ImageView mVideoBackBtn;
    private YdRatioImageView mVideoImageView;
    private ImageView mVideoPlayButton;
    private TextView mVideoDuration;
    private IVideoPresenter mVideoPresenter;
    /**
     * Set in every onResume and read in onPause to measure how long the page was in the
     * foreground.
     */
    private long pageStartTime;

    /**
     * Taken from the intent's "cid" extra, defaulting to -1, and passed to the web fragment along
     * with the card.
     */
    private long cid;
    private TextView mTitle;
    private AdvertisementCard mAdCard;
    private VideoManager mVideoManager;

    /**
     * Holds the offset from the previous app bar callback, so the listener can tell whether the
     * bar is now expanding (offset rising) or collapsing (offset falling).
     */
    private int lastVerticalOffset;
    private int currentVerticalOffset;
    /**
     * Blocks app bar dragging and the automatic collapse after playback while the screen is
     * landscape.
     */
    private boolean mIsOrientationLandscape;
    /**
     * Records whether initData found the ad downloadable, so a return to portrait re-shows the
     * download bar only in that case.
     */
    private boolean mCanShowDownLoadView;
    /**
     * Serves both as the minimum dwell time, in milliseconds, before onPause reports duration and
     * as the length of the collapse animation.
     */
    private static final long TIME_SCROLL2TOP = 500L;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The download bar is always hidden in landscape; portrait restores it only for
        // downloadable ads, and any other orientation value leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsOrientationLandscape = true;
            mDownloadContainer.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsOrientationLandscape = false;
            if (mCanShowDownLoadView) {
                mDownloadContainer.setVisibility(View.VISIBLE);
            }
        }
        // The drag callback is installed again after every configuration change so the app bar
        // keeps its rule against dragging.
        onSetDragCallbackWhenConfigurationChanged();
        onSetNotchStatus(newConfig);
    }

    /**
     * Portrait applies the saved status bar settings, and any other orientation turns notch use
     * off first.
     */
    private void onSetNotchStatus(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            StatusBarManager.getInstance().apply(this);
        } else {
            StatusBarManager.getInstance().setNotchEnabled(false).apply(this);
        }
    }

    private void onSetDragCallbackWhenConfigurationChanged() {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mVideoAppbar
                .getLayoutParams()).getBehavior();
        // Without a behavior in its layout params, the app bar gets a fresh AppBarLayout.Behavior
        // so a drag callback can be attached.
        if (behavior == null) {
            ((CoordinatorLayout.LayoutParams) mVideoAppbar.getLayoutParams())
                    .setBehavior(new AppBarLayout.Behavior());
            behavior = ((CoordinatorLayout.LayoutParams) mVideoAppbar.getLayoutParams())
                    .getBehavior();
        }
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior barLayoutBehavior = (AppBarLayout.Behavior) behavior;
            barLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    // Dragging is allowed only in portrait when the video is not full screen, so
                    // the header cannot be pulled while the player fills the screen.
                    return !mIsOrientationLandscape && !mVideoManager.isFullScreen();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The card and night-mode flag are read before the base class's onCreate runs. The later
        // init steps depend on initWidget having filled the view fields, so their order matters.
        parseIntent(bundle);
        super.onCreate(bundle);
        setContentView(R.layout.activity_ad_video_content);
        StatusBarManager.getInstance().init(this);
        initWidget();
        initAppbar();
        initVideo();
        initData();
        // Registration happens last, after the card and download controller exist, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus is passed on; losing focus is ignored.
        if (hasFocus) {
            StatusBarManager.getInstance().onWindowFocused(this);
        }
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // Only DownloadEvent instances are forwarded; the handler updates the current download
        // controller for this ad card.
        if (event != null && event instanceof DownloadEvent) {
            AdDownloadEventHandler.handle(mAdCard, mAdDownloadBtn, (DownloadEvent) event);
        }
    }

    public void goBack() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Example: a resume at 10,000 ms and a pause at 10,400 ms give 400 ms, below the 500 ms
        // threshold, so nothing is reported; pausing at 10,800 ms reports 800 ms against the click
        // URL.
        long currentTime = System.currentTimeMillis();
        long startTime = pageStartTime;
        long residentTime = currentTime - startTime;
        if (residentTime > TIME_SCROLL2TOP && mAdCard != null) {
            AdDownloadHelper.reportPageDuration(mAdCard, currentTime, mAdCard.getClickUrl(), residentTime);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // The card is saved under the same "ad_card" key that parseIntent reads from a saved
            // bundle.
            outState.putSerializable("ad_card", this.mAdCard);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback, and only a second press finishes the activity.
        if (mVideoManager.isFullScreen()) {
            mVideoManager.disableFullScreen();
        } else {
            goBack();
        }
    }

    @Override
    public void onMoreClicked(View view) {
        // Share is offered only when the card's show-share flag is 1. Otherwise the share sheet
        // opens in scenario 6, and any item picked there reloads the page through onRefresh.
        if (canShare()) {
            onShare(view);
        } else {
            ShareFragment fragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder().setScenario(6));
            fragment.show(getSupportFragmentManager(), null);
            fragment.setItemProcessor(new ShareFragment.ItemProcessor() {
                @Override
                public void onAction(int index) {
                    AdVideoContentActivity.this.onRefresh(view);
                }
            });
        }
    }

    public void onShare(View view) {
        // With a card present, sharing goes through the web fragment, which prepares the ad share
        // image and then handles the share click.
        if (mAdCard != null) {
            mWebViewFragment.downloadAdShareImage();
            mWebViewFragment.onAdShareClick();
        } else if (mAdCard != null && mAdCard.isRealContent()) {
            onShareClicked(null, mAdCard);
        }
    }

    public boolean canShare() {
        // Returns false when no card was received.
        return mAdCard != null && mAdCard.getShowShare() == 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                goBack();
                break;
            case R.id.web_more_btn:
                onMoreClicked(null);
                break;
            case R.id.video_back_button:
                onBackPressed();
                break;
            case R.id.play_button:
                // Tapping play reports both a video click and a play start before playback begins,
                // using the current time from TimeUtil2.
                AdDownloadHelper.reportVideoClick(mAdCard, true, TimeUtil2.now(), true, null, null);
                AdDownloadHelper.reportVideoPlay(mAdCard, TimeUtil2.now());
                IVideoData videoData = VideoDataBuilder
                        .build(mAdCard, IVideoData.VideoType.AD_CONTENT, false);
                videoData.setSelected(false);
                // The player is sized to the cover's measured width and height, so it replaces the
                // image in place.
                mVideoManager.playVideo(this, mVideoImageView, mVideoPlayButton, mVideoImageView.getMeasuredWidth(), mVideoImageView.getMeasuredHeight(), videoData);
                break;
            default:
                break;
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.activity_ad_video_content_title;
    }

    @Override
    public String getActionSrc() {
        return "";
    }

    private void parseIntent(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            mAdCard = (AdvertisementCard) intent.getSerializableExtra("ad_card");
            // A missing "cid" extra leaves -1, and a missing "is_night" extra turns night mode
            // off.
            cid = intent.getLongExtra("cid", -1L);
            ThemeManager.getInstance().setNightMode(intent.getBooleanExtra("is_night", false));
        } else if (bundle != null) {
            mAdCard = (AdvertisementCard) bundle.getSerializable("ad_card");
        }
    }

    private void initData() {
        // Without a card, nothing is bound: no title, video or web page.
        if (mAdCard == null) {
            return;
        }
        if (AdDownloadHelper.isDownloadable(mAdCard)) {
            mDownloadContainer.setVisibility(View.VISIBLE);
            mNewStyleDownloadBtn.setVisibility(View.VISIBLE);
            mCanShowDownLoadView = true;
        } else {
            mDownloadContainer.setVisibility(View.GONE);
            mNewStyleDownloadBtn.setVisibility(View.GONE);
            mCanShowDownLoadView = false;
        }
        mAdDownloadBtn = new AdDownloadController(mNewStyleDownloadBtn);
        mAdDownloadBtn.setSource("video_content");
        mAdDownloadBtn.bind(mAdCard, null, 1);
        if (!TextUtils.isEmpty(mAdCard.getImageUrl())) {
            mVideoImageView.setImageUrl(mAdCard.getImageUrl(), 1, true);
        }
        // The card title is preferred; the summary is the fallback, and if both are empty the
        // title view keeps its layout text.
        if (!TextUtils.isEmpty(((Card) mAdCard).title)) {
            mTitle.setText(((Card) mAdCard).title);
        } else if (!TextUtils.isEmpty(mAdCard.summary)) {
            mTitle.setText(mAdCard.summary);
        }
        int duration = mAdCard.videoDuration;
        // A zero or negative duration hides the badge. Example: 125 s gives minute 2, second 5,
        // shown as "02:05"; 3725 s gives minute 62, so it becomes hour 1, minute 2, shown as
        // "01:02:05".
        if (duration <= 0) {
            mVideoDuration.setVisibility(View.GONE);
        } else {
            int second = (duration % 60);
            int minute = (duration / 60);
            if (minute < 60) {
                mVideoDuration.setText(String.format("%02d:%02d", minute, second));
            } else {
                int hour = minute / 60;
                minute = minute % 60;
                mVideoDuration.setText(
                        String.format("%02d:%02d:%02d", hour, minute, second));
            }
            if (!TextUtils.isEmpty(mVideoDuration.getText())) {
                mVideoDuration.setVisibility(View.VISIBLE);
                mVideoDuration.setBackgroundResource(R.drawable.shape_video_duration_content_bg);
            } else {
                mVideoDuration.setVisibility(View.GONE);
            }
        }
        // The player can only be attached once the cover has a real size, so setup waits for a
        // layout pass.
        mVideoImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs once; newer platform versions use
                // the renamed removal method.
                if (Build.VERSION.SDK_INT > 16) {
                    mVideoImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mVideoImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // If the cover is still zero-sized on that single pass, neither the video is
                // attached nor the deep link opened.
                if (mVideoImageView.getMeasuredHeight() == 0 || mVideoImageView.getMeasuredWidth() == 0) {
                    return;
                }
                IVideoData videoData = VideoDataBuilder
                        .buildForSwitch(mAdCard, IVideoData.VideoType.AD_CONTENT, false, true);
                videoData.setSelected(false);
                mVideoManager.afterSwitchVideo(AdVideoContentActivity.this, mVideoImageView, mVideoPlayButton, mVideoImageView.getMeasuredWidth(), mVideoImageView.getMeasuredHeight(), videoData);
                // The deep link opens right after the video is attached, which keeps it tied to
                // the same one-time layout pass.
                openDeepLinkPage();
            }
        });
        mWebViewFragment.setExternalProgress(mWebViewProgress);
        mWebViewFragment.setAdCid(mAdCard, cid);
        // The web page loads the ad's click URL, rebuilt with the ad id by AdUrlBuilder.
        mWebViewFragment.loadUrl(AdUrlBuilder.build(mAdCard.getClickUrl(), String.valueOf(mAdCard.getAid()), false));
    }

    private void initWidget() {
        mWebviewMore = findViewById(R.id.web_more_btn);
        mWebviewMore.setOnClickListener(this);
        mWebviewBack = findViewById(R.id.backBtn);
        mWebviewBack.setOnClickListener(this);
        mVideoToolbar = (Toolbar) findViewById(R.id.detail_title_bar);
        // The collapsed toolbar starts hidden; the offset listener and the collapse animation
        // decide when it shows.
        mVideoToolbar.setVisibility(View.GONE);
        mVideoAppbar = (AppBarLayout) findViewById(R.id.detail_appbar);
        mTitle = (TextView) findViewById(R.id.news_title_tv);
        mNewStyleDownloadBtn = (AdDownloadProgressButton) findViewById(R.id.ad_download);
        mVideoBackBtn = (ImageView) findViewById(R.id.video_back_button);
        mVideoImageView = (YdRatioImageView) findViewById(R.id.video_big_image);
        mVideoPlayButton = (ImageView) findViewById(R.id.play_button);
        mVideoDuration = (TextView) findViewById(R.id.duration_tv);
        mWebViewProgress = (ProgressBar) findViewById(R.id.web_progress);
        // VideoManager is a shared singleton, so its full-screen and playback state may involve
        // players outside this page.
        mVideoManager = VideoManager.getInstance();
        mDownloadContainer = findViewById(R.id.ad_download_container);
        mWebViewFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.web_fragment);
        mVideoPlayButton.setOnClickListener(this);
        mVideoBackBtn.setOnClickListener(this);
    }

    private void initAppbar() {
        mVideoAppbar.addOnOffsetChangedListener(offsetChangedListener);
        onSetDragCallbackWhenConfigurationChanged();
    }

    private void initVideo() {
        // The float view and the top views registered here are handed to the lifecycle observer,
        // which keeps them in step with the player.
        FloatView floatView = (FloatView) findViewById(R.id.float_view_stub);
        VideoLifeCycleObserver lifeCycleObserver = new VideoLifeCycleObserver(this);
        lifeCycleObserver.setFloatView(floatView);
        lifeCycleObserver.addVideoTopView(mVideoBackBtn);
        lifeCycleObserver.addVideoTopView(getBaseToolbarContainer());
        lifeCycleObserver
                .setCallback(new VideoLifeCycleObserver.Callback() {

                    @Override
                    public void onEntityCreated(
                            VideoPresenterFactory.VideoPresenterHolder videoPresenterHolder) {
                        // The presenter is kept only when the holder and its presenter are
                        // non-null. Until then the offset listener skips any pause or resume.
                        if (videoPresenterHolder != null && videoPresenterHolder.presenter != null) {
                            mVideoPresenter = videoPresenterHolder.presenter;
                            videoPresenterHolder.presenter
                                    .setOnReplayButtonClickListener(
                                            new IVideoPresenter.ReplayButtonClickListener() {
                                                @Override
                                                public void onReplayClick(IVideoData data) {
                                                    // Replays are reported as play events only when the
                                                    // played item's card is an ad card.
                                                    if (data == null) {
                                                        return;
                                                    }
                                                    Card card = data.getCard();
                                                    if (card instanceof AdvertisementCard) {
                                                        AdDownloadHelper.reportVideoPlay(((AdvertisementCard) card), TimeUtil2.now());
                                                    }
                                                }
                                            });
                            videoPresenterHolder.presenter
                                    .setVideoPlayerListener(new VideoLayoutListener() {
                                        @Override
                                        public void onVideoStart(IVideoData data) {
                                            super.onVideoStart(data);
                                        }

                                        @Override
                                        public void onVideoComplete(IVideoData data) {
                                            super.onVideoComplete(data);
                                            //播放完成，收起滑动webview
                                            callSmoothScrollWhenVideoComplete();
                                        }
                                    });
                        }
                    }
                });
        getLifecycle().addObserver(lifeCycleObserver);
    }

    private void callSmoothScrollWhenVideoComplete() {
        // Skipped in landscape or full screen, where collapsing the header would fight the player
        // layout.
        if (!mIsOrientationLandscape && !mVideoManager.isFullScreen()) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mVideoAppbar.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                final AppBarLayout.Behavior appBarBehavior = (AppBarLayout.Behavior) behavior;
                // Example: from offset 0 with a total scroll range of 600, the animation runs 0 to
                // -600 over 500 ms, so the bar ends fully collapsed.
                ValueAnimator valueAnimator = ValueAnimator.ofInt(appBarBehavior.getTopAndBottomOffset(), -mVideoAppbar.getTotalScrollRange());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int offset = (int) animation.getAnimatedValue();
                        appBarBehavior.setTopAndBottomOffset(offset);
                    }
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The collapsed toolbar is shown fully opaque at the end, matching what
                        // the offset listener sets at full collapse.
                        mVideoToolbar.setVisibility(View.VISIBLE);
                        mVideoToolbar.setAlpha(1f);
                    }
                });
                valueAnimator.setDuration(TIME_SCROLL2TOP);
                valueAnimator.start();
            }
        }
    }

    /**
     * This field is set up when the activity object is built, so it exists before initAppbar
     * attaches it.
     */
    public AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarOffsetListener() {
        @Override
        public void onOffsetChange(AppBarLayout appBarLayout, int verticalOffset) {
            currentVerticalOffset = verticalOffset;
            float scrollRange = (float) appBarLayout.getTotalScrollRange();
            // Alpha is the expanded fraction, 1 when fully open and 0 when collapsed or when the
            // bar cannot scroll. Example: range 600 at offset -150 gives 0.75, so the toolbar is
            // visible at alpha 0.25.
            float alpha = scrollRange == 0 ? 0 : (scrollRange + verticalOffset) / scrollRange;
            if (alpha >= 1) {
                mVideoToolbar.setVisibility(View.GONE);
            } else {
                mVideoToolbar.setVisibility(View.VISIBLE);
            }
            mVideoToolbar.setAlpha(1 - alpha);

            // The presenter is only paused or resumed when it supports ResumablePresenter.
            if (mVideoPresenter != null && mVideoPresenter instanceof ResumablePresenter) {
                // The video resumes only while the bar is at least half open and expanding, and
                // only if it is paused, not finished and no switch is pending.
                if (alpha >= 0.5 && currentVerticalOffset - lastVerticalOffset > 0) {
                    if (mVideoManager.isPaused() && !mVideoPresenter.isComplete() && !mVideoManager.switchPending) {
                        ((ResumablePresenter) mVideoPresenter).doResume();
                    }
                } else if (alpha < 0.5 && currentVerticalOffset - lastVerticalOffset < 0) {
                    // Example: range 600 at offset -450 gives alpha 0.25; if the offset fell since
                    // the last callback, a playing video is paused.
                    if (mVideoManager.isPlaying()) {
                        ((ResumablePresenter) mVideoPresenter).doPause();
                    }
                }
            }
            // Saved after the checks so the next callback compares against this offset.
            lastVerticalOffset = currentVerticalOffset;
        }
    };

    private void openDeepLinkPage() {
        // The router is launched only when the card has a non-empty deep-link URL.
        if (mAdCard != null && !TextUtils.isEmpty(mAdCard.getDeeplinkUrl())) {
            AdClickRouter.from(mAdCard).launch(this);
        }
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }
}
