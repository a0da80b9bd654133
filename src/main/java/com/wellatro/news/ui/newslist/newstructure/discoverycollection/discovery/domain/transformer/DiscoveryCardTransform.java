/*
 * Filters each response's card list in place as it passes through the stream. It keeps only
 * discovery, gallery picture and loading-finish cards, and the same response object flows on.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;
import com.wellatro.news.ui.newslist.data.DiscoveryLoadingFinishCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;

public class DiscoveryCardTransform<Response extends AdCardListResponse<Card>> implements ObservableTransformer<Response, Response> {

    /**
     * Any subclass of these three types also passes. A null entry fails every instanceof check and
     * is removed.
     */
    private boolean canShow(Card card) {
        return card instanceof DiscoveryCard || card instanceof DiscoveryLoadingFinishCard || card instanceof DiscoveryGalleryPicCard;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // Removing through the iterator keeps this in-place loop free of
                // ConcurrentModificationException. A list that does not support removal would
                // throw here instead.
                for (Iterator<Card> it = response.itemList.iterator(); it.hasNext(); ) {
                    Card entity = it.next();
                    if (!canShow(entity)) {
                        it.remove();
                    }
                }
            }
        });
    }
}
