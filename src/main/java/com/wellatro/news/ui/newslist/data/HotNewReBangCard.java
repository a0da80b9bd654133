/*
 * Builds a non-scrolling list card whose items are HotNewModule entries parsed from "documents".
 * fromJson fills the shared fields, prepares the list and array, and then calls the overridden
 * parseContentCards. That method appends each parsed module at the end, sets its parentCard and
 * generates an id when none came from the JSON. action and actionParams are kept as strings, with
 * actionParams as JSON text. Each module may hold a nested HotNewReBangCard built only from the
 * shared fields of its first hot article.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "hot_channel_list")
public class HotNewReBangCard extends ComplexListCard implements Serializable{

    public String action;
    public String actionParams;

    @Nullable
    public static HotNewReBangCard fromJson(JSONObject json) {
        if (null == json) {
            return null;
        }
        HotNewReBangCard card = new HotNewReBangCard();
        ComplexListCard.fromJSON(card, json);

        // The list must exist before parsing, because parseContentCard inserts into it.
        card.contentList = new ArrayList<Card>();
        // optJSONArray returns null when "documents" is missing. The loop then adds nothing, but
        // an id is still assigned.
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        card.action = json.optString("action");
        JSONObject actionParams = json.optJSONObject("actionParams");
        if(actionParams != null){
            // Stays null when actionParams is absent, while action becomes "".
            card.actionParams = actionParams.toString();
        }
        return card;
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public boolean canShowCard() {
        // Shown only when at least one module was parsed.
        if (size() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        // No wide or narrow dividers are drawn around this card.
        return false;
    }

    @Override
    public boolean needNarrowDivider(Card nextCard) {
        return false;
    }

    @Override
    public void parseContentCards() {

        if (contentArray != null) {
            int len = contentArray.length();
            for (int i = 0; i < len; ++i) {
                JSONObject jsonObject = contentArray.optJSONObject(i);
                if (jsonObject != null) {
                    // HotNewModule.fromJson returns only a HotNewModule or null, so each non-null
                    // result passes the type check in parseContentCard.
                    Card card = HotNewModule.fromJson(jsonObject);
                    if (card != null) {
                        // Passing contentList.size() as the position inserts at the end, keeping
                        // the JSON order.
                        parseContentCard(card, contentList.size());
                        card.parentCard = this;
                    }
                }
            }
        }
        // Runs after the loop, so an id missing from the JSON is generated only once parsing is
        // done.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

    @Override
    public void parseContentCard(Card card, int pos) {
        // Cards of any other type are ignored without error.
        if (card instanceof HotNewModule) {
            contentList.add(pos, card);
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return HotNewReBangCard.fromJson(json);
    }

    public static class HotNewModule extends ContentCard implements Serializable{
        private HotNewReBangCard hotCard;
        private String tagWord;
        private String action;
        private String actionParams;
        private String hotTitle;
        public HotNewModule(){}

        @Nullable
        public static HotNewModule fromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            HotNewModule card = new HotNewModule();
            Card.fromJson(card, json);
            card.tagWord = json.optString("tag_word");
            JSONArray hot_articles_arr = json.optJSONArray("hot_articles");
            if(hot_articles_arr != null && hot_articles_arr.length() > 0){
                card.hotCard = new HotNewReBangCard();
                // Only the first hot article is used. The nested card gets only the shared Card
                // fields, so its own content list is never filled.
                Card.fromJson(card.hotCard,hot_articles_arr.optJSONObject(0));
            }
            card.action = json.optString("action");
            card.hotTitle = json.optString("title");
            JSONObject actionParams = json.optJSONObject("actionParams");
            if(actionParams != null){
                // actionParams is kept as serialized JSON text, and it stays null when absent.
                card.actionParams = actionParams.toString();
            }
            return card;
        }

        public String getHotTitle() {
            return hotTitle;
        }

        public void setHotTitle(String hotTitle) {
            this.hotTitle = hotTitle;
        }

        public String getTagWord() {
            return tagWord;
        }

        public void setTagWord(String tagWord) {
            this.tagWord = tagWord;
        }

        public String getActionParams() {
            return actionParams;
        }

        public void setActionParams(String actionParams) {
            this.actionParams = actionParams;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public HotNewReBangCard getHotCard() {
            return hotCard;
        }

        public void setHotCard(HotNewReBangCard hotCard) {
            this.hotCard = hotCard;
        }

    }

}
