/*
 * Drops VideoLiveCard items whose displayType is not in a list of allowed types given at
 * construction, then fails the stream if no cards are left. All other card types pass through.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AdCardListResponse;

public class FilterNoDtypeVideoLiveCardTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    private List<Integer> noFilterList;

    public FilterNoDtypeVideoLiveCardTransformer(ArrayList integers) {
        noFilterList = integers;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response data) throws Exception {
                Iterator<Card> iterator = data.itemList.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // contains compares the boxed displayType against the list: with a list
                    // holding 5, a VideoLiveCard of type 5 stays and one of type 7 is removed.
                    if (card instanceof VideoLiveCard && !noFilterList.contains(card.displayType)) {
                        iterator.remove();
                    }
                }
                // Thrown inside doOnNext, the NullDataException becomes an onError downstream; a
                // response that arrived already empty fails the same way.
                if (data.itemList.size() == 0) {
                    throw new NullDataException("empty list");
                }
            }
        });
    }
}
