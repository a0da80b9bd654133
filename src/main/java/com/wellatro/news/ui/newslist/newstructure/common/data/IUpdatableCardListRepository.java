package com.wellatro.news.ui.newslist.newstructure.common.data;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;

import java.util.List;

import unnamed.CardUpdateRequest;
import unnamed.ListRepository;

/**
 * Api to maintain a news list updated by a presenter for views
 */
public interface IUpdatableCardListRepository extends ListRepository<Card> {
    /**
     * An invalid item value of list pos.
     */
    public static final int INVALID_LIST_POS = -1;

    /**
     * Inserts cards that are not yet in the list.
     *
     * @param cardList     the cards to insert; if it is null or empty, nothing is inserted.
     * @param anchorCard   the targeted card, serving as an anchor to put all contents of cardList behind.
     *                     If it is null, then the list will be inserted to the very beginning.
     * @return if there is something changed. This can be used to notify the views outside.
     */
    abstract public boolean insertCards(Card anchorCard, Card... cardList);

    // list operation
    /**
     * Deletes the card whose id matches the target card.
     *
     * @return if there is something changed. This can be used to notify the views outside.
     */
    abstract public boolean deleteCard(Card targetCard);
    /**
     * Updates the listed card matching the target card with the target's fields for the given operation.
     *
     * @param targetCard target what you want to update
     * @param op         the operation to apply
     * @return the updated card in the list, or null if nothing was updated.
     */
    abstract public Card updateListCard(Card targetCard, int op);

    /**
     * Updates sub information, such as a comment, of the listed card matching the target card.
     *
     * @param cardTarget    the card to look up
     * @param subCardTarget the sub information to apply
     * @param op            the operation to apply
     * @return the updated card in the list, or null if nothing was updated.
     */
    abstract public Card updateListCardSubInfo(Card cardTarget, Object subCardTarget, int op);

    /**
     * The result is INVALID_LIST_POS when the card is not found.
     */
    abstract public int getCardPosInList(Card targetItem);

    abstract public void notifyListHasUpdate();

    abstract public Card fetchCardContent(Card targetCard);

    /**
     * The ids identify the cards to remove.
     */
    abstract public List<Card> deleteCards(List<String> oldCards);

    /**
     * Emits the newest item list to presenters, together with a flag telling whether unknown items changed.
     *
     * @return an observable wrapping the newest item list and the flag mentioned above.
     */
    @Override
    abstract public Observable<CardUpdateRequest<Card>> fetchChangedItemList();
}
