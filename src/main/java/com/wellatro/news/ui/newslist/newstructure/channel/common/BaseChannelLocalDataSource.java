/*
 * Reads and writes the local cache of channel cards. A read fails with ReadFileCacheFailException
 * when the request has no channel. A save of a non-empty list first copies the items into
 * channel.newsList. The refresh-request save also strips filtered ads and keeps at most 100 cards
 * before the base class writes them.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IChannelLocalDataSource;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ReadChannelCacheRequest;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdvertisementFilter;
import unnamed.BaseLocalDataSource;
import unnamed.Logger2;

public abstract class BaseChannelLocalDataSource<CacheRequest extends ReadChannelCacheRequest, RefreshRequest extends BaseChannelRequest> extends BaseLocalDataSource<CacheRequest, RefreshRequest, Card>
        implements IChannelLocalDataSource<CacheRequest, RefreshRequest> {

    @Override
    public Observable<ArrayList<Card>> readItemListFromCache(CacheRequest request) {
        if (request.channel == null) {
            return Observable.error(new ReadFileCacheFailException("channel is null"));
        } else {
            return super.readItemListFromCache(request);
        }
    }

    @Override
    public void saveItemListToFile(List<Card> items, RefreshRequest request) {
        // An empty list saves nothing and leaves channel.newsList unchanged, so the previous cache
        // and in-memory list survive.
        if (items.isEmpty()) {
            return;
        }
        request.channel.newsList.clear();
        request.channel.newsList.addAll(items);
        // Filtering and trimming work on this copy, so the caller's list and channel.newsList keep
        // every card, ads included.
        List<Card> cacheList = new ArrayList<>(items);

        // Ad Filter 广告过滤逻辑如下：
        if (needFilter(cacheList)) {
            filter(cacheList);
        }

        // keep at most 100 cards in the cache
        if (cacheList.size() > 100) {
            // For example, 130 cards are cut to the first 100.
            cacheList.subList(100, cacheList.size()).clear();
        }
        Logger2.d("DataCache", "存入缓存数据：" + cacheList.size());
        super.saveItemListToFile(cacheList, request);
    }

    @Override
    public void saveItemListToFile(List<Card> items, CacheRequest request) {
        if (items.isEmpty()) {
            return;
        }
        request.channel.newsList.clear();
        request.channel.newsList.addAll(items);
        super.saveItemListToFile(items, request);
    }

    private void filter(List<Card> list) {
        Iterator<Card> iterator = list.iterator();
        while (iterator.hasNext()) {
            Card card = iterator.next();
            if (card instanceof AdvertisementCard && AdvertisementFilter.shouldFilter((AdvertisementCard) card)) {
                iterator.remove();
            }
        }
    }

    /**
     * Scans for any ad that should be filtered, so filter() runs only when at least one card will
     * be removed.
     */
    private boolean needFilter(List<Card> list) {
        for (Card card : list) {
            if (card instanceof AdvertisementCard) {
                if (AdvertisementFilter.shouldFilter((AdvertisementCard) card)) {
                    return true;
                }
            }
        }
        return false;
    }

}
