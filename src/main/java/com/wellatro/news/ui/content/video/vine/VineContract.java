/*
 * Declares the contract between the short-video (vine) page's view and its presenter. The view
 * plays, updates and shows the list, reports swipe and pinch gestures, and opens the comment,
 * collection and share panels. The presenter loads, refreshes and pages cards, tracks viewed
 * videos and builds report events. Each side has a setter for the other.
 */
package com.wellatro.news.ui.content.video.vine;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.model.IVideoData;

import java.util.List;

import unnamed.CardListResponse;
import unnamed.ReportEvent;

/**
 * The short-video (vine) page: its view and its presenter. The members were split over
 * VineContract$View.java and VineContract$Presenter.java and stand here unchanged.
 */
public interface VineContract {

    /**
     * As a LifecycleOwner, the view can be handed to anything that observes an Android lifecycle.
     */
    interface View extends LifecycleOwner {

        /** Swipes and pinches over the playing video; a page that reacts to them overrides these. */
        default void onUp() {
        }

        default void onDown(boolean isAlsoFromLeft) {
        }

        default void onLeft() {
        }

        default void onZoomIn() {
        }

        default void onZoomOut() {
        }

        void playCurrentVideo();

        void playVideo(int position);

        void updateData(List<Object> refresh);

        void updateRangeData(int position);

        void updateCurrentChild();

        void setFirstPlayPosition(int firstPlayPos);

        void subscribe(boolean isSubscribe);

        void setNewsCollectionResponse(CardListResponse newsCollectionResponse);

        void onRefresh();

        void onPlayPauseClick();

        void switchFullScreen();

        /**
         * The view's list holds Objects, not only Cards, matching the List<Object> that updateData
         * receives.
         */
        List<Object> getDataList();

        void showAllComments();

        void showVideoCollection();

        void showContent();

        boolean isAlive();

        void showLoading();

        void showIndicates(String msg);

        void praise(float tapX, float tapY);

        void setPresenter(Presenter presenter);

        void showShareDialog(int position);

        Presenter presenter();

        void notifyItemRangeRemoved(int positionStart, int itemCount);
}

    /**
     * Extends IRefreshPagePresenter with Card as its item type, the same type that getCardAt,
     * preCache and updateDateList use.
     */
    interface Presenter extends IRefreshPagePresenter<Card> {

        void setView(View view);

        void start();

        void refresh();

        void updateVideoViewed(int position);

        void reportVideoViewed();

        void loadMore();

        /**
         * Takes Cards and a load status, while the view's updateData takes the Object list it
         * shows.
         */
        void updateDateList(List<Card> refresh, int loadStatus);

        RefreshData getRefreshData();

        int getSource();

        int getType();

        ReportEvent.Builder generateReportBuilder(Card card, int reportType);

        void onAttach();

        void onDetach();

        void preCache(Card card);

        void reportClickPushNotification(int position);

        void reportReadPushDoc(IVideoData data, int position);

        Card getCardAt(int position);
}
}
