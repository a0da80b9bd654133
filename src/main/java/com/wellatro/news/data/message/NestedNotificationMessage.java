/*
 * Groups follower notices under one message. Each entry of "info" is parsed as a FansMessage.
 */
package com.wellatro.news.data.message;

import org.json.JSONObject;

public class NestedNotificationMessage extends NestedMessage<FansMessage> {
    private static final long serialVersionUID = -8692337378589867911L;

    @Override
    public FansMessage parseItem(JSONObject json) {
        FansMessage fansMessage = new FansMessage();
        fansMessage.parseFromJson(json);
        return fansMessage;
    }

    @Override
    public int getMessageType() {
        // Reports NESTED_FANS (90), not FANS (13).
        return BaseMessage.NESTED_FANS;
    }
}
