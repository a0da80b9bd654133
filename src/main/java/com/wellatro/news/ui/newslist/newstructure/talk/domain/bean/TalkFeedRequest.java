/*
 * Immutable request carrying the numeric talk id, which TalkFeedRepository sends as the talk_id
 * query parameter.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.bean;

import unnamed.BaseRequest;

public class TalkFeedRequest extends BaseRequest {

    private final int talkId;

    public TalkFeedRequest(int talkId) {
        this.talkId = talkId;
    }

    public int getTalkId() {
        return talkId;
    }
}
