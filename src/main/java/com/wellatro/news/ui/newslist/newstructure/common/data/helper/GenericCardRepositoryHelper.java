/*
 * Finds a card in a list by id and returns an iterator positioned on it, the card itself, or its
 * position, depending on which public method is called. Every lookup funnels into the id-based
 * _getTarget. It compares the id with each top-level card's id and docid and, for a
 * ComplexListCard, with each child's id only. The first match wins, and a miss gives null or -1.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.helper;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.thor.annotation.UserScope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import unnamed.StringUtil;

/**
 * Finds a card in a card list by id, returning its iterator, the card itself or its position.
 */
@UserScope
public class GenericCardRepositoryHelper {
    @Retention(RetentionPolicy.SOURCE)
    public @interface RETURN_TYPE {

    }

    private static final int ITERATOR = 0;
    private static final int CARD = 1;
    private static final int POS = 2;

    @Inject
    public GenericCardRepositoryHelper() {
    }

    /**
     * A null card gives null before its id is read.
     */
    private Object _getTarget(Card targetCard, List<Card> parent, @RETURN_TYPE int what) {
        if (targetCard == null) return null;

        return _getTarget(targetCard.id, parent, what);
    }

    public Card getTargetCard(Card targetCard, List<Card> parent) {
        Object result = _getTarget(targetCard, parent, CARD);

        return result == null ? null : (Card) result;
    }

    public Iterator<Card> getTargetIterator(Card targetCard, List<Card> parent) {
        Object result = _getTarget(targetCard, parent, ITERATOR);

        return result == null ? null : (Iterator<Card>) result;
    }

    public int getTargetPos(Card targetCard, List<Card> parent) {
        Object result = _getTarget(targetCard, parent, POS);

        // -1 on a miss, the same value as INVALID_LIST_POS.
        return result == null ? -1 : (int) result;
    }

    private Object _getTarget(String idOfTarget, List<Card> parentList, @RETURN_TYPE int what) {
        // An empty id or list returns null at once, so getTargetPos yields -1.
        if (StringUtil.isEmpty(idOfTarget) || parentList == null || parentList.isEmpty()) {
            return null;
        }

        int pos = 0;
        for (Iterator<Card> it = parentList.iterator(); it.hasNext(); ) {
            Card card = it.next();
            // null cards are skipped without advancing the position
            if (card == null) continue;
            // Top-level cards match on id or docid; children below match on id only.
            if (StringUtil.isEqual(idOfTarget, card.id) || StringUtil.isEqual(idOfTarget, card.docid)) {
                switch (what) {
                    case ITERATOR:
                        // The iterator has just returned the match, so calling remove on it
                        // deletes that card.
                        return it;
                    case POS:
                        return pos;
                    case CARD:
                    default:
                        return card;
                }
            } else if (card instanceof ComplexListCard) {
                for (Iterator<?> it2 = ((ComplexListCard) card).getChildren().iterator();
                     it2.hasNext(); ) {
                    Object subCard = it2.next();
                    if (subCard instanceof Card && StringUtil.isEqual(idOfTarget, ((Card) subCard).id)) {
                        switch (what) {
                            case ITERATOR:
                                // Here the returned iterator walks the children, and pos is the
                                // parent's position: in [A, B, D], where B holds child c, a search
                                // for c gives 1.
                                return it2;
                            case POS:
                                return pos;
                            case CARD:
                            default:
                                return subCard;
                        }
                    }
                }
            }
            pos++;
        }

        return null;
    }

    public Iterator<Card> getTargetIterator(String idOfTarget, List<Card> parent) {
        Object result = _getTarget(idOfTarget, parent, ITERATOR);

        return result == null ? null : (Iterator<Card>) result;
    }
}
