/*
 * Parses a news item into a News subclass, then calls copyCoverImages on any non-null result.
 * Branch order matters. dtype 62 wins over every scope, then display_scope wemedia applies, then
 * theme_channel ignoring case. Only after those are dtypes 304 and 307 dropped and 300 to 303 sent
 * to ProfileNewsCard. Example: dtype 304 with display_scope wemedia still yields a WeMediaNews.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.profile.data.ProfileNewsCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "news")
public class CardFactoryForNormalNews implements ICardFactory {

    public static Card fromJson(JSONObject jsonObject) {
        News news;
        String displayScope = jsonObject.optString("display_scope", "");

        int dType = jsonObject.optInt("dtype",-1);
        if(62 == dType){
            news = NewsLikeJike.fromJSON(jsonObject);
        } else if ("wemedia".equals(displayScope)) {
            news = WeMediaNews.fromJSON(jsonObject);
        }  else if ("theme_channel".equalsIgnoreCase(displayScope)){
            news = ThemeChannelNews.fromJSON(jsonObject);
        }  else if (304 == dType
                || 307 == dType){
            // Returns directly, so copyCoverImages never runs for these dtypes.
            return null;
        }  else if(300 == dType
                || 301 == dType
                || 302 == dType
                || 303 == dType){
            news = ProfileNewsCard.fromJson(jsonObject);
        }else {
            news = News.fromJSON(jsonObject);
        }
        // Parsers may return null, and this guard keeps copyCoverImages from being called on null.
        if (news != null) {
            news.copyCoverImages();
        }
        return news;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
