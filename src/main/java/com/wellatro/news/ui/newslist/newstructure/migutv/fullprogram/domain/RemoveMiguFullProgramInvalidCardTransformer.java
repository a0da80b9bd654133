/*
 * Filters each response on its way downstream. It deletes, in place, every Card that is not a
 * MiguProgramCard, and fails the stream when nothing is left. The same response object continues
 * with a shorter list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import unnamed.AdCardListResponse;

/**
 * 移除资讯列表中无效的卡片，列表为空时抛出 NullDataException
 */
public class RemoveMiguFullProgramInvalidCardTransformer<Response extends AdCardListResponse<Card>> implements ObservableTransformer<Response, Response> {

    /**
     * 过滤不是咪咕节目卡片的卡片
     */
    private void removeInvalidCard(List cardList) {
        Iterator<?> cardIterator = cardList.iterator();
        while (cardIterator.hasNext()) {
            Object o = cardIterator.next();
            // Items that are not Card instances are kept; only Cards other than MiguProgramCard
            // go. For example, [MiguProgramCard, plain Card, MiguProgramCard] leaves two items.
            if (o instanceof Card) {
                Card card = (Card) o;
                if (!(card instanceof MiguProgramCard)) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that list.remove during iteration can raise; the list must support removal.
                    cardIterator.remove();
                }
            }
        }
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                removeInvalidCard(response.itemList);
                if (response.itemList.isEmpty()) {
                    // Thrown inside doOnNext, this becomes the stream's onError, so subscribers
                    // get an error instead of an empty response.
                    throw new NullDataException("empty list");
                }
            }
        });
    }
}
