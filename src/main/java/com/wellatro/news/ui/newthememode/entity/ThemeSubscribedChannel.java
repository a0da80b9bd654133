/*
 * Holds one theme channel entry for the theme lists: a Channel plus a theme document count, a
 * background image string, a theme type and a booked flag, all built from one JSON object by
 * fromJson. The setters return the instance so that fromJson can chain them, and getUniqueIdentify
 * uses the channel id as the entry's key.
 */
package com.wellatro.news.ui.newthememode.entity;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.UniqueIdentifiable;

public class ThemeSubscribedChannel implements Serializable, UniqueIdentifiable {

    private static final long serialVersionUID = 3296720224390294857L;
    private Channel channel;
    private int themeDocCount;
    private String themeImage;
    private String themeType;
    private boolean isBooked;

    public ThemeSubscribedChannel() {
    }

    /**
     * Returns null for a null object. Otherwise the channel and the theme fields are all read from
     * the same object: optInt gives 0 and optString gives an empty string when a key is absent.
     * Every entry built here is marked booked.
     */
    public static ThemeSubscribedChannel fromJson(JSONObject object) {
        if (object == null) {
            return null;
        }
        return new ThemeSubscribedChannel()
                .setChannel(Channel.fromJSON(object))
                .setThemeDocCount(object.optInt("theme_doc_count"))
                .setThemeImage(object.optString("card_bg"))
                .setThemeType(object.optString("theme_type"))
                .setBooked(true);
    }

    public Channel getChannel() {
        return channel;
    }

    public ThemeSubscribedChannel setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public int getThemeDocCount() {
        return themeDocCount;
    }

    public ThemeSubscribedChannel setThemeDocCount(int themeDocCount) {
        this.themeDocCount = themeDocCount;
        return this;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public ThemeSubscribedChannel setThemeImage(String themeImage) {
        this.themeImage = themeImage;
        return this;
    }

    public boolean isBooked() {
        return isBooked;
    }

    public ThemeSubscribedChannel setBooked(boolean booked) {
        isBooked = booked;
        return this;
    }

    public ThemeSubscribedChannel setThemeType(String type) {
        this.themeType = type;
        return this;
    }

    public String getThemeType() {
        return themeType;
    }

    @Override
    public String getUniqueIdentify() {
        return channel == null ? "" : channel.id;
    }
}
