/*
 * A controller overlay for continuous video playback. It inflates its layout, binds the header
 * buttons and the end-of-video info panel, and hands user taps to a ContinuousVideoPresenter. The
 * presenter calls back through the ContinuousControllerListener methods to close the info panel,
 * slide the related-video list in or out, and change the favourite text. presenter2 is set only by
 * setPresenter, and the click, touch and controller paths read it directly, so setPresenter has to
 * run before them. The view registers with the default EventBus on attach, in initListeners and on
 * entering full screen, and unregisters on detach and on leaving full screen; while registered it
 * receives related-video data on the main thread.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppPreferences;
import unnamed.ContinuousControllerListener;
import unnamed.ClickUtil2;
import unnamed.ContinuousVideoPresenter;
import unnamed.DensityUtils;
import unnamed.RelatedDataEvent;
import unnamed.ReportEvent;
import unnamed.VideoLiveEvent;
import unnamed.ViewVisibilityUtil;

public class VideoContinuousControllerViewV2 extends BaseVideoControllerView implements ContinuousControllerListener,
        View.OnTouchListener {

    /**
     * Holds the same object as the base presenter field, typed as ContinuousVideoPresenter so the
     * continuous-only calls can be made; it stays null until setPresenter accepts a presenter.
     */
    public ContinuousVideoPresenter presenter2;

    public TextView recommendButton;
    public TextView favoriteButton;
    public ImageView backButton;
    public ImageView nextVideoButton;
    public TextView nextTipsView;

    // 顶部布局
    public LinearLayout headLayout;
    public TextView titleView;

    public ImageButton beforeButton;
    public ImageButton nextButton;
    public ImageButton playNextButton;
    public ImageButton replayButton;
    public RelativeLayout infoLayout;

    public RelativeLayout continueLayout;
    public RelativeLayout replayLayout;

    /**
     * Created lazily by the first showRelatedVideos call; until then it is null, which
     * hideRelatedVideos treats as nothing to hide.
     */
    public YdRecyclerView recommendList;
    public View backgroundView;

    public LinearLayout previewLayout;
    public View recommendBackground;
    /**
     * Both animations are built once and reused; each slides the list 170dp horizontally over
     * 420ms, in opposite directions.
     */
    public TranslateAnimation showAnimation;
    public TranslateAnimation hideAnimation;
    /**
     * The adapter type is the nested class of VideoContinuousControllerView; it is built with
     * presenter2 so list rows can reach the presenter.
     */
    public VideoContinuousControllerView.RecommendAdapter recommendAdapter;
    public View transparentBackground;
    /**
     * Written only through setCompleteFlag; updateHeaderFooter reads it to decide whether the
     * title appears with a non-full-screen header.
     */
    public boolean completeFlag;

    public VideoContinuousControllerViewV2(@NonNull Context context) {
        super(context);
    }

    public VideoContinuousControllerViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContinuousControllerViewV2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Treats null and empty the same, so callers need no separate null check; the raw List accepts
     * any element type.
     */
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void inflateLayout() {
        // Inflates with this view as the root, so the layout's children become descendants here,
        // which the findViewById calls in bindViews and showRelatedVideos rely on.
        FrameLayout.inflate(getContext(), R.layout.video_continue_controller_view_v2, this);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The preview row starts hidden; initVideoView and onVideoDragStart hide it again.
        ViewVisibilityUtil.gone(previewLayout);
        recommendButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextVideoButton.setOnClickListener(this);

        // bindItems needs infoLayout from bindViews; if that is null it returns early and the
        // panel button fields stay null.
        bindItems();
        resetViews();

        // Guarded by isRegistered because this view also registers on attach and on full-screen
        // entry, and EventBus rejects a subscriber that is registered twice.
        EventBus eventbus = EventBus.getDefault();
        if (!eventbus.isRegistered(this)) {
            eventbus.register(this);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        infoLayout = findViewById(R.id.rlInfo);
        headLayout = (LinearLayout) findViewById(R.id.rlHead);
        backgroundView = findViewById(R.id.vBack);
        previewLayout = (LinearLayout) findViewById(R.id.llPreview);
        recommendButton = findViewById(R.id.tvRecommendVideo);
        favoriteButton = findViewById(R.id.tvFavoriteVideo);
        titleView = findViewById(R.id.tvVideoTitle);
        backButton = findViewById(R.id.btnBack);
        nextVideoButton = findViewById(R.id.next_btn);
        nextTipsView = findViewById(R.id.next_btn_tips);
        transparentBackground = findViewById(R.id.transparent_bg);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        // Any presenter that is not a ContinuousVideoPresenter is rejected with
        // IllegalArgumentException, and both fields keep their previous values.
        if (presenter instanceof ContinuousVideoPresenter) {
            this.presenter2 = (ContinuousVideoPresenter) presenter;
            this.presenter = presenter;
        } else {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
    }

    /**
     * Looks up the panel buttons inside infoLayout only, hides the loading, cancel and next-text
     * views and the continue layout, and routes clicks and touches on the panel back to this view.
     */
    public final void bindItems() {
        log("bindItems");
        if (infoLayout == null) {
            return;
        }

        beforeButton = (ImageButton) infoLayout.findViewById(R.id.ibBefore);
        nextButton = (ImageButton) infoLayout.findViewById(R.id.ibNext);
        playNextButton = (ImageButton) infoLayout.findViewById(R.id.ibPlayNext);
        replayButton = (ImageButton) infoLayout.findViewById(R.id.ibReplay);
        replayLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlReplay);
        continueLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlContinue);

        // The results are used without null checks, so the info layout must contain these ids.
        infoLayout.findViewById(R.id.cvLoading).setVisibility(GONE);
        infoLayout.findViewById(R.id.tvCancel).setVisibility(GONE);
        infoLayout.findViewById(R.id.tvNext).setVisibility(GONE);
        continueLayout.setVisibility(GONE);

        beforeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playNextButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        infoLayout.setOnTouchListener(this);
    }

    /**
     * Showing needs both the request and a continuous listener on the presenter; for example,
     * visible=true with presenter2 still null gives GONE.
     */
    public final void updateFavoriteVisible(boolean visible) {
        if (favoriteButton != null) {
            if (visible) {
                favoriteButton.setVisibility(hasContinuousListener() ? VISIBLE : GONE);
            } else {
                favoriteButton.setVisibility(GONE);
            }
        }
    }

    public final void resetViews() {
        if (playPauseBtn != null) {
            playPauseBtn.setVisibility(GONE);
        }
        setLastPlayVisible(GONE);
    }

    /**
     * False while no presenter has been set, as well as when the presenter reports no continuous
     * listener.
     */
    public final boolean hasContinuousListener() {
        return presenter2 != null && presenter2.hasContinuousListener();
    }

    @Override
    public void onStartPlay(IVideoData videoData) {
        super.onStartPlay(videoData);
        // INVISIBLE rather than GONE, so the panel keeps its layout space; nothing changes if the
        // panel is not currently visible.
        if (infoLayout.getVisibility() == VISIBLE) {
            infoLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void initVideoView(IVideoData videoData) {
        super.initVideoView(videoData);

        ViewVisibilityUtil.gone(previewLayout);
        // Transparent background here; onVideoStart switches it to black in full screen.
        setBackgroundColor(0);
        if (VideoManager.getInstance().isFullScreen()) {
            // Full screen adds 45dp horizontal padding to the header and control bar; inline mode
            // restores the list-padding dimensions via resetHeadPadding and clears the bar
            // padding.
            headLayout.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(45), 0);
            mediaControllerBar.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(45),
                    0);

            // The surface views are visible only in full screen, the same rule updateHeaderFooter
            // applies.
            surfaceTexture.setVisibility(VISIBLE);
            surface.setVisibility(VISIBLE);
        } else {
            resetHeadPadding();
            mediaControllerBar.setPadding(0, 0, 0, 0);
            surfaceTexture.setVisibility(GONE);
            surface.setVisibility(GONE);
        }
    }

    @Override
    public void onVideoPreparing(boolean fullScreen) {
        super.onVideoPreparing(fullScreen);
        // Fades out the header widgets and the centre button while the next video prepares.
        hideAllControls();
    }

    @Override
    public void updateHeaderFooter(boolean isFullScreen, boolean isComplete, boolean isContinuous, boolean showHeader) {
        // showControls and hideControls have empty bodies in this class, so isContinuous changes
        // nothing visible in this method.
        if (isContinuous) {
            showControls();
        } else {
            hideControls();
        }
        // The header shows only when requested and playback is not complete, and the title also
        // needs completeFlag. For example, showHeader=true, isComplete=false, completeFlag=false
        // shows the header with the title hidden.
        if (showHeader && !isComplete) {
            ViewVisibilityUtil.show(headLayout);
            if (completeFlag) {
                ViewVisibilityUtil.show(titleView);
            } else {
                ViewVisibilityUtil.hide(titleView);
            }
            AnimationUtil.fadeIn(backgroundView);
        } else {
            ViewVisibilityUtil.hide(headLayout);
            ViewVisibilityUtil.hide(titleView);
            AnimationUtil.fadeOut(backgroundView);
        }
        // Runs after the block above and can override it: in full screen with showHeader true, the
        // header and title are shown even when playback is complete, and the side buttons fade in.
        if (isFullScreen) {
            if (showHeader) {
                ViewVisibilityUtil.show(headLayout);
                ViewVisibilityUtil.show(titleView);
                AnimationUtil.fadeIn(backgroundView);
                AnimationUtil.fadeIn(recommendButton);
                if (hasContinuousListener()) {
                    AnimationUtil.fadeIn(favoriteButton);
                } else {
                    if (favoriteButton != null) {
                        favoriteButton.setVisibility(GONE);
                    }
                }
                AnimationUtil.fadeIn(backButton);
                AnimationUtil.fadeIn(nextVideoButton);
                // One-time tip: the preference is false until the tip has faded in once, then it
                // is set to true so later headers skip it; onGoToFullScreen reads the same key
                // without writing it.
                if (!AppPreferences.getBoolean("isNotVideoFirst")) {
                    AnimationUtil.fadeIn(nextTipsView);
                    AppPreferences.putBoolean("isNotVideoFirst", true);
                }
            }

            surfaceTexture.setVisibility(VISIBLE);
            surface.setVisibility(VISIBLE);
        } else {
            surfaceTexture.setVisibility(GONE);
            surface.setVisibility(GONE);
        }
    }

    @Override
    public void hideRelatedVideos(final boolean showAnim) {
        log("hideRecommendList");
        // Returns early when the list was never created or is already GONE, so repeated hide calls
        // do not restart the animation.
        if (recommendList == null || recommendList.getVisibility() == GONE) {
            log("is null or empty");
            return;
        }
        // Without animation, the list and its background go GONE at once. With animation, only the
        // list slides 170dp to the right, and both are set GONE in onAnimationEnd, so the
        // background stays visible until then.
        if (!showAnim) {
            recommendList.setVisibility(GONE);
            recommendBackground.setVisibility(GONE);
        } else {
            if (hideAnimation == null) {
                // The listener is attached once, when the animation is created, and reads the
                // current fields each time it fires.
                hideAnimation = new TranslateAnimation(0, DensityUtils.dp2px(170), 0, 0);
                hideAnimation.setDuration(420);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        recommendList.setVisibility(GONE);
                        recommendBackground.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            recommendList.startAnimation(hideAnimation);
        }
    }

    @Override
    public void showRelatedVideos(List<IVideoData> recommendList) {
        log("showRecommendList");
        // Only logs; the method still passes the list to the adapter and shows the panel.
        if (isListEmpty(recommendList)) {
            log("is null or empty");
        }
        // On the first call, looks up the list and background views, gives the list a vertical
        // LinearLayoutManager and the adapter, and starts both hidden.
        if (this.recommendList == null) {
            log("init");
            this.recommendList = this.findViewById(R.id.lvRecommend);
            this.recommendBackground = this.findViewById(R.id.lvRecommend_bg);

            LinearLayoutManager mManager = new LinearLayoutManager(getContext());
            mManager.setOrientation(RecyclerView.VERTICAL);
            this.recommendList.setLayoutManager(mManager);
            this.recommendAdapter = new VideoContinuousControllerView.RecommendAdapter(getContext(), presenter2);
            this.recommendList.setAdapter(recommendAdapter);
            this.recommendList.setVisibility(GONE);
            this.recommendBackground.setVisibility(GONE);
        }
        // The list and background become visible before the animation starts, so the list slides
        // from 170dp right to its place over 420ms.
        recommendAdapter.updateList(recommendList);
        this.recommendList.setVisibility(VISIBLE);
        this.recommendBackground.setVisibility(VISIBLE);
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(DensityUtils.dp2px(170), 0, 0, 0);
            showAnimation.setDuration(420);
        }
        // Scrolls to the first row each time, so a refreshed list does not keep the old scroll
        // position.
        this.recommendList.scrollToPosition(0);
        this.recommendList.startAnimation(showAnimation);
    }

    @Override
    public void showControls() {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void onPlayFinished() {

    }

    @Override
    public void onRelatedVideoClick(IVideoData curVideoData) {
        // Asks the presenter to hide the related list without animation and closes the info panel
        // before the chosen video plays.
        presenter2.hideRelatedVideos(false);
        hideContinueLayout();
    }

    @Override
    public void onPlayNext(IVideoData curVideoData) {
        // Playing next, continuing, auto-next and going back all just close the info panel.
        hideContinueLayout();
    }

    @Override
    public void onContinuePlay() {
        hideContinueLayout();
    }

    @Override
    public void onAutoNext(IVideoData curVideoData) {
        hideContinueLayout();
    }

    @Override
    public void toBefore(IVideoData curVideoData) {
        hideContinueLayout();
    }

    @Override
    public void onVideoSwitch(IVideoData videoData, boolean autoPlay) {
    }

    @Override
    public void showController(boolean showFooter, final int timeout) {
        // The icons are refreshed before the controls are faded in, so the bar never shows a stale
        // fullscreen or play state.
        updateFullScreenIcon();
        playPauseBtn.requestFocus();
        updatePlayPauseIcon();

        // showFooter fades in the whole control bar; otherwise only the progress bar is shown.
        if (showFooter) {
            fadeInControlBar();
        } else {
            showProgressBar();
        }

        presenter2.onControllerViewShow();

        // Any pending hide is cancelled before a new one is posted, so only the latest timeout
        // counts. A timeout of 0 or less, as showCompleteLayout passes, leaves the controls up;
        // onVideoDragEnd passes 3000ms.
        removeCallbacks(this.hideControllerRunnable);
        if (timeout > 0) {
            postDelayed(this.hideControllerRunnable, timeout);
        }

        boolean isFullScreen = VideoManager.getInstance().isFullScreen();
        // The header and footer state comes from the presenter on every show, so it follows
        // completion and continuous mode as they change.
        updateHeaderFooter(isFullScreen, presenter2.isComplete(),
                presenter2.isContinuous(), presenter2.showHeader());

        // 播放结束后隐藏中心PLAY按钮
        if (presenter2.isComplete() && !presenter2.continuousAvailable()) {
            // INVISIBLE keeps the button's space when playback ended with nothing to continue to;
            // GONE is used while the replay button is showing; otherwise the button is visible.
            centerPlayPauseBtn.setVisibility(INVISIBLE);
        } else if (replayBtn.getVisibility() == VISIBLE) {
            centerPlayPauseBtn.setVisibility(GONE);
        } else {
            centerPlayPauseBtn.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideController(IVideoData videoData) {
        // Hides the centre button except for an IMMERSE video in inline mode; for example, an
        // IMMERSE video in full screen still has it hidden.
        if (videoData.getVideoType() != IVideoData.VideoType.IMMERSE ||
                VideoManager.getInstance().isFullScreen()) {
            setCenterPlayVisible(false);
        }
    }

    @Override
    public void updateNextLayout(IVideoData videoData, boolean needIncreaseNextVideo, boolean needDecreaseRect) {
    }

    @Override
    public void showCompleteLayout(boolean isAutoPlay, boolean isFullScreen, boolean shouldShowNext,
                                   List<IVideoData> nextList, List<IVideoData> beforeList) {
        // Three cases. Complete with continuation available closes the panel and has the presenter
        // auto-advance. Complete otherwise opens the panel and keeps the controller up with no
        // timeout. Not complete hides the panel; this last condition is always true when reached.
        if (presenter2.isComplete() && presenter2.continuousAvailable()) {
            hideContinueLayout();
            presenter2.doAutoNext();
        } else if (presenter2.isComplete()) {
            infoLayout.setVisibility(VISIBLE);
            showController(true, 0);
            // Checked after the panel and controller are already shown, so a missing layout leaves
            // them visible without the button adjustments.
            if (continueLayout == null || replayLayout == null) {
                log("rlContinue or rlReplay is null");
                return;
            }
            // Side margins of the previous and next buttons are 100dp in full screen and 50dp
            // inline; the play-next button gets 50dp/43dp top/bottom in full screen and 20dp/10dp
            // inline.
            int marginSize = DensityUtils.dp2px(isFullScreen ? 100 : 50);
            ((RelativeLayout.LayoutParams) beforeButton.getLayoutParams())
                    .rightMargin = marginSize;
            ((RelativeLayout.LayoutParams) nextButton.getLayoutParams())
                    .leftMargin = marginSize;

            RelativeLayout.LayoutParams lParams =
                    (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
            lParams.topMargin = DensityUtils.dp2px(isFullScreen ? 50 : 20);
            lParams.bottomMargin = DensityUtils.dp2px(isFullScreen ? 43 : 10);

            // The replay group shows only when no next video is offered, and the quality panel
            // follows shouldShowNext.
            replayLayout.setVisibility(shouldShowNext ? GONE : VISIBLE);
            showQualityPanel(shouldShowNext);

            // Previous needs a non-empty beforeList and a continuous listener; next only needs a
            // non-empty nextList.
            beforeButton.setVisibility(isListEmpty(beforeList) || !hasContinuousListener() ? GONE : VISIBLE);
            nextButton.setVisibility(isListEmpty(nextList) ? GONE : VISIBLE);

            // The title shows only in full screen with no next video offered; the recommend and
            // back buttons show only in full screen, and favourite also needs a continuous
            // listener.
            titleView.setVisibility(shouldShowNext || !isFullScreen ? GONE : VISIBLE);
            recommendButton.setVisibility(!isFullScreen ? GONE : VISIBLE);
            updateFavoriteVisible(isFullScreen);
            backButton.setVisibility(!isFullScreen ? GONE : VISIBLE);
        } else if (!presenter2.isComplete()) {
            infoLayout.setVisibility(GONE);
        }
    }

    public void hideContinueLayout() {
        // Uses infoLayout without a null check, so this must only be called after bindViews.
        infoLayout.setVisibility(GONE);
        showQualityPanel(false);
    }

    public void setCompleteFlag(boolean completeFlag) {
        this.completeFlag = completeFlag;
    }

    /**
     * 从全屏返回
     */
    @Override
    public void onReturnFromFullScreen(IVideoData videoData, boolean isMobile) {
        // Restores inline padding, hides every full-screen header widget and unregisters from
        // EventBus. Related-data events then stop arriving until attach, initListeners or a
        // live-card full-screen entry registers the view again.
        super.onReturnFromFullScreen(videoData, isMobile);
        log("onReturnFromFullScreen");
        resetHeadPadding();
        mediaControllerBar.setPadding(0, 0, 0, 0);

        recommendButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(GONE);
        titleView.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        headLayout.setVisibility(View.GONE);
        nextVideoButton.setVisibility(View.GONE);
        nextTipsView.setVisibility(View.GONE);
        transparentBackground.setVisibility(View.GONE);
        EventBus eventbus = EventBus.getDefault();
        if (eventbus.isRegistered(this)) {
            eventbus.unregister(this);
        }
    }

    /**
     * 进入全屏
     */
    @Override
    public void onGoToFullScreen(IVideoData videoData, boolean mobileNetWorkNotify) {
        super.onGoToFullScreen(videoData, mobileNetWorkNotify);
        log("onGoToFullscreen");
        // Same 45dp full-screen padding that initVideoView applies.
        headLayout.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(45), 0);
        mediaControllerBar.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(45),
                0);
        // Recommend and favourite appear only if the header background is already visible or a
        // mobile-network notice is requested.
        if (backgroundView.getVisibility() == VISIBLE || mobileNetWorkNotify) {
            recommendButton.setVisibility(View.VISIBLE);
            updateFavoriteVisible(true);
        }
        titleView.setVisibility(VISIBLE);
        headLayout.setVisibility(VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        transparentBackground.setVisibility(VISIBLE);

        // The next button and first-time tip need a non-empty list of next videos; this method
        // reads the tip preference without setting it.
        if (videoData.getNextVideos() != null && videoData.getNextVideos().size() > 0) {
            nextVideoButton.setVisibility(VISIBLE);
            if (!AppPreferences.getBoolean("isNotVideoFirst")) {
                nextTipsView.setVisibility(VISIBLE);
            } else {
                nextTipsView.setVisibility(GONE);
            }
        }
        // A mobile-network notice hides the title again, although it was made visible above.
        if (mobileNetWorkNotify) {
            titleView.setVisibility(View.GONE);
        }

        Card card = videoData.getCard();
        // For a live card shown as a LARGE or IMMERSE video, the view makes sure it is registered
        // and then posts a VideoLiveEvent carrying the card.
        if (card instanceof VideoLiveCard && (videoData.getVideoType() == IVideoData.VideoType.LARGE || videoData.getVideoType() == IVideoData.VideoType.IMMERSE)) {
            EventBus eventbus = EventBus.getDefault();
            if (!eventbus.isRegistered(this)) {
                eventbus.register(this);
            }
            eventbus.post(new VideoLiveEvent(card));
        }
    }

    @Override
    public void onVideoDragStart() {
        super.onVideoDragStart();
        ViewVisibilityUtil.gone(previewLayout);
    }

    @Override
    public void onVideoDragEnd(int seek) {
        // Refreshes the play icon, closes the panel and shows only the progress bar, which hides
        // itself after 3000ms.
        super.onVideoDragEnd(seek);
        updatePlayPauseIcon();
        hideContinueLayout();
        showController(false, 3000);
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        // Closes the panel, sets the title and shows the brightness indicator. The background is
        // black in full screen and transparent inline, matching initVideoView.
        super.onVideoStart(videoData);
        hideContinueLayout();
        titleView.setText(videoData.getTitle());
        ViewVisibilityUtil.hide(centerPlayPauseBtn);
        ViewVisibilityUtil.show(screenBrightness);

        if (VideoManager.getInstance().isFullScreen()) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(0);
        }
    }

    /**
     * Fades out every header widget, including the favourite button whatever its listener state,
     * and uses the base helper for the centre button.
     */
    public void hideAllControls() {
        AnimationUtil.fadeOut(backgroundView);
        AnimationUtil.fadeOut(recommendButton);
        AnimationUtil.fadeOut(favoriteButton);
        AnimationUtil.fadeOut(titleView);
        AnimationUtil.fadeOut(backButton);
        AnimationUtil.fadeOut(nextVideoButton);
        AnimationUtil.fadeOut(nextTipsView);
        //中间播放按钮
        BaseVideoControllerView.fadeOutView(centerPlayPauseBtn);
    }

    /**
     * Passing true does not show the button; it only refreshes the play/pause icon.
     */
    public void setCenterPlayVisible(boolean visible) {
        if (!visible && centerPlayPauseBtn != null) {
            ViewVisibilityUtil.hide(centerPlayPauseBtn);
        }
        updatePlayPauseIcon();
    }

    @Override
    public void setFavorite() {
        if (favoriteButton != null) {
            // isShown is true only if the button and all its ancestors are visible; in that case
            // the controller is re-shown for 3000ms so the new label is seen.
            if (favoriteButton.isShown()) {
                showController(false, 3000);
            }
            favoriteButton.setText(getContext().getText(R.string.video_favorite_video));
        }
    }

    @Override
    public void setUnFavorite() {
        if (favoriteButton != null) {
            // Same re-show rule as setFavorite, then the not-favourite label.
            if (favoriteButton.isShown()) {
                showController(false, 3000);
            }
            favoriteButton.setText(getContext().getText(R.string.video_not_favorite_video));
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    /**
     * The top and side padding come from dimension resources, and the bottom padding is always 0.
     */
    public final void resetHeadPadding() {
        headLayout.setPadding(DensityUtils.getDimen(R.dimen.video_news_list_padding_left),
                DensityUtils.getDimen(R.dimen.video_news_list_padding_top),
                DensityUtils.getDimen(R.dimen.video_news_list_padding_right), 0);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; ids not matched below do nothing further
        // here.
        super.onClick(view);
        log("onClick: " + view.getId());
        int id = view.getId();
        if (id == R.id.tvRecommendVideo) {
            presenter2.doClickRecommendList();
        } else if (id == R.id.tvFavoriteVideo) {
            presenter2.doFavorite();
        } else if (id == R.id.ibReplay) {
            // 重新播放
            presenter2.onReplayButtonClick(getContext());
        } else if (id == R.id.ibBefore) {
            // 点击播放上一个
            presenter2.playBeforeVideo();
        } else if (id == R.id.ibNext) {
            presenter2.doClickNext();
        } else if (id == R.id.btnBack) {
            presenter2.switchNormalScreen();
        } else if (id == R.id.next_btn) {
            // Returns early when ClickUtil2.isFastClick(800) reports a fast click, so a double tap
            // cannot advance twice.
            if (ClickUtil2.isFastClick(800)) {
                return;
            }
            // An exception from advancing or from building the report is caught and dropped; if
            // doAutoNext throws, the report is not sent.
            try {
                presenter2.doAutoNext();
                new ReportEvent
                        .Builder(801)
                        .setPageId(17)
                        .setActionName("play_normal_video_more")
                        .setEventId("YD_O_1639118058459")
                        .send();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the info panel slides the related list out. Returning false lets the touch
        // continue to the panel's click listener.
        if (v.getId() == R.id.rlInfo) {
            presenter2.hideRelatedVideos(true);
        }
        return false;
    }

    public static void log(String msg) {
    }

    @Override
    public void onAttachedToWindow() {
        // Registers after the base attach work; the isRegistered guard covers the other places
        // that register.
        super.onAttachedToWindow();
        EventBus eventbus = EventBus.getDefault();
        if (!eventbus.isRegistered(this)) {
            eventbus.register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching always ends the EventBus subscription, whatever the full-screen state.
        super.onDetachedFromWindow();
        EventBus eventbus = EventBus.getDefault();
        if (eventbus.isRegistered(this)) {
            eventbus.unregister(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Resized only when the bounds change. For example, a 1080x600 view with no padding gets a
        // 1080x200 background. When the params exist and the height is unchanged, the width is
        // left as is.
        if (changed) {
            // 背景高度为控制器高度的三分之一
            int width = right - left - getPaddingLeft() - getPaddingRight();
            int height = (bottom - top) / 3;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(width, height);
            } else if (height != layoutParams.height) {
                layoutParams.width = width;
                layoutParams.height = height;
            }
            backgroundView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 处理相关视频数据
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNewsRelatedData(RelatedDataEvent event) {
        // Delivered only while this view is registered; the related videos go to the presenter,
        // which decides whether to call showRelatedVideos.
        presenter2.updateRelatedVideos(event.relatedVideos);
    }

    @Override
    public void updateVideoInfo(IVideoData videoData) {
        super.updateVideoInfo(videoData);
        // A null video clears the title instead of keeping the previous text.
        titleView.setText((videoData != null) ? videoData.getTitle() : "");
    }
}
