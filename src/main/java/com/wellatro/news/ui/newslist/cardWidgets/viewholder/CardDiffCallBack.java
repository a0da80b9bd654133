/*
 * Diff rules for card lists: two cards are the same item only when equals holds and their cType
 * matches, and their contents are the same when contentEquals holds.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.CommonDiffCallBack;

import java.util.List;

public class CardDiffCallBack extends CommonDiffCallBack<Card> {

    public CardDiffCallBack(List<Card> oldList, List<Card> newList) {
        super(oldList, newList);
    }

    @Override
    public boolean isItemTheSame(Card oldCard, Card newCard) {
        // Because cType is also checked, an equal card whose type has changed is treated as a
        // different item.
        return oldCard.equals(newCard) && oldCard.cTypeIs(newCard.cType);
    }

    @Override
    public boolean isContentTheSame(Card oldCard, Card newCard) {
        return oldCard.contentEquals(newCard);
    }
}
