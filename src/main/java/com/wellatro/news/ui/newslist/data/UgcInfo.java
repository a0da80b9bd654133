/*
 * Holds a content author's nickname, area, profile and utk, each mapped from its JSON key through
 * Gson's SerializedName, and shortens the nickname for display.
 */
package com.wellatro.news.ui.newslist.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UgcInfo implements Serializable {
    private static final long serialVersionUID = -4346256598187655043L;

    /**
     * 昵称
     */
    @SerializedName("nickname")
    public String nikeName;

    /**
     * 用户地区
     */
    @SerializedName("area")
    public String area;

    /**
     * 个人资料
     */
    @SerializedName("profile")
    public String profile;

    /**
     * 用户utk
     */
    @SerializedName("utk")
    public String utk;


    /**
     * Names of ten or more characters become their first ten followed by "..."; shorter names are
     * returned unchanged, and null becomes an empty string.
     */
    public String getNikeName() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(nikeName) && nikeName.length() >= 10) {
            builder.append(nikeName.substring(0, 10)).append("...");
        } else {
            builder.append(nikeName == null ? "" : nikeName);
        }
        return builder.toString();
    }
}
