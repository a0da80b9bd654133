package com.wellatro.news.social.ui.comment;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A comment under a circle's post: who wrote it, what, and when (ms). abId is the comment it
 * answers; local marks one the page shows before the server lists it.
 */
public class Comment implements Serializable {
    public String id;
    public String message;
    public String nickname;
    public String userId;
    public String avatar;
    public String abId;
    public long timestamp;
    public boolean local;

    public static Comment fromJson(JSONObject jo) {
        Comment comment = new Comment();
        comment.id = jo.optString("id");
        comment.message = jo.optString("comment");
        comment.nickname = jo.optString("nickname");
        comment.userId = jo.optString("userid");
        comment.avatar = jo.optString("avatar");
        comment.abId = jo.optString("reply_to", null);
        comment.timestamp = jo.optLong("time");
        return comment;
    }
}
