/*
 * Changes failures of a reading history list load: when the error is a BaseFetchDataFailException,
 * its refresh tip is replaced with an empty string before the error continues downstream.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import unnamed.AdCardListResponse;

public class ReadingHistoryRefreshTipTransformer implements ObservableTransformer<AdCardListResponse<Card>, AdCardListResponse<Card>> {
    @Override
    public ObservableSource<AdCardListResponse<Card>> apply(Observable<AdCardListResponse<Card>> upstream) {
        // doOnError only observes the stream: the same throwable is still delivered, and
        // successful responses pass through unchanged.
        return upstream.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any other throwable passes through without changes.
                if (throwable instanceof BaseFetchDataFailException) {
                    BaseFetchDataFailException baseFetchDataFailException = (BaseFetchDataFailException) throwable;
                    baseFetchDataFailException.setRefreshTip("");
                }
            }
        });
    }
}
