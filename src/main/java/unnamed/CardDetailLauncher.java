/*
 * Wraps VideoPageLauncher's steps in setters that pass each value to the matching step and return
 * this, so the calls chain. build adds nothing and returns the same launcher.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Opens the video page on a card of a collection, with the collection as its list (see
 * VideoPageLauncher), through builder-style setters.
 */
public class CardDetailLauncher extends VideoPageLauncher {

    public CardDetailLauncher(Context context, int vineType) {
        super(context, vineType);
    }

    public CardDetailLauncher setCardId(String cardId) {
        docId(cardId);
        return this;
    }

    public CardDetailLauncher setImpId(String impId) {
        impId(impId);
        return this;
    }

    public CardDetailLauncher setChannelFromId(String fromId) {
        channelFromId(fromId);
        return this;
    }

    /**
     * The content list goes to cardList, while setRelatedList below fills playList; the two are
     * set independently of each other.
     */
    public CardDetailLauncher setContentList(List<? extends Card> cards) {
        cardList(cards);
        return this;
    }

    public CardDetailLauncher setRelatedList(List<? extends Card> cards) {
        playList(cards);
        return this;
    }

    /**
     * The source type is handed on as the launch origin.
     */
    public CardDetailLauncher setSourceType(int sourceType) {
        launchFrom(sourceType);
        return this;
    }

    public CardDetailLauncher build() {
        return this;
    }
}
