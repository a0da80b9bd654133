package com.wellatro.news.ui.newslist.data;

import org.json.JSONObject;

import java.io.Serializable;

/** The place a post was written at: city, place name, location text and the place's uid. */
public class CityInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String city;
    public String name;
    public String location;
    public String uid;

    public static CityInfo fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        CityInfo info = new CityInfo();
        info.city = json.optString("city");
        info.name = json.optString("name");
        info.location = json.optString("location");
        info.uid = json.optString("uid");
        return info;
    }
}
