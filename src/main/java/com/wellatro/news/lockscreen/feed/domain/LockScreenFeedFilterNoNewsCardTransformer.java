/*
 * Strips every item that is not a News instance from each response's item list as the response
 * passes through, so the same response object continues downstream with a shorter list.
 */
package com.wellatro.news.lockscreen.feed.domain;

import com.wellatro.news.data.card.News;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;

/**
 * Transformer that removes every item that is not a News card.
 */
public class LockScreenFeedFilterNoNewsCardTransformer<Response extends AdCardListResponse<Item>, Item>
        implements ObservableTransformer<Response, Response> {
    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // An empty list has nothing to filter, so the response passes on untouched.
                if (response.itemList.isEmpty()) {
                    return;
                }
                // Removal goes through the iterator so the list can shrink while it is being
                // walked; for example, News, another card, News becomes News, News.
                for (Iterator<Item> iterator = response.itemList.iterator(); iterator.hasNext(); ) {
                    Item card = iterator.next();
                    if (!(card instanceof News)) {
                        iterator.remove();
                    }
                }
            }
        });
    }
}
