/*
 * Offline source that reads a channel's cards through OfflineCardReader, for a given refresh
 * distance, and emits them as one Observable value.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OfflineCardReader;

@UserScope
public class BoilPointListOfflineDataSource implements IOfflineDataSource {
    @Inject
    public BoilPointListOfflineDataSource() {
    }

    @Override
    public Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int refreshDistance) {
        // Observable.just takes a value that is already computed. The file is read when this
        // method is called, not on subscription, and any reader exception reaches the caller
        // directly.
        return Observable.just(OfflineCardReader.readOfflineCards(channel, refreshDistance));
    }
}
