/*
 * Shows a video's sub-info panel as an overlay that is visible only in full screen and hides
 * itself after a delay. It wraps one VideoSubInfoPartView found in the inflated layout. The ready,
 * play and detach callbacks bind new video data to it, while switch and hideController hide it.
 * onVideoTimeUpdate decides visibility from the full-screen flag and whether the part view holds
 * valid data, and restarts a delayed hide through hideRunnable on every call.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.view.controller.imp.VideoSubInfoPartView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.FloatChild;
import unnamed.SubscribeChannelListener;
import unnamed.ViewVisibilityUtil;

public class VideoSubInfoControllerView extends YdLinearLayout implements FloatChild {
    public IVideoPresenter presenter;
    /**
     * Found in initWidgets; setSubscribeChannelListener skips its call while this is null.
     */
    public VideoSubInfoPartView subInfoPartView;

    public VideoSubInfoControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoSubInfoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSubInfoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Inflate first so that initWidgets can find the child view.
        inflateLayout();
        initWidgets();
    }

    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_sub_controller_view, this, true);
    }

    public void setSubscribeChannelListener(SubscribeChannelListener subscribeChannelListener) {
        if (subInfoPartView != null) {
            subInfoPartView.setSubscribeChannelListener(subscribeChannelListener);
        }
    }

    public void initWidgets() {
        subInfoPartView = findViewById(R.id.subInfo);
        // Starts hidden until a time update shows it.
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void updateVisibility() {

    }

    @Override
    public void onVideoReady(IVideoData videoData) {
        // Same two steps as onVideoPlay and onVideoDetach: prepare visibility through
        // ViewVisibilityUtil, then bind the data.
        ViewVisibilityUtil.prepare(this);
        subInfoPartView.bindData(videoData);
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean isAutoPlay) {
        ViewVisibilityUtil.prepare(this);
        subInfoPartView.bindData(videoData);
    }

    @Override
    public void onVideoSeek(long percentage) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoSwitch(IVideoData videoData, boolean isAutoPlay) {
        // A switch hides the panel until another callback prepares or shows it.
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public void onVideoTitle(String title) {

    }

    @Override
    public void onVideoBind(IVideoData videoData) {

    }

    @Override
    public void onVideoLock(boolean isLocked, boolean isOffScreen) {

    }

    @Override
    public void onVideoProgress(long current, long total, int bufferPercent) {

    }

    @Override
    public void hideOnDataChange(IVideoData videoData) {

    }

    @Override
    public void hideOnDataUpdate(IVideoData videoData) {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoReset() {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int duration) {

    }

    @Override
    public void onVideoTimeUpdate(boolean canFullScreen, int dismissTime) {
        // Shown only when all three checks hold: full screen, a part view present and valid data
        // in it; any failing check hides it.
        if (VideoManager.getInstance().isFullScreen() && subInfoPartView != null && subInfoPartView.isCurrentDataValid()) {
            ViewVisibilityUtil.show(this);
        } else {
            ViewVisibilityUtil.hide(this);
        }
        // Cancels any pending hide so that only the latest delay counts; for example, calls with
        // 3000 at 0 ms and at 1000 ms hide at 4000 ms, not 3000 ms.
        removeCallbacks(hideRunnable);
        // A zero or negative dismissTime leaves no timer, so the visibility set above holds until
        // another callback changes it.
        if (dismissTime > 0) {
            postDelayed(hideRunnable, dismissTime);
        }
    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onVideoChange(IVideoData videoData) {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showVideoView() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void onVideoAttach(IVideoData videoData) {

    }

    @Override
    public void onVideoDetach(IVideoData videoData) {
        ViewVisibilityUtil.prepare(this);
        subInfoPartView.bindData(videoData);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void hideVideoView() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void hideController(boolean immediate) {
        // Hides the same way whether immediate is true or false.
        ViewVisibilityUtil.hide(this);
    }

    @Override
    public void onVideoInfo(String autoPlay, String videoQuality) {

    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVideoClick() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public boolean handleNetworkCheck(IVideoData videoData) {
        return true;
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoFinish() {

    }

    // Hides the sub info once the controller's dismiss delay has passed.
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideController(true);
        }
    };
}
