/*
 * Picks the parser for a joke item. dtypes 310 to 313 go to ProfileJokeCard before any scope
 * check. After that, display_scope wemedia selects WeMediaJokeCard, display_scope or from equal to
 * ugc selects UgcJokeCard, and everything else goes to JokeCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * 段子卡
 * [用户] 个人中心 段子
 */
@CardFactory(category = "Core", contentType = "joke")
public class CardFactoryForJokeCard implements ICardFactory {
    public static Card fromJson(JSONObject jsonObject) {
        String displayScope = jsonObject.optString("display_scope", "");
        String from = jsonObject.optString("from", "");

        int dType = jsonObject.optInt("dtype",-1);
        if(310 == dType
                || 313 == dType
                || 312 == dType
                || 311 == dType) {
            return ProfileJokeCard.fromJson(jsonObject);
        }

        if ("wemedia".equals(displayScope)) {
            return WeMediaJokeCard.fromJSON(jsonObject);
        } else if ("ugc".equals(displayScope) || "ugc".equals(from)) {
            return UgcJokeCard.fromJSON(jsonObject);
        }
        return JokeCard.fromJSON(jsonObject);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }
}
