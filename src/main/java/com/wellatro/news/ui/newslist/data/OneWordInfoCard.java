/*
 * Parses a "wemedia_profile_1info" entry holding one piece of content with its publish time,
 * source and source document id. These values go into private fields and are exposed through
 * getters.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(
        category = "Core",
        contentType = "wemedia_profile_1info"
)
public class OneWordInfoCard extends ContentCard{

    private long publish_time;
    private String source_docid;
    private String publish_source;
    private String info_content;

    @Nullable
    public static OneWordInfoCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        OneWordInfoCard card = new OneWordInfoCard();
        // The base parse cannot write these private fields, so reading them before
        // ContentCard.fromJSON does not change their values; missing string keys become "".
        card.info_content = jsonObject.optString("info_content");
        card.publish_source = jsonObject.optString("publish_source");
        // optLong gives 0 when "publish_time" is missing, so callers see 0 rather than an error.
        card.publish_time = jsonObject.optLong("publish_time");
        card.source_docid = jsonObject.optString("source_docid");
        ContentCard.fromJSON(card, jsonObject);
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return OneWordInfoCard.fromJson(jsonObject);
    }

    public long getPublishTime() {
        return publish_time;
    }

    public String getInfoContent() {
        return info_content;
    }

    public String getPublishSource() {
        return publish_source;
    }

    public String getSourceDocId() {
        return source_docid;
    }
}
