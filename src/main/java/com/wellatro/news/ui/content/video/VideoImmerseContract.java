package com.wellatro.news.ui.content.video;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.model.IVideoData;

import java.util.List;

/** The immersive video page: what its presenter offers the page and its list items. */
public interface VideoImmerseContract {

    interface Presenter extends IRefreshPagePresenter<Card> {
        /** Where the page was opened from. */
        int fromType();

        /** Which kind of list the presenter loads. */
        int getType();

        Card getCardAt(int position);

        Channel getChannel();

        List<Object> getDataList();

        String getGroupId();

        String getTitle();

        void loadMore();

        void preCache(Card card);

        void reportClickPushNotification(int position);

        void reportReadPushDoc(IVideoData videoData, int position);

        void reportRelatedVideos();

        void reportVideoPlay(String playId, int sourceType);

        void updateRelatedVideoView(int position);
    }
}
