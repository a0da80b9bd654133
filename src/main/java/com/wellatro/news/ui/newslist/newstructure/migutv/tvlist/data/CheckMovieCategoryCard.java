/*
 * Scans a NewsListResponse's result list for a MiguMovieCategoryCard and sets hasCategory when it
 * finds one. If that card is the only result, it is also removed from the list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;

import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.BaseNewsListResponse;

public class CheckMovieCategoryCard<ChannelNewsListResponse extends BaseNewsListResponse>
    implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        if (channelNewsListResponse instanceof NewsListResponse) {
            // The size is read before the walk. A one-card list holding only the category card
            // ends up empty while hasCategory is still true.
            int preSize = channelNewsListResponse.getResultList().size();
            Iterator<Card> it = channelNewsListResponse.getResultList().iterator();
            while (it.hasNext()) {
                Card c = it.next();
                if (c instanceof MiguMovieCategoryCard) {
                    ((NewsListResponse) channelNewsListResponse).hasCategory = true;
                    if (preSize == 1) {
                        it.remove();
                    }
                    // Only the first category card is handled; any later one stays in the list.
                    break;
                }
            }
        }
    }

}
