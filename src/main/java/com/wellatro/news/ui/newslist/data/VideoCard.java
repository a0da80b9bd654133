/*
 * Parses a video news item: the constructor presets media type 2 and display type 22, fromJSON
 * fills the shared news fields and then play count, duration and source, and createFrom also
 * copies cover images on the parsed result.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "video")
public class VideoCard extends News {
    private static final long serialVersionUID = 1L;

    public int videoDuration;
    public int playTimes;
    public String from;

    public VideoCard() {
        super();
        mediaType = 2;
        displayType = 22;
    }

    public static VideoCard fromJSON(@NonNull JSONObject json) {
        VideoCard card = new VideoCard();

        parseNewsFields(json, card);

        // Missing "play_times" or "duration" both read as 0.
        card.playTimes = json.optInt("play_times", 0);
        card.videoDuration = json.optInt("duration");
        // Whatever displayType the shared parse left, values under 20 are replaced, so 3 becomes
        // 22 while 25 stays 25.
        if (card.displayType < 20) {
            card.displayType = 22;
        }

        card.from = json.optString("from");

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject cardJson) {
        News card = fromJSON(cardJson);
        card.copyCoverImages();
        return card;
    }

    @Override
    public boolean isIntegral() {
        return false;
    }
}
