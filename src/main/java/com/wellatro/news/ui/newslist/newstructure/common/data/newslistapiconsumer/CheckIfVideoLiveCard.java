/*
 * Removes every card from the shared list, in place, except video-live and advertisement cards.
 * The incoming response itself is never read, and a null list is left alone.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

public class CheckIfVideoLiveCard<NewsListApi extends INewsListApi<GenericCard>, GenericCard extends Card> implements Consumer<NewsListApi> {
    public List<GenericCard> localList;
    public CheckIfVideoLiveCard(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        if (localList != null) {
            Iterator<GenericCard> iterator = localList.iterator();
            while (iterator.hasNext()) {
                GenericCard card = iterator.next();
                // Example: [news, live, ad, news] becomes [live, ad], with the order of the kept
                // cards unchanged.
                if (!(card instanceof VideoLiveCard) && !(card instanceof AdvertisementCard)) {
                    iterator.remove();
                }
            }
        }
    }

}
