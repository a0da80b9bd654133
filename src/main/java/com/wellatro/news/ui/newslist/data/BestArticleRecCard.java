/*
 * Builds a card that holds a list of recommended articles, each turned into a RecCardItem carrying
 * image, title and source. fromCardJSON reads a card object directly, while fromJSON unwraps a
 * response with a code field and a result array first. Both default cType to "relatedArticleList",
 * fall back to itemid for the id, and never return null.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(
        category = "Core",
        contentType = "relatedArticleList")
public class BestArticleRecCard extends Card {
    private static final long serialVersionUID = 1L;

    public boolean expand;
    public List<RecCardItem> recCardItems = new ArrayList<>();

    /**
     * 推荐原因
     */
    public String recommendedReason;

    /**
     * A null json yields an empty card that has only expand set. Each non-null element of
     * documents gets the base Card parse and then parse(), which overwrites image, title and
     * source from the same document.
     */
    public static BestArticleRecCard fromCardJSON(JSONObject json, boolean expand) {
        BestArticleRecCard card = new BestArticleRecCard();
        card.expand = expand;
        if (json != null) {
            fromJson(card, json);
            if (TextUtils.isEmpty(card.cType)) {
                card.cType = "relatedArticleList";
            }
            if (TextUtils.isEmpty(card.id)) {
                card.id = json.optString("itemid");
            }
            card.recommendedReason = json.optString("recommendedReason");

            JSONArray documents = json.optJSONArray("documents");
            if (documents != null && documents.length() > 0) {
                for (int i = 0; i < documents.length(); i++) {
                    JSONObject document = documents.optJSONObject(i);
                    if (document != null) {
                        RecCardItem recCardItem = new RecCardItem(1);
                        fromJson(recCardItem, document);
                        recCardItem.parse(document);
                        card.recCardItems.add(recCardItem);
                    }
                }
            }
        }
        return card;
    }

    /**
     * Proceeds only when code is 0, and a missing code also reads as 0. Only the first element of
     * result is used, and any further elements are ignored.
     */
    public static BestArticleRecCard fromJSON(JSONObject json, boolean expand) {
        BestArticleRecCard card = new BestArticleRecCard();
        card.expand = expand;
        if (json != null && json.optInt("code") == 0) {
            JSONArray result = json.optJSONArray("result");
            if (result != null && result.length() > 0) {
                JSONObject itemJson = result.optJSONObject(0);
                if (itemJson != null) {
                    fromJson(card, itemJson);
                    if (TextUtils.isEmpty(card.cType)) {
                        card.cType = "relatedArticleList";
                    }
                    if (TextUtils.isEmpty(card.id)) {
                        card.id = itemJson.optString("itemid");
                    }
                    card.recommendedReason = itemJson.optString("recommendedReason");

                    JSONArray documents = itemJson.optJSONArray("documents");
                    if (documents != null && documents.length() > 0) {
                        for (int i = 0; i < documents.length(); i++) {
                            JSONObject document = documents.optJSONObject(i);
                            if (document != null) {
                                RecCardItem recCardItem = new RecCardItem(1);
                                fromJson(recCardItem, document);
                                recCardItem.parse(document);
                                card.recCardItems.add(recCardItem);
                            }
                        }
                    }
                }
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        // Cards created through the factory always start expanded.
        return fromCardJSON(jsonObject, true);
    }

    @Override
    public boolean canScroll() {
        return true;
    }

    /**
     * Returns the live list, so changes made by the caller alter the card itself.
     */
    public List<RecCardItem> getRecCardItems() {
        return recCardItems;
    }

    public static class RecCardItem extends Card {
        private static final long serialVersionUID = 2886206522741990187L;

        /**
         * 来源
         */
        public String source;

        /**
         * 列表项样式类型
         */
        public int type;

        /**
         * Every item created by this file is given type 1.
         */
        public RecCardItem(int type) {
            this.type = type;
        }

        /**
         * A null object leaves the item unchanged.
         */
        public void parse(JSONObject jsonObject) {
            if (jsonObject != null) {
                this.image = jsonObject.optString("image");
                this.title = jsonObject.optString("title");
                this.source = jsonObject.optString("source");
            }
        }
    }
}
