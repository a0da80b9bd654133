package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A web search card: the query, a link to more results and the first results (title, summary,
 * url and the url as shown), or a single "onebox" answer page.
 */
public class QiHuSearchCard extends Card {
    private static final long serialVersionUID = 1L;

    public String query;
    public String moreUrl;
    /** A "onebox" result is shown as a web page instead of a result list. */
    public boolean isOnebox;
    public List<ExternalContentSearchCard> cards = new ArrayList<>();

    @Nullable
    public static QiHuSearchCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        QiHuSearchCard card = new QiHuSearchCard();
        Card.fromJson(card, json);
        card.query = json.optString("query");
        card.moreUrl = json.optString("more_url");
        card.isOnebox = json.optBoolean("is_onebox");
        JSONArray results = json.optJSONArray("results");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.optJSONObject(i);
                if (item != null) {
                    ExternalContentSearchCard result = new ExternalContentSearchCard();
                    result.title = item.optString("title");
                    result.summary = item.optString("summary");
                    result.url = item.optString("url");
                    result.showUrl = item.optString("show_url");
                    result.type = item.optString("type");
                    result.oneboxType = item.optString("onebox_type");
                    card.cards.add(result);
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    public static class ExternalContentSearchCard implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String summary;
        public String url;
        public String showUrl;
        /** "onebox" for a onebox result, with its kind in oneboxType. */
        public String type;
        public String oneboxType;
    }
}
