/*
 * Shows a gif icon on top of the video for ad data of type 2 that has a gif URL, and reports a tap
 * on it as an ad click. The container starts hidden. Binding gif ad data stores that data, starts
 * loading the gif and shows the icon. Bind, buffer start and showController only ever show it, and
 * only for gif ads, while hideController, hideVideoView, failure, release and destroy hide it. A
 * tap first sends onVideoSeekEnd with the stored data to each of the presenter's player listeners;
 * then, if an ad event listener is set, it leaves full screen and passes the click on.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.image.YdGifView;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.AdEventListener;
import unnamed.FloatChild;
import unnamed.VideoDataFactory;

public class AdGifIconControllerView extends FrameLayout implements FloatChild, View.OnClickListener {
    public AdEventListener adEventListener;
    public YdGifView gifView;
    public IVideoPresenter presenter;
    /**
     * Replaced only when gif ad data is bound, so after other data is bound it still holds the
     * last gif ad or the empty placeholder.
     */
    public IVideoData videoData = VideoDataFactory.createEmpty();

    @Override
    public void onVideoBufferStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoSeek(long seekPosition) {
    }

    public AdGifIconControllerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public AdGifIconControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdGifIconControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onVideoPreparing(IVideoData videoData) {
    }

    @Override
    public boolean isVideoSupported(IVideoData videoData) {
        return true;
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_gif_icon_layout, this);
        this.gifView = (YdGifView) findViewById(R.id.gifView);
        // The gif stays hidden until gif ad data is bound, and thumbnail loading and the load
        // container are turned off before any load.
        this.gifView.setVisibility(View.GONE);
        this.gifView.loadThumb(false);
        this.gifView.setShowLoadContainer(false);
        this.gifView.setGifScaleType(ImageView.ScaleType.FIT_CENTER);
        // The whole container is hidden too; only gif ad data makes it visible.
        setVisibility(View.GONE);
    }

    @Override
    public void showVideoView() {
    }

    @Override
    public void hideVideoView() {
        this.gifView.setVisibility(View.GONE);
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
        // The icon is shown only for gif ads when isShowOrientation is false; any other case
        // leaves the current visibility unchanged.
        if (isGifAd(videoData) && !isShowOrientation) {
            this.gifView.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideController(IVideoData videoData, boolean needHideControl) {
        // Hiding applies to any data, gif ad or not.
        this.gifView.setVisibility(View.GONE);
        setVisibility(View.GONE);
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
        // Only the container is shown here; the gif view keeps whatever visibility bind or
        // hideController last gave it.
        if (isGifAd(videoData)) {
            setVisibility(View.VISIBLE);
        }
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
    public void onVolumeChangeStart() {
    }

    @Override
    public void onBrightChangeStart() {
    }

    @Override
    public void onVideoProgress(long position, long duration, int percent) {
    }

    @Override
    public void onBindVideoData(IVideoData videoData) {
        // Non-gif data is ignored, so binding a regular video neither resets nor hides anything.
        if (isGifAd(videoData)) {
            this.videoData = videoData;
            this.gifView.setVisibility(View.VISIBLE);
            // isGifAd has already ruled out missing ad info and an empty gif URL, so this chain
            // can read them directly.
            this.gifView.setGifUrl(videoData.getAdInfoData().getGifUrl()).setRequestOption(10).setCacheEnabled(true).load();
            // The click listener is attached only here, so taps reach onClick only after a gif ad
            // has been bound.
            this.gifView.setOnClickListener(this);
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent ev) {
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
    public void onVideoStart(IVideoData videoData) {
    }

    @Override
    public void onDestroy() {
        setVisibility(View.GONE);
    }

    @Override
    public void onVideoRelease() {
        setVisibility(View.GONE);
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    @Override
    public void onVideoEnd(IVideoData videoData) {
    }

    // Type 2 is a gif icon ad that carries a gif url
    public static boolean isGifAd(IVideoData videoData) {
        // Ad info that reports itself nullable also gives false, as does type 2 with an empty gif
        // URL.
        return (videoData.getAdInfoData() == null || videoData.getAdInfoData().isNullable() || videoData.getAdInfoData().getType() != 2 || TextUtils.isEmpty(videoData.getAdInfoData().getGifUrl())) ? false : true;
    }

    @Override
    public void onClick(View v) {
        // The id check makes this listener ignore clicks from any other view it might be attached
        // to.
        if (v.getId() == R.id.gifView) {
            // setPresenter must have been called before the first tap, because presenter is used
            // here without a null check.
            if (this.presenter.getVideoPlayerListener() != null) {
                for (IVideoPresenter.VideoPlayerListener listener : this.presenter.getVideoPlayerListener()) {
                    // Every player listener is told onVideoSeekEnd with the stored data before the
                    // ad click is reported.
                    listener.onVideoSeekEnd(this.videoData);
                }
            }
            // Without an ad event listener, a tap only notifies the player listeners and does not
            // leave full screen.
            if (this.adEventListener != null) {
                if (VideoManager.getInstance().isFullScreen()) {
                    this.presenter.switchNormalScreen();
                }
                this.adEventListener.onAdClick(getContext(), this.videoData);
            }
        }
    }

    @Override
    public boolean isNullable() {
        return false;
    }
}
