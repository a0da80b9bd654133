/*
 * Parses a "videolist" feed entry into a list card that holds only video items. fromJson runs the
 * list-card base parse, points contentArray at "documents" and calls parseContentCards; the
 * parseContentCard override keeps each VideoLiveCard child. A list left with fewer than two videos
 * is discarded by returning null.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "videolist")
public class MoviePreviewCard extends ComplexListCard<VideoLiveCard> {
    private static final long serialVersionUID = 1L;

    @Nullable
    public static MoviePreviewCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        MoviePreviewCard moviePreviewCard = new MoviePreviewCard();
        ComplexListCard.fromJSON(moviePreviewCard, jsonObject);
        // parseContentCard appends to contentList, so a fresh list must exist before parsing
        // starts.
        moviePreviewCard.contentList = new ArrayList<>();
        moviePreviewCard.contentArray = jsonObject.optJSONArray("documents");
        moviePreviewCard.parseContentCards();

        // For example, three documents of which only one is a VideoLiveCard give a size of 1, so
        // no card is produced.
        if (moviePreviewCard.contentList == null || moviePreviewCard.contentList.size() < 2) {
            return null;
        }
        return moviePreviewCard;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int relatedAnCardIndex) {
        // Non-video children are dropped one by one instead of failing the whole list.
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        VideoLiveCard videoItem = (VideoLiveCard) card;
        // Both flags are set on each kept video before it joins the list.
        videoItem.isHideFeedback = true;
        videoItem.mPlayInContent = true;
        contentList.add(videoItem);
    }
}
