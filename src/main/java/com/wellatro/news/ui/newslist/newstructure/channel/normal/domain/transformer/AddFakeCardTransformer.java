/*
 * Hooks into a stream of card-list responses with doOnNext and hands each response's itemList to a
 * private step that can edit the list in place. The same response objects pass downstream, and an
 * exception thrown in that step would become an onError.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdCardListResponse;

public class AddFakeCardTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {
    private ChannelData channelData;

    public AddFakeCardTransformer(ChannelData channelData) {
        this.channelData = channelData;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // Runs for every emitted response before it reaches downstream subscribers.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response data) {
                addFakeCardForFmChannel(data.itemList);
            }
        });
    }

    // Currently adds no cards.
    private void addFakeCardForFmChannel(List<Card> cardList) {
    }
}
