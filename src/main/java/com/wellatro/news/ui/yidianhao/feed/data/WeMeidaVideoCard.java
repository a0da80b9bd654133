/*
 * Parses a video_live card through the VideoLiveCard field parser and adds the author channel and
 * subscribe-button flag from wemedia_info, which WeMediaHeader exposes.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.WeMediaHeader;

@CreateByFactory(createBy = "CardFactoryForVideoLive", contentType = "video_live")
public class WeMeidaVideoCard extends VideoLiveCard implements WeMediaHeader {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned on every parse, from wemedia_info or as an empty Channel, so it is not null for a
     * card built by fromJSON.
     */
    public Channel weMediaChannel;
    public boolean showBookButtuon;

    public WeMeidaVideoCard() {
    }

    @Nullable
    public static WeMeidaVideoCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMeidaVideoCard card = new WeMeidaVideoCard();
        parseCardFields(json, card);

        JSONObject wemediajson = json.optJSONObject("wemedia_info");
        // The channel and the flag are read only when wemedia_info is an object; otherwise the
        // flag keeps its default false.
        if (wemediajson != null) {
            card.weMediaChannel = Channel.fromJSON(wemediajson);
            // media_domain replaces the parsed category and is an empty string when the key is
            // absent.
            card.weMediaChannel.category = wemediajson.optString("media_domain");
            // display_flag is read from the top-level json; only the value 1 shows the button, so
            // 0 or a missing key hides it.
            card.showBookButtuon = json.optInt("display_flag", 0) == 1;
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
        return this.showBookButtuon;
    }
}
