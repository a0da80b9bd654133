/*
 * Each time the upstream emits, this removes from a shared local card list the advertisement cards
 * that AdvertisementFilter judges invalid. The emitted list goes downstream unchanged; only the
 * list given to the constructor is edited, so callers see the result through their own reference
 * to it.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import unnamed.AdvertisementFilter;

public class FilterInvalidAdCardtransformer<GenericCard extends Card>
        implements ObservableTransformer<List<GenericCard>, List<GenericCard>> {
    private final List<GenericCard> localList;

    public FilterInvalidAdCardtransformer(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> channelNewsListResponse) throws Exception {
                // Removing through the iterator avoids the ConcurrentModificationException that a
                // for-each loop calling list.remove would raise.
                Iterator<GenericCard> iterator = localList.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // Cards that are not advertisements always stay.
                    if (card instanceof AdvertisementCard) {
                        if (AdvertisementFilter.isInvalid((AdvertisementCard) card)) {
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }
}
