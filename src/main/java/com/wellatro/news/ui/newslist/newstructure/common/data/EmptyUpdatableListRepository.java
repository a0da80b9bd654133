/*
 * Satisfies IUpdatableCardListRepository with methods that change nothing: updates, lookups and
 * deletes report failure with false, null or INVALID_LIST_POS, and notifyListHasUpdate does
 * nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

import unnamed.CardUpdateRequest;

/**
 * No-op implementation of {@link IUpdatableCardListRepository}.
 */
@RefreshScope
public class EmptyUpdatableListRepository implements IUpdatableCardListRepository {

    @Inject
    public EmptyUpdatableListRepository() {
    }

    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        // Returns null rather than an Observable, so callers must check for null before
        // subscribing.
        return null;
    }

    @Override
    public boolean insertCards(Card anchorCard, Card... cardList) {
        return false;
    }

    @Override
    public boolean deleteCard(Card targetCard) {
        return false;
    }

    @Override
    public Card updateListCard(Card targetCard, int op) {
        return null;
    }

    @Override
    public Card updateListCardSubInfo(Card targetCard, Object subInfo, int op) {
        return null;
    }

    @Override
    public int getCardPosInList(Card targetCard) {
        return IUpdatableCardListRepository.INVALID_LIST_POS;
    }

    @Override
    public void notifyListHasUpdate() {

    }

    @Override
    public Card fetchCardContent(Card targetCard) {
        return null;
    }

    @Override
    public List<Card> deleteCards(List<String> cardIds) {
        // Null here, whereas BaseCardRepository returns its list when that list is non-empty.
        return null;
    }
}
