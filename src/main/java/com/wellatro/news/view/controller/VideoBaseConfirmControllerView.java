/*
 * Provides an abstract overlay that starts hidden, is centered, has a dark background, and checks
 * the network before playback; most of its FloatChild callbacks do nothing. It hides itself when
 * video data is set or updated, on error and on hideVideoView; the last also dismisses any dialog.
 * updateVisibility shows it only while a network is available. handleNetworkCheck decides whether
 * playback may go on: it allows local or empty sources, blocks with a toast when there is no
 * network, and on non-Wi-Fi networks may show a one-time warning through showNoWifiToast, which
 * subclasses can override.
 */
package com.wellatro.news.view.controller;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import unnamed.DebugToast;
import unnamed.FloatChild;
import unnamed.NetworkUtil;
import unnamed.ToastUtil;

/**
 * Confirm View
 */
public abstract class VideoBaseConfirmControllerView extends LinearLayout implements FloatChild {
    public IVideoPresenter presenter;
    public Dialog dialog;
    public TextView flowMessageView;
    public TextView alwaysAllowView, monthNoWifiAlertView;

    public VideoBaseConfirmControllerView(@NonNull Context context) {
        super(context);
        initialize();
    }

    public VideoBaseConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoBaseConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Runs from every constructor, so inflation and view lookup happen before any subclass field
     * initializers.
     */
    public final void initialize() {
        inflateLayout();
        findViews();
    }

    public void inflateLayout() {
        inflate(getContext(), R.layout.video_confirm_controller_view, this);
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public void findViews() {
        // Besides binding views, this sets the initial hidden state, the centered gravity and the
        // background. A subclass override that skips super loses all of these.
        setVisibility(GONE);
        flowMessageView = findViewById(R.id.flowMessage);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.black_cc000000);

        alwaysAllowView = findViewById(R.id.llAlwaysAllow);
        monthNoWifiAlertView = findViewById(R.id.CurrentMonthNoWifiAlert);
    }

    @Override
    public void updateVisibility() {
        // The overlay is shown only while a network is available, and it is hidden otherwise.
        setVisibility(NetworkUtil.isNetworkAvailable() ? VISIBLE : GONE);
    }

    @Override
    public void setVideoData(IVideoData videoData) {
        setVisibility(GONE);
    }

    @Override
    public void updateVideoData(IVideoData videoData) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoClick() {

    }

    @Override
    public void showVideoView() {

    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
        // Hiding the view also closes any dialog it had open.
        dismissDialog();
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
    }
    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoReset() {

    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean isFullscreen) {

    }

    @Override
    public void onVideoStop() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoReady(IVideoData videoData) {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void showWithDelay(boolean isFullScreen, int delayMills) {

    }

    @Override
    public void hideBackFlow(boolean isPlayAnim) {

    }

    @Override
    public void onVideoProgress(long position, long duration, int bufferPercent) {

    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoSeek(long position) {

    }

    @Override
    public void onVideoLock(boolean lock, boolean isAuto) {

    }

    public final void dismissDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that is not showing
        // stays referenced.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showNoWifiToast(IVideoData videoData) {
        final Context context = getContext();
        // Skips the toast when there is no context; otherwise it shows the no_wifi_toast string
        // through DebugToast.
        if (null != context) {
            DebugToast.show(context, R.string.no_wifi_toast, 2000);
        }
    }

    @Override
    public boolean handleNetworkCheck(IVideoData videoData) {
        // Returning true lets playback continue, and returning false blocks it. Nullable data and
        // an empty URL are allowed without any network check.
        if (videoData.isNullable()) return true;

        final String baseUrl = videoData.getVideoUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            return true;
        }

        // URLs starting with "file:" skip all network checks.
        if (baseUrl.startsWith("file:")) {

            return true;
        }

        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.video_network_error, false);
            return false;
        }

        // Compares the network type with "wifi" case-insensitively, so "WIFI" also counts as
        // Wi-Fi.
        final boolean isWifiConnected = "wifi".equalsIgnoreCase(NetworkUtil.getNetworkType());
        final VideoManager videoManager = VideoManager.getInstance();
        // On a non-Wi-Fi network, the toast shows only if the manager's pip flag is unset and
        // isNoWifiAlert is true. Setting the flag then suppresses later toasts for as long as it
        // stays set. Playback is still allowed.
        if (!isWifiConnected && !videoManager.isPip()) {
            if (videoManager.isNoWifiAlert()) {
                videoManager.setPip(true);
                showNoWifiToast(videoData);
            }
        }
        return true;
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void canFullScreen(boolean isCanFullScreen) {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoInfo(String uri, String tag) {

    }

    @Override
    public void onVideoTitle(String title) {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void showQualities() {

    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void onVideoBind(IVideoData videoData) {

    }

    @Override
    public void onVideoChange(IVideoData videoData) {

    }

    @Override
    public void onVideoSwitch(IVideoData videoData, boolean isDetach) {

    }

    @Override
    public void onVideoAttach(IVideoData videoData) {

    }

    @Override
    public void onVideoDetach(IVideoData videoData) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoDragEnd(int dragTo) {

    }

    @Override
    public void onDestroy() {

    }
}
