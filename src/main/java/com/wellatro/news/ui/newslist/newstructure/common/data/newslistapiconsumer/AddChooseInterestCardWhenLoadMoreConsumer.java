/*
 * After a load more, inserts the choose-interest card two places after the constructor's end
 * position, and never adds it twice to the same list.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.interestsplash.card.ChooseInterestCard;

import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.InterestManager;
import unnamed.LoadMoreEvent;

public class AddChooseInterestCardWhenLoadMoreConsumer implements Consumer<LoadMoreEvent> {
    private int endPosition;
    private List<Card> localList;

    public AddChooseInterestCardWhenLoadMoreConsumer(int endPosition, List<Card> localList) {
        this.endPosition = endPosition;
        this.localList = localList;
    }

    @Override
    public void accept(LoadMoreEvent event) throws Exception {
        ChooseInterestCard chooseInterestCard = InterestManager.getInstance().getChooseInterestCard();
        if (chooseInterestCard != null) {
            // Any ChooseInterestCard already in the list stops the insert, so repeated load-mores
            // add it at most once.
            for (Card card : localList) {
                if (card instanceof ChooseInterestCard) {
                    return;
                }
            }
            // When endPosition equals the list size, no card is added.
            if (endPosition == localList.size()) {
                return;
            }
            // Example: endPosition 10 with size 11 or 12 appends the card at the end, while size
            // 20 puts it at index 12.
            if (endPosition + 2 >= localList.size()) {
                localList.add(chooseInterestCard);
            } else {
                localList.add(endPosition + 2, chooseInterestCard);
            }
        }
    }
}
