/*
 * Removes the choose-interest sticky card from each emitted card list when the user has no
 * interests. It edits the response's itemList in place as the item passes downstream.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;
import unnamed.InterestManager;

public class RemoveInvalidChooseInterestStickyCardTransformer<T extends AdCardListResponse<Card>> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.doOnNext(new Consumer<T>() {
            @Override
            public void accept(T cardListResponse2) {
                Iterator<Card> i = cardListResponse2.itemList.iterator();
                while (i.hasNext()) {
                    // Interests are checked only after a card matches ChooseInterestStickyCard.
                    // The loop breaks after the first removal, so at most one sticky card is
                    // removed per response, and none is removed when interests exist.
                    if (i.next() instanceof ChooseInterestStickyCard && !InterestManager.getInstance().hasInterests()) {
                        i.remove();
                        break;
                    }
                }
            }
        });
    }
}
