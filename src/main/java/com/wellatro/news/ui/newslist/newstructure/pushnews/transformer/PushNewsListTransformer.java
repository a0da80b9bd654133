/*
 * When the transformer is built with fromPush true, it marks every video live card in a card list
 * response as coming from a push. It hooks doOnNext, so each response passes downstream unchanged
 * apart from that field, and other card types are left alone.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import unnamed.AdCardListResponse;

public class PushNewsListTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    private boolean fromPush;

    public PushNewsListTransformer(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                // With fromPush false the loop is skipped and responses pass through untouched.
                if (fromPush) {
                    for (Card card : response.itemList) {
                        if (card instanceof VideoLiveCard) {
                            ((VideoLiveCard) card).actionSrc = "fromPush";
                        }
                    }
                }
            }
        });
    }
}
