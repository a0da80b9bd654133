/*
 * Variant of the video live card that also keeps the media account as a Channel plus its
 * authentication text, taken from the same "wemedia_info" object that parseCardFields already
 * reads into weMediaInfoBean.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CreateByFactory;

import org.json.JSONObject;

@CreateByFactory(contentType = "video_live", createBy = "CardFactoryForVideoLive")
public class VideoLiveJikeCard extends VideoLiveCard {

    private static final long serialVersionUID = 5993146964474506901L;
    public Channel weMediaChannel;
    public String weMediaAuthentication;

    @Nullable
    public static VideoLiveJikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        VideoLiveJikeCard card = new VideoLiveJikeCard();
        // Calls the shared field parse directly, so the display-type 25 rejection, the
        // display-mode change and "video_type" from VideoLiveCard.fromJSON are not applied.
        parseCardFields(json, card);

        JSONObject wemediaInfo = json.optJSONObject("wemedia_info");

        // weMediaChannel is never null after parsing: its category is overwritten with
        // "media_domain", or an empty Channel is used when the object is missing.
        if (wemediaInfo != null) {
            card.weMediaChannel = Channel.fromJSON(wemediaInfo);
            card.weMediaChannel.category = wemediaInfo.optString("media_domain");
            card.weMediaAuthentication = wemediaInfo.optString("authentication");
        } else {
            card.weMediaChannel = new Channel();
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        return fromJSON(cardJson);
    }
}
