/*
 * Reads and writes the push-history card list through NewsCacheFile, using the id 14 for both
 * directions so that a read finds what the last write stored. initNewsListFromFileCache wraps the
 * read in an Observable. Each subscription reads the file again and either emits the list once and
 * completes, or fails with ReadFileCacheFailException. saveNewsListToCache builds a fresh Channel
 * holding the given cards and writes it under the same id.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.data;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.UserScope;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.NewsCacheFile;

@UserScope
public class PushHistoryLocalDataSource {

    @Inject
    public PushHistoryLocalDataSource() {
    }

    public Observable<ArrayList<Card>> initNewsListFromFileCache() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> e) {
                // The Channel is new for each read, so nothing from an earlier read carries over
                // into this one.
                ArrayList<Card> cacheList = restoreListFromCache(new Channel(), 14);
                if (!e.isDisposed()) {
                    // A null result and an empty list both become an error, so subscribers never
                    // receive an empty cached list.
                    if(cacheList == null || cacheList.isEmpty()){
                        e.onError(new ReadFileCacheFailException("file memory is null"));
                    } else {
                        e.onNext(cacheList);
                        e.onComplete();
                    }
                }
            }
        });
    }

    public ArrayList<Card> restoreListFromCache(Channel channel, int channelId) {
        return NewsCacheFile.read(channel, channelId);
    }

    public void saveNewsListToCache(List<Card> cards) {
        Channel channel = new Channel();
        // The Channel is marked updated before the cards are added; the whole list passed in
        // replaces what was stored under id 14.
        channel.setUpdated();
        channel.newsList.addAll(cards);
        NewsCacheFile.write(channel, false, 14);
    }
}
