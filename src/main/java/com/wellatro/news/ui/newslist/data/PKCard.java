/*
 * Parses a PKCard by running ContentCard's common parsing first and then reading the two button
 * names and the two counts; createFrom goes through the same parser.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

/** A yes/no vote on a question, with the two button names and the vote counts. */
public class PKCard extends ContentCard {
    private static final long serialVersionUID = 1L;

    public String yesActionName;
    public String noActionName;
    public int yesCount;
    public int noCount;

    public static PKCard fromJSON(JSONObject json) {
        PKCard card = new PKCard();
        ContentCard.fromJSON(card, json);
        // A null json is still passed to ContentCard.fromJSON, and only the vote fields are
        // skipped. Missing keys give empty names and zero counts.
        if (json != null) {
            card.yesActionName = json.optString("yes_action_name");
            card.noActionName = json.optString("no_action_name");
            card.yesCount = json.optInt("yes_count");
            card.noCount = json.optInt("no_count");
        }
        return card;
    }

    @Override
    public Card createFrom(JSONObject json) {
        return fromJSON(json);
    }
}
