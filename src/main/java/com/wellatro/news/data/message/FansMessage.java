package com.wellatro.news.data.message;

/**
 * A new follower: who (the base message's user fields) started following and when.
 */
public class FansMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    @Override
    public int getMessageType() {
        return FANS;
    }
}
