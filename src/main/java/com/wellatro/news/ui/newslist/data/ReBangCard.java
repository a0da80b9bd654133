/*
 * Parses a hot-list card made of flat display fields, an optional action payload kept as raw JSON
 * text, and a nested list of event modules. Each module holds a key, an order number, a title and
 * a list of article references. The nested module and article classes are Serializable like the
 * card itself.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "hotlist")
public class ReBangCard extends ContentCard implements Serializable {
    public String hotListSummary;
    public int hotNum;
    public String tagWord;
    public String bannerMedia;
    public String imageUrl;
    public String action;
    public String actionParams;
    public List<HotEventModule> hotEventModules;
    public boolean isLast;

    /**
     * Card.fromJson fills the shared base fields before the hot-list keys are read. Absent string
     * keys become empty strings, and a missing hot_num becomes 0.
     */
    @Nullable
    public static ReBangCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ReBangCard card = new ReBangCard();
        Card.fromJson(card, jsonObject);
        card.hotListSummary = jsonObject.optString("hot_list_summary");
        card.hotNum = jsonObject.optInt("hot_num");
        card.tagWord = jsonObject.optString("tag_word");
        card.imageUrl = jsonObject.optString("image_url");
        card.bannerMedia = jsonObject.optString("banner_media");
        card.action = jsonObject.optString("action");

        // actionParams is stored as the object's JSON text, so it stays null when the key is
        // missing or its value is not an object.
        JSONObject jsonActionParams = jsonObject.optJSONObject("actionParams");
        if (jsonActionParams != null) {
            card.actionParams = jsonActionParams.toString();
        }
        card.url = jsonObject.optString("url");

        JSONArray array = jsonObject.optJSONArray("hot_event_modules");
        // A missing "hot_event_modules" array leaves hotEventModules null, while an array with no
        // usable entries gives an empty list.
        if (array != null) {
            List<HotEventModule> modules = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonModule = array.optJSONObject(i);
                HotEventModule module = new HotEventModule();
                // Module entries that are not objects are dropped entirely, so list positions can
                // differ from array indexes. The list follows array order; the order field is read
                // here but not used for sorting.
                if (jsonModule != null) {
                    module.key = jsonModule.optString("key");
                    module.order = jsonModule.optInt("order");
                    module.title = jsonModule.optString("title");
                    JSONArray jsonArray = jsonModule.optJSONArray("articles");
                    // Without an "articles" array the module's articles stay null rather than
                    // empty, so readers must check for null.
                    if (jsonArray != null) {
                        List<Article> articleList = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonArticle = jsonArray.optJSONObject(j);
                            // Non-object "articles" entries are skipped.
                            if (jsonArticle == null) {
                                continue;
                            }
                            Article article = new Article();
                            article.title = jsonArticle.optString("title");
                            article.docids = jsonArticle.optString("docids");
                            articleList.add(article);
                        }
                        module.articles = articleList;
                    }
                    modules.add(module);
                }
            }
            card.hotEventModules = modules;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    /**
     * This card always reports itself as not scrollable.
     */
    @Override
    public boolean canScroll() {
        return false;
    }

    /**
     * Holds one article reference; docids is kept as the raw string from the JSON.
     */
    public static class Article implements Serializable {
        public String docids;
        public String title;

        public String getDocids() {
            return docids;
        }

        public void setDocids(String docids) {
            this.docids = docids;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One event section of the hot list; articles is null when the JSON had no articles array.
     */
    public static class HotEventModule implements Serializable {
        public String key;
        public int order;
        public String title;
        public List<Article> articles;

        public List<Article> getArticles() {
            return articles;
        }

        public void setArticles(List<Article> articles) {
            this.articles = articles;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }


}
