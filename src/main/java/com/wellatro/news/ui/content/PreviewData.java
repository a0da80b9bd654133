/*
 * Serializable holder pairing a preview image URL with optional video item info, both readable and
 * replaceable through getters and setters.
 */
package com.wellatro.news.ui.content;

import android.os.Parcel;

import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;

import java.io.Serializable;

public class PreviewData implements Serializable {
    private String imageUrl;
    private JikeVideoItemInfo jikeVideoItemInfo;

    public PreviewData(String imageUrl, JikeVideoItemInfo jikeVideoItemInfo) {
        this.imageUrl = imageUrl;
        this.jikeVideoItemInfo = jikeVideoItemInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JikeVideoItemInfo getJikeVideoItemInfo() {
        return jikeVideoItemInfo;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJikeVideoItemInfo(JikeVideoItemInfo jikeVideoItemInfo) {
        this.jikeVideoItemInfo = jikeVideoItemInfo;
    }

    /**
     * Reads only the image URL from the parcel, so an instance built this way always has null
     * video info.
     */
    public PreviewData(Parcel in) {
        imageUrl = in.readString();
    }
}
