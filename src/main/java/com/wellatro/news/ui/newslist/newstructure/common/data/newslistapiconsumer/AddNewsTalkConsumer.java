/*
 * For one fixed channel id only, inserts a news-talk card near the top of a non-empty shared card
 * list.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotNewReBangCard;
import com.wellatro.news.ui.newslist.data.NewsTalkCard;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.NewsListResponse;

public class AddNewsTalkConsumer implements Consumer<NewsListResponse> {
    private String channelFromId;
    private List<Card> localList;

    public AddNewsTalkConsumer(String channelFromId, List<Card> localList) {
        this.channelFromId = channelFromId;
        this.localList = localList;
    }

    @Override
    public void accept(NewsListResponse newsListResponse) throws Exception {
        // The constant is the first argument, and TextUtils.equals handles a null channelFromId
        // without throwing.
        if (TextUtils.equals("e2702359", channelFromId)) {
            if (localList != null && localList.size() > 0) {
                // A new card is built on every call, with no check for one already in the list.
                NewsTalkCard newsTalkCard = new NewsTalkCard();
                newsTalkCard.title = "新闻众谈";
                newsTalkCard.cType = "news_talk";
                Card card = localList.get(0);
                // If the first card is a HotNewReBangCard, the talk card goes second, right below
                // it; otherwise it becomes the first card.
                if (card instanceof HotNewReBangCard) {
                    localList.add(1, newsTalkCard);
                } else {
                    localList.add(0, newsTalkCard);
                }
            }
        }
    }

}
