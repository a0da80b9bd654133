/*
 * Removes null items, and items whose unique id is empty, from a response's result list in place.
 * Removed advertisements are reported with the reason "others". Non-null items that are not
 * UniqueIdentifiable always stay.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdDownloadHelper;
import unnamed.NewsListResponse;
import unnamed.UniqueIdentifiable;
import unnamed.StringUtil;

public class RemoveEmptyCardFromServerList<ChannelNewsListResponse extends NewsListResponse<Item>, Item>
        implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        List<Item> channelNewsList = channelNewsListResponse.getResultList();
        // Walking backwards keeps the remaining indexes valid after remove(i); a forward loop
        // would skip the item that follows each removal.
        for (int i = channelNewsList.size() - 1; i >= 0; i--) {
            Item item = channelNewsList.get(i);
            if (item == null ||
                    (item instanceof UniqueIdentifiable
                            && StringUtil.isEmpty(((UniqueIdentifiable) item).getUniqueIdentify()))) {
                channelNewsList.remove(i);
                // A null item is never an AdvertisementCard, so only non-null removals get
                // reported.
                if (item instanceof AdvertisementCard) {
                    AdDownloadHelper.reportAdFiltered(((AdvertisementCard) item), "others");
                }
            }
        }
    }

}
