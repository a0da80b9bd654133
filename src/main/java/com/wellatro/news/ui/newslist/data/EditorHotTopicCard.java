/*
 * Builds an editor hot-news card from base Card fields plus a click hint, and rejects only a null
 * input.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "editor_hotnews")
public class EditorHotTopicCard extends Card {
	private static final long serialVersionUID = 1L;
	public String clickHint = "";
	
	public EditorHotTopicCard(){

	}
	
	@Nullable
    public static EditorHotTopicCard fromJson(JSONObject jsonObject) {
        if(jsonObject == null) return null;
        
        EditorHotTopicCard card = new EditorHotTopicCard();
        Card.fromJson(card, jsonObject);
        // The hint is read from the "title" key and is "" when that key is missing.
        card.clickHint = jsonObject.optString("title");
        return card;
    }

	@Override
	public Card createFrom(@NonNull JSONObject jsonObject) {
		return fromJson(jsonObject);
	}
}
