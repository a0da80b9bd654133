/*
 * For one fixed channel id, cuts the shared card list down in place to news cards tagged for
 * browse-only placement whose display type is 0 to 3. Every other card, including nulls, is
 * removed.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import unnamed.NewsListResponse;

/**
 * 仅浏览频道过滤消费者
 */
public class AddOnlyBrowseChannelConsumer implements Consumer<NewsListResponse> {
    private String channelFromId;
    private List<Card> localList;

    public AddOnlyBrowseChannelConsumer(String channelFromId, List<Card> localList) {
        this.channelFromId = channelFromId;
        this.localList = localList;
    }

    /**
     * Returns true for a card that should be dropped: a null, anything not both browse_only
     * positioned and of type news (case-insensitive), or such a news card with a display type
     * outside 0 to 3. Example: a browse_only news card with displayType 2 is kept; with 5 it is
     * removed.
     */
    private static boolean checkCardInValid(Card card) {
        if (card == null) {
            return true;
        }

        if (card.cardPosition.contains("browse_only") && "news".equalsIgnoreCase(card.cType)) {
            switch (card.displayType) {
                case 0:
                case 1:
                case 2:
                case 3:
                    return false;
                default:
                    return true;
            }
        }
        return true;
    }

    @Override
    public void accept(NewsListResponse newsListResponse) throws Exception {
        if (TextUtils.equals("e2776219", channelFromId))
            if (localList != null && !localList.isEmpty()) {
                // Removing through the iterator lets entries be dropped during the walk without a
                // ConcurrentModificationException.
                Iterator<Card> ite = localList.iterator();
                while (ite.hasNext()) {
                    Card card = ite.next();
                    if (checkCardInValid(card)) {
                        ite.remove();
                    }
                }
            }

    }
}
