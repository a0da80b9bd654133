/*
 * Serves as the IVideoPresenter to hold when no player exists, so callers need no null check on
 * the presenter itself. It has no fields beyond the shared INSTANCE, so it keeps no state:
 * listeners and views handed in are dropped, no callback ever fires, and each call returns the
 * same fixed value however often and in whatever order it is made.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wellatro.news.view.controller.VideoShareControllerView;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The video presenter used while no video is set up: it plays nothing, shows nothing and answers
 * every question with "no" (false, 0, an empty list or no data).
 */
public class NullVideoPresenter implements IVideoPresenter {
    /**
     * One instance serves every caller; nothing in it ever changes, so sharing it carries no state
     * from one caller to another.
     */
    private static final NullVideoPresenter INSTANCE = new NullVideoPresenter();

    public static NullVideoPresenter empty() {
        return INSTANCE;
    }

    /**
     * The listener is not stored, so it will never be told of any player event.
     */
    @Override
    public void setVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener) {
    }

    @Override
    public void addVideoPlayerListener(IVideoPresenter.VideoPlayerListener listener) {
    }

    @Override
    public void attachFloatViewToRefreshLayout(RefreshLayout refreshLayout) {
    }

    /**
     * A fresh list on each call: a caller that adds to it changes nothing here and gets an empty
     * list again next time.
     */
    @Override
    public List<VideoPlayerListener> getVideoPlayerListener() {
        return new ArrayList<>();
    }

    @Override
    public void setImageAdEventListener(ImageAdEventListener listener) {
    }

    @Override
    public void setSwitchPosition(long position) {
    }

    @Override
    public void setOnVideoShareItemClickListener(VideoShareControllerView.ShareItemClickListener listener) {
    }

    @Override
    public void setSubscribeChannelListener(SubscribeChannelListener listener) {
    }

    @Override
    public void setOnReplayButtonClickListener(ReplayButtonClickListener listener) {
    }

    @Override
    public void setOnGetMoreButtonClickListener(GetMoreButtonClickListener listener) {
    }

    @Override
    public void setGetConvertedVideoUrlListener(ConvertedVideoUrlListener listener) {
    }

    /**
     * The flag is ignored; needLandscapeFullScreen below still answers false.
     */
    @Override
    public void canFullScreen(boolean canFullScreen) {
    }

    @Override
    public void disableFullScreen() {
    }

    @Override
    public boolean needLandscapeFullScreen() {
        return false;
    }

    /**
     * Returns null, not an empty video as NullVideoModel does, so callers must check the result
     * before reading it.
     */
    @Override
    public IVideoData getVideoData() {
        return null;
    }

    @Override
    public void setInterVideo(IVideoData videoData, InterVideoInfo interVideoInfo) {
    }

    /**
     * Neither an inter video nor an inter ad is ever active, since setInterVideo keeps nothing.
     */
    @Override
    public boolean isInterSwitching() {
        return false;
    }

    @Override
    public boolean isInterAd() {
        return false;
    }

    @Override
    public void setFetchRecommendVideosListener(IVideoPresenter.RecommendVideosListener listener) {
    }

    @Override
    public void showQualities() {
    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void hideQualities() {
    }

    @Override
    public void hideSpeedList() {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public void reportViewRelatedVideos() {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPrepared() {
    }

    /**
     * Neither replaying nor complete, since nothing has played.
     */
    @Override
    public boolean isReplay() {
        return false;
    }

    @Override
    public void addViewRelatedVideo(IVideoData videoData) {
    }

    @Override
    public void fetchRecommendVideo() {
    }

    @Override
    public void reportSpeed() {
    }

    /**
     * Neither screen switch changes any view or flag, as there is no video view to resize.
     */
    @Override
    public void switchNormalScreen() {
    }

    @Override
    public void switchFullScreen() {
    }

    @Override
    public void switchSource(int index) {
    }

    @Override
    public void swithSpeed(int index) {
    }

    @Override
    public void setBackFlowListener(IVideoPresenter.BackFlowListener listener) {
    }

    @Override
    public void setVideoFullScreenListener(IVideoPresenter.VideoFullScreenListener listener) {
    }

    @Override
    public void hideAndReleaseVideoView() {
    }

    /**
     * Always false, reporting that no video was started; the thumbnail and anchor views are not
     * touched.
     */
    @Override
    public boolean playVideo(Activity activity, View thumbnailView, View anchorView, int width, int height, IVideoData videoData) {
        return false;
    }

    @Override
    public void setShowImageAd(boolean showImageAd) {
    }

    @Override
    public void setToggleInfoListener(ToggleInfoListener listener) {
    }

    /**
     * No progress is tracked, so 0 is reported as the position.
     */
    @Override
    public long setProgress() {
        return 0;
    }

    /**
     * 0, as there is no video to rotate.
     */
    @Override
    public float getVideoRotate() {
        return 0;
    }

    /**
     * Nothing is held, so release frees nothing and can be called any number of times.
     */
    @Override
    public void release() {
    }

    @Override
    public void showBackFlowView(IVideoData videoData) {
    }

    @Override
    public void getBackFlowListener(IVideoData videoData) {
    }

    @Override
    public boolean isComplete() {
        return false;
    }

    @Override
    public void doVideoDragStart() {
    }

    @Override
    public void doVideoDragging(int offset) {
    }

    @Override
    public void doVideoDragEnd() {
    }

    @Override
    public void beforeSwitchVideo() {
    }

    /**
     * The arguments of a switch are dropped, so beforeSwitchVideo and this leave the presenter as
     * it was.
     */
    @Override
    public void afterSwitchVideo(Activity activity, View thumbnailView, View anchorView, int width, int height, IVideoData videoData) {
    }

    @Override
    public void toggleControllerView() {
    }

    @Override
    public void setAdInfoData(AdInfoData adInfoData) {
    }

    /**
     * Zero width and height, as no video has been measured.
     */
    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * 0 from showProviderBackFlow; no back-flow view is ever shown.
     */
    @Override
    public int showProviderBackFlow() {
        return 0;
    }

    @Override
    public void replayVideo(Activity activity) {
    }

    /**
     * Touch seeking, volume and brightness gestures reach no player and change nothing.
     */
    @Override
    public void onTouchProgressChange(int progress, int duration) {
    }

    @Override
    public void onTouchProgressStart() {
    }

    @Override
    public void onTouchProgressStop(int progress, int duration) {
    }

    @Override
    public void onVolumeChangeStart() {
    }

    @Override
    public void onVolumeUnMute() {
    }

    @Override
    public void onBrightChangeStart() {
    }

    /**
     * Play or pause does nothing, since no player is paused or playing.
     */
    @Override
    public void onPlayPauseClick() {
    }

    @Override
    public boolean isDragging() {
        return false;
    }

    @Override
    public void onControllerViewShow() {
    }

    @Override
    public void onControllerViewHide() {
    }

    @Override
    public void resumeVideo(IVideoData videoData) {
    }

    /**
     * The player callbacks from here on are empty, so a caller driving them as a player's events
     * would sees no effect.
     */
    @Override
    public void onVideoRelease(IVideoData videoData) {
    }

    @Override
    public void onVideoPreparing() {
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoSwitching() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onVideoUnknown() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoPlay() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void onVideoBufferStart() {
    }

    @Override
    public void onVideoBufferEnd() {
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoDragEnd() {
    }

    @Override
    public void onFullScreenClick() {
    }

    @Override
    public void onReplayButtonClick(Context context) {
    }

    /**
     * Button and card clicks are dropped; the Card is not read.
     */
    @Override
    public void onGetMoreButtonClick(com.wellatro.news.data.card.Card card) {
    }

    @Override
    public void onFetchRecommendVideoFail(IVideoData videoData) {
    }

    /**
     * Results of a recommend fetch or URL conversion are dropped, and fetchRecommendVideo above
     * never starts a request.
     */
    @Override
    public void onFetchRecommendVideoSuccess(IVideoData videoData, List<IVideoData> recommendVideos) {
    }

    @Override
    public void onProcessVideoUrlSuccess(IVideoData videoData, String videoUrl) {
    }

    @Override
    public void onProcessVideoUrlFailed() {
    }

    @Override
    public void onFallingActionClick(com.wellatro.news.data.card.Card card) {
    }

    @Override
    public void onHideFromTopOrBottom() {
    }

    /**
     * false: this presenter never reports an ad.
     */
    @Override
    public boolean isAd() {
        return false;
    }

    @Override
    public void onShowFromTopOrBottom() {
    }

    @Override
    public void onRecommendVideoClick(IVideoData videoData) {
    }

    /**
     * The float view is dropped, unlike in NormalVideoPresenter, which keeps it; this presenter
     * never draws into any page.
     */
    @Override
    public void updateFloatView(FloatViewContract floatView) {
    }
}
