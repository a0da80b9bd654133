/*
 * Builds a news card that adds a special_jump_docid to the fields filled by ContentCard.fromJSON.
 * Both fromJSON and createFrom run the same two steps. fromJSON returns null for null input, while
 * createFrom calls ContentCard.fromJSON directly on its @NonNull argument.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "hotevent", createBy = "CardFactoryForHotEvent")
public class HotEventCard extends News {

    /**
     * Changing this value breaks deserialization of cards saved earlier.
     */
    private static final long serialVersionUID = -5127533744321265574L;
    public String specialJumpDocid;

    @Nullable
    public static HotEventCard fromJSON(JSONObject json) {
        if (null == json) {
            return null;
        }
        HotEventCard card = new HotEventCard();
        ContentCard.fromJSON(card, json);
        // Reads "" when the key is absent.
        card.specialJumpDocid = json.optString("special_jump_docid");
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        HotEventCard card = new HotEventCard();
        ContentCard.fromJSON(card, json);
        card.specialJumpDocid = json.optString("special_jump_docid");
        return card;
    }
}
