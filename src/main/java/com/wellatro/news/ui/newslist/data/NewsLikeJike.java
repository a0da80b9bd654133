/*
 * News card that also carries WemdiaInfo; its annotation names CardFactoryForNormalNews as the
 * creator for the "news" type instead of giving it its own factory. fromJSON parses the common
 * News fields, then the "wemedia_info" object. getWeMediaChannel exposes that info's channel
 * through IWeMediaInfo.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.WemdiaInfo;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "news", createBy = "CardFactoryForNormalNews")
public class NewsLikeJike extends News implements IWeMediaInfo{

    public WemdiaInfo wemdiaInfo;

    @Nullable
    public static NewsLikeJike fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsLikeJike newsLikeJikeCard = new NewsLikeJike();
        parseNewsFields(jsonObject, newsLikeJikeCard);
        // optJSONObject returns null when "wemedia_info" is missing or is not an object.
        newsLikeJikeCard.wemdiaInfo = WemdiaInfo.fromJSON(jsonObject.optJSONObject("wemedia_info"));
        return newsLikeJikeCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NewsLikeJike.fromJSON(jsonObject);
    }

    @Override
    public Channel getWeMediaChannel() {
        // Null when no WemdiaInfo was parsed.
        return wemdiaInfo == null ? null : wemdiaInfo.weMediaChannel;
    }
}
