package com.wellatro.news.profile.data;

import org.json.JSONObject;

/** The medals of a user: how many there are and the icon to show. */
public class MedalInfo {
    public static final MedalInfo EMPTY_MEDAL_INFO = new MedalInfo();

    private int count;
    private String iconUrl;

    /** Never null: a missing object gives EMPTY_MEDAL_INFO. */
    public static MedalInfo fromJSON(JSONObject json) {
        if (json == null) {
            return EMPTY_MEDAL_INFO;
        }
        MedalInfo info = new MedalInfo();
        info.count = json.optInt("count");
        info.iconUrl = json.optString("icon_url");
        return info;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
