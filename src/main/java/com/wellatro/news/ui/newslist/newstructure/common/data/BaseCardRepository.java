/*
 * Keeps an in-memory card list and edits it in place: inserting after an anchor card, deleting by
 * card or by id, and copying counters or content from an incoming card onto the listed one. Every
 * lookup goes through GenericCardRepositoryHelper, which matches by id or docid and also searches
 * the children of ComplexListCard entries, so a match may be a nested card. Successful changes
 * call updateConsumedCount from the base class. fetchChangedItemList hands localList to presenters
 * together with the unknownItemChanged flag that notifyListHasUpdate sets.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data;

import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.AudioListCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.BaseRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.ReferenceCounterImpl;
import com.wellatro.thor.domain.exception.NoUpdateException;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.CardUpdateRequest;
import unnamed.StringUtil;

/**
 * A base repository that keeps a local card list and looks up cards in it
 * through a {@link GenericCardRepositoryHelper}.
 */
public abstract class BaseCardRepository extends BaseRepository implements IUpdatableCardListRepository {
    public static final int VINE_NEWS_FETCH_COUNT = 5;
    public static final int NEWS_FETCH_COUNT = 30;
    public static final int HISTORY_NEWS_FETCH_COUNT = 15;
    public static final int NEWS_COLLECTION_FETCH_COUNT = 10;

    /**
     * Shared lookup helper; on a miss it returns null, or -1 for positions, and the methods below
     * treat those values as nothing found.
     */
    public GenericCardRepositoryHelper mGenericRepoHelper;

    /**
     * deleteCards returns this same instance rather than a copy, so its callers see later edits.
     */
    public List<Card> localList = new ArrayList<>();

    /**
     * Operation codes passed as op to updateListCard; DOC_ADD_COMMENT, COMMENT_DELETE and
     * USER_INFO_UPDATE_FOLLOWINT_STATUS have no case there and make it return null.
     */
    public static final int DOC_UPDATE_LIKE = 0;
    public static final int DOC_UPDATE_UP = 1;
    public static final int DOC_UPDATE_DOWN = 2;
    public static final int DOC_UPDATE_COMMENT = 3;
    public static final int DOC_ADD_COMMENT = 4;
    public static final int DOC_UPDATE_CONTENT = 5;
    public static final int COMMENT_DELETE = 6;
    public static final int COMMENT_UPDATE_UP = 7;
    public static final int USER_INFO_UPDATE_FOLLOWINT_STATUS = 8;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DOC_OPERATION {
    }

    public BaseCardRepository(GenericCardRepositoryHelper helper) {
        super();
        // Each repository gets its own ReferenceCounterImpl, assigned to the base-class field.
        mReferenceCount = new ReferenceCounterImpl();
        mGenericRepoHelper = helper;
    }

    // --- Override

    @Override
    public Observable<CardUpdateRequest<Card>> fetchChangedItemList() {
        Observable<CardUpdateRequest<Card>> ret;
        if (isListUpdated()) {
            // The flag is read into the request here, before it is cleared below, so the
            // subscriber still receives its value.
            ret = Observable.just(new CardUpdateRequest(localList, unknownItemChanged));
        } else {
            ret = Observable.error(new NoUpdateException(""));
        }
        // Cleared on both branches, so a flag set by notifyListHasUpdate is reported by this call
        // or lost, never by a later call.
        unknownItemChanged = false;
        return ret;
    }

    @Override
    public boolean insertCards(Card anchorCard, Card... cardList) {
        // An empty localList rejects every insert, even one with a null anchor.
        if (localList.isEmpty() || cardList == null || cardList.length == 0) return false;
        List<Card> targetCardList = new ArrayList<>(Arrays.asList(cardList));
        // Cards equal to one already listed, by Card's equals, are dropped; duplicates inside
        // cardList itself are kept.
        targetCardList.removeAll(localList);
        if (targetCardList.isEmpty()) return false;

        if (anchorCard == null) {
            // insert at list head directly
            insertCardArrayAt(0, targetCardList);
            updateConsumedCount();
            return true;
        }
        // For an anchor found inside a ComplexListCard the helper returns the parent's position,
        // so new cards go right after the parent. Example: list [A, B, C] with anchor B gives
        // position 1 and an insert at 2, yielding [A, B, X, Y, C]; an anchor not in the list
        // returns false and inserts nothing.
        int targetPos = mGenericRepoHelper.getTargetPos(anchorCard, localList);
        if (targetPos >= 0) {
            insertCardArrayAt(targetPos + 1, targetCardList);
            updateConsumedCount();
            return true;
        }
        return false;
    }

    @Override
    public boolean deleteCard(Card targetCard) {
        if (localList.isEmpty()) return false;

        if (targetCard == null) return false;

        // When the match is a child of a ComplexListCard, this iterator walks that card's
        // children, so remove takes the child out of its parent rather than out of localList.
        Iterator<Card> iterator = mGenericRepoHelper.getTargetIterator(targetCard, localList);
        if (iterator != null) {
            iterator.remove();
            updateConsumedCount();
        }
        return iterator != null;
    }

    @Override
    public synchronized Card updateListCard(Card targetCard, @DOC_OPERATION int op) {
        if (localList.isEmpty()) return null;

        if (targetCard == null) return null;

        // The listed instance, not targetCard, is changed and returned, so views holding the
        // listed card see the new values.
        Card listCard = mGenericRepoHelper.getTargetCard(targetCard, localList);
        if (listCard == null) return null;

        switch (op) {
            case DOC_UPDATE_LIKE:
                listCard.likeCount = targetCard.likeCount;
                listCard.favoriteId = targetCard.favoriteId;
                listCard.isLike = targetCard.isLike;
                break;
            case DOC_UPDATE_UP:
                listCard.isUp = targetCard.isUp;
                listCard.up = targetCard.up;
                break;
            case DOC_UPDATE_DOWN:
                listCard.isDown = targetCard.isDown;
                listCard.down = targetCard.down;
                break;
            case DOC_UPDATE_COMMENT:
                listCard.commentCount = targetCard.commentCount;
                break;
            case DOC_UPDATE_CONTENT:
                listCard.copyContent(targetCard, false);
                listCard.setFetched(true);
                if (!TextUtils.isEmpty(listCard.url)) {
                    listCard.url = targetCard.url;
                }
                // content updates leave the consumed count untouched
                return listCard;
            case COMMENT_UPDATE_UP:
                // Adds one to the stored count instead of copying targetCard.commentCount.
                listCard.commentCount++;
                break;
            default:
                return null;
        }
        // Reached only by the counter cases; content updates and unknown ops return earlier.
        updateConsumedCount();
        return listCard;
    }

    @Override
    public Card updateListCardSubInfo(Card targetCard, Object subInfo, @DOC_OPERATION int op) {
        List<Comment> commentList = null;
        if (localList.isEmpty()) return null;

        if (targetCard == null) return null;

        Card listCard = mGenericRepoHelper.getTargetCard(targetCard, localList);
        if (listCard == null) return null;

        // Runs as soon as the card is found, before the comment is checked, so it also runs when
        // null is returned below.
        updateConsumedCount();

        // Any subInfo other than a Comment, or a card that is neither JokeCard nor News, ends with
        // null.
        if (subInfo instanceof Comment) {
            Comment currentComment = null;
            if (listCard instanceof JokeCard) {
                // The comment list is read from the listed card. Only
                // its first comment is compared, by text, and only its like count is copied.
                commentList = ((JokeCard) listCard).amazing_comments;
            } else if (listCard instanceof News) {
                commentList = ((News) listCard).amazingComments;
            }

            if (commentList == null || commentList.isEmpty()) {
                return null;
            }

            if (commentList != null) {
                currentComment = commentList.get(0);
            }

            if (currentComment != null && StringUtil.isEqual(currentComment.comment, ((Comment) subInfo).comment)) {
                currentComment.likeCount = ((Comment) subInfo).likeCount;
                return listCard;
            }
        }
        return null;
    }

    @Override
    public int getCardPosInList(Card targetCard) {
        // -1 here matches the helper's miss value, so callers test a single value for not found.
        if (localList.isEmpty()) return INVALID_LIST_POS;

        if (targetCard == null) return INVALID_LIST_POS;

        return mGenericRepoHelper.getTargetPos(targetCard, localList);
    }

    @Override
    public void notifyListHasUpdate() {
        updateConsumedCount();
        // Read and cleared by the next fetchChangedItemList.
        unknownItemChanged = true;
    }

    @Override
    public Card fetchCardContent(Card targetCard) {
        if (localList.isEmpty()) return null;

        if (targetCard == null) return null;

        // Null when nothing matches; the instanceof check below is then false and null is
        // returned.
        Card listCard = mGenericRepoHelper.getTargetCard(targetCard, localList);

        // For an AudioListCard whose contentList holds an AudioCard with the target's id, the list
        // card is returned without updateConsumedCount; otherwise updateConsumedCount runs once.
        // Cards of other types return with no counter call.
        if ((listCard instanceof AudioListCard)) {
            List<AudioCard> audioCards = ((AudioListCard) listCard).contentList;
            for (AudioCard subCard : audioCards) {
                if (TextUtils.equals(subCard.id, targetCard.id)) {
                    return listCard;
                }
            }
            updateConsumedCount();
        }
        return listCard;
    }

    @Override
    public List<Card> deleteCards(List<String> cardIds) {
        // Returns null for an empty list, otherwise localList itself after the removals.
        if (localList.isEmpty()) return null;

        if (cardIds != null && !cardIds.isEmpty()) {
            Iterator<Card> iterator;
            boolean hasMutation = false;
            for (String id : cardIds) {
                // Each id removes only its first match; repeating an id in cardIds removes the
                // next match on the next pass.
                iterator = mGenericRepoHelper.getTargetIterator(id, localList);
                if (iterator != null) {
                    hasMutation = true;
                    iterator.remove();
                }
            }
            if (hasMutation) {
                // One counter update per call, however many cards were removed.
                updateConsumedCount();
            }
        }
        return localList;
    }

    // --- private
    private void insertCardArrayAt(int anchorPos, List<Card> cardList) {
        // When the anchor is the last card, targetPos + 1 equals the size and the cards are
        // appended.
        if (anchorPos >= localList.size()) { // insert at list tail
            localList.addAll(cardList);
        } else {
            for (Card card : cardList) {
                // The index advances after each add so the cards keep their given order: inserting
                // [X, Y] at 1 into [A, B] gives [A, X, Y, B].
                localList.add(anchorPos++, card);
            }
        }
    }
}
