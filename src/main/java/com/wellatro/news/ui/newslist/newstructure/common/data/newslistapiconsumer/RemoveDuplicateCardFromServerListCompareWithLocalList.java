/*
 * Drops from a server response every card already in the shared local list, matched by equals.
 * Each dropped advertisement is reported with the reason "deduplication". The local list is only
 * read.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdDownloadHelper;
import unnamed.NewsListResponse;

public class RemoveDuplicateCardFromServerListCompareWithLocalList<ChannelNewsListResponse extends NewsListResponse<GenericCard>,
        GenericCard extends Card> implements Consumer<ChannelNewsListResponse> {

    private final List<GenericCard> localList;

    public RemoveDuplicateCardFromServerListCompareWithLocalList(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        // Reporting must happen before removeAll, which would leave nothing to report. Each
        // contains call scans localList.
        for (Card card : channelNewsListResponse.getResultList()) {
            if (localList.contains(card) && card instanceof AdvertisementCard) {
                AdDownloadHelper.reportAdFiltered(((AdvertisementCard) card), "deduplication");
            }
        }
        channelNewsListResponse.getResultList().removeAll(localList);
    }
}
