/*
 * Builds a recommend-channel card from one JSON object and mirrors its image, name, id and logging
 * fields into an embedded Channel, then hands the card to Card.fromJson for the shared card
 * fields.
 */
package com.wellatro.news.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import unnamed.JsonHelper;

public class RecommendChannelCard extends Card {

	private static final long serialVersionUID = 2L;

	public String name;
	public String reason;
	public String type;
	public String category;
	public String tag;

	public Channel channel = new Channel();

	@Nullable
	public static RecommendChannelCard fromJSON(JSONObject obj) {
		if (obj == null) {
			return null;
		}
		
		RecommendChannelCard card = new RecommendChannelCard();

		card.image = JsonHelper.getString(obj, "image");

		card.channel.id = JsonHelper.getString(obj, "id");
		// Copies card.id as it stands now, before Card.fromJson runs at the end.
		card.channel.fromId = card.id;

		card.name = JsonHelper.getString(obj, "name");

		// reason prefers bookcount and falls back to description when bookcount is empty.
		card.reason = JsonHelper.getString(obj, "bookcount");
		if (TextUtils.isEmpty(card.reason)) {
			card.reason = JsonHelper.getString(obj, "description");
		}
		
		card.channel.type = JsonHelper.getString(obj, "type");
		
		card.log_meta = JsonHelper.getString(obj, "meta");
		card.impId = JsonHelper.getString(obj, "impid");

		// A missing category or tag becomes null rather than an empty string.
		card.category = obj.optString("category", null);
		card.tag = obj.optString("tag", null);

		// These copy the values read above; anything Card.fromJson assigns to the card afterwards
		// does not reach channel.
		card.channel.image = card.image;
		card.channel.name = card.name;
		card.channel.log_meta = card.log_meta;
		card.channel.impid = card.impId;
		
		Card.fromJson(card, obj);

		return card;
	}

}
