/*
 * Offline source for the popular channel: it reads the channel's cards through OfflineFileReader
 * for the given refresh type and wraps them in a single-item Observable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.datasource.IOfflineDataSource;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.OfflineFileReader;

@UserScope
public class PopularOfflineDataSource implements IOfflineDataSource {

    @Inject
    public PopularOfflineDataSource(){

    }

    @Override
    public Observable<ArrayList<Card>> fetchFromOfflineFile(Channel channel, int refreshType) {
        // The file is read when this method is called, not when the Observable is subscribed,
        // because just() receives an already computed value.
        return Observable.just(OfflineFileReader.read(channel,refreshType));
    }
}
