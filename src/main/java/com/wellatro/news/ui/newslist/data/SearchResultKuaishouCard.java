/*
 * Registers a search-result card type for "searchmicrolist" that reuses ThemeSpecialTopicCard
 * parsing unchanged, filling a new instance of this subclass through the static
 * ThemeSpecialTopicCard.fromJson.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "searchmicrolist")
public class SearchResultKuaishouCard extends ThemeSpecialTopicCard {
    private static final long serialVersionUID = 7536664104463721441L;

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        SearchResultKuaishouCard card = new SearchResultKuaishouCard();
        ThemeSpecialTopicCard.fromJson(card, jsonObject);
        return card;
    }
}
