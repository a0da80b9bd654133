package com.wellatro.news.ui.content.video.vine;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import unnamed.CardListResponse;

/**
 * The view is also a LifecycleOwner, so presenters pass it straight to their use cases to bind
 * request lifetimes.
 */
public interface VineContract$View extends LifecycleOwner {

    void playCurrentVideo();

    void playVideo(int position);

    /**
     * Receives the full mixed list of items; presenters filter it back to Cards through mDataList.
     */
    void updateData(List<Object> refresh);

    void updateRangeData(int position);

    void updateCurrentChild();

    void setFirstPlayPosition(int firstPlayPos);

    void subscribe(boolean isSubscribe);

    void setNewsCollectionResponse(CardListResponse newsCollectionResponse);

    void onRefresh();

    void onPlayPauseClick();

    void switchFullScreen();

    List<Object> getDataList();

    void showAllComments();

    void showVideoCollection();

    void showContent();

    /**
     * Lets presenters check whether the view can still take updates.
     */
    boolean isAlive();

    void showLoading();

    void showIndicates(String msg);

    void praise(float tapX, float tapY);

    void setPresenter(VineContract$Presenter presenter);

    void showShareDialog(int position);

    VineContract$Presenter presenter();

    /**
     * Removes itemCount rows starting at positionStart without a full data reset.
     */
    void notifyItemRangeRemoved(int positionStart, int itemCount);
}
