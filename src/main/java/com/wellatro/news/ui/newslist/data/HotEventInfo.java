/*
 * Gson maps the JSON keys title, url and docId onto these fields. The constructor fills all three,
 * and Serializable lets the item be stored or passed intact.
 */
package com.wellatro.news.ui.newslist.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Hot Event Info in timeline
 */
public class HotEventInfo implements Serializable {
    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("docId")
    public String docId;

    public HotEventInfo(String title, String url, String docId) {
        this.title = title;
        this.url = url;
        this.docId = docId;
    }
}
