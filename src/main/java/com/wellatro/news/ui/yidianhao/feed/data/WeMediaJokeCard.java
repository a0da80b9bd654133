/*
 * Parses a joke card through JokeCard's parser and attaches the author channel from wemedia_info
 * for the WeMediaHeader interface, with a default category when none is given.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.WeMediaHeader;

@CreateByFactory(createBy = "CardFactoryForJokeCard", contentType = "joke")
public class WeMediaJokeCard extends JokeCard implements WeMediaHeader {
    private static final long serialVersionUID = 1L;
    /**
     * Set on every parse, either from wemedia_info or as an empty Channel, so callers of
     * getWeMediaChannel never get null from a parsed card.
     */
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    public WeMediaJokeCard() {
    }

    @Nullable
    public static WeMediaJokeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaJokeCard card = new WeMediaJokeCard();
        JokeCard.fromJSON(card, json);

        JSONObject wemediajson = json.optJSONObject("wemedia_info");
        if (wemediajson != null) {
            card.weMediaChannel = Channel.fromJSON(wemediajson);
            card.weMediaChannel.category = wemediajson.optString(
                    "media_domain");
            // Unlike the sibling cards, an empty or missing media_domain falls back to a fixed
            // category label, so the category is never empty when wemedia_info exists.
            if (TextUtils.isEmpty(card.weMediaChannel.category)) {
                card.weMediaChannel.category = "段子";
            }
            // Read from the outer json; only display_flag equal to 1 shows the button, and without
            // wemedia_info it stays false.
            card.showBookButtuon = json.optInt("display_flag", 0) == 1;
        } else {
            // Without wemedia_info the category fallback does not apply, and the new Channel keeps
            // its own defaults.
            card.weMediaChannel = new Channel();
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public Channel getWeMediaChannel() {
        return this.weMediaChannel;
    }

    @Override
    public boolean showBookButtuon() {
        return this.showBookButtuon;
    }
}
