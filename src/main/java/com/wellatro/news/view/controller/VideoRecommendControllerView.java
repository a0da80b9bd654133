/*
 * Shows a recommended-videos overlay on top of the player, with a horizontal list and a replay
 * button. Construction inflates the layout, finds the three child views and builds the list
 * adapter, in that order, so later callbacks can use them. Most player callbacks only toggle this
 * view's visibility, while hideOnDataChange and hideVideoView also call the presenter. The list
 * itself is filled through showRecommendVideos, which hands the data to the adapter and fades the
 * inner panel in. The presenter is shared with the adapter through setPresenter and must be set
 * before any callback or click that uses it.
 */
package com.wellatro.news.view.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;

import java.util.List;

import unnamed.RecommendFloatChild;
import unnamed.RecommendVideoAdapter;

public class VideoRecommendControllerView extends FrameLayout implements RecommendFloatChild {
    /**
     * Inner panel that holds the list and the replay button; it starts GONE and is faded in or out
     * separately from this outer view.
     */
    public LinearLayout recommendView;
    public RecyclerView recommendVideoList;
    public TextView replayButton;
    /**
     * Null until setPresenter; hideOnDataChange, hideVideoView and the replay click all
     * dereference it.
     */
    public IVideoPresenter presenter;
    public RecommendVideoAdapter adapter;

    public VideoRecommendControllerView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoRecommendControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoRecommendControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void updateVisibility() {
        // A visibility refresh hides the whole overlay; it comes back only through
        // hideOnDataChange, hideOnDataUpdate or showVideoView.
        setVisibility(GONE);
    }

    @Override
    public void onVideoReady(IVideoData videoData) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean isAutoPlay) {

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
        // Shows the outer view at once and leaves fetching to the presenter; the inner panel stays
        // hidden until a list reaches showRecommendVideos.
        setVisibility(VISIBLE);
        presenter.fetchRecommendVideo();
    }

    @Override
    public void hideOnDataUpdate(IVideoData videoData) {
        // Data for which isInterAd is true hides the overlay; any other data shows it.
        setVisibility(videoData.isInterAd() ? GONE : VISIBLE);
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
        setVisibility(VISIBLE);
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void onVideoAttach(IVideoData videoData) {

    }

    @Override
    public void onVideoDetach(IVideoData videoData) {

    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
        // Hiding the overlay also has the presenter report the related-videos view.
        presenter.reportViewRelatedVideos();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {

    }

    @Override
    public void hideController(boolean immediate) {

    }

    @Override
    public void showRecommendVideos(List<IVideoData> relatedVideos, IVideoData currentArticle) {
        refreshVideoList(relatedVideos, currentArticle);
        // The explicit VISIBLE leaves the panel visible when this returns, alongside the fade
        // started inside refreshVideoList.
        recommendView.setVisibility(VISIBLE);
    }

    @Override
    public void onVideoError() {
        setVisibility(GONE);
    }

    @Override
    public void onVideoInfo(String autoPlay, String videoQuality) {

    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
        // The adapter is created during construction, so it is non-null here and receives the same
        // presenter.
        adapter.setPresenter(presenter);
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

    public final void init() {
        // Order matters: findViews needs the inflated children, and setUpViews uses the found
        // views and creates the adapter.
        inflateLayout();
        bindViews();
        setUpViews();
    }

    public void inflateLayout() {
        // attachToRoot true adds the inflated children directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.video_recommend_controller_view, this, true);
    }

    public final void findViews() {
        recommendView = findViewById(R.id.recommend_view);
        recommendVideoList = findViewById(R.id.recommend_video_list);
        replayButton = findViewById(R.id.replay_button);
    }

    /**
     * Non-final so a subclass can replace it; an override must still assign the view fields before
     * setUpViews runs.
     */
    public void bindViews() {
        findViews();
    }

    public void setUpViews() {
        setUpRecommendList();
    }

    public final void setUpRecommendList() {
        // The panel starts hidden until a recommendation list arrives.
        recommendView.setVisibility(GONE);
        // Horizontal and not reversed, so the first item sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recommendVideoList.setLayoutManager(layoutManager);
        adapter = new RecommendVideoAdapter(getContext());
        recommendVideoList.setAdapter(adapter);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationUtil.fadeOutGone(recommendView);
                // The cast requires this view's context to be an Activity.
                presenter.replayVideo((Activity) getContext());
            }
        });
    }

    public final void refreshVideoList(List<IVideoData> videoList, IVideoData currentVideo) {
        adapter.setVideos(videoList, currentVideo);
        // Resets the scroll so a new list starts at its first item instead of the previous offset.
        recommendVideoList.scrollToPosition(0);
        AnimationUtil.fadeIn(recommendView);
    }
}
