/*
 * Wraps OfflineCardUtil.loadCards in an Observable; the cards are loaded on the calling thread
 * when fetchFromOfflineFile is called, not at subscription, because Observable.just receives an
 * already computed list.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OfflineCardUtil;

@UserScope
public class NormalChannelOfflineDataSource implements IOfflineDataSource {
    @Inject
    public NormalChannelOfflineDataSource() {

    }

    @Override
    public Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int localDocCount) {
        return Observable.just(OfflineCardUtil.loadCards(channel, localDocCount));
    }
}
