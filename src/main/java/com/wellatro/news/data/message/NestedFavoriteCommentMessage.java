/*
 * Groups "liked your comment" notices under one message. Each entry of "info" is parsed as a
 * plain, non-topic FavoriteCommentMessage.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedFavoriteCommentMessage extends NestedMessage<FavoriteCommentMessage> {
    private static final long serialVersionUID = -3022346055974986102L;

    @Override
    public FavoriteCommentMessage parseItem(JSONObject json) {
        // The no-argument constructor fixes comment mode, so the items read "docid" and
        // "comment_id" rather than "answer_id".
        FavoriteCommentMessage message = new FavoriteCommentMessage();
        message.parseFromJson(json);
        return message;
    }

    @Override
    public int getMessageType() {
        return NESTED_FAVORITE;
    }
}
