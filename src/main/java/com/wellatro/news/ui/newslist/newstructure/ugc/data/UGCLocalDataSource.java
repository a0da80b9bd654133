/*
 * Reads and writes the joke list's file cache, wrapping the read in an RxJava Observable so that
 * it runs on subscribe. UGCListRepository depends on the read failing with
 * ReadFileCacheFailException when the cache is empty, so that it can fall back to the server.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.NewsListFileCache;

@UserScope
public class UGCLocalDataSource {
    @Inject
    public UGCLocalDataSource() {
    }


    public Observable<ArrayList<Card>> initNewsListFromFileCache(final Channel channel) {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> e) throws Exception {
                if (channel == null) {
                    e.onError(new NullDataException("channel is null"));
                }
                List<Card> list = NewsListFileCache.read();
                // If the subscriber disposed during the read, nothing is emitted.
                if (e.isDisposed()) {
                    return;
                }
                if (list == null || list.isEmpty()) {
                    e.onError(new ReadFileCacheFailException("file memory is null"));
                } else {
                    // Copies into a new list so the emitted value is an ArrayList whatever type
                    // read returns; it emits once and then completes.
                    ArrayList<Card> result = new ArrayList<>();
                    result.addAll(list);
                    e.onNext(result);
                    e.onComplete();
                }

            }
        });


    }

    public void saveNewsListToCache(final Channel channel, int sourceType) {
        // A null channel is ignored without reporting an error.
        if (channel == null) {
            return;
        }
        NewsListFileCache.write(channel, false, sourceType);
    }
}
