/*
 * Controller overlay for a normal-size video player. On top of BaseVideoControllerView it manages
 * a title bar, a title and a back button that leaves full screen through the presenter. The title
 * bar is faded or shown only while VideoManager reports full screen, and the back button appears
 * only in full screen. showController and hideController are routed to this class's show and to
 * the base hideController().
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.VideoManager;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.FontSizeManager;
import unnamed.ViewVisibilityUtil;

public class NormalVideoControllerView extends BaseVideoControllerView {

    public View titleBarContainer;
    public View backBtn;
    public TextView titleText;

    public View titleBackground;

    public NormalVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.disableFullScreen();
            }
        });
        titleBarContainer.setVisibility(GONE);
        titleBackground.setVisibility(GONE);
        hideExtraViews();
    }


    @Override
    public void onEnterFullScreen(IVideoData videoData, boolean firstBind) {
        super.onEnterFullScreen(videoData, firstBind);
        ViewVisibilityUtil.hide(titleBarContainer);
        ViewVisibilityUtil.show(backBtn);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleTextSize(18f));
        }
    }


    @Override
    public void setControllerVisible(boolean visible) {
        super.setControllerVisible(visible);
        if (visible) {
            if (VideoManager.getInstance().isFullScreen()) {
                fadeOutView(titleBarContainer);
            }
            fadeOutView(centerPlayPauseBtn);
        } else {
            if (VideoManager.getInstance().isFullScreen()) {
                ViewVisibilityUtil.hide(titleBarContainer);
            }
            ViewVisibilityUtil.hide(centerPlayPauseBtn);
        }
    }

    public final void hideExtraViews() {
        if (playPauseBtn != null) {
            playPauseBtn.setVisibility(GONE);
        }
        setLastPlayVisible(GONE);
    }

    @Override
    public void onExitFullScreen(IVideoData videoData, boolean isRecycled) {
        super.onExitFullScreen(videoData, isRecycled);
        ViewVisibilityUtil.hide(titleBarContainer);
        if (titleText != null) {
            titleText.setTextSize(FontSizeManager.scaleTextSize(16f));
        }
    }

    @Override
    public void onVideoLoading(IVideoData videoData) {
        updatePlayPauseIcon();
        String videoTitle = videoData.getDescription();
        if (TextUtils.isEmpty(titleText.getText()) && !TextUtils.isEmpty(videoTitle)) {
            //only fill in the title when none is shown yet
            titleText.setText(videoTitle);
        }
    }

    @Override
    public void show(boolean visible, int hideDelayMs) {
        super.show(visible, hideDelayMs);
        if (visible) {
            if (VideoManager.getInstance().isFullScreen()) {
                fadeInView(titleBarContainer);
            }
        } else {
            if (VideoManager.getInstance().isFullScreen()) {
                ViewVisibilityUtil.show(titleBarContainer);
            }
        }

        if (VideoManager.getInstance().isFullScreen()) {
            backBtn.setVisibility(VISIBLE);
        } else {
            backBtn.setVisibility(GONE);
        }
    }

    @Override
    public void showController(boolean visible, int hideDelayMs) {
        show(visible, hideDelayMs);
    }

    @Override
    public void hideController(boolean immediate) {
        hideController();
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShowVideo(IVideoData videoData) {
        super.onShowVideo(videoData);
        titleText.setText(videoData.getDescription());
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_normal_controller_view, this, true);
    }

    @Override
    public void bindViews() {
        super.bindViews();

        titleBarContainer = findViewById(R.id.titleBarContainer);
        titleText = findViewById(R.id.tvTitle);
        backBtn = findViewById(R.id.backBtn);
        titleBackground = findViewById(R.id.title_background);
        // Turns off fake bold on the title's paint.
        titleText.getPaint().setFakeBoldText(false);
    }
}
