/*
 * Holds one hot-news item as a title, a link and a document id, with plain getters and setters and
 * no checks on any value.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.hot.bean;

public class HotReViewItemInfo {

    private String Url;
    private String mDocId;
    private String title;


    /**
     * Arguments come in the order title, link, id, which differs from the field order, so callers
     * must pass them in this order.
     */
    public HotReViewItemInfo(String title, String Url, String mDocId) {
        this.mDocId = mDocId;
        this.Url = Url;
        this.mDocId = mDocId;
        this.title = title;
    }

    public String getDocId() {
        return mDocId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return Url;
    }

    public void setDocId(String docId) {
        this.mDocId = docId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.Url = url;
    }
}
