/*
 * Chooses the parser for a duanneirong item. dtype 220 takes precedence and goes to
 * ProfileJikeCard. Otherwise display_scope selects ThemeChannelJikeCard for theme_channel and
 * WeMediaJikeCard for wemedia. UgcJikeCard is used when display_scope equals ugc ignoring case or
 * when from is exactly ugc, and anything else falls back to JikeCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelJikeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * 段内容(JIKE)
 */
@CardFactory(category = "Core", contentType = "duanneirong")
public class CardFactoryForJike implements ICardFactory {

    public static Card fromJson(JSONObject jsonObject) {
        String displayScope = jsonObject.optString("display_scope", "");
        String from = jsonObject.optString("from", "");

        int dType = jsonObject.optInt("dtype",-1);
        if(220 == dType){
            return ProfileJikeCard.fromJson(jsonObject);
        }

        if ("theme_channel".equals(displayScope)) {
            return ThemeChannelJikeCard.fromJSON(jsonObject);
        } else if ("wemedia".equals(displayScope)) {
            return WeMediaJikeCard.fromJSON(jsonObject);
        } else if ("ugc".equalsIgnoreCase(displayScope) || "ugc".equals(from)) {
            return UgcJikeCard.fromJSON(jsonObject);
        }
        return JikeCard.fromJSON(jsonObject);
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
