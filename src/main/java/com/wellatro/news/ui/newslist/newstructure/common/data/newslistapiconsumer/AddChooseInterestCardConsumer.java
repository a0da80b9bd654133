/*
 * Inserts the choose-interest card as the third item of the shared card list, but only when the
 * request asks for it and the interest manager has one.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;
import com.wellatro.news.ui.newslist.newstructure.channel.popular.domain.PopularChannelRequest;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.InterestManager;
import unnamed.LoadMoreEvent;

public class AddChooseInterestCardConsumer implements Consumer<LoadMoreEvent> {
    private PopularChannelRequest request;
    private List<Card> localList;

    public AddChooseInterestCardConsumer(PopularChannelRequest request, List<Card> localList) {
        this.request = request;
        this.localList = localList;
    }

    @Override
    public void accept(LoadMoreEvent event) throws Exception {
        // The request flag is checked first, so no card is fetched when it is off.
        if (!request.addChooseInterestCard) {
            return;
        }

        ChooseInterestCard chooseInterestCard = InterestManager.getInstance().getChooseInterestCard();
        if (chooseInterestCard != null) {
            // Lists of size 0 to 2 get the card appended, which at size 2 is the same slot as
            // index 2. Longer lists get it at index 2; for example, five cards become two cards,
            // the interest card, then three cards.
            if (2 >= localList.size()) {
                localList.add(chooseInterestCard);
            } else {
                localList.add(2, chooseInterestCard);
            }
        }
    }
}
