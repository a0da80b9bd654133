/*
 * Base activity for refreshable channel pages that ties the shared VideoManager and an audio
 * player entry to the activity lifecycle. Subclasses call initVideoComponent with a float view to
 * register video presenters. Resume, pause and destroy are then forwarded to VideoManager, back
 * presses leave full screen first, and window focus binds or unbinds the audio player service.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.wellatro.news.R;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.video.VideoManager;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.video.view.FloatView;

import java.math.BigDecimal;

import unnamed.AudioPlayerEntry;
import unnamed.FragmentVisibilityHelper;
import unnamed.VideoPageListenerFactory;

public abstract class BaseRefreshPageActivity extends HipuBaseAppCompatActivity {

    public VideoPageListenerFactory.ReportListener videoReportListener;
    public VideoPageListenerFactory.ReportListener vrVideoReportListener;
    /**
     * Audio entry that gives the player this activity as both host and context, inserts into
     * toolbar_container_1, and does nothing when asked to show a payment prompt.
     */
    private final AudioPlayerEntry audioPlayerEntry = new AudioPlayerEntry() {
        @Override
        public Activity getAudioRunActivity() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public Context getContext() {
            return BaseRefreshPageActivity.this;
        }

        @Override
        public void askForMoney(String tipsText,
                                String positiveBtnText,
                                BigDecimal beforeBalanceM,
                                String currencySymbol) {
        }

        @Override
        public int getInsertedFrameLayoutResourceId() {
            return R.id.toolbar_container_1;
        }
    };

    /**
     * Page id passed to both report listeners; it is 0 unless a subclass overrides it.
     */
    public int getOnlinePage() {
        return 0;
    }

    public void initVideoComponent(@Nullable FloatView floatView) {
        // Without a float view no listeners or presenters are created, so videoReportListener and
        // vrVideoReportListener stay null.
        if (null == floatView) {
            return;
        }

        videoReportListener = VideoPageListenerFactory.create(40, getOnlinePage());
        vrVideoReportListener = VideoPageListenerFactory.create(40, getOnlinePage());
        VideoManager.getInstance().addView(this, getBaseToolbarContainer());
        // Both presenters are registered here before getPresenter is queried below, so the lookups
        // depend on this call having run first.
        VideoManager.getInstance().onActivityCreate(this, floatView, new VideoPresenterFactory.VideoPresenterHolder[]{
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO, videoReportListener, FragmentVisibilityHelper.getListener()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO, vrVideoReportListener, FragmentVisibilityHelper.getListener())});
        IVideoPresenter normalVideoPresenter = VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO);
        FragmentVisibilityHelper.bindPresenter(this, normalVideoPresenter);
        FragmentVisibilityHelper.bindPresenter(this, VideoManager.getInstance().getPresenter(VideoPresenterFactory.VIDEO_TYPE.VR_VIDEO));
        // Both presenters are bound to fragment visibility, but only the normal video presenter is
        // registered.
        FragmentVisibilityHelper.registerPresenter(this, normalVideoPresenter);
    }

    @Override
    public void onBackPressed() {
        // A back press first exits full-screen video and is consumed; the activity handles it only
        // when video is not full screen.
        if (VideoManager.getInstance().isFullScreen()) {
            VideoManager.getInstance().disableFullScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        VideoManager.getInstance().onActivityDestroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager.getInstance().onActivityPause(this);
        // When the activity is finishing, VideoManager is told of its destruction at pause, ahead
        // of onDestroy, which calls onActivityDestroy again.
        if (isFinishing()) {
            VideoManager.getInstance().onActivityDestroy(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager.getInstance().onActivityResume(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The audio service is bound only while the window has focus, and the change is applied
        // before the superclass sees it.
        if (hasFocus) {
            audioPlayerEntry.bindAudioPlayerService();
        } else {
            audioPlayerEntry.unbindAudioPlayerService();
        }

        super.onWindowFocusChanged(hasFocus);
    }
}
