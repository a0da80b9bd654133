package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "audiolist")
public class AudioListCard extends ComplexListCard<AudioCard> {
    private static final long serialVersionUID = 1L;

    @Nullable
    public static AudioListCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        AudioListCard card = new AudioListCard();
        Card.fromJson(card, json);
        card.contentList = new ArrayList<>();
        card.contentArray = json.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() == 3 ? true : false;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        return fromJSON(json);
    }

    @Override
    public void parseContentCard(Card card, int index) {
        if (card instanceof AudioCard) {
            contentList.add((AudioCard) card);
        }
        // This check runs after the add. Judging by its name, size() would count the items in
        // contentList, so a size of 1 means the first audio card is present and get(0) is safe.
        // The body then copies that card's id and dislike reasons.
        if (size() == 1) {
            dislikeReasons = contentList.get(0).dislikeReasons;
            id = contentList.get(0).id;
        }
    }
}
