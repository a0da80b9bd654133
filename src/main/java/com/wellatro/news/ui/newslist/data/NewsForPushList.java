/*
 * News card for the "list" content type. fromJSON reads only the shared News fields through
 * News.parseNewsFields and adds no state of its own, returning null for a null JSON object.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "list")
public class NewsForPushList extends News {

    @Nullable
    public static NewsForPushList fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NewsForPushList newsListCard = new NewsForPushList();
        News.parseNewsFields(jsonObject, newsListCard);
        return newsListCard;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NewsForPushList.fromJSON(jsonObject);
    }
}
