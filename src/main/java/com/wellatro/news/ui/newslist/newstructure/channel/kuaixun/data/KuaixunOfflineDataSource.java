/*
 * Supplies the kuaixun channel's offline cards by wrapping OfflineCardLoader's result for the
 * given channel and size in a single-item Observable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.kuaixun.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OfflineCardLoader;

@UserScope
public class KuaixunOfflineDataSource implements IOfflineDataSource {
    @Inject
    public KuaixunOfflineDataSource() {

    }

    @Override
    public Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int size) {
        // Observable.just takes an already computed value, so the cards are loaded on the calling
        // thread when this method runs, not on subscription.
        return Observable.just(OfflineCardLoader.loadCards(channel, size));
    }
}
