/*
 * Parses a forum post card from base Card fields followed by reply count, id, title, source, url,
 * media type and date from specific keys; no field is required, and only a null input yields null.
 */
package com.wellatro.news.ui.newslist.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.yd_annotations.card.CardFactory;

import org.json.JSONObject;

@CardFactory(category = "Core", contentType = "forum")
public class ForumItem extends Card {
	private static final long serialVersionUID = 4413947669565304625L;
	public String replyCount;
	/**
	 * Declaring this field hides the inherited source field of the same name, so code that sees
	 * the object as a Card reads the other field.
	 */
	public String source;

	@Nullable
    public static ForumItem fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        ForumItem item = new ForumItem();
        Card.fromJson(item, jsonObject);
        // These reads come after Card.fromJson, so they replace id, title, url, mediaType and date
        // set by base parsing, with "" or 0 when a key is missing.
        item.replyCount = jsonObject.optString("c_reply");
        item.id = jsonObject.optString("docid");
        item.title = jsonObject.optString("title");
        item.source = jsonObject.optString("source");
        item.url = jsonObject.optString("url");
        item.mediaType = jsonObject.optInt("mtype");
        item.date = jsonObject.optString("date");
        
        return item;
    }

	@Override
	public Card createFrom(@NonNull JSONObject jsonObject) {
		return fromJson(jsonObject);
	}
}
