/*
 * Short-content card that carries the author's ProfileInfo. It is built either by the current
 * parser path or by a pre-union path that reads the flat profile layout. Review-state queries go
 * to profileInfo, and a card with no profile counts as passed and neither under review nor failed.
 */
package com.wellatro.news.ui.profile.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "duanneirong", createBy = "CardFactoryForJike")
public class ProfileJikeCard extends JikeCard implements FeedItem, IReviewState{

    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    public static ProfileJikeCard fromJson(JSONObject js) {
        if (js == null) {
            return null;
        }
        ProfileJikeCard card = new ProfileJikeCard();
        // Card fields are parsed first, so the card passed to ProfileInfoParser is already filled
        // and getUgcId has its value.
        parseCardFields(js, card);
        card.profileInfo = ProfileInfoParser.parse(card, js);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.getUgcId();
        }
        return card;
    }

    /**
     * The older layout goes through ContentCard.fromJSON and ProfileInfo.fromJSON. feedId is left
     * unset on this path.
     */
    public static ProfileJikeCard fromJsonPreBCUnion(JSONObject js) {
        if (js == null) {
            return null;
        }
        ProfileJikeCard card = new ProfileJikeCard();
        ContentCard.fromJSON(card, js);
        card.profileInfo = ProfileInfo.fromJSON(js);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    /**
     * With profileInfo null this returns true, while the next two methods return false.
     */
    @Override
    public boolean isPassReview() {
        return profileInfo == null || profileInfo.isPassReview();
    }

    @Override
    public boolean isUnderReview() {
        return profileInfo != null && profileInfo.isUnderReview();
    }

    @Override
    public boolean isReviewFailed() {
        return profileInfo != null && profileInfo.isReviewFailed();
    }
}
