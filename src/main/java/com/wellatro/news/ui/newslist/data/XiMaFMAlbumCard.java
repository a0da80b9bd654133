/*
 * Parses an "album" item into an audio album card with track count, completion and payment flags,
 * and play count. createFrom does the parsing itself on a new instance after ContentCard.fromJSON
 * fills the base fields.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "album")
public class XiMaFMAlbumCard extends ContentCard {
    public int includeTrackCount;
    public int isFinished;
    public boolean isPaid;
    public String ec3rdId;
    public int playNumber;
    public String trackTitle;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        XiMaFMAlbumCard card = new XiMaFMAlbumCard();
        ContentCard.fromJSON(card, jsonObject);
        card.includeTrackCount = jsonObject.optInt("include_track_count", 0);
        // Defaults to -1 rather than 0, so a missing is_finished can be told apart from a value of
        // 0.
        card.isFinished = jsonObject.optInt("is_finished", -1);
        card.isPaid = jsonObject.optBoolean("is_paid");
        card.ec3rdId = jsonObject.optString("ec_3rd_id");
        card.playNumber = jsonObject.optInt("play_times", 0);
        card.trackTitle = jsonObject.optString("track_title", "");
        return card;
    }
}
