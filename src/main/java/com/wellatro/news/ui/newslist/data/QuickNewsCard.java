/*
 * Reads one quick news card from JSON on top of the fields Card.fromJson sets. It adds the
 * summary, the tap action's params, the text colour, the share count and an ordered list of
 * labels. Both the card and each label accept their "actionParams" either as a nested JSON object
 * or as a plain string, and keep it as a string either way.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One flash news item of the quick news channel, with its labels and the action a tap runs. */
public class QuickNewsCard extends VideoLiveCard {
    private static final long serialVersionUID = 1L;

    public String actionParams;
    public String textColor;
    public int shareCount;
    /**
     * Labels keep the order of the JSON array, minus entries that are not objects.
     */
    public ArrayList<Label> labels = new ArrayList<>();

    /** A small coloured tag under the text; a tap runs its own action. */
    public static class Label implements Serializable {
        private static final long serialVersionUID = 1L;

        public String text;
        public String textColor;
        public String bgColor;
        public String boardColor;
        public String action;
        public String actionParams;
    }

    public static QuickNewsCard fromJSON(JSONObject json) {
        QuickNewsCard card = new QuickNewsCard();
        Card.fromJson(card, json);
        // Card.fromJson has already run, so a null json gives back a card with only what that call
        // set and no labels.
        if (json == null) {
            return card;
        }
        card.summary = json.optString("summary");
        JSONObject params = json.optJSONObject("actionParams");
        // An object is stored as its JSON text, and anything else is stored through optString;
        // readers always get a string to parse.
        card.actionParams = params != null ? params.toString() : json.optString("actionParams");
        card.textColor = json.optString("text_color");
        card.shareCount = json.optInt("share_count");
        JSONArray labels = json.optJSONArray("labels");
        if (labels != null) {
            for (int i = 0; i < labels.length(); i++) {
                JSONObject obj = labels.optJSONObject(i);
                // Non-object entries such as numbers or nulls are skipped rather than turned into
                // empty labels.
                if (obj == null) {
                    continue;
                }
                Label label = new Label();
                label.text = obj.optString("text");
                label.textColor = obj.optString("text_color");
                label.bgColor = obj.optString("bg_color");
                label.boardColor = obj.optString("board_color");
                label.action = obj.optString("action");
                JSONObject labelParams = obj.optJSONObject("actionParams");
                // Same object-or-string rule as the card's own actionParams.
                label.actionParams = labelParams != null ? labelParams.toString() : obj.optString("actionParams");
                card.labels.add(label);
            }
        }
        return card;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
