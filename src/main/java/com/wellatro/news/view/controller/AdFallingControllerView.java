/*
 * Shows a long-press guide over a playing video for ad data of type 4 and, on request, drops the
 * ad's images across the whole window. Binding video data preloads every image URL as a file and
 * collects the local paths. Buffer start resets the guide and sets its label. The first progress
 * tick at position 2 or later then fades in the background, label and finger animation, once. A
 * touch on this view only sets a flag, and showFallingIfTouched consumes that flag to launch the
 * FallingView on the activity's decor view. A long press and a falling action both leave full
 * screen and hand the stored click data to the presenter.
 */
package com.wellatro.news.view.controller;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.AdInfoData;
import unnamed.ClickData;
import unnamed.ClickDataListener;
import unnamed.FloatChild;
import unnamed.GlideManager;
import unnamed.ImageLoadListener2;
import unnamed.ImageTarget;
import unnamed.VideoDataFactory;

public class AdFallingControllerView extends ConstraintLayout implements FloatChild, ClickDataListener {
    public View background;
    public AdEventListener adEventListener;
    /**
     * Set by the first qualifying progress tick and cleared on buffer start; it keeps the guide
     * from replaying on later ticks and lets onVideoStart show this view again after a pause.
     */
    public boolean animationStarted;
    public ClickData clickData;
    /**
     * Created lazily by showFallingView and reused for later runs; it is attached to the activity
     * decor view, not to this layout.
     */
    public FallingView fallingView;
    public TextView guideText;
    public LottieAnimationView fingerAnimation;
    public IVideoPresenter presenter;
    /**
     * Set by any touch on this view and cleared only by showFallingIfTouched.
     */
    public boolean touched;
    /**
     * Local file paths of the images preloaded for the currently bound video, without duplicates,
     * in the order their downloads finish.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Starts as an empty placeholder so hasValidAd can be called before the first bind.
     */
    public IVideoData videoData = VideoDataFactory.createEmpty();

    public AdFallingControllerView(Context context) {
        super(context);
        init();
    }

    public AdFallingControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFallingControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onVideoPreparing(IVideoData videoData) {
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_ad_falling_controller_layout, this);
        this.fingerAnimation = (LottieAnimationView) findViewById(R.id.finger_animation);
        this.guideText = (TextView) findViewById(R.id.guide_text);
        this.background = findViewById(R.id.background);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                AdFallingControllerView.this.touched = true;
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs; the flag only records that a touch happened.
                return false;
            }
        });
    }

    @Override
    public boolean isVideoSupported(IVideoData videoData) {
        return true;
    }

    @Override
    public void showVideoView() {
    }

    @Override
    public void hideVideoView() {
        setVisibility(View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean show) {
    }

    @Override
    public void onVideoReset() {
    }

    @Override
    public void onVideoReplay() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onLongPress() {
        // A long press is ignored while this view is not visible or before setPresenter has been
        // called.
        if (getVisibility() != View.VISIBLE || this.presenter == null) {
            return;
        }
        // Full screen is left before the click is reported, the same order the falling view's
        // listener uses.
        if (VideoManager.getInstance().isFullScreen()) {
            this.presenter.switchNormalScreen();
        }
        this.presenter.onFallingActionClick(getClickData());
    }

    @Override
    public void hideControllerDelayed(boolean isHide, int hideDelay) {
    }

    @Override
    public void onVideoBufferEnd() {
    }

    @Override
    public void setTimeText(String currentPosition, String duration) {
    }

    @Override
    public void onOrientationChanged(boolean isHorizontal, boolean hasNav) {
    }

    @Override
    public void setVideoTitle(String videoTitle) {
    }

    @Override
    public void showController(IVideoData videoData, boolean isShowOrientation) {
    }

    @Override
    public void hideController(IVideoData videoData, boolean needHideControl) {
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {
    }

    @Override
    public void onVideoStop(IVideoData videoData) {
    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void showQualities() {
    }

    @Override
    public void hideQualities() {
    }

    @Override
    public void setPresenter(IVideoPresenter videoPresenter) {
        this.presenter = videoPresenter;
    }

    @Override
    public void onVideoBufferStart2(IVideoData videoData) {
        // Clearing the flag lets the next qualifying progress tick play the guide again.
        this.animationStarted = false;
        AdInfoData adInfoData = videoData.getAdInfoData();
        String actionTxt = adInfoData != null ? adInfoData.getActionText() : null;
        // Without ad info, or with empty action text, the label falls back to a fixed default.
        if (TextUtils.isEmpty(actionTxt)) {
            actionTxt = "长按互动";
        }
        this.guideText.setText(actionTxt);
    }

    @Override
    public void onVideoBufferStart() {
    }

    @Override
    public void onVideoProgress(long position, long duration, int percent) {
        // The long-press guide is shown only once per video
        if (position < 2 || this.animationStarted || !hasValidAd()) {
            return;
        }
        // The flag is set before any animation starts, so later ticks return at the check above
        // instead of restarting them.
        this.animationStarted = true;
        setVisibility(View.VISIBLE);
        this.background.setVisibility(View.VISIBLE);
        this.guideText.setVisibility(View.VISIBLE);
        this.fingerAnimation.setVisibility(View.VISIBLE);
        this.fingerAnimation.t();
        // The background fades from transparent to 0.4 alpha over 300 ms, and setFillAfter keeps
        // it at 0.4 after the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 0.4f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setFillAfter(true);
        this.background.startAnimation(alphaAnimation);
        // The label starts transparent and stays so until the animated value passes 10.
        this.guideText.setAlpha(0.0f);
        // Over 4000 ms the value runs from 0 to 40, and above 10 the label alpha is 1 - (40 - v) /
        // 30: v = 11 gives about 0.03, v = 25 gives 0.5 and v = 40 gives 1.0.
        ValueAnimator animator = ValueAnimator.ofInt(0, 40);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = ((Integer) animation.getAnimatedValue()).intValue();
                if (v > 10) {
                    AdFallingControllerView.this.guideText.setAlpha(1.0f - ((40 - v) / 30.0f));
                }
            }
        });
        animator.setDuration(4000L);
        animator.start();
    }

    @Override
    public void onVideoSeek(long seekPosition) {
    }

    @Override
    public void onVideoFailed(IVideoData videoData) {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd(int startPos) {
    }

    @Override
    public void onBindVideoData(IVideoData videoData) {
        // Paths from the previous binding are dropped at once, even while its downloads are still
        // running.
        this.videoData = videoData;
        this.imagePaths.clear();
        // Only type 4 ad data with at least one URL is preloaded; any other data leaves imagePaths
        // empty.
        String[] urls = hasValidAd() ? this.videoData.getAdInfoData().getImageUrls() : null;
        if (urls == null) {
            return;
        }
        // Download the falling images ahead of time and remember their local paths
        final IVideoData boundData = this.videoData;
        for (String str : urls) {
            // Empty URLs are skipped, and each remaining URL gets its own listener.
            if (!TextUtils.isEmpty(str)) {
                ImageLoadListener2<File> listener = new ImageLoadListener2<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<File> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, ImageTarget<File> target, DataSource dataSource, boolean isFirstResource) {
                        String path = resource.getAbsolutePath();
                        // Two URLs that resolve to the same local file add that path only once.
                        if (AdFallingControllerView.this.videoData == boundData && !AdFallingControllerView.this.imagePaths.contains(path)) {
                            AdFallingControllerView.this.imagePaths.add(path);
                        }
                        return false;
                    }
                };
                // The file is fetched without being displayed, and its path is recorded only when
                // onResourceReady is called.
                GlideManager.with(getContext()).asFile().load(str).addListener(listener).preload();
            }
        }
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onVolumeChangeStart() {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public void onVideoPause() {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoStart(IVideoData videoData) {
        // Pausing hides this view; starting shows it again only if the guide has already played.
        if (this.animationStarted) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onActivityPause() {
    }

    @Override
    public void onActivityResume() {
    }

    @Override
    public void onDestroy() {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoRelease() {
        setVisibility(View.GONE);
        // Release also calls stopFalling, but only if a falling view has been created.
        if (this.fallingView != null) {
            this.fallingView.stopFalling();
        }
    }

    @Override
    public void onVideoEnd(IVideoData videoData) {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    public final boolean hasValidAd() {
        // An ad is valid only when ad info of type 4 carries a non-empty image URL array; a null
        // videoData is also invalid.
        if (this.videoData == null || this.videoData.getAdInfoData() == null || this.videoData.getAdInfoData().getType() != 4 || this.videoData.getAdInfoData().getImageUrls() == null || this.videoData.getAdInfoData().getImageUrls().length <= 0) {
            return false;
        }
        return true;
    }

    public void showFallingIfTouched() {
        // The flag is consumed before showing, so one touch triggers at most one falling run.
        if (this.touched) {
            this.touched = false;
            showFallingView();
        }
    }

    public final void showFallingView() {
        if (!hasValidAd()) {
            return;
        }
        // The falling view and its listener are built on first use and kept for every later run.
        if (this.fallingView == null) {
            this.fallingView = new FallingView(getContext());
            this.fallingView.setActionListener(new FallingView.ActionListener() {
                @Override
                public void onActionTriggered(int viewIndex) {
                    if (AdFallingControllerView.this.presenter != null) {
                        if (VideoManager.getInstance().isFullScreen()) {
                            AdFallingControllerView.this.presenter.switchNormalScreen();
                        }
                        AdFallingControllerView.this.presenter.onFallingActionClick(AdFallingControllerView.this.getClickData());
                    }
                }
            });
        }
        // While no image has finished downloading, nothing new is shown.
        if (this.imagePaths.size() > 0) {
            // The view's context must be an Activity for this cast to succeed.
            ViewGroup rootView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            // Removing first prevents adding a view that already has a parent, and re-adding puts
            // the falling view after the decor's other children.
            rootView.removeView(this.fallingView);
            rootView.addView(this.fallingView);
            this.fallingView.startFalling(this.imagePaths);
        }
    }

    public ClickData getClickData() {
        return this.clickData;
    }

    @Override
    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }
}
