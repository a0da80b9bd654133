/*
 * Chooses a video parser for a video_live item. dtypes 322 and 325 go to ProfileVideoLiveCard
 * before any scope check. Then display_scope wemedia or theme_channel selects the matching card,
 * dtype 26 selects VideoLiveJikeCard, and all remaining items go to VideoLiveCard.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelVideoCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "video_live")
public class CardFactoryForVideoLive implements ICardFactory {

    public static Card fromJson(@NonNull JSONObject jsonObject) {
        // A missing dtype reads as 0 here, which matches none of the dtype branches and lands in
        // VideoLiveCard.
        int dType = jsonObject.optInt("dtype");
        String displayScope = jsonObject.optString("display_scope", "");
        Card card;
        if (325 == dType || 322 == dType) {
            card = ProfileVideoLiveCard.fromJson(jsonObject);
        } else if ("wemedia".equals(displayScope)) {
            card = WeMeidaVideoCard.fromJSON(jsonObject);
        } else if ("theme_channel".equals(displayScope)) {
            card = ThemeChannelVideoCard.fromJSON(jsonObject);
        } else if (26 == dType) {
            card = VideoLiveJikeCard.fromJSON(jsonObject);
        } else {
            card = VideoLiveCard.fromJSON(jsonObject);
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJson(json);
    }

}
