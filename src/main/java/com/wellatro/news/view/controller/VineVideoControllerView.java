/*
 * Drives the playback overlay for a short-video player and switches its layout between list mode
 * and full screen. Base-class callbacks for bind, prepare, start, entering and leaving full
 * screen, and drags set padding, background colour and which widgets show. showController and
 * updateControlsVisibility decide what appears each time the overlay is revealed. The callbacks
 * use the widget fields filled by bindViews without null checks, and showController and onClick
 * call presenter3, so setPresenter must supply a VineVideoPresenter first. Full-screen state comes
 * from the shared VideoManager singleton and is not stored here.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.DensityUtils;
import unnamed.PreferenceUtil;
import unnamed.ViewVisibilityUtil;
import unnamed.ClickUtil2;
import unnamed.VineVideoPresenter;

public class VineVideoControllerView extends BaseVideoControllerView {
    public View transparentBg;
    public LinearLayout headLayout;
    public ImageView backButton;
    public View backView;
    public LinearLayout previewLayout;
    public TextView titleView;
    /**
     * Holds the same object as the inherited presenter field, typed as VineVideoPresenter. It is
     * assigned only in setPresenter.
     */
    public VineVideoPresenter presenter3;
    /**
     * Read only by updateControlsVisibility, where it decides whether the title shows when the
     * video is not complete.
     */
    public boolean titleShown;
    public ImageView nextButton;
    /**
     * Made visible by onBindVideo in full screen and by onGoToFullScreen. Hidden by onBindVideo in
     * list mode and by onReturnFromFullScreen.
     */
    public View rootView;
    public TextView nextTipsView;

    @Override
    public void initListeners() {
        super.initListeners();
        // The preview panel is also hidden in onBindVideo and onVideoDragStart, so it never stays
        // up across a new video or a new drag.
        ViewVisibilityUtil.gone(previewLayout);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        hideReplayAndLastPlay();
    }

    @Override
    public void onGoToFullScreen(@NonNull IVideoData data, boolean isCloseFullScreenOnly) {
        super.onGoToFullScreen(data, isCloseFullScreenOnly);
        logEvent("onGoToFullscreen");
        rootView.setVisibility(VISIBLE);

        // Uses the same 45dp side padding that onBindVideo applies, so binding while already in
        // full screen gives the same layout.
        headLayout.setPadding(DensityUtils.dp2px(45f), 0, DensityUtils.dp2px(45f), 0);
        mediaControllerBar.setPadding(DensityUtils.dp2px(45f), 0, DensityUtils.dp2px(45f), 0);

        // These start hidden on entry. The next showController call brings back the header, title
        // and back button through updateControlsVisibility, because full screen is then true.
        titleView.setVisibility(GONE);
        headLayout.setVisibility(GONE);
        backButton.setVisibility(GONE);
        transparentBg.setVisibility(GONE);
    }

    @Override
    public void hideController(boolean isCloseFullScreenOnly) {
        super.hideController(isCloseFullScreenOnly);
        // The base hide does not cover the extra widgets this view owns, so they are faded out as
        // well.
        animateOutViews();
    }

    /**
     * List-mode header padding, taken from dimension resources with a bottom of 0. Used by
     * onBindVideo when not in full screen.
     */
    public final void resetHeadPadding() {
        headLayout.setPadding(DensityUtils.getDimensionPixelSize(R.dimen.video_news_list_padding_left),
                DensityUtils.getDimensionPixelSize(R.dimen.video_news_list_padding_top),
                DensityUtils.getDimensionPixelSize(R.dimen.video_news_list_padding_right), 0);
    }

    public void animateOutViews() {
        AnimationUtil.fadeOutGone(backView);
        AnimationUtil.fadeOutGone(titleView);
        AnimationUtil.fadeOutGone(backButton);
        AnimationUtil.fadeOutGone(nextButton);
        AnimationUtil.fadeOutGone(nextTipsView);
        fadeOutView(centerPlayPauseBtn);
    }

    @Override
    public void onPrepareToPlay(@NonNull IVideoData data) {
        // An immersive video outside full screen leaves the centre button as it is. Every other
        // case hides it.
        if (data.getVideoType() == IVideoData.VideoType.IMMERSE && !VideoManager.getInstance().isFullScreen()) {
            return;
        }
        setCenterPlayVisible(false);
    }

    @Override
    public void onBindVideo(IVideoData data) {
        super.onBindVideo(data);
        ViewVisibilityUtil.gone(previewLayout);
        setBackgroundColor(Color.TRANSPARENT);
        // Example: bound in full screen, the header and control bar get 45dp sides and the speed,
        // quality and root views show. In list mode the padding resets and all three are gone.
        if (VideoManager.getInstance().isFullScreen()) {
            headLayout.setPadding(DensityUtils.dp2px(45f), 0, DensityUtils.dp2px(45f), 0);
            mediaControllerBar.setPadding(DensityUtils.dp2px(45f), 0, DensityUtils.dp2px(45f), 0);
            speedText.setVisibility(VISIBLE);
            qualityText.setVisibility(VISIBLE);
            rootView.setVisibility(VISIBLE);
        } else {
            resetHeadPadding();
            mediaControllerBar.setPadding(0, 0, 0, 0);
            speedText.setVisibility(GONE);
            qualityText.setVisibility(GONE);
            rootView.setVisibility(GONE);
        }
    }

    @Override
    public void onStartPlay(@NonNull IVideoData data) {
        super.onStartPlay(data);
        resetControls();
        titleView.setText(data.getDescription());
        ViewVisibilityUtil.hide(centerPlayPauseBtn);
        ViewVisibilityUtil.show(maxBtn);
        // A black background behind the video in full screen, transparent in the list.
        if (VideoManager.getInstance().isFullScreen()) {
            setBackgroundColor(Color.BLACK);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void resetControls() {
        logEvent("hideViewStub");
        showQualityPanel(false);
    }

    @Override
    public void onReturnFromFullScreen(@NonNull IVideoData data, boolean isReturnFrom4G) {
        super.onReturnFromFullScreen(data, isReturnFrom4G);
        logEvent("onReturnFromFullScreen");
        rootView.setVisibility(GONE);
    }

    /**
     * Outside full screen, completion hides the header and title. Before completion, the header
     * shows and the title follows titleShown.
     */
    public void updateControlsVisibility(boolean isFullScreen, boolean isDataComplete) {
        if (!isDataComplete) {
            ViewVisibilityUtil.show(headLayout);
            if (titleShown) {
                ViewVisibilityUtil.show(titleView);
            } else {
                ViewVisibilityUtil.hide(titleView);
            }
            AnimationUtil.fadeIn(backView);
        } else {
            ViewVisibilityUtil.hide(headLayout);
            ViewVisibilityUtil.hide(titleView);
            AnimationUtil.fadeOutGone(backView);
        }
        // Full screen overrides the branch above. With isFullScreen and isDataComplete both true,
        // the header and title are first hidden and backView faded out. Here they are shown and
        // faded in again, so completion only hides them outside full screen.
        if (isFullScreen) {
            ViewVisibilityUtil.show(headLayout);
            ViewVisibilityUtil.show(titleView);
            AnimationUtil.fadeIn(backView);
            AnimationUtil.fadeIn(backButton);
            AnimationUtil.fadeIn(nextButton);
            // the "next" tip is shown only the first time
            if (!PreferenceUtil.getBoolean("isNotVideoFirst")) {
                AnimationUtil.fadeIn(nextTipsView);
                // The flag is stored as soon as the tip shows, so later full-screen reveals skip
                // the tip.
                PreferenceUtil.putBoolean("isNotVideoFirst", true);
            }
            speedText.setVisibility(VISIBLE);
            qualityText.setVisibility(VISIBLE);
        } else {
            speedText.setVisibility(GONE);
            qualityText.setVisibility(GONE);
        }
    }

    public final void hideReplayAndLastPlay() {
        // This null check differs from showController, which calls playPauseBtn.requestFocus
        // without one.
        if (playPauseBtn != null) {
            playPauseBtn.setVisibility(View.GONE);
        }
        setLastPlayVisible(View.GONE);
    }

    @Override
    public void showController(boolean isByTap, int hideDelayMillis) {
        updateFullScreenIcon();
        playPauseBtn.requestFocus();
        updatePlayPauseIcon();
        if (isByTap) {
            fadeInControlBar();
        } else {
            showProgressBar();
        }
        presenter3.onControllerViewShow();
        // Removing any pending hide first keeps at most one queued. If hideDelayMillis is zero or
        // less, nothing is posted and the overlay stays until something else hides it.
        this.removeCallbacks(hideControllerRunnable);
        if (hideDelayMillis > 0) {
            postDelayed(hideControllerRunnable, hideDelayMillis);
        }
        updateControlsVisibility(VideoManager.getInstance().isFullScreen(), presenter3.isComplete());
        // The centre play button and the replay button are never shown together. The centre button
        // is gone whenever replay is visible, and visible otherwise.
        centerPlayPauseBtn.setVisibility(replayBtn.getVisibility() == VISIBLE? GONE: VISIBLE);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: left 0, right 1080, no horizontal padding, top 0, bottom 600. This gives w 1080
        // and h 200, so backView spans the inner width and a third of the height.
        if (changed) {
            int w = right - left - getPaddingLeft() - getPaddingRight();
            int h = (bottom - top)/3;

            // The cast requires backView's layout params to be FrameLayout params, or null.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) backView.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(w, h);
            } else if (w != lp.width || h != lp.height) {
                lp.width = w;
                lp.height = h;
            }
            backView.setLayoutParams(lp);
        }
    }

    @Override
    public void onVideoDataUpdate(IVideoData videoData) {
        super.onVideoDataUpdate(videoData);
        // Null data clears the title instead of keeping the previous video's text.
        titleView.setText(videoData != null? videoData.getDescription(): "");
    }

    @Override
    public void onVideoDragStart() {
        super.onVideoDragStart();
        ViewVisibilityUtil.gone(previewLayout);
    }

    @Override
    public void onVideoDragEnd(int movedPos) {
        super.onVideoDragEnd(movedPos);
        updatePlayPauseIcon();
        resetControls();
        // Shows the overlay again through the non-tap path (progress bar) and queues an auto-hide
        // after 3000 ms.
        showController(false, 3000);
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    public VineVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public VineVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VineVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterPlayVisible(boolean visible) {
        if (!visible && centerPlayPauseBtn != null) {
            ViewVisibilityUtil.hide(centerPlayPauseBtn);
        }
        updatePlayPauseIcon();
    }

    @Override
    public void setPresenter(IVideoPresenter videoPresenter) {
        // Any presenter that is not a VineVideoPresenter is rejected with
        // IllegalArgumentException.
        if (!(videoPresenter instanceof VineVideoPresenter)) {
            throw new IllegalArgumentException("presenter 必须为VineVideoPresenter");
        }
        this.presenter3 = (VineVideoPresenter) videoPresenter;
        // Both fields point to the same object, so the base class and this class talk to one
        // presenter.
        this.presenter = videoPresenter;
    }

    @Override
    public void onPlayerIdle() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        logEvent("onClick: " + view.getId());
        int id = view.getId();
        if (id == R.id.ibReplay) {
            presenter3.onReplayButtonClick(getContext());
        } else if (id == R.id.btnBack) {
            presenter3.switchNormalScreen();
        } else if (id == R.id.next_btn) {
            // Clicks that ClickUtil2.isFastClick(800) flags are dropped, so a burst of taps
            // triggers at most one playNext.
            if (ClickUtil2.isFastClick(800)) {
                return;
            }
            presenter3.playNext();
        }
    }

    public static void logEvent(String msg) {
    }

    @Override
    public void inflateLayout() {
        inflate(getContext(), R.layout.vine_video_controller_view, this);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void bindViews() {
        // The lookups run after the base bindViews and fill every field the callbacks above use.
        super.bindViews();
        headLayout = findViewById(R.id.rlHead);
        backView = findViewById(R.id.vBack);
        previewLayout = findViewById(R.id.llPreview);
        titleView = findViewById(R.id.tvVideoTitle);
        backButton = findViewById(R.id.btnBack);
        nextButton = findViewById(R.id.next_btn);
        nextTipsView = findViewById(R.id.next_btn_tips);
        transparentBg = findViewById(R.id.transparent_bg);
        rootView = findViewById(R.id.vine_root_view);
    }

}
