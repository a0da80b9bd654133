/*
 * Reads the discovery card list from the file cache through AccountManager2 and exposes it as an
 * Observable. Loading runs when a subscriber subscribes, on the subscribing thread.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;

@UserScope
public class DiscoveryLocalDataSource {

    @Inject
    public DiscoveryLocalDataSource() {
    }

    public Observable<List<Card>> readItemListFromFileCache() {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Card>> emitter) throws Exception {

                List<Card> cacheform = AccountManager2.loadCardsFromFile();
                // A null cache becomes an empty list, so each subscriber gets exactly one list; no
                // onComplete follows it.
                emitter.onNext(cacheform != null ? cacheform : new ArrayList<Card>());
            }
        });
    }
}
