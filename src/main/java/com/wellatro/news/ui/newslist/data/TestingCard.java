/*
 * Builds a content card of the "listquestion" type from a JSON object and registers it with the
 * card factory under that content type. Parsing fills the shared Card fields first, then the
 * card's own text fields and a count.
 */
package com.wellatro.news.ui.newslist.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

/**
 * content type is listquestion
 */
@CardFactory(category = "Core", contentType = "listquestion")
public class TestingCard extends ContentCard {
    private static final long serialVersionUID = 1;

    public String description;

    public String summary;

    public String actionName;

    public int attendees;

    /**
     * Returns null only for a null object, and missing keys become empty strings or zero through
     * optString and optInt. Card.fromJson runs first, so the image, title and url read here
     * replace any values it set.
     */
    @Nullable
    public static TestingCard fromJSON(JSONObject card) {
        if (card == null) {
            return null;
        }
        TestingCard ret = new TestingCard();
        Card.fromJson(ret, card);
        ret.image = card.optString("image");
        ret.title = card.optString("title");
        ret.summary = card.optString("summary");
        ret.url = card.optString("url");
        ret.actionName = card.optString("actionName");
        // attendees is read from the "done" key, not from a key of its own name.
        ret.attendees = card.optInt("done");
        ret.description = card.optString("description");
        return ret;
    }

    @Override
    public int readFromDB(Cursor cursor) {
        return 1;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJSON(cardJson);
    }
}
