/*
 * Inserts the card held by DNRFirstCardBridget at the front of each emitted response's item list.
 * The insertion is a side effect inside doOnNext, so the same response object flows downstream
 * with its list mutated in place.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList.domain.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRFirstCardBridget;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdCardListResponse;

/**
 * A transformer that puts the DNR first card at the head of each response's item list.
 */
public class AddDNRFirstCardTransform<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    private void addFirstCard(List<Card> cardList) {
        // A response without a list is passed through untouched, and no card is created for it.
        if (cardList == null) {
            return;
        }

        JikeCard jikeCard = DNRFirstCardBridget.INSTANCE.getCard();

        if (jikeCard != null) {
            if (!cardList.isEmpty()) {
                // Copies the page id of the current first card. For example, [A(pageId p), B]
                // becomes [bridge card(pageId p), A, B]. On an empty list, the bridge card keeps
                // whatever pageId it already had.
                jikeCard.pageId = cardList.get(0).pageId;
            }

            jikeCard.fold = 3;

            // Index 0 shifts every existing card one place later. The card object returned by the
            // bridge is itself modified by the two assignments above.
            cardList.add(0, jikeCard);
        }
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                addFirstCard(response.itemList);
            }
        });
    }
}
