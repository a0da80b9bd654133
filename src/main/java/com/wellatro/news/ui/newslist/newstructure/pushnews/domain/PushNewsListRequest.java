/*
 * Request for the push-news list that carries only a topic id; the no-argument constructor sets it
 * to an empty string, not null.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.domain;

import unnamed.BaseRequest;

public class PushNewsListRequest extends BaseRequest {
    public final String topicId;


    public PushNewsListRequest() {
        topicId = "";
    }

    public PushNewsListRequest(String topicId) {
        this.topicId = topicId;
    }
}
