/*
 * A video controller overlay for back-to-back playback. It shows a header (title, back, favorite
 * and recommend buttons) and a countdown panel that offers the next video or a replay. It also
 * shows a delayed preview image of the next video and a sliding list of related videos. Playback
 * callbacks from the base controller and from ContinuousControllerListener change what is visible,
 * while clicks and touches are forwarded to the ContinuousVideoPresenter given through
 * setPresenter. setPresenter must run before showController, onVideoStart, onTouch or
 * showContinueInfo, which all call continuousPresenter. One shared previewRunnable carries the
 * preview URL, and one reused LoadingAnimation drives the 5000 ms countdown whose end may trigger
 * the presenter's doAutoNext.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.YdCircleView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import java.util.List;

import unnamed.BaseCommentViewHolder;
import unnamed.ContinuousControllerListener;
import unnamed.ContinuousVideoPresenter;
import unnamed.DensityUtils;
import unnamed.LoadingAnimation;
import unnamed.NetworkStateManager;
import unnamed.RecommendTitleViewHolder;
import unnamed.RecommendVideoViewHolder;
import unnamed.ViewVisibilityUtil;

/**
 * 连播控制界面
 */
public class VideoContinuousControllerView extends BaseVideoControllerView
        implements ContinuousControllerListener, View.OnTouchListener {

    /**
     * Root of the continue/replay panel, looked up in initViews; bindChildViews finds the inner
     * buttons inside it and dismissContinue hides it.
     */
    public RelativeLayout infoLayout;
    public LinearLayout headLayout;
    /**
     * Header backdrop; onLayout sizes it to the content width and a third of this view's height.
     */
    public View backgroundView;
    /**
     * Holds the next-video preview image; schedulePreview makes it visible, while hidePreview,
     * onVideoPrepared and onVideoDragStart take it away.
     */
    public LinearLayout previewLayout;

    public TextView recommendButton;
    public TextView favoriteButton;
    public TextView titleView;
    public ImageView backButton;
    /**
     * These panel children are set only by bindChildViews and stay null if infoLayout was not
     * found.
     */
    public ImageButton beforeButton;
    public ImageButton nextButton;
    public ImageButton playNextButton;
    public ImageButton replayButton;
    public TextView cancelButton;
    public TextView nextText;
    /**
     * Target of the countdown; whether getAnimation() is non-null is the test used throughout for
     * "countdown running".
     */
    public YdCircleView loadingView;

    /**
     * Exactly one of continueLayout and replayLayout is made visible by showContinueInfo, chosen
     * by its showContinue flag.
     */
    public RelativeLayout continueLayout;
    public RelativeLayout replayLayout;

    /**
     * Created lazily by the first showRelatedVideos call, so hideRelatedVideos returns early until
     * then.
     */
    public YdRecyclerView recommendList;
    public RecommendAdapter adapter;

    /**
     * Both slide animations are built on first use and reused; they move the list 170 dp
     * horizontally over 420 ms.
     */
    public TranslateAnimation recommendInAnimation;
    public TranslateAnimation recommendOutAnimation;

    /**
     * Built on the first showContinueInfo with showContinue true; before that,
     * resumeLoadingAnimation does nothing.
     */
    public LoadingAnimation loadingAnimation;
    public ContinuousVideoPresenter continuousPresenter;
    /**
     * A single final instance, so removeCallbacks(previewRunnable) cancels whatever preview is
     * pending, whichever call scheduled it.
     */
    public final PreviewRunnable previewRunnable = new PreviewRunnable();

    public VideoContinuousControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoContinuousControllerView(@NonNull Context context, boolean isNVN) {
        super(context, isNVN);
    }

    public VideoContinuousControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoContinuousControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The body is empty, so every logDebug call in this class produces no output.
     */
    public static void logDebug(String str) {
    }

    @Override
    public void inflateLayout() {
        // Attaches the layout directly to this view; the findViewById calls in initViews and
        // bindChildViews depend on the ids in it.
        inflate(getContext(), R.layout.video_continue_controller_view, this);
    }

    @Override
    public void initViews() {
        // The base class sets up its own views first; the lookups below add only this controller's
        // header and panel views.
        super.initViews();

        infoLayout = (RelativeLayout) findViewById(R.id.rlInfo);
        headLayout = (LinearLayout) findViewById(R.id.rlHead);
        backgroundView = findViewById(R.id.vBack);
        previewLayout = (LinearLayout) findViewById(R.id.llPreview);
        recommendButton = (TextView) findViewById(R.id.tvRecommendVideo);
        favoriteButton = (TextView) findViewById(R.id.tvFavoriteVideo);
        titleView = (TextView) findViewById(R.id.tvVideoTitle);
        backButton = (ImageView) findViewById(R.id.btnBack);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The resize runs only when the bounds changed, which avoids replacing layout params on
        // every layout pass.
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 背景高度取控件高度的三分之一
            int bgWidth =  right - left - getPaddingLeft() - getPaddingRight();
            // Example: bounds 1080 px wide and 600 px tall with no padding give a backdrop of 1080
            // x 200 px.
            int bgHeight = (bottom - top) / 3;
            // The cast requires backgroundView's parent to be a FrameLayout; any other params type
            // throws ClassCastException.
            FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
            if (mLayoutParams == null) {
                mLayoutParams = new FrameLayout.LayoutParams(bgWidth, bgHeight);
            } else if (bgHeight != mLayoutParams.height) {
                mLayoutParams.width = bgWidth;
                mLayoutParams.height = bgHeight;
            }
            backgroundView.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public void onVideoSwitched(IVideoData item) {
        super.onVideoSwitched(item);
        // Cancels a preview scheduled for the previous video so its image cannot appear over the
        // new one.
        removeCallbacks(previewRunnable);
        dismissContinue();
        titleView.setText(item.getTitle());
        ViewVisibilityUtil.hide(centerPlayPauseBtn);
        ViewVisibilityUtil.show(maxBtn);

        // A black background is used in full screen and a transparent one inline; onVideoPrepared
        // later sets it transparent again.
        if (VideoManager.getInstance().isFullScreen()) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onPlayRequested(IVideoData item, boolean forceStart, boolean isFrom4G) {
        // The countdown is stopped and its arc reset to angle 0 only when the request is flagged
        // as from 4G, the device is on mobile data and a countdown is attached.
        if (isFrom4G && NetworkStateManager.getInstance().isMobileNetwork()
                && loadingView != null && loadingView.getAnimation() != null) {

            loadingView.clearAnimation();
            loadingView.setAngle(0f);
        }
    }

    @Override
    public void onVideoStart(IVideoData item) {
        // The presenter is asked to hide related videos with false before the continue panel is
        // torn down.
        continuousPresenter.hideRelatedVideos(false);
        dismissContinue();
    }

    @Override
    public void onVideoInfoChanged(IVideoData item) {
        super.onVideoInfoChanged(item);
        // A null item clears the title to an empty string instead of throwing.
        titleView.setText(item != null ? item.getTitle() : "");
    }

    @Override
    public void setPresenter(IVideoPresenter iVideoPresenter) {
        // Any presenter that is not a ContinuousVideoPresenter throws IllegalArgumentException and
        // leaves both presenter fields unchanged.
        if (!(iVideoPresenter instanceof ContinuousVideoPresenter)) {
            throw new IllegalArgumentException("presenter 必须为IContinuousVideoPresenter");
        }
        // Both fields end up pointing at the same object, one typed for the base class and one for
        // the continuous-play calls.
        continuousPresenter = (ContinuousVideoPresenter) iVideoPresenter;
        presenter = iVideoPresenter;
    }

    @Override
    public void onReturnFromFullScreen(IVideoData item, boolean isVerticalVideo) {
        super.onReturnFromFullScreen(item, isVerticalVideo);
        logDebug("onReturnFromFullScreen");
        // Leaving full screen hides the header's recommend, favorite, title and back controls;
        // headLayout itself is left as it is.
        recommendButton.setVisibility(GONE);
        favoriteButton.setVisibility(GONE);
        titleView.setVisibility(GONE);
        backButton.setVisibility(GONE);
    }

    @Override
    public void onGoToFullscreen(IVideoData item, boolean isHorizontalVideo) {
        super.onGoToFullscreen(item, isHorizontalVideo);
        logDebug("onGoToFullscreen");
        // Recommend and favorite appear only if the backdrop is already visible or the video is
        // horizontal, and never while keepControllerVisible is set.
        if (backgroundView.getVisibility() == View.VISIBLE || isHorizontalVideo) {
            if (!keepControllerVisible) {
                recommendButton.setVisibility(VISIBLE);
                favoriteButton.setVisibility(VISIBLE);
            }
        }
        headLayout.setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        // Title is first made visible and then hidden again for horizontal video; example: a
        // horizontal video ends with headLayout and back visible and title gone.
        if (isHorizontalVideo) {
            titleView.setVisibility(GONE);
        }
    }

    /**
     * Each hide helper checks for null so it can run before the views are bound.
     */
    public final void hideLabelView() {
        if (qualityText != null) {
            qualityText.setVisibility(GONE);
        }
    }

    public final void hideRecommendButton() {
        if (recommendButton != null) {
            recommendButton.setVisibility(GONE);
        }
    }

    public final void hideFavoriteButton() {
        if (favoriteButton != null) {
            favoriteButton.setVisibility(GONE);
        }
    }

    /**
     * Hides the quality label, favorite and recommend buttons; initListeners calls it when
     * keepControllerVisible is set.
     */
    public final void hideInitialButtons() {
        hideLabelView();
        hideFavoriteButton();
        hideRecommendButton();
    }

    public final void setPreviewImage(String url, boolean isHigh) {
        // The image view is looked up on each call inside previewLayout.
        YdNetworkImageView ivPreView = (YdNetworkImageView) previewLayout.findViewById(R.id.nivPreview);
        // isHigh picks 1 and otherwise 3 as the second argument of setImageUrl; then the layout
        // fades in over 700 ms.
        ivPreView.setImageUrl(url, isHigh ? 1 : 3, false);
        AnimationUtil.fadeIn(previewLayout, 700, null, AnimationUtil.InterpolatorType.NONE);
    }

    /**
     * Holds the URL and quality flag for a delayed preview; run reads both fields only when it
     * fires, so it uses the values from the latest setUrl and setHigh calls.
     */
    public class PreviewRunnable implements Runnable {

        public boolean isHigh;
        public String url;

        public void setHigh(boolean high) {
            isHigh = high;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            setPreviewImage(url, isHigh);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // The preview starts gone, so it shows only after schedulePreview.
        ViewVisibilityUtil.gone(previewLayout);

        recommendButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // bindChildViews relies on infoLayout from initViews, so initViews must have run before
        // this.
        bindChildViews();
        if (keepControllerVisible) {
            hideInitialButtons();
        }
        // Hides playPauseBtn and the last-play control at start, whatever keepControllerVisible
        // is.
        hideLastPlayButton();
    }

    @Override
    public void showController(boolean animation, int millisTime) {
        playPauseBtn.requestFocus();
        updatePlayPauseIcon();
        mediaControllerBar.setBackgroundResource(R.drawable.video_base_controller_bg);
        // With animation the control bar fades in; without it the progress bar is shown at once.
        if (animation) {
            fadeInControlBar();
        } else {
            showProgressBar();
        }
        continuousPresenter.onControllerViewShow();

        // Any pending hide is cancelled first so only one is queued; a millisTime of 0 or less
        // keeps the controller up until hidden otherwise. Example: setFavorite passes 3000, so the
        // controller hides after 3 s.
        removeCallbacks(hideControllerRunnable);
        if (millisTime > 0) {
            postDelayed(hideControllerRunnable, millisTime);
        }
        updateHeader(VideoManager.getInstance().isFullScreen(),
                continuousPresenter.isComplete(),
                continuousPresenter.isContinuous(),
                continuousPresenter.showHeader());
        // A finished video with no continuation makes the center button INVISIBLE, which keeps its
        // space in the layout; otherwise it is GONE whenever the replay button is visible.
        if (continuousPresenter.isComplete() && !continuousPresenter.continuousAvailable()) {
            centerPlayPauseBtn.setVisibility(INVISIBLE);
        } else {
            centerPlayPauseBtn.setVisibility(replayBtn.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    @Override
    public void updateHeader(boolean isFullScreen, boolean isComplete, boolean isContinuous, boolean canShow) {
        if (isContinuous) {
            showContinuousViews();
        } else {
            hideContinuousViews();
        }
        // Header and backdrop hide when the header is not allowed or the video is complete.
        if (!canShow || isComplete) {
            ViewVisibilityUtil.hide(headLayout);
            AnimationUtil.hide(backgroundView);
        } else {
            ViewVisibilityUtil.show(headLayout);
            AnimationUtil.show(backgroundView);
        }

        // Full screen with canShow re-shows the header even for a finished video. Example:
        // fullscreen, complete and canShow all true: the first block hides the header and this
        // block shows and fades it back in.
        if (isFullScreen && canShow) {
            ViewVisibilityUtil.show(headLayout);
            ViewVisibilityUtil.show(titleView);
            AnimationUtil.fadeIn(backgroundView, -1, null, AnimationUtil.InterpolatorType.NONE);
            if (!keepControllerVisible) {
                AnimationUtil.fadeIn(favoriteButton, -1, null, AnimationUtil.InterpolatorType.NONE);
                AnimationUtil.fadeIn(recommendButton, -1, null, AnimationUtil.InterpolatorType.NONE);
            }
            AnimationUtil.fadeIn(backButton, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
    }

    /**
     * Fades out the header controls and the center button; headLayout's own visibility is not
     * changed here.
     */
    public void animateHideControls() {
        AnimationUtil.fadeOut(backgroundView, -1, null, AnimationUtil.InterpolatorType.NONE);
        if (!keepControllerVisible) {
            AnimationUtil.fadeOut(favoriteButton, -1, null, AnimationUtil.InterpolatorType.NONE);
            AnimationUtil.fadeOut(recommendButton, -1, null, AnimationUtil.InterpolatorType.NONE);
        }
        AnimationUtil.fadeOut(titleView, -1, null, AnimationUtil.InterpolatorType.NONE);
        AnimationUtil.fadeOut(backButton, -1, null, AnimationUtil.InterpolatorType.NONE);
        fadeOutView(centerPlayPauseBtn);
    }

    @Override
    public void hideContinuousViews() {

    }

    @Override
    public void showContinuousViews() {

    }

    public final void hideLastPlayButton() {
        if (playPauseBtn != null) {
            playPauseBtn.setVisibility(GONE);
        }
        // Applies GONE through the base class's last-play setter.
        setLastPlayVisible(GONE);
    }

    @Override
    public void onVideoPause() {
        updatePlayPauseIcon();
    }

    public final void bindChildViews() {
        logDebug("bindItems");
        // Without the panel root there is nothing to bind, and all the inner fields stay null.
        if (infoLayout == null) {
            return;
        }

        beforeButton = (ImageButton) infoLayout.findViewById(R.id.ibBefore);
        nextButton = (ImageButton) infoLayout.findViewById(R.id.ibNext);
        playNextButton = (ImageButton) infoLayout.findViewById(R.id.ibPlayNext);
        replayButton = (ImageButton) infoLayout.findViewById(R.id.ibReplay);
        cancelButton = (TextView) infoLayout.findViewById(R.id.tvCancel);
        nextText = (TextView) infoLayout.findViewById(R.id.tvNext);
        loadingView = (YdCircleView) infoLayout.findViewById(R.id.cvLoading);

        continueLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlContinue);
        replayLayout = (RelativeLayout) infoLayout.findViewById(R.id.rlReplay);

        // A view id missing from the layout would leave its field null and throw here on
        // setOnClickListener.
        beforeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playNextButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        nextText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        // infoLayout gets both listeners; onTouch returns false, so the same gesture still reaches
        // the click listener.
        infoLayout.setOnTouchListener(this);
    }

    @Override
    public void onVideoPlayStateChanged(IVideoData item, boolean isAutoPlay) {

    }

    @Override
    public void setFavorite() {
        if (favoriteButton != null) {
            // The controller is re-shown for 3 s only when the button is already on screen, so the
            // new label is seen; the text is updated either way.
            if (favoriteButton.isShown()) {
                showController(false, 3000);
            }
            favoriteButton.setText(getContext().getText(R.string.video_favorite_video));
        }
    }

    @Override
    public void setUnFavorite() {
        if (favoriteButton != null) {
            if (favoriteButton.isShown()) {
                showController(false, 3000);
            }
            favoriteButton.setText(getContext().getText(R.string.video_not_favorite_video));
        }
    }

    public void setCenterPlayVisible(boolean isVisible) {
        // Only the hide case changes visibility; passing true just refreshes the play/pause icon.
        if (!isVisible && centerPlayPauseBtn != null) {
            ViewVisibilityUtil.hide(centerPlayPauseBtn);
        }
        updatePlayPauseIcon();
    }

    @Override
    public void onVideoPlay(IVideoData item) {
        updatePlayPauseIcon();
    }

    @Override
    public void showContinueInfo(boolean hasAuto, boolean isFullScreen, boolean showContinue,
                    List<IVideoData> nextVideoList, List<IVideoData> preVideoList) {
        // The controller is shown with no auto-hide timer, so the panel stays up until something
        // else hides it.
        showController(true, 0);
        infoLayout.setVisibility(View.VISIBLE);
        logDebug("showViewStub: " + showContinue);
        // Returning here leaves infoLayout visible but with no margins, buttons or countdown set.
        if (continueLayout == null || replayLayout == null) {
            logDebug("rlContinue or rlReplay is null");
            return;
        }
        int marginInPx;
        // Full screen gets 100 dp and inline gets 50 dp, used as the gap on either side of the
        // before and next buttons.
        if (isFullScreen) {
            marginInPx = DensityUtils.dpToPx(100.0f);
        } else {
            marginInPx = DensityUtils.dpToPx(50.0f);
        }

        // Layout params are changed in place; no setLayoutParams call follows.
        RelativeLayout.LayoutParams mBeforeparams = (RelativeLayout.LayoutParams) beforeButton.getLayoutParams();
        mBeforeparams.rightMargin = marginInPx;

        RelativeLayout.LayoutParams mNextLayoutParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
        mNextLayoutParams.leftMargin = marginInPx;

        // The countdown's top margin is 49 dp in full screen and 19 dp inline.
        int loadingTopDp;
        if (isFullScreen) {
            loadingTopDp = 49;
        } else {
            loadingTopDp = 19;
        }
        RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) loadingView.getLayoutParams();
        mLayoutParams.topMargin = DensityUtils.dpToPx(loadingTopDp);

        int topMarginDp;
        int bottomMarginDp;
        // The play-next button gets 50/43 dp top/bottom margins in full screen and 20/10 dp
        // inline.
        if (isFullScreen) {
            topMarginDp = 50;
            bottomMarginDp = 43;
        } else {
            topMarginDp = 20;
            bottomMarginDp = 10;
        }
        RelativeLayout.LayoutParams mPlayNextLayoutParams = (RelativeLayout.LayoutParams) playNextButton.getLayoutParams();
        mPlayNextLayoutParams.topMargin = DensityUtils.dpToPx(topMarginDp);
        mPlayNextLayoutParams.bottomMargin = DensityUtils.dpToPx(bottomMarginDp);

        // Top padding of the continue panel: 10 dp inline, 40 dp full screen.
        if (!isFullScreen) {
            continueLayout.setPadding(0, DensityUtils.dpToPx(10.0f), 0, 0);
        } else {
            continueLayout.setPadding(0, DensityUtils.dpToPx(40.0f), 0, 0);
        }

        continueLayout.setVisibility(showContinue ? VISIBLE : GONE);
        replayLayout.setVisibility(showContinue ? GONE : VISIBLE);
        setQualityPanel(showContinue, true);
        // showController runs again after the panel layout changes, again with no auto-hide timer.
        showController(true, 0);
        // Before and next buttons show only when their lists are non-null and non-empty.
        beforeButton.setVisibility(isEmptyList(preVideoList) ? GONE : VISIBLE);
        nextButton.setVisibility(isEmptyList(nextVideoList) ? GONE : VISIBLE);
        // The title is visible only on the replay panel in full screen.
        titleView.setVisibility((!showContinue && isFullScreen) ? VISIBLE : GONE);
        if (!keepControllerVisible) {
            favoriteButton.setVisibility(isFullScreen ? VISIBLE : GONE);
            recommendButton.setVisibility(isFullScreen ? VISIBLE : GONE);
        }
        backButton.setVisibility(isFullScreen ? VISIBLE : GONE);

        if (showContinue) {
            // showContinue requires a non-empty nextVideoList; its first entry supplies both the
            // next title and the preview image.
            nextText.setText(getContext().getString(R.string.video_recommend_next, nextVideoList.get(0).getTitle()));

            // The preview loads after 1000 ms at the quality chosen by isFullScreen.
            schedulePreview(nextVideoList.get(0).getImageUrl(), isFullScreen, 1000);

            // The countdown animation is built once and reused by later calls. Its listener is set
            // on every call so it uses the current hasAuto.
            if (loadingAnimation == null) {
                loadingAnimation = new LoadingAnimation(loadingView);
            }
            loadingAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    logDebug("onAnimationEnd");
                    // Auto-next fires only if the countdown view is still on screen and hasAuto is
                    // false, so a countdown that ends while hidden does not advance.
                    if (loadingView.isShown() && !hasAuto) {
                        continuousPresenter.doAutoNext();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // A countdown already attached is not restarted, so repeated calls keep the running
            // countdown; a new one starts from angle 0 and lasts 5000 ms.
            if (loadingView.getAnimation() == null) {
                loadingView.setAngle(0f);
                loadingAnimation.setTarget(loadingView);
                loadingAnimation.setDuration(5000);
                loadingView.startAnimation(loadingAnimation);
            }
        } else {
            // The replay panel stops any countdown and removes the preview.
            resetLoadingView();
            hidePreview();
        }

        // The presenter is told that the next-video info was shown after both branches have set up
        // their views.
        continuousPresenter.doShowNextInfo();
    }

    public final void schedulePreview(String videoRequest, boolean isFullScreen, long delayMillis) {
        // previewLayout is shown at once; its image is set only when the runnable fires after
        // delayMillis.
        ViewVisibilityUtil.show(previewLayout);
        previewRunnable.setUrl(videoRequest);
        previewRunnable.setHigh(isFullScreen);
        // Nothing is removed before posting, so an earlier pending post still runs and uses the
        // latest URL.
        postDelayed(previewRunnable, delayMillis);
    }

    public final void resumeLoadingAnimation() {
        // Resumes only when the countdown view is visible and the animation exists, pairing with
        // the pause in onActivityPause.
        if (loadingView.getVisibility() == VISIBLE
                && loadingAnimation != null) {
            loadingAnimation.resume();
        }
    }

    public final void stopLoadingAnimation() {
        // The attached animation is checked instead of loadingAnimation; the only animation this
        // class starts on loadingView is loadingAnimation.
        if (loadingView.getAnimation() != null) {
            loadingAnimation.pause();
        }
    }

    @Override
    public void onVideoPrepared(IVideoData item) {
        super.onVideoPrepared(item);
        // Once the video is ready, the preview is removed at once and the full-screen black
        // background set in onVideoSwitched is cleared.
        ViewVisibilityUtil.gone(previewLayout);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        resumeLoadingAnimation();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        stopLoadingAnimation();
    }

    public final void resetLoadingView() {
        // clearAnimation detaches the countdown, so the next showContinueInfo finds getAnimation()
        // null and starts a fresh one from angle 0.
        if (loadingView != null && loadingView.getAnimation() != null) {
            loadingView.clearAnimation();
            loadingView.setAngle(0f);
        }
    }

    @Override
    public void hideController(boolean isMax) {
        // The base hide runs first, then the header controls fade out.
        super.hideController(isMax);
        animateHideControls();
    }

    @Override
    public void onVideoDragStart() {
        super.onVideoDragStart();
        // Dragging removes the preview at once, without a fade, and cancels any pending load.
        ViewVisibilityUtil.gone(previewLayout);
        removeCallbacks(previewRunnable);
    }

    @Override
    public void onVideoDragEnd(int direction) {
        super.onVideoDragEnd(direction);
        updatePlayPauseIcon();
        // After a seek the continue panel is closed and the controller is shown for 3 s.
        dismissContinue();
        showController(false, 3000);
    }

    /**
     * Shared teardown for the continue panel: hides it, resets the countdown, closes the quality
     * panel and removes the preview. Release, stop, reset, start, drag end, switch and toBefore
     * all use it.
     */
    public void dismissContinue() {
        infoLayout.setVisibility(View.GONE);
        resetLoadingView();
        showQualityPanel(false);
        hidePreview();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the panel asks the presenter to hide related videos with true; returning
        // false leaves the event to the click handling.
        if (v.getId() == R.id.rlInfo) {
            continuousPresenter.hideRelatedVideos(true);
        }
        return false;
    }

    public final void hidePreview() {
        // The preview fades out and its pending load is cancelled.
        fadeOutView(previewLayout);
        removeCallbacks(previewRunnable);
    }

    @Override
    public void onVideoRelease(IVideoData item) {
        dismissContinue();
    }

    @Override
    public void onVideoStop(IVideoData item) {
        dismissContinue();
    }

    @Override
    public void onVideoReset() {
        dismissContinue();
    }

    @Override
    public void toBefore(IVideoData item) {
        dismissContinue();
    }

    @Override
    public void onVideoLoading(IVideoData item) {
        // Loading hides only the center button; setCenterPlayVisible then refreshes the icon.
        setCenterPlayVisible(false);
    }

    @Override
    public void showRelatedVideos(List<IVideoData> iVideoDataList) {
        logDebug("showRecommendList");
        // An empty or null list is only logged and still handed to the adapter, where the title
        // row then shows its empty state.
        if (isEmptyList(iVideoDataList)) {
            logDebug("is null or empty");
        }

        // The list is set up once with a vertical LinearLayoutManager and starts GONE.
        if (recommendList == null) {
            logDebug("init");

            recommendList = (YdRecyclerView) findViewById(R.id.lvRecommend);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recommendList.setLayoutManager(linearLayoutManager);

            recommendList.setVisibility(GONE);
        }

        // The adapter is built once with the presenter current at that time; later calls reuse it.
        if (adapter == null) {
            adapter = new RecommendAdapter(getContext(), continuousPresenter);
        }
        recommendList.setAdapter(adapter);
        adapter.updateList(iVideoDataList);
        recommendList.setVisibility(VISIBLE);

        // Slides in from 170 dp to the right to its resting place over 420 ms.
        if (recommendInAnimation == null) {
            recommendInAnimation = new TranslateAnimation(
                    DensityUtils.dpToPx(170f)
                    , 0
                    , 0
                    , 0
            );
            recommendInAnimation.setDuration(420);
        }
        recommendList.startAnimation(recommendInAnimation);
    }

    @Override
    public void hideRelatedVideos(boolean isFullScreen) {
        logDebug("hideRecommendList");
        if (recommendList == null) {
            logDebug("is null or empty");
            return;
        }
        // Outside full screen the list goes GONE at once; in full screen it stays visible while
        // sliding out and is hidden when the animation ends.
        if (!isFullScreen) {
            recommendList.setVisibility(GONE);
        }

        if (recommendOutAnimation == null) {
            recommendOutAnimation = new TranslateAnimation(
                    0,
                    DensityUtils.dpToPx(170f),
                    0,
                    0);
            recommendOutAnimation.setDuration(420);
            // The end listener is attached only when the animation is created, and it hides the
            // list once the slide finishes.
            recommendOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    recommendList.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        recommendList.startAnimation(recommendOutAnimation);
    }

    public static boolean isEmptyList(List list) {
        // Null and empty lists are treated alike.
        return list == null || list.isEmpty();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        logDebug("onClick: " + view.getId());
        int id = view.getId();
        // Both ibPlayNext and ibNext lead to doClickNext; tvNext and rlInfo clicks match no
        // branch, so only super.onClick handles them.
        if (id == R.id.tvRecommendVideo) {
            continuousPresenter.doClickRecommendList();
        } else if (id == R.id.tvFavoriteVideo) {
            continuousPresenter.doFavorite();
        } else if (id == R.id.ibReplay) {
            continuousPresenter.onReplayButtonClick(getContext());
        } else if (id == R.id.ibPlayNext) {
            continuousPresenter.doClickNext();
        } else if (id == R.id.ibBefore) {
            continuousPresenter.playBeforeVideo();
        } else if (id == R.id.ibNext) {
            continuousPresenter.doClickNext();
        } else if (id == R.id.tvCancel) {
            continuousPresenter.doCancel();
        } else if (id == R.id.btnBack) {
            continuousPresenter.switchNormalScreen();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent ev) {

    }

    /**
     * Adapter whose row 0 is a title row and whose row n shows video n-1. Example: 3 videos give 4
     * rows; a null list gives just the title row.
     */
    public static class RecommendAdapter extends RecyclerView.Adapter {

        public LayoutInflater inflater;
        public List<IVideoData> recommendVideos;
        public ContinuousVideoPresenter presenter;
        public Context context;

        public RecommendAdapter(Context context, ContinuousVideoPresenter presenter) {
            // With a null context, a null presenter or a presenter reporting isNullable, the
            // fields stay null and onCreateViewHolder returns null.
            if (context == null || presenter == null || presenter.isNullable()) {
                return;
            }
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.presenter = presenter;
        }

        public void updateList(List<IVideoData> futureLiveStreamList) {
            // Keeps the caller's list reference and refreshes every row, including the title row
            // whose empty state depends on it.
            recommendVideos = futureLiveStreamList;
            notifyItemRangeChanged(0, getItemCount());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The extra 1 counts the title row, which is present even when there are no videos.
            return recommendVideos != null ? recommendVideos.size() + 1 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            logDebug("onBindViewHolder: " + position);
            if (holder == null) {
                logDebug("Holder is null!");
                return;
            }

            if (position == 0) {
                logDebug("Title");
                RecommendTitleViewHolder recommendTitleViewHolder = (RecommendTitleViewHolder) holder;
                // The title row switches between its empty view and its content view, based on
                // whether any videos exist.
                if (recommendVideos == null || recommendVideos.size() == 0) {
                    recommendTitleViewHolder.emptyView.setVisibility(VISIBLE);
                    recommendTitleViewHolder.contentView.setVisibility(GONE);
                } else {
                    recommendTitleViewHolder.emptyView.setVisibility(GONE);
                    recommendTitleViewHolder.contentView.setVisibility(VISIBLE);
                }
                return;
            }
            // Position maps to index position-1; any index out of range for the current list
            // leaves the row unbound.
            if (recommendVideos == null || position - 1 < 0 || position - 1 >= recommendVideos.size()) {
                return;
            }
            final IVideoData item = recommendVideos.get(position - 1);
            ((RecommendVideoViewHolder) holder).bindData(context, item);
            ((RecommendVideoViewHolder) holder).setMargin(DensityUtils.dpToPx(15f));
            // The listener captures this row's item, so a click reports the video that was bound
            // here even after the list reference changes.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.doClickRecommendVideo(item);
                }
            });
        }

        @Nullable
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            logDebug("onCreateViewHolder: " + viewType);
            if (inflater == null) {
                logDebug("Inflater is null!");
                return null;
            }
            // Type 0 inflates the title row and type 1 a video row; getItemViewType returns only
            // these two, so the default branch is not reached through it.
            switch (viewType) {
                case 0:
                    View recommendTitleView = inflater.inflate(R.layout.video_recommend_continue_title, parent, false);
                    return new RecommendTitleViewHolder(recommendTitleView);
                case 1:
                    View recommendView = inflater.inflate(R.layout.video_recommend_continue, parent, false);
                    return new RecommendVideoViewHolder(recommendView);
                default:
                    return new BaseCommentViewHolder(parent.getContext());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only row 0 is the title type; every other row is a video row.
            if (position == 0) {
                return 0;
            }
            return 1;
        }

    }

}
