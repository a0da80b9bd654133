/*
 * Parses a picture gallery card and attaches the author channel and subscribe-button flag from
 * wemedia_info, exposing both through WeMediaHeader.
 */
package com.wellatro.news.ui.yidianhao.feed.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

import unnamed.WeMediaHeader;

@CreateByFactory(createBy = "CardFactoryForPictureGallery", contentType = "picture_gallery")
public class WeMediaPictureGalleryCard extends PictureGalleryCard implements WeMediaHeader {
    private static final long serialVersionUID = 1L;

    public Channel weMediaChannel;
    /**
     * Stays false unless wemedia_info is present and the outer display_flag equals 1.
     */
    public boolean showBookButtuon;

    public WeMediaPictureGalleryCard() {
    }

    @Nullable
    public static PictureGalleryCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMediaPictureGalleryCard card = new WeMediaPictureGalleryCard();
        parseCardFields(json, card);

        JSONObject wemediajson = json.optJSONObject("wemedia_info");
        // When wemedia_info is missing, an empty Channel is assigned so that getWeMediaChannel
        // never returns null for a parsed card.
        if (wemediajson != null) {
            card.weMediaChannel = Channel.fromJSON(wemediajson);
            // Overrides any category from Channel.fromJSON with media_domain, which is empty when
            // that key is absent.
            card.weMediaChannel.category = wemediajson.optString("media_domain");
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
