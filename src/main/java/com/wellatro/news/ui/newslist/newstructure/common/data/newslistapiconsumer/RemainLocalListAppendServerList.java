/*
 * Combines a server response with the shared local list. On a non-zero refresh type, server items
 * whose unique id already exists locally are dropped, and the list becomes the new server items
 * followed by the old local items. On type zero, the list is simply replaced.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.AdDownloadHelper;
import unnamed.NewsListResponse;
import unnamed.UniqueIdentifiable;

public class RemainLocalListAppendServerList<ChannelNewsListResponse extends NewsListResponse<Item>, Item extends UniqueIdentifiable>
        implements Consumer<ChannelNewsListResponse> {

    private final List<Item> localList;

    public RemainLocalListAppendServerList(List<Item> localList) {
        this.localList = localList;
    }

    /**
     * Snapshot of the local items, cleared and taken again on every non-initial refresh.
     */
    public List<Item> remain = new ArrayList<>();

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        if (channelNewsListResponse.getChannelRefreshType() != 0) {
            remain.clear();
            remain.addAll(localList);
            // The ids are collected once into a hash set, so each server item is checked without
            // scanning localList.
            Set<Object> localItemIds = new HashSet<>();

            for (Item item : localList) {
                localItemIds.add(item.getUniqueIdentify());
            }

            Iterator<Item> it = channelNewsListResponse.getResultList().iterator();
            while (it.hasNext()) {
                UniqueIdentifiable item = it.next();
                if (localItemIds.contains(item.getUniqueIdentify())) {
                    // Removing from the response's own list means later consumers of the same
                    // response also get the deduplicated items.
                    it.remove();
                    if (item instanceof AdvertisementCard) {
                        AdDownloadHelper.reportAdFiltered(((AdvertisementCard) item), "deduplication");
                    }
                }
            }

            // The clear wipes the old items, so remain is what brings them back. Example: local
            // [A,B] and server [C,A] become [C], then the local list becomes [C,A,B].
            localList.clear();
            localList.addAll(0, channelNewsListResponse.getResultList());
            localList.addAll(localList.size(), remain);
        } else {
            localList.clear();
            localList.addAll(0, channelNewsListResponse.getResultList());
        }
    }
}
