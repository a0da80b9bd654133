/*
 * Narrows each emitted card list to the card kinds a Kuaishou-style channel can show, removing
 * everything else in place inside doOnNext. A card survives only if it is an advertisement or a
 * VideoLiveCard, or passes one of the three private checks. Each of those checks pairs a card
 * class with a display type or an action.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.HotTrackingCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.Iterator;

import unnamed.AdCardListResponse;

public class FilterInvalidCardForKuaishouChannelTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response data) {
                Iterator<Card> iterator = data.itemList.iterator();
                // Removal goes through the iterator so the list can shrink while it is walked; the
                // list can end up empty, and no error is raised here.
                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    // The empty branch is the keep case: a card that matches any test is left
                    // alone.
                    if (card instanceof AdvertisementCard
                            || card instanceof VideoLiveCard
                            || isKuaishouThemeTopic(card)
                            || isFunctionTalkCard(card)
                            || isHotTrackingCard(card)) {

                    } else {
                        iterator.remove();
                    }
                }
            }
        });
    }

    /**
     * Needs both the class and the exact action text; a FunctionCard with another action, or a
     * null one, is removed.
     */
    private boolean isFunctionTalkCard(Card card){
        return card instanceof FunctionCard
                && TextUtils.equals(((FunctionCard) card).action, "micro_talk");
    }

    private boolean isKuaishouThemeTopic(Card card) {
        return card instanceof ThemeSpecialTopicCard
                && card.displayType == 210;
    }

    private boolean isHotTrackingCard(Card card) {
        return card instanceof HotTrackingCard
                && card.displayType == 195;
    }
}
