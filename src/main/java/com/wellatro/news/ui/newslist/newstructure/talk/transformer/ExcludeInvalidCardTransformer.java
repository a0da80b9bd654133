/*
 * Filters each ad card list response in place as it moves down an RxJava stream. Only cards whose
 * display type equals 601 are kept, and all others are dropped before any downstream observer sees
 * the list.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.transformer;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;

public class ExcludeInvalidCardTransformer<Response extends AdCardListResponse<Card>> implements
    ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                final Iterator<Card> itemIterator = response.itemList.iterator();
                while (itemIterator.hasNext()) {
                    final Card card = itemIterator.next();
                    if (card.displayType != 601) {
                        // Removing through the iterator rather than the list avoids a
                        // ConcurrentModificationException during the loop. An empty list passes
                        // through unchanged.
                        itemIterator.remove();
                    }
                }
            }
        });
    }
}
