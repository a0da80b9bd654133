/*
 * Parses a "novel" entry: the shared ContentCard fields, then the author, profile text, first
 * third-party tag and a novel id nested in pass-through data, all exposed through getters.
 * originTitle is never read from the JSON; only setOriginTitle changes it.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "novel")
public class NovelCard extends ContentCard {
    private static final long serialVersionUID = 7213516804477113891L;

    private String author;
    private String profile;
    private String novelTag;
    private String originTitle;
    private String novelId;

    @Nullable
    public static NovelCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NovelCard card = new NovelCard();
        ContentCard.fromJSON(card, jsonObject);
        // optString gives "" for a missing key, so author and profile are never null after
        // parsing.
        card.author = jsonObject.optString("parse_author");
        card.profile = jsonObject.optString("text_content");
        JSONArray tags = jsonObject.optJSONArray("thirdparty_tags");
        // Only the first tag is kept, and with no tags novelTag stays null; for example,
        // ["fantasy","serial"] gives "fantasy".
        if (tags != null && tags.length() > 0) {
            card.novelTag = tags.optString(0);
        }

        //获取小说Id
        JSONObject passThroughData = jsonObject.optJSONObject("extern_pass_through_data");
        // Without the pass-through object novelId stays null, while an object lacking the id key
        // gives "".
        if (passThroughData != null) {
            card.novelId = passThroughData.optString("torbedor_novel_id");
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return NovelCard.fromJson(jsonObject);
    }

    public String getAuthor() {
        return author;
    }

    public String getProfile() {
        return profile;
    }

    public String getNovelTag() {
        return novelTag;
    }

    public String getNovelId() {
        return novelId;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }
}
