/*
 * Parses a duanneirong card with JikeCard's field parser, then adds the author channel from the
 * wemedia_info object. It exposes that channel and a subscribe-button flag through WeMediaHeader.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.WeMediaHeader;

@CreateByFactory(createBy = "CardFactoryForJike", contentType = "duanneirong")
public class WeMediaJikeCard extends JikeCard implements WeMediaHeader {

    private static final long serialVersionUID = 4L;
    /**
     * Never null after fromJSON: an empty Channel is assigned when wemedia_info is absent.
     */
    public Channel weMediaChannel;
    public boolean showBookButton;

    public WeMediaJikeCard() {
    }

    @Nullable
    public static WeMediaJikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaJikeCard card = new WeMediaJikeCard();
        JikeCard.parseCardFields(json, card);

        JSONObject wemediajson = json.optJSONObject("wemedia_info");
        if (wemediajson != null) {
            // The channel's category is then overwritten with media_domain, which optString turns
            // into an empty string when the key is missing.
            card.weMediaChannel = Channel.fromJSON(wemediajson);
            card.weMediaChannel.category = wemediajson.optString(
                    "media_domain");
            // display_flag comes from the card json, not from wemedia_info, and only 1 turns the
            // button on; 0, 2 or a missing key leave it off, as does a missing wemedia_info.
            card.showBookButton = json.optInt("display_flag", 0) == 1;
        } else {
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
        return this.showBookButton;
    }
}
