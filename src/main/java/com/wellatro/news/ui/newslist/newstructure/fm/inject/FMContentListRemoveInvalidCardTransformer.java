/*
 * RxJava transformer that filters each emitted card-list response in place, leaving only cards
 * that pass both the audio type test and the "fm" display scope test. If nothing survives, it
 * fails the stream with NullDataException. The same object that arrived is passed downstream, so
 * later transformers see the trimmed itemList.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;

public class FMContentListRemoveInvalidCardTransformer<Response extends AdCardListResponse<Card>> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext re-emits the same response after mutating it; an exception thrown in accept
        // turns into an onError signal downstream.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // keep only audio cards whose display scope is "fm"
                Iterator<Card> iterator = response.itemList.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // Example: audio with scope "fm" stays, audio with scope "news" goes, video
                    // with scope "fm" goes. TextUtils.equals treats a null displayScope as
                    // unequal, so such cards go too.
                    if (card.cTypeIsNot("audio") || !TextUtils.equals(card.displayScope, "fm")) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while walking the list.
                        iterator.remove();
                    }
                }
                if (response.itemList.isEmpty()) {
                    // An empty list here, for example when every card was video, ends the emission
                    // with an error instead of passing on an empty page.
                    throw new NullDataException("empty list");
                }
            }
        });
    }
}
