/*
 * On each load-more event, inserts the sticky choose-interest card at the event's end position, if
 * the interest manager has one, and resets the view holder's expanded flag first.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestStickyCard;
import com.wellatro.news.ui.interestsplash.viewholder.ChooseInterestStickyCardViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.InterestManager;
import unnamed.LoadMoreEvent;

public class AddChooseInterestStickyCardConsumer implements Consumer<LoadMoreEvent> {
    private List<Card> localList;

    public AddChooseInterestStickyCardConsumer(List<Card> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(LoadMoreEvent event) throws Exception {
        ChooseInterestStickyCard chooseInterestCard = InterestManager.getInstance().getChooseInterestStickyCard();
        if (chooseInterestCard != null) {
            // The flag is static, so this reset applies to every
            // ChooseInterestStickyCardViewHolder, not only the one that will show this card.
            ChooseInterestStickyCardViewHolder.expanded = false;
            // There is no duplicate check here. The event's end position must lie in 0..size or
            // List.add throws.
            localList.add(event.getEndPosition(), chooseInterestCard);
        }
    }
}
