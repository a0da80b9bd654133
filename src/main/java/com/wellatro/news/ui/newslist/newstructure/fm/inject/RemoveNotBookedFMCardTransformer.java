/*
 * Filters FM station cards out of each emitted response when their channel is not booked, and
 * passes the same response object downstream. The work runs in doOnNext, so itemList is edited in
 * place on that response instance. No new list or response is created.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FMStationCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;
import unnamed.ChannelManager;

public class RemoveNotBookedFMCardTransformer<Response extends AdCardListResponse<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // Removal goes through the iterator, so the list can shrink during the loop
                // without a ConcurrentModificationException.
                Iterator<Card> iterator = response.itemList.iterator();
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // Cards that are not FMStationCard, and FM cards with a null or empty id, are
                    // always kept.
                    if (card instanceof FMStationCard && !TextUtils.isEmpty(card.id)) {
                        // Example: an FM card with id "123" whose channel is not booked is
                        // removed. An FM card whose id starts with "f" is kept without any booking
                        // check.
                        if (!card.id.startsWith("f")) {
                            // A throwaway Channel of type "fm" carrying the card id is built only
                            // so ChannelManager can be asked whether it is booked.
                            Channel channel = new Channel();
                            channel.type = "fm";
                            channel.id = card.id;
                            if (!ChannelManager.getInstance().isChannelBooked(channel)) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
        });
    }
}
