/*
 * A list card whose items are MiGuMovieCard instances parsed from a "documents" array: fromJson
 * fills the common list fields via ComplexListCard.fromJSON, resets contentList, stores the array
 * and calls parseContentCards, which parses each entry, appends it and links it back to this list.
 */
package com.wellatro.news.ui.migu;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.yd_annotations.card.CardFactory;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Description: 咪咕视屏视频列表卡片
 *
 */
@CardFactory(category = "Core", contentType = "video_album_list")
public class MiguMovieListCard extends ComplexListCard<MiGuMovieCard> {
    public MiguMovieListCard() {
        super();
    }

    @Nullable
    public static MiguMovieListCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        MiguMovieListCard card = new MiguMovieListCard();
        ComplexListCard.fromJSON(card, jsonObject);
        // contentList is replaced before parsing because parseContentCards appends at
        // contentList.size().
        card.contentList = new ArrayList<>();
        card.contentArray = jsonObject.optJSONArray("documents");
        card.parseContentCards();
        return card;
    }

    @Override
    public boolean canShowCard() {
        return size() > 0;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return MiguMovieListCard.fromJson(jsonObject);
    }

    @Override
    public void parseContentCard(Card card, int i) {
        if (card instanceof MiGuMovieCard) {
            contentList.add(i, (MiGuMovieCard) card);
        }
    }

    @Override
    public void parseContentCards() {
        if (contentArray != null) {
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject jobj = contentArray.optJSONObject(i);
                if (jobj != null) {
                    Card subCard = MiGuMovieCard.parentCard(jobj);
                    if (subCard != null) {
                        // Passing the current size appends; for three valid entries the indexes
                        // used are 0, 1 and 2 even if a non-object entry sat between them.
                        parseContentCard(subCard, contentList.size());
                        subCard.parentCard = this;
                    }
                }
            }
        }
        // The id is filled only after the items are parsed, and only when the JSON gave none.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
        }
    }

}
