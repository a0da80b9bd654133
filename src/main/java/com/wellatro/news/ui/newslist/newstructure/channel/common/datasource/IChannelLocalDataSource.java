/*
 * Declares the local cache contract for a channel's card list: reading cards back as an
 * Observable, saving them keyed by either a refresh request or a cache request, and a per-channel
 * cache check.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.BaseChannelRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCacheRequest;

public interface IChannelLocalDataSource<CacheRequest extends BaseCacheRequest, RefreshRequest extends BaseChannelRequest> {
    Observable<ArrayList<Card>> readItemListFromCache(CacheRequest request);

    /**
     * 按刷新请求保存列表缓存
     *
     * @param refreshRequest RefreshRequest
     */
    void saveItemListToFile(List<Card> cards, RefreshRequest refreshRequest);

    /**
     * 按缓存请求保存列表缓存
     *
     * @param cacheRequest CacheRequest
     */
    void saveItemListToFile(List<Card> cards, CacheRequest cacheRequest);

    /**
     * Takes only the Channel, so the check cannot depend on the group or source fields of either
     * request type.
     */
    boolean isCacheValidateFail(Channel channel);
}
