/*
 * Reads the cached card list from AppConfig2 on each subscription and emits it as one item
 * followed by completion. When the list is null or empty, it fails with ReadFileCacheFailException
 * instead.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import javax.inject.Inject;

import unnamed.AppConfig2;

@RefreshScope
public class GetFMCategoryLocalDataSource {

    @Inject
    public GetFMCategoryLocalDataSource() {
    }

    public Observable<List<Card>> initCardsFromCache() {
        return Observable.create(new ObservableOnSubscribe<List<Card>>() {
                                     @Override
                                     public void subscribe(ObservableEmitter<List<Card>> emitter) {
                                         // The read happens when subscribed, on the subscribing
                                         // thread, not when initCardsFromCache is called.
                                         List<Card> list = AppConfig2.getInstance().getCachedCardList();
                                         // If the subscriber is already disposed, nothing is
                                         // signalled, not even the error.
                                         if (!emitter.isDisposed()) {
                                             if (list != null && !list.isEmpty()) {
                                                 emitter.onNext(list);
                                                 emitter.onComplete();
                                             } else {
                                                 // An empty list is treated the same as a missing
                                                 // one, so this source never emits an empty list.
                                                 emitter.onError(new ReadFileCacheFailException("list is null"));
                                             }
                                         }
                                     }
                                 }
        );
    }

}
