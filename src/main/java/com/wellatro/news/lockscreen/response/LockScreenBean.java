package com.wellatro.news.lockscreen.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One news item offered on the lock screen; mapped by Gson from an entry of "push_list". */
public class LockScreenBean implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("docid")
    private String docId;

    @SerializedName("title")
    private String title;

    @SerializedName("summary")
    private String summary;

    @SerializedName("image")
    private String image;

    // Until when the item may be shown, in milliseconds since 1970.
    @SerializedName("date")
    private long date;

    public String getDocId() {
        return docId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public long getDate() {
        return date;
    }

    // The setters let fastjson read back the list the keep-alive service saved (InsightConfig).
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
