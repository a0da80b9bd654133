/*
 * Runs every advertisement card in the shared list through AdvertisementFilter at the configured
 * ad SDK position. The card it returns is kept, ads that come back null are dropped, and non-ad
 * cards stay where they were.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementFilter;

public class CheckTouTiaoAdCard<NewsListApi extends INewsListApi<GenericCard>, GenericCard extends Card> implements Consumer<NewsListApi> {
    public List<Card> localList;
    public int adSdkPosition;

    public CheckTouTiaoAdCard(List<Card> localList, int adSdkPosition) {
        this.localList = localList;
        this.adSdkPosition = adSdkPosition;
    }

    @Override
    public void accept(NewsListApi newsListApi) throws Exception {
        // Results are gathered in a separate list because the shared list is walked with a
        // for-each loop and cannot be changed during it.
        List<Card> tmpList = new ArrayList<>();
        if (localList != null) {
            for (Card card : localList) {
                if (card instanceof AdvertisementCard) {
                    // The returned card replaces the original, so it may be a different object
                    // from the input.
                    AdvertisementCard result = AdvertisementFilter.filter(null, (AdvertisementCard) card, adSdkPosition);
                    if (result != null) {
                        tmpList.add(result);
                    }
                } else {
                    tmpList.add(card);
                }
            }
            // clear and addAll keep the same list object, so every holder of that list sees the
            // filtered contents.
            localList.clear();
            localList.addAll(tmpList);
        }
    }

}
