/*
 * Gson fills the channel name, name and fromid from JSON keys of the same spelling. The object is
 * Serializable.
 */
package com.wellatro.news.ui.newslist.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Theme Vine info in timeline
 */
public class ThemeVineInfo implements Serializable {

    @SerializedName("channelName")
    public String channelName;

    @SerializedName("name")
    public String name;

    @SerializedName("fromid")
    public String fromid;
}
