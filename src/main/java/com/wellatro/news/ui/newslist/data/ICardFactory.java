/*
 * Contract for building a Card from a non-null JSON object through createFrom.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public interface ICardFactory {
    Card createFrom(@NonNull JSONObject object);
}
