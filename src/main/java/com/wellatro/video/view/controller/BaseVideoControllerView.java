/*
 * An abstract on-screen video controller that reacts to player events from the presenter and
 * mirrors the shared VideoManager state in its widgets: play and pause icons, a seek bar, a thin
 * bottom progress bar, time labels, a loading spinner, and slide-in quality and speed lists.
 * Subclasses supply the layout through inflateLayout; every constructor then runs inflate, bind
 * and listener setup in that order. User input goes back through the presenter: clicks and seek
 * drags call presenter methods, and the presenter calls back into show, setControllerVisible and
 * the list toggles. Quality and speed choices are held as indices into the qualityItems and
 * speedItems lists. Those indices must agree with getQualityText, getSpeedText and updateSpeedUi.
 */
package com.wellatro.video.view.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.news.view.controller.BaseVideoControllerViewBridge;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import unnamed.AsyncTaskHelper;
import unnamed.DensityUtils;
import unnamed.ToastUtil;
import unnamed.ViewVisibilityUtil;

public abstract class BaseVideoControllerView extends BaseVideoControllerViewBridge implements View.OnClickListener {
    public static final String TAG = BaseVideoControllerView.class.getSimpleName();

    // Switch speed
    public int selectedSpeedIndex = 1;
    // Control bar
    public View mediaControllerBar;
    public ImageButton centerPlayPauseBtn;
    public ImageButton playPauseBtn;
    public ImageButton replayBtn;
    public ImageButton maxBtn;
    public TextView timeCurrent;
    public SeekBar controllerProgress;
    public TextView timeTotal;
    public TextView qualityText;
    public TextView speedText;
    public int lastPlayVisibility = View.GONE;
    public ProgressBar loadingProgressBar;
    /**
     * Holds the visibility timeCurrent had when setQualityPanel(true, ...) ran, so that
     * setQualityPanel(false, ...) can restore it; it starts as VISIBLE.
     */
    public int savedTimeVisibility = VISIBLE;
    /**
     * When false, onFullScreenClick ignores the max button; canFullScreen sets this flag and shows
     * or hides the button to match.
     */
    public boolean fullScreenEnabled = true;
    // progress bar
    public ProgressBar bottomProgressBar;
    public ImageView volumeMuteBtn;
    // quality selector
    public LinearLayout qualityContainer;
    /**
     * Stays -1 until updateQualities copies the data's index in; onClick compares against it to
     * detect a change of quality.
     */
    public int selectedQualityIndex = -1;
    public ArrayList<TextView> qualityItems;
    /**
     * formatTime reuses this builder and the Formatter that writes into it, clearing the builder
     * on each call so results never pile up.
     */
    public StringBuilder formatBuilder;
    // speed
    public LinearLayout speedContainer;
    public ArrayList<TextView> speedItems;
    public IVideoPresenter presenter;
    public TranslateAnimation qualityShowAnim, qualityHideAnim;
    public TranslateAnimation speedShowAnim, speedHideAnim;
    public Formatter formatter;
    /**
     * Set only by the two-argument constructor before init runs; onEnterFullScreen reads it to
     * keep the quality and speed labels hidden.
     */
    public boolean keepControllerVisible;

    public BaseVideoControllerView(@NonNull Context context) {
        super(context);
        // Field initializers such as seekBarListener have already run when the constructor body
        // starts, so initListeners can attach them.
        init();
    }

    public static void refreshSpeed(BaseVideoControllerView view) {
        view.updateSpeedUi();
    }

    public static void fadeInView(View view) {
        AnimationUtil.fadeIn(view);
    }

    public static void showView(View view) {
        ViewVisibilityUtil.show(view);
    }

    public static void fadeOutView(View view) {
        AnimationUtil.fadeOut(view, 150, null, AnimationUtil.InterpolatorType.DEC);
    }

    public static void hideView(View view) {
        ViewVisibilityUtil.hide(view);
    }

    public static void refreshQualities(BaseVideoControllerView view, IVideoData data) {
        view.updateQualities(data);
    }

    /**
     * Runs the fading branch of setControllerVisible; show posts it with a delay to auto-hide the
     * bar, or runs it at once for a negative timeout.
     */
    public final Runnable hideControllerRunnable = new Runnable() {
        @Override
        public void run() {
            setControllerVisible(true);
        }
    };
    /**
     * Monitor the progress changes after dragging
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Changes made from code, such as setProgress in onProgressUpdate, come back here with
            // fromUser false and must not be treated as drags.
            if (!fromUser) return;

            // The progress value is on the 0 to 1000 scale set in initListeners.
            presenter.doVideoDragging(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            presenter.doVideoDragStart();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The icon is refreshed before the presenter finishes the drag, so it reflects the
            // player state while the drag ends.
            updatePlayPauseIcon();
            presenter.doVideoDragEnd();
        }
    };

    @Override
    public void hideControllerView() {
        setVisibility(GONE);
    }

    @Override
    public void onProgressUpdate(long pos, long dur, int percent) {
        // Scales the position to per mille of the duration to match the bars' max of 1000; pos 30
        // and dur 120 give 250. A zero duration gives 0 rather than dividing by zero.
        int progress = (int) (dur != 0 ? pos * 1000 / dur : 0);
        controllerProgress.setProgress(progress);
        bottomProgressBar.setProgress(progress);
        // The buffered percentage is also turned into per mille, so 40 percent becomes 400.
        int secondary = percent * 10;
        controllerProgress.setSecondaryProgress(secondary);
        bottomProgressBar.setSecondaryProgress(secondary);
        // formatTime treats its argument as whole seconds.
        timeTotal.setText(formatTime(dur));
        timeCurrent.setText(formatTime(pos));
    }

    @Override
    public void onVideoReset(IVideoData data) {
        // Interstitial ads get no controller; other videos make it visible again after an earlier
        // hide.
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
        hideController();
        ViewVisibilityUtil.hide(centerPlayPauseBtn);
        bottomProgressBar.setProgress(0);
        controllerProgress.setProgress(0);
        controllerProgress.setSecondaryProgress(0);
        showQualityPanel(false);
        // The quality and speed refresh is handed to AsyncTaskHelper rather than run inline, so it
        // happens after the reset steps above.
        AsyncTaskHelper.post(new Runnable() {
            @Override
            public void run() {
                BaseVideoControllerView.refreshQualities(BaseVideoControllerView.this, data);
                BaseVideoControllerView.refreshSpeed(BaseVideoControllerView.this);
            }
        });
    }

    public final void updateQualities(final IVideoData data) {
        // Nullable data has no quality state, so the labels and lists are left exactly as they
        // were.
        if (data.isNullable()) return;

        // The data's retry count serves as the quality index here: 0 low, 1 normal, 2 high,
        // matching the order of qualityItems.
        final int qualityIndex = data.getRetryCount();
        selectedQualityIndex = qualityIndex;
        // getQualityText falls back to the normal label for indices other than 1 and 2. With a
        // label, the quality text is set and turned white; otherwise it is disabled and greyed.
        final CharSequence text = getQualityText(qualityIndex);
        if (text != null) {
            qualityText.setText(text);
            qualityText.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
        } else {
            qualityText.setEnabled(false);
            qualityText.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
        }

        List<VideoSource> sources = data.getVideoSources();
        // Without a source list the quality items keep their previous state.
        if (sources == null) return;

        // All quality items are first hidden and disabled, so only qualities present in this
        // data's sources reappear below.
        for (TextView qualityItem : qualityItems) {
            if (qualityItem != null) {
                qualityItem.setVisibility(GONE);
                qualityItem.setEnabled(false);
            }
        }

        for (VideoSource videoSource : sources) {
            // Each source's quality is used directly as an index into qualityItems, so a value
            // outside 0 to 2 makes get throw.
            TextView qualityItemText = qualityItems.get(videoSource.quality);
            if (qualityItemText != null) {
                qualityItemText.setVisibility(VISIBLE);
                qualityItemText.setEnabled(true);
                setQualityItemColor(qualityItemText, false);
            }
        }

        // With an empty source list the normal item is highlighted; otherwise the item at the
        // index read from the data is highlighted.
        if (sources.isEmpty()) {
            TextView videoNormal = qualityItems.get(1);
            setQualityItemColor(videoNormal, true);
        } else {
            setQualityItemColor(qualityItems.get(selectedQualityIndex), true);
        }
    }

    public final void updateSpeedUi() {
        // Defaults to 1, the 1x item, and stays there unless the player is playing or paused.
        int selected = 1;
        if (VideoManager.getInstance().getStatus() == VideoManager.Status.PLAYING
                || VideoManager.getInstance().getStatus() == VideoManager.Status.PAUSED) {
            float speed = VideoManager.getInstance().getSpeed2();
            // The speed is compared exactly against the five supported values, so any other speed,
            // for example 1.1, leaves the 1x selection.
            if (speed == 0.75F) {
                selected = 0;
            } else if (speed == 1.0F) {
                selected = 1;
            } else if (speed == 1.25F) {
                selected = 2;
            } else if (speed == 1.5F) {
                selected = 3;
            } else if (speed == 2.0F) {
                selected = 4;
            }
        }
        // Index 1 shows the plain speed label rather than a 1x label.
        speedText.setText(getSpeedText(selected));
        // init selected color
        selectedSpeedIndex = selected;
        for (TextView speedItem : speedItems) {
            setSpeedItemColor(speedItem, false);
        }
        // Every item is reset to white first, so only the selected item ends up red.
        setSpeedItemColor(speedItems.get(selected), true);
    }

    @Override
    public void onShowVideo(IVideoData data) {
        setVisibility(data.isInterAd() ? GONE : VISIBLE);
    }

    @Override
    public void onVideoLoaded(IVideoData data) {
        hideView(loadingProgressBar);
    }

    @Override
    public void onVideoLoading(IVideoData data) {
        setVisibility(data.isInterAd() ? GONE : VISIBLE);

        // The spinner stays hidden during an inter switch and for videos that already have a
        // downloaded file on disk.
        if (!presenter.isInterSwitching() && !isDownloaded(data)) {
            showView(loadingProgressBar);
        }
    }

    @Override
    public boolean canPlay(IVideoData data) {
        return true;
    }

    @Override
    public void onVideoPrepared() {
        // Visibility here follows the presenter's interstitial flag rather than the data's.
        setVisibility(presenter.isInterAd() ? GONE : VISIBLE);
        hideView(loadingProgressBar);
        // Any animation still running on the bottom bar is cancelled and cleared, so a fade
        // started earlier cannot hide or show it after preparation.
        if (bottomProgressBar.getAnimation() != null) {
            bottomProgressBar.getAnimation().cancel();
            bottomProgressBar.clearAnimation();
        }
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying, boolean isPause) {
        hideView(loadingProgressBar);
        // The icon is refreshed only when playback is active and not paused; onVideoPause
        // refreshes it for the paused case.
        if (isPlaying && !isPause) this.updatePlayPauseIcon();
    }

    @Override
    public void onVideoPause() {
        this.updatePlayPauseIcon();
        // A zero timeout shows the bar with no auto-hide, so the controls stay up while paused.
        this.show(false, 0);
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
        fadeOutView(loadingProgressBar);
    }

    @Override
    public void onVideoRelease() {
        setControllerVisible(false);
        AnimationUtil.fadeOut(loadingProgressBar, 150, null, AnimationUtil.InterpolatorType.DEC);
    }

    @Override
    public void onVideoBufferStart() {
        if (!presenter.isInterSwitching()) {
            showView(loadingProgressBar);
        }
        // The center button is faded out on buffering unless the player is paused, where it stays
        // as the resume control.
        if (VideoManager.getInstance().getStatus() != VideoManager.Status.PAUSED) {
            // show center play icon only when paused
            fadeOutView(centerPlayPauseBtn);
        }
    }

    @Override
    public void onVideoSeek(long progress) {
        // Seek positions arrive in milliseconds and are divided by 1000 because formatTime expects
        // seconds.
        timeCurrent.setText(formatTime(progress / 1000));
    }

    @Override
    public void onVideoDragEnd(int progress) {
        // After a drag the bar stays up for three seconds and then auto-hides through
        // hideControllerRunnable.
        show(false, 3000);
    }

    @Override
    public void onVideoDragStart() {
        // During a drag the bar is shown with no timeout, so it cannot hide while the user is
        // still seeking.
        show(false, 0);
    }

    @Override
    public void show(boolean show, int timeout) {
        playPauseBtn.requestFocus();
        this.updatePlayPauseIcon();
        // With true, the full bar and center button fade in. With false, the bar appears at once,
        // the bottom bar is hidden and the center button is shown without animation.
        if (show) {
            fadeInControlBar();
            fadeInView(centerPlayPauseBtn);
        } else {
            this.showProgressBar();
            ViewVisibilityUtil.show(centerPlayPauseBtn);
        }
        presenter.onControllerViewShow();
        // Any pending auto-hide is cancelled before a new one is scheduled, so only the latest
        // timeout applies. A positive timeout posts the hide, a negative one hides at once, and
        // zero keeps the bar up.
        removeCallbacks(hideControllerRunnable);
        if (timeout > 0) {
            postDelayed(hideControllerRunnable, timeout);
        } else if (timeout < 0) {
            hideControllerRunnable.run();
        }
    }

    public void hideController() {
        setControllerVisible(false);
    }

    @Override
    public void setControllerVisible(boolean fade) {
        // Both branches hide the full control bar. True fades it out along with the center button,
        // while false hides both at once; each leaves the bottom progress bar showing.
        if (fade) {
            fadeOutControlBar();
            fadeOutView(centerPlayPauseBtn);
        } else {
            showControlBar();
            ViewVisibilityUtil.hide(centerPlayPauseBtn);
        }

        // Any pending auto-hide is removed, since the bar is already hidden.
        presenter.onControllerViewHide();
        removeCallbacks(hideControllerRunnable);
    }

    public final void toggleQualityList(boolean isshow) {
        // The list opens only from GONE. If it is already VISIBLE, the else branch hides it even
        // when asked to show, so repeated show calls alternate.
        if (isshow && qualityContainer.getVisibility() == GONE) {
            qualityContainer.setVisibility(VISIBLE);
            // The slide-in animation is built once and reused: it moves the list from 180dp to the
            // right into place over 420 ms.
            if (qualityShowAnim == null) {
                qualityShowAnim = new TranslateAnimation(DensityUtils.dp2px(180.0F), 0, 0, 0);
                qualityShowAnim.setDuration(420);
            }
            qualityContainer.startAnimation(qualityShowAnim);
        } else if (qualityContainer.getVisibility() == VISIBLE) {
            if (qualityHideAnim == null) {
                qualityHideAnim = new TranslateAnimation(0, DensityUtils.dp2px(180.0F), 0, 0);
                qualityHideAnim.setDuration(420);
                qualityHideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        qualityContainer.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            qualityContainer.startAnimation(qualityHideAnim);
        }
    }

    public final void toggleSpeedList(boolean isShow) {
        if (isShow && speedContainer.getVisibility() == GONE) {
            speedContainer.setVisibility(VISIBLE);
            if (speedShowAnim == null) {
                speedShowAnim = new TranslateAnimation(DensityUtils.dp2px(180.0F), 0, 0, 0);
                speedShowAnim.setDuration(420);
            }
            speedContainer.startAnimation(speedShowAnim);
        } else if (speedContainer.getVisibility() == VISIBLE) {
            if (speedHideAnim == null) {
                speedHideAnim = new TranslateAnimation(0, DensityUtils.dp2px(180.0F), 0, 0);
                speedHideAnim.setDuration(420);
                speedHideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        speedContainer.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            speedContainer.startAnimation(speedHideAnim);
            // Closing a visible speed list also asks the presenter to report the current speed; an
            // already hidden list reports nothing.
            presenter.reportSpeed();
        }
    }

    public final void showControlBar() {
        // Despite its name, this hides the full control bar and leaves only the thin bottom
        // progress bar.
        ViewVisibilityUtil.hide(mediaControllerBar);
        ViewVisibilityUtil.show(bottomProgressBar);
    }

    public final void fadeOutControlBar() {
        fadeOutView(mediaControllerBar);
        fadeInView(bottomProgressBar);
    }

    public void initListeners() {
        centerPlayPauseBtn.setOnClickListener(this);
        ViewVisibilityUtil.show(centerPlayPauseBtn);

        // Both bars use a max of 1000 so they take the per-mille values computed in
        // onProgressUpdate.
        bottomProgressBar.setMax(1000);
        volumeMuteBtn.setAlpha(0.7f);
        volumeMuteBtn.setOnClickListener(this);
        playPauseBtn.setOnClickListener(this);
        // The play and pause, replay and quality controls start hidden; later events or
        // full-screen mode reveal them.
        playPauseBtn.setVisibility(GONE);

        replayBtn.setOnClickListener(this);
        replayBtn.setVisibility(GONE);
        maxBtn.setOnClickListener(this);
        controllerProgress.setOnSeekBarChangeListener(seekBarListener);
        controllerProgress.setMax(1000);
        loadingProgressBar.setVisibility(GONE);

        qualityContainer.setVisibility(GONE);
        qualityText.setOnClickListener(this);
        qualityText.setVisibility(GONE);

        speedText.setVisibility(GONE);
        speedText.setOnClickListener(this);

        // The quality items start grey until updateQualities colours them; null entries, from ids
        // missing in the layout, are skipped.
        for (TextView qualityItem : qualityItems) {
            if (qualityItem != null) {
                qualityItem.setOnClickListener(this);
                qualityItem.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
            }
        }

        for (TextView speedItem : speedItems) {
            if (speedItem != null) {
                speedItem.setOnClickListener(this);
                speedItem.setTextColor(getContext().getResources().getColor(R.color.white_ffffff));
            }
        }
    }

    @Override
    public void onMute() {
        volumeMuteBtn.setImageResource(R.drawable.video_icon_mute);
        showMuteIcon();
    }

    public void showMuteIcon() {
        volumeMuteBtn.setVisibility(VISIBLE);
    }

    @Override
    public void onUnmute() {
        volumeMuteBtn.setImageResource(R.drawable.video_icon_unmute);
        volumeMuteBtn.setVisibility(GONE);
    }

    @Override
    public void onVolumeChangeStart() {
        setControllerVisible(true);
    }

    @Override
    public void onBrightChangeStart() {
        setControllerVisible(true);
    }

    /**
     * The callback when the click event happens.
     *
     * @param v The view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both indices start at the current selection, so clicks that are not quality or speed
        // items leave them unchanged and trigger neither update below.
        int currentQuality = selectedQualityIndex;
        int currentSpeed = selectedSpeedIndex;
        if (id == R.id.playPauseBtn || id == R.id.centerPlayPauseBtn) {
            onPlayPauseClick();
        } else if (id == R.id.btnReplay) {
            onReplayClick();
        } else if (id == R.id.maxBtn) {
            // On API level 26 the max button does nothing.
            if (Build.VERSION.SDK_INT != 26) {
                onFullScreenClick();
            }
        } else if (id == R.id.quality) {
            presenter.showQualities();
        } else if (id == R.id.quality_high) {
            currentQuality = 2;
        } else if (id == R.id.quality_normal) {
            currentQuality = 1;
        } else if (id == R.id.quality_low) {
            currentQuality = 0;
        } else if (id == R.id.volumeMuteBtn) {
            VideoManager videoManager = VideoManager.getInstance();
            if (!videoManager.hasAudioFocus()) {
                videoManager.requestAudioFocus();
            }
            videoManager.unmute();
            presenter.onVolumeUnMute();
        } else if (id == R.id.speed) {
            presenter.showSpeedList();
        } else if (id == R.id.speed_0_75x) {
            currentSpeed = 0;
        } else if (id == R.id.speed_1x) {
            currentSpeed = 1;
        } else if (id == R.id.speed_1_25x) {
            currentSpeed = 2;
        } else if (id == R.id.speed_1_5x) {
            currentSpeed = 3;
        } else if (id == R.id.speed_2x) {
            currentSpeed = 4;
        }

        // A speed change applies only when the view sits in an Activity. The old and new items are
        // recoloured, the label updated, the presenter switched, and the list closed.
        if (currentSpeed != selectedSpeedIndex && getContext() instanceof Activity) {
            setSpeedItemColor(speedItems.get(selectedSpeedIndex), false);
            setSpeedItemColor(speedItems.get(currentSpeed), true);
            selectedSpeedIndex = currentSpeed;

            String speedHint = getSpeedText(currentSpeed).toString();
            speedText.setText(speedHint);
            presenter.swithSpeed(currentSpeed);
            presenter.hideSpeedList();

            // The 1x choice is labelled with the plain speed string, so the notice swaps in the
            // explicit 1.0x text instead.
            if (speedHint.equals(getContext().getString(R.string.video_speed))) {
                speedHint = getContext().getString(R.string.video_speed_1_0x);
            }
            SpannableString spanTitle = new SpannableString(getContext().getString(R.string.video_notice, speedHint));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FC4246"));
            // The red span starts at offset 4 and covers the hint's length, so it lines up only
            // when the video_notice format places the hint after four leading characters.
            spanTitle.setSpan(colorSpan, 4, speedHint.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ToastUtil.show(spanTitle);
            setControllerVisible(true);
        }

        // A quality change follows the same path: recolour the items, store the index, update the
        // label, ask the presenter to switch source, then close the list.
        if (currentQuality != selectedQualityIndex && getContext() instanceof Activity) {
            setQualityItemColor(qualityItems.get(selectedQualityIndex), false);
            setQualityItemColor(qualityItems.get(currentQuality), true);
            selectedQualityIndex = currentQuality;

            qualityText.setText(getQualityText(currentQuality));
            presenter.switchSource(currentQuality);
            presenter.hideQualities();
        }
    }

    public final void onPlayPauseClick() {
        presenter.onPlayPauseClick();
    }

    public final void onReplayClick() {
        presenter.onReplayButtonClick(getContext());
    }

    public final void onFullScreenClick() {
        if (fullScreenEnabled) {
            presenter.onFullScreenClick();
        }
    }

    @Override
    public void showQualities() {
        toggleQualityList(true);
    }

    @Override
    public void hideQualities() {
        toggleQualityList(false);
    }

    @Override
    public void showSpeedList() {
        toggleSpeedList(true);
    }

    @Override
    public void hideSpeedList() {
        toggleSpeedList(false);
    }

    @Override
    public void onDoubleTap(MotionEvent ev) {
        setControllerVisible(true);
    }

    public void showProgressBar() {
        ViewVisibilityUtil.show(mediaControllerBar);
        ViewVisibilityUtil.hide(bottomProgressBar);
    }

    public void fadeInControlBar() {
        fadeInView(mediaControllerBar);
        fadeOutView(bottomProgressBar);
    }

    public void showQualityPanel(boolean isLayoutFull) {
        setQualityPanel(isLayoutFull, false);
    }

    /**
     * With full true, the current time visibility is saved and replay is shown, and play and pause
     * is hidden too when isLastPlayState is set. With false, the saved visibility is restored and
     * replay is hidden.
     */
    public void setQualityPanel(boolean full, boolean isLastPlayState) {
        if (full) {
            savedTimeVisibility = timeCurrent.getVisibility();
            replayBtn.setVisibility(View.VISIBLE);
            if (isLastPlayState) {
                playPauseBtn.setVisibility(GONE);
            }
        } else {
            timeCurrent.setVisibility(savedTimeVisibility);
            replayBtn.setVisibility(View.GONE);
        }
    }

    public final CharSequence getSpeedText(int index) {
        int textId = R.string.video_speed;
        // Indices 0 to 4 match the order of speedItems; any other index keeps the plain speed
        // label.
        switch (index) {
            case 0: {
                textId = R.string.video_speed_0_75x;
                break;
            }
            case 1: {
                textId = R.string.video_speed;
                break;
            }
            case 2: {
                textId = R.string.video_speed_1_25x;
                break;
            }
            case 3: {
                textId = R.string.video_speed_1_5x;
                break;
            }
            case 4: {
                textId = R.string.video_speed_2_0x;
                break;
            }
        }
        if (textId == 0) {
            return null;
        }
        return getContext().getResources().getText(textId);
    }

    @Override
    public void canFullScreen(boolean value) {
        this.fullScreenEnabled = value;
        maxBtn.setVisibility(fullScreenEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the layout, binds the views and sets up the listeners.
     */
    public final void init() {
        // The layout must be inflated before findViewById can bind views, and bound before
        // listeners are attached.
        inflateLayout();
        bindViews();
        initListeners();
    }

    public abstract void inflateLayout();

    /**
     * bind view
     */
    public void bindViews() {
        mediaControllerBar = findViewById(R.id.mediaControllerBar);
        // center
        centerPlayPauseBtn = findViewById(R.id.centerPlayPauseBtn);

        // bottom
        bottomProgressBar = findViewById(R.id.bottomProgressBar);
        volumeMuteBtn = findViewById(R.id.volumeMuteBtn);
        // control bar
        playPauseBtn = findViewById(R.id.playPauseBtn);
        replayBtn = findViewById(R.id.btnReplay);
        maxBtn = findViewById(R.id.maxBtn);

        timeCurrent = findViewById(R.id.time_current);
        controllerProgress = findViewById(R.id.controller_progress);
        loadingProgressBar = findViewById(R.id.progressBar);
        timeTotal = findViewById(R.id.time_total);
        qualityText = findViewById(R.id.quality);
        speedText = findViewById(R.id.speed);
        qualityContainer = findViewById(R.id.quality_container);
        // Indices 0, 1 and 2 hold low, normal and high, the numbering used by onClick,
        // getQualityText and updateQualities.
        qualityItems = new ArrayList<>(3);
        qualityItems.add(0, ((TextView) findViewById(R.id.quality_low)));
        qualityItems.add(1, ((TextView) findViewById(R.id.quality_normal)));
        qualityItems.add(2, ((TextView) findViewById(R.id.quality_high)));

        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        speedContainer = findViewById(R.id.speed_container);
        // Indices 0 to 4 run from 0.75x to 2x, matching updateSpeedUi, getSpeedText and the speed
        // branches of onClick.
        speedItems = new ArrayList<>(5);
        speedItems.add(0, (TextView) findViewById(R.id.speed_0_75x));
        speedItems.add(1, (TextView) findViewById(R.id.speed_1x));
        speedItems.add(2, (TextView) findViewById(R.id.speed_1_25x));
        speedItems.add(3, (TextView) findViewById(R.id.speed_1_5x));
        speedItems.add(4, (TextView) findViewById(R.id.speed_2x));
    }

    public final String formatTime(long timeSec) {
        // The Formatter appends to formatBuilder, so it is cleared first; toString then returns
        // the text as a new String.
        formatBuilder.setLength(0);
        // For 3725 seconds this gives 1 hour, 2 minutes and 5 seconds, shown as 1:02:05; 125
        // seconds has no hours and is shown as 02:05.
        long hours = timeSec / 3600;
        long minutes = timeSec / 60 % 60;
        long seconds = timeSec % 60;
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public void updateFullScreenIcon() {
        boolean isFullScreen = VideoManager.getInstance().isFullScreen();
        if (isFullScreen) {
            maxBtn.setImageResource(R.drawable.video_control_min2);
        } else {
            maxBtn.setImageResource(R.drawable.video_control_max2);
        }
    }

    public void updatePlayPauseIcon() {
        boolean mVideoIsPlaying = VideoManager.getInstance().isPlaying();
        boolean videoIsSwitching = VideoManager.getInstance().isSwitching();
        // A source switch counts as playing, so the pause icons stay up while the new source
        // loads.
        if (mVideoIsPlaying || videoIsSwitching) {
            playPauseBtn.setImageResource(R.drawable.video_control_pause);
            centerPlayPauseBtn.setImageResource(R.drawable.video_pause_icon2);
        } else {
            playPauseBtn.setImageResource(R.drawable.video_control_play);
            centerPlayPauseBtn.setImageResource(R.drawable.video_play_icon2);
        }
    }

    public final CharSequence getQualityText(int quality) {
        // Only index 2 gets the high label; 1 and any other value, including low quality 0, get
        // the normal label.
        int textId = R.string.video_quality_normal_without_resolution;
        switch (quality) {
            case 1: {
                textId = R.string.video_quality_normal_without_resolution;
                break;
            }
            case 2: {
                textId = R.string.video_quality_high_without_resolution;
                break;
            }
        }

        if (textId == 0) {
            return null;
        }
        return getContext().getResources().getText(textId);
    }

    public final void setQualityItemColor(TextView textView, boolean selected) {
        if (textView == null) return;
        textView.setTextColor(getContext().getResources()
                .getColor(selected ? R.color.red_fc4246 : R.color.white_ffffff));
    }

    public final void setSpeedItemColor(TextView textView, boolean selected) {
        if (textView == null) return;
        textView.setTextColor(getContext().getResources()
                .getColor(selected ? R.color.red_fc4246 : R.color.white_ffffff));
    }

    public void setLastPlayVisible(int visible) {
        lastPlayVisibility = visible;
    }

    public final boolean isDownloaded(IVideoData data) {
        // With no original URL there is nothing to look up, so the video counts as not downloaded.
        if (TextUtils.isEmpty(data.getOriginalUrl())) {
            return false;
        }
        // The result is true only when the download manager returns a file and that file exists on
        // disk.
        File file = YDDownloadManager.Companion.getInstance().getDownloadFile(data.getOriginalUrl(), true);
        return file != null && file.exists();
    }

    @Override
    public void onExitFullScreen(IVideoData data, boolean fullScreen) {
        updateFullScreenIcon();
        qualityText.setVisibility(GONE);
        speedText.setVisibility(GONE);
    }

    @Override
    public void onEnterFullScreen(IVideoData data, boolean fullScreen) {
        updateFullScreenIcon();
        // In full screen the quality and speed labels appear unless keepControllerVisible was set
        // in the constructor; leaving full screen always hides them.
        if (!keepControllerVisible) {
            qualityText.setVisibility(VISIBLE);
            speedText.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onVideoResume(IVideoData data) {
        this.updatePlayPauseIcon();
        // On resume the bar fades in and auto-hides after three seconds.
        this.show(true, 3000);
    }

    @Override
    public void onShowWebLink(String statInfo, String webUrl) {
        setControllerVisible(true);
    }

    @Override
    public void showVideoView() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoRestart() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void setDescription(String desc) {
    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onVideoStart(IVideoData data) {
        // Playback start hides the full bar at once, then syncs the quality and speed UI with the
        // new data and player state.
        setControllerVisible(false);
        ViewVisibilityUtil.hide(loadingProgressBar);
        this.updateQualities(data);
        this.updateSpeedUi();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoComplete(IVideoData data) {
        setVisibility(GONE);
        // The lists are closed through the presenter, which calls back into hideQualities and
        // hideSpeedList.
        presenter.hideQualities();
        presenter.hideSpeedList();
    }

    public BaseVideoControllerView(@NonNull Context context, boolean keepControllerVisible) {
        super(context);
        // Set before init so the flag is already in place when the views are bound and listeners
        // attached.
        this.keepControllerVisible = keepControllerVisible;
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
