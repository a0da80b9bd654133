/*
 * Serializable argument holder for one push topic list: topic id and name, push metadata, a fixed
 * source type, and an identity string built from id and name.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.presentation;

import com.wellatro.news.data.message.PushMeta;

import java.io.Serializable;

import unnamed.UniqueIdentifiable;

public class PushNewsListData implements Serializable, UniqueIdentifiable{
    private static final long serialVersionUID = -5307097712542160112L;

    /**
     * Bundle key under which PushNewsListFragment stores and reads this object.
     */
    public static final String PUSH_NEWS_LIST_DATA = "push_news_list_data";

    public final String topicId;
    public final String topicName;
    public final int sourceType;
    public final PushMeta pushMeta;

    public PushNewsListData(String topicId, String topicName, PushMeta pushMeta) {
        // Fixed to 16 whatever the arguments; the presenter's getOnlinePage() returns the same
        // number.
        this.sourceType = 16;
        this.topicId = topicId;
        this.topicName = topicName;
        this.pushMeta = pushMeta;
    }

    @Override
    public String getUniqueIdentify() {
        // Plain concatenation: "12" and "Sports" give "12Sports"; a null part becomes the text
        // "null".
        return topicId+topicName;
    }
}
