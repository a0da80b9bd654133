/*
 * Models a "liked your content" notice. After the base fields it reads the content text, title and
 * article id, keeps the first usable image, and notes whether the content is a live video.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteContentMessage  extends BaseMessage{
    private static final long serialVersionUID = 1781905571651410676L;
    public String content;
    public String title;
    public String docid;
    public String imageUrl;
    public boolean isVideo;

    @Override
    public void parseFromJson(JSONObject json) {
        // A null object leaves every field, including the inherited ones, at its default.
        if (json == null) {
            return;
        }
        super.parseFromJson(json);
        content = json.optString("content");
        title =  json.optString("title");
        docid = json.optString("docid");
        // Scans in order and stops at the first non-empty entry. If none is found, imageUrl stays
        // null.
        JSONArray array = json.optJSONArray("image_urls");
        if (array != null) {
            int size = array.length();
            for (int i = 0; i < size; i++) {
                String item = array.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    imageUrl = item;
                    break;
                }
            }
        }
        // True only for the exact ctype "video_live".
        isVideo = "video_live".equals(json.optString("ctype"));
    }

    @Override
    public int getMessageType() {
        return FAVOURITE_CONTENT;
    }
}
