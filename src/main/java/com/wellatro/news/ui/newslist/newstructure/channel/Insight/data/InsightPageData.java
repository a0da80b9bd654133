/*
 * Names the two Insight pages, each with a stable id and its display title: my subscriptions and
 * recommended.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.Insight.data;

public enum InsightPageData {
    MY_INSIGHT("MY_INSIGHT", "我的订阅"),
    RECOMMEND_INSIGHT("RECOMMEND_INSIGHT", "推荐");

    public final String id;
    public final String title;

    InsightPageData(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
