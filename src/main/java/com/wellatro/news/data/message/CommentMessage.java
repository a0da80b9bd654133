/*
 * Models a comment notice on an article. After the base fields are parsed, it reads the comment,
 * the article id and title, and a plus_v value. It also keeps the first usable image and notes
 * whether the content is a live video.
 */
package com.wellatro.news.data.message;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentMessage extends BaseMessage {
    private static final long serialVersionUID = 4790260340385621473L;
    public String commentId;
    public String comment;
    public String docid;
    public String title;
    public int plusV;
    public String imageUrl;
    public boolean isVideo;

    @Override
    public void parseFromJson(JSONObject json) {
        // A null object leaves every field at its default, including the inherited ones.
        if (json == null) {
            return;
        }
        super.parseFromJson(json);
        commentId = json.optString("comment_id");
        comment = json.optString("comment");
        title = json.optString("title");
        docid = json.optString("docid");
        plusV = json.optInt("plus_v", 0);
        // Keeps the first non-empty entry only. For ["", "a.jpg", "b.jpg"] the result is "a.jpg".
        // With no array, or only empty entries, imageUrl stays null.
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
        // Only the exact ctype "video_live" counts as video. Any other value, or a missing key,
        // gives false.
        isVideo = "video_live".equals(json.optString("ctype"));
    }

    @Override
    public int getMessageType() {
        return COMMENT;
    }
}
