/*
 * News card that adds the author ProfileInfo. The news fields are parsed first, and the filled
 * card is then handed to ProfileInfoParser together with the same JSON. Unlike the comment, joke
 * and jike cards, it never sets feedId.
 */
package com.wellatro.news.ui.profile.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.FeedItem;
import unnamed.ProfileInfoParser;

@CreateByFactory(contentType = "news", createBy = "CardFactoryForNormalNews")
public class ProfileNewsCard extends News implements FeedItem {

    public ProfileInfo profileInfo;

    public static ProfileNewsCard fromJson(JSONObject js) {
        ProfileNewsCard card = new ProfileNewsCard();
        parseNewsFields(js, card);
        card.profileInfo = ProfileInfoParser.parse(card, js);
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
}
