package com.wellatro.news.ui.newsmain;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

/**
 * The related-content list under an article: recommended docs and videos.
 */
public interface NewsRelatedContract {

    interface Presenter extends IRefreshPagePresenter<Card> {

        void setCard(Card card);

        void setChannelId(String channelId);

        void setChannelFromId(String channelFromId);

        void setWemediaId(String wemediaId);

        void setNeedVideoAd(boolean isFromVideo);

        /** Shows all related items, not only the first few. */
        void expandAllItems();

        List<Card> getRecommendVideos();

        void updateRelateVideoHolder(RecyclerView.ViewHolder holder, int relatedVideoPosition);

        void reportReadDoc(String docid);

        void reportRelatedVideoViewed(String videoId);

        /** Id of the request that fetched the related list. */
        String getReqId();
    }
}
