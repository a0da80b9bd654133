/*
 * Parses one filter category: its name, whether several tags may be picked, the available tags and
 * the currently selected ones.
 */
package com.wellatro.news.data.comic;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryContext implements Serializable {
    public String categoryName;
    public boolean multi;
    public ArrayList<String> tags;
    public ArrayList<String> selected;

    /**
     * Fills this object in place and returns it, so calls can be chained. Each call replaces both
     * lists with new ones rather than appending to the old ones.
     */
    public CategoryContext createFrom(JSONObject jsonObj) {
        categoryName = jsonObj.optString("category_name");
        multi = jsonObj.optBoolean("multi");

        JSONArray jsonArray = jsonObj.optJSONArray("tags");
        tags = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            tags.add(jsonArray.optString(i));
        }

        jsonArray = jsonObj.optJSONArray("selected");
        selected = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            selected.add(jsonArray.optString(i));
        }

        return this;
    }
}
