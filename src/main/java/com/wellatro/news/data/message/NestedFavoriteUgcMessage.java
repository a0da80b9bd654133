/*
 * Groups "liked your content" notices under one message. Each entry of "info" is parsed as a
 * FavoriteContentMessage.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedFavoriteUgcMessage extends NestedMessage<FavoriteContentMessage> {
    private static final long serialVersionUID = 1L;

    @Override
    public FavoriteContentMessage parseItem(JSONObject json) {
        // Each item is parsed on its own, so one item's missing keys do not affect the others.
        FavoriteContentMessage message = new FavoriteContentMessage();
        message.parseFromJson(json);
        return message;
    }

    @Override
    public int getMessageType() {
        return NESTED_FAVORITE_UGC;
    }
}
