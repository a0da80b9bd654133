/*
 * Marks every video-live card in each emitted list response with the source "fromPush", but only
 * when the transformer was built with fromPush set to true. The flag is fixed at construction, and
 * the marking runs as a side effect in doOnNext, so cards are changed in place before downstream
 * subscribers see the same response object.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.theme;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdCardListResponse;

public class ThemeChannelAddPushTransformer<Response extends AdCardListResponse<Card>> implements ObservableTransformer<Response, Response> {

    private boolean fromPush;

    public ThemeChannelAddPushTransformer(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                if (fromPush) {
                    List<Card> cards = response.itemList;
                    for (Card card : cards) {
                        // Other card types are left untouched, and the response itself is never
                        // replaced.
                        if (card instanceof BaseVideoLiveCard) {
                            ((BaseVideoLiveCard) card).actionSrc = "fromPush";
                        }
                    }
                }
            }
        });
    }

}
