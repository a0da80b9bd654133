/*
 * Reads and writes the like-history card list through FileCacheUtil, using a fresh Channel each
 * time. initNewsListFromFileCache and saveNewsListToCache both use cache type 10002, which pairs
 * the write with the later read.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.data;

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

import unnamed.FileCacheUtil;

@UserScope
public class LikeHistoryLocalDataSource {
    @Inject
    public LikeHistoryLocalDataSource(){}

    public Observable<ArrayList<Card>> initNewsListFromFileCache() {
        // The read runs when the Observable is subscribed, not when this method is called, and a
        // null or empty list is reported as ReadFileCacheFailException, so an empty cache ends the
        // stream with an error instead of an empty emission.
        return Observable.create(
                new ObservableOnSubscribe<ArrayList<Card>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ArrayList<Card>> e) throws Exception {
                        ArrayList<Card> list = restoreListFromCache(new Channel(), 10002);
                        // Nothing is emitted once the subscriber has disposed, so a read that
                        // finishes late ends silently.
                        if (!e.isDisposed()) {
                            if (list == null || list.isEmpty()) {
                                e.onError(new ReadFileCacheFailException("file memory is null"));
                            } else {
                                e.onNext(list);
                                e.onComplete();
                            }
                        }
                    }
                });
    }

    public ArrayList<Card> restoreListFromCache(Channel channel, int cacheType) {
        return FileCacheUtil.read(channel,cacheType);
    }

    public void saveNewsListToCache(List<Card> list) {
        Channel channel = new Channel();
        // The channel is marked updated and filled with the given cards before it is written with
        // false as FileCacheUtil's second argument.
        channel.setUpdated();
        channel.newsList.addAll(list);
        FileCacheUtil.write(channel,false, 10002);
    }
}
