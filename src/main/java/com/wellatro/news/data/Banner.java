/*
 * Plain data holder filled by Gson: the JSON keys img_url, link and jump_type map to the image
 * URL, page address and type fields. @Keep stops code shrinking from removing or renaming the
 * class, which reflective mapping needs.
 */
package com.wellatro.news.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Banner {
    public static final String TYPE_LINK = "link";
    public static final String TYPE_DOC = "docid";

    @SerializedName("img_url")
    private String imageUrl;
    @SerializedName("link")
    private String pageAddress;
    @SerializedName("jump_type")
    private String type;

    public Banner() {
    }

    /**
     * Leaves type null; set it separately when needed.
     */
    public Banner(String imageUrl, String pageAddress) {
        this.imageUrl = imageUrl;
        this.pageAddress = pageAddress;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPageAddress() {
        return pageAddress;
    }

    public String getType() {
        return type;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageAddress(String pageAddress) {
        this.pageAddress = pageAddress;
    }

    public void setType(String type) {
        this.type = type;
    }
}
