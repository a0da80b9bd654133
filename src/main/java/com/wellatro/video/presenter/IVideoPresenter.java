/*
 * Declares the controller contract for inline video playback. It covers starting and switching a
 * video bound to a thumbnail and an anchor view, switching between full screen and normal screen,
 * and choosing quality, speed and source. It also covers drag and touch progress handling,
 * back-flow and recommendation flows, and player state callbacks named onVideo*. Listener setters
 * let other parts of the app observe these events, chiefly through VideoPlayerListener, which can
 * be set or added and is read back as a list. Nested interfaces define the listener shapes and the
 * ProviderType annotation placed on showProviderBackFlow.
 */
package com.wellatro.video.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import com.wellatro.ad.monitor.ClickData;
import unnamed.AdInfoData;
import unnamed.FloatViewContract;
import unnamed.ImageAdEventListener;
import unnamed.InterVideoInfo;
import unnamed.PresenterBase;
import unnamed.SubscribeChannelListener;

public interface IVideoPresenter extends PresenterBase {
    /**
     * Both a setter and an adder are declared for player listeners, and the getter returns a list,
     * so implementations can hold several; how the setter treats listeners already added is left
     * to each implementation.
     */
    void setVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener);

    void addVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener);

    void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout);

    List<VideoPlayerListener> getVideoPlayerListener();

    void setImageAdEventListener(ImageAdEventListener listener);

    void setSwitchPosition(long position);

    void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener listener);

    void setSubscribeChannelListener(SubscribeChannelListener listener);

    void setOnReplayButtonClickListener(ReplayButtonClickListener listener);

    void setOnGetMoreButtonClickListener(GetMoreButtonClickListener listener);

    void setGetConvertedVideoUrlListener(ConvertedVideoUrlListener listener);

    void canFullScreen(boolean canFullScreen);

    void disableFullScreen();

    boolean needLandscapeFullScreen();

    IVideoData getVideoData();

    void setInterVideo(IVideoData videoData, InterVideoInfo interVideoInfo);

    boolean isInterSwitching();

    boolean isInterAd();

    void setFetchRecommendVideosListener(IVideoPresenter.RecommendVideosListener listener);

    void showQualities();

    void showSpeedList();

    void hideQualities();

    void hideSpeedList();

    void setSpeed(float speed);

    void reportViewRelatedVideos();

    void onBufferingUpdate(int percent);

    void onPrepared();

    boolean isReplay();

    void addViewRelatedVideo(IVideoData videoData);

    void fetchRecommendVideo();

    void reportSpeed();

    void switchNormalScreen();

    void switchFullScreen();

    void switchSource(int index);

    void swithSpeed(int index);

    void setBackFlowListener(IVideoPresenter.BackFlowListener listener);

    void setVideoFullScreenListener(IVideoPresenter.VideoFullScreenListener listener);

    void hideAndReleaseVideoView();

    /**
     * playVideo and afterSwitchVideo take the same arguments: the activity, a thumbnail view, an
     * anchor view, the target width and height, and the video. playVideo reports its outcome as a
     * boolean, while afterSwitchVideo returns nothing.
     */
    boolean playVideo(Activity activity, View thumbnailView, View anchorView, int width, int height, IVideoData videoData);

    void setShowImageAd(boolean showImageAd);

    void setToggleInfoListener(ToggleInfoListener listener);

    long setProgress();

    float getVideoRotate();

    void release();

    void showBackFlowView(IVideoData videoData);

    void getBackFlowListener(IVideoData videoData);

    boolean isComplete();

    void doVideoDragStart();

    void doVideoDragging(int offset);

    void doVideoDragEnd();

    void beforeSwitchVideo();

    void afterSwitchVideo(Activity activity, View thumbnailView, View anchorView, int width, int height, IVideoData videoData);

    void toggleControllerView();

    void setAdInfoData(AdInfoData adInfoData);

    int getVideoWidth();

    int getVideoHeight();

    /**
     * The returned int is marked with ProviderType, so callers should expect one of that
     * annotation's constants, 0 or 1; a plain annotation only documents this and does not restrict
     * the value at compile or run time.
     */
    @ProviderType
    int showProviderBackFlow();

    void replayVideo(Activity activity);

    /**
     * Touch progress and duration arrive here as ints, while IVideoData keeps positions and
     * durations as longs, so implementations convert between the two.
     */
    void onTouchProgressChange(int progress, int duration);

    void onTouchProgressStart();

    void onTouchProgressStop(int progress, int duration);

    void onVolumeChangeStart();

    void onVolumeUnMute();

    void onBrightChangeStart();

    void onPlayPauseClick();

    boolean isDragging();

    void onControllerViewShow();

    void onControllerViewHide();

    void resumeVideo(IVideoData videoData);

    void onVideoRelease(IVideoData videoData);

    void onVideoPreparing();

    void onVideoPrepared();

    void onVideoSwitching();

    void onVideoSizeChanged(int width, int height);

    void onVideoUnknown();

    void onVideoPause();

    void onVideoResume();

    void onVideoPlay();

    void onVideoComplete();

    void onVideoError();

    void onVideoBufferStart();

    void onVideoBufferEnd();

    void onVideoDragStart();

    void onVideoDragEnd();

    void onFullScreenClick();

    void onReplayButtonClick(Context context);

    void onGetMoreButtonClick(Card card);

    /** Ad controllers pass their click data; the presenter reports the click by the playing video's card. */
    default void onGetMoreButtonClick(ClickData clickData) {
        // Falls back to a null card when no video data is present, so implementations of
        // onGetMoreButtonClick(Card) must accept null.
        onGetMoreButtonClick(getVideoData() != null ? getVideoData().getCard() : null);
    }

    void onFetchRecommendVideoFail(IVideoData videoData);

    void onFetchRecommendVideoSuccess(IVideoData videoData, List<IVideoData> recommendVideos);

    void onProcessVideoUrlSuccess(IVideoData videoData, String videoUrl);

    void onProcessVideoUrlFailed();

    void onFallingActionClick(Card card);

    void onHideFromTopOrBottom();

    boolean isAd();

    void onShowFromTopOrBottom();

    void onRecommendVideoClick(IVideoData videoData);

    void updateFloatView(FloatViewContract floatView);

    public interface ToggleInfoListener {
        void onToggle();

        void onShow();
    }

    /** A ToggleInfoListener that names the toggle (the info being hidden) onHide. */
    public interface OnToggleInfoListener extends ToggleInfoListener {
        void onHide();

        @Override
        default void onToggle() {
            // Only onToggle gets a default, routed to onHide; onShow still has no body, so
            // implementers of OnToggleInfoListener write both onShow and onHide.
            onHide();
        }
    }

    public interface ConvertedVideoUrlListener {
        /**
         * The converted URL is not part of the return value, which is only a boolean for the given
         * video; the presenter separately declares onProcessVideoUrlSuccess, which carries a video
         * and a URL string.
         */
        boolean getConvertedVideoUrl(IVideoData videoData);
    }

    public interface GetMoreButtonClickListener {
        void onGetMoreClick(IVideoData videoData, Card card);
    }

    public interface ReplayButtonClickListener {
        void onReplayClick(IVideoData videoData);
    }

    public interface RecommendVideosListener {
        void onFetchRecommendVideos(IVideoData videoData);

        void onRecommendVideoClick(IVideoData videoData);
    }

    public interface BackFlowListener {
        void onBackFlowShown(IVideoData videoData);

        void onBackFlowHidden(IVideoData videoData);
    }

    public interface VideoFullScreenListener {
        void onEnterFullScreen(IVideoData videoData);

        void onExitFullScreen(IVideoData videoData);
    }

    public @interface ProviderType {
        int DEFAULT = 0;
        int YOUKU = 1;
    }

    /**
     * Every callback except onDestroy and onFullScreenDateLoaded receives the video it concerns.
     * isVideoBlocked is the only member that returns a value; all others are void notifications.
     */
    public interface VideoPlayerListener {
        void onDestroy();

        void onVideoPrepared(IVideoData videoData);

        void onVideoResume(IVideoData videoData);

        void onVideoStart(IVideoData videoData);

        void onVideoPause(IVideoData videoData);

        void onVideoComplete(IVideoData videoData);

        void onVideoError(IVideoData videoData);

        void onVideoBufferStart(IVideoData videoData);

        void onVideoBufferEnd(IVideoData videoData);

        void onVideoUrlReady(IVideoData videoData, String videoUrl);

        void onVideoRelease(IVideoData videoData);

        void onVideoSwitch(IVideoData videoData);

        void onVideoSwitched(IVideoData videoData, View view);

        void onVideoSizeChanged(IVideoData videoData, int width, int height);

        void onFullScreenDateLoaded(Card card, List<Card> cards);

        void onVideoDragStart(IVideoData videoData);

        void onVideoDragEnd(IVideoData videoData);

        void onVideoProgressSaved(Context context, IVideoData videoData, long position, long duration);

        void onVideoPreparing(IVideoData videoData);

        void onVideoSelected(IVideoData videoData);

        void onVideoUnselected(IVideoData videoData);

        void onVideoMuted(IVideoData videoData);

        void onVideoUnmuted(IVideoData videoData);

        void onVideoSeeking(IVideoData videoData);

        void onVideoSeekEnd(IVideoData videoData);

        void onVideoLoaded(IVideoData videoData);

        void onVideoShared(IVideoData videoData);

        boolean isVideoBlocked(IVideoData videoData);
    }
}
