/*
 * Wraps the reading history database read in an Observable that emits one card list and then
 * completes.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.thor.annotation.UserScope;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

import javax.inject.Inject;

@UserScope
public class ReadingHistoryDataSource {
    @Inject
    public ReadingHistoryDataSource() {
    }

    /**
     * Nothing is read until something subscribes. Each subscriber triggers its own
     * HipuDBUtil.getHistoryCards call with the given start position and count, on whatever
     * scheduler the subscription runs.
     */
    public Observable<ArrayList<Card>> readCardListFromDB(int startPosition, int count){
        return Observable.create(new ObservableOnSubscribe<ArrayList<Card>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<Card>> emitter) {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(HipuDBUtil.getHistoryCards(startPosition, count));
                emitter.onComplete();
            }
        });

    }

}
