package com.wellatro.news.data.card;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A card made of a list of child cards ("documents"). parseContentCards turns each item of
 * contentArray into a card through createFrom and hands it to parseContentCard.
 */
public class ComplexListCard<T> extends ContentCard {
    private static final long serialVersionUID = 1L;

    public ArrayList<T> contentList = new ArrayList<>();
    public transient JSONArray contentArray;
    public TemplateComplexTopLayer.CardExtend cardExtend = new TemplateComplexTopLayer.CardExtend();

    /** Fills the common fields and keeps the child items for parseContentCards. */
    public static void fromJSON(ComplexListCard card, JSONObject json) {
        if (card == null || json == null) {
            return;
        }
        ContentCard.fromJSON(card, json);
        card.cardSubType = json.optString("cardSubType");
        card.contentArray = json.optJSONArray("documents");
    }

    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject item = contentArray.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                Card child = createChild(item);
                if (child != null) {
                    child.parentCard = this;
                    parseContentCard(child, i);
                }
            }
        }
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

    /** Builds one child card; the plain list takes every item as a document. */
    protected Card createChild(JSONObject item) {
        News news = News.fromJSON(item);
        return news;
    }

    @SuppressWarnings("unchecked")
    public void parseContentCard(Card card, int index) {
        contentList.add((T) card);
    }

    public int size() {
        return contentList == null ? 0 : contentList.size();
    }

    public ArrayList<T> getChildren() {
        return contentList == null ? new ArrayList<T>() : new ArrayList<>(contentList);
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }
}
