/*
 * Joke card that carries the author's ProfileInfo, built from either the current or the pre-union
 * JSON layout. Review-state queries go to profileInfo, and a missing profile counts as passed and
 * neither under review nor failed.
 */
package com.wellatro.news.ui.profile.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "joke", createBy = "CardFactoryForJokeCard")
public class ProfileJokeCard extends JokeCard implements FeedItem, IReviewState {

    private static final long serialVersionUID = 1L;

    public ProfileInfo profileInfo;

    public static ProfileJokeCard fromJson(JSONObject js) {
        if (js == null) {
            return null;
        }
        ProfileJokeCard card = new ProfileJokeCard();
        fromJSON(card, js);
        // feedId is taken from the UGC id here, but from card.id on the pre-union path.
        card.profileInfo = ProfileInfoParser.parse(card, js);
        if (card.profileInfo != null) {
            card.profileInfo.feedId = card.getUgcId();
        }
        return card;
    }

    public static ProfileJokeCard fromJsonPreBCUnion(JSONObject js) {
        if (js == null) {
            return null;
        }
        ProfileJokeCard card = new ProfileJokeCard();
        // The profile can be parsed before the card fields, but fromJSON must run before feedId is
        // set, because feedId reads card.id.
        card.profileInfo = ProfileInfo.fromJSON(js);
        fromJSON(card, js);
        card.profileInfo.feedId = card.id;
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
