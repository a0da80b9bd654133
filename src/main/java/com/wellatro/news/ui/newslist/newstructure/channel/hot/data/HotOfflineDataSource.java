/*
 * Offline source for the hot channel that wraps, in an Observable, the cards OfflineCardUtil loads
 * for a channel and cache group.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OfflineCardUtil;

@UserScope
public class HotOfflineDataSource implements IOfflineDataSource {

    @Inject
    public HotOfflineDataSource() {
    }

    @Override
    public Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int cacheGroupId) {
        // Observable.just takes a ready value, so the cards are loaded on the calling thread when
        // this method runs, not on subscription.
        return Observable.just(OfflineCardUtil.loadCards(channel, cacheGroupId));
    }
}
