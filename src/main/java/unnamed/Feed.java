package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A post in a circle: a document of the app or an outside link that a member shared there, with
 * what they wrote about it. pinStatus is the post's state (PIN_NORMAL, PIN_BLOCKED, PIN_DELETED).
 */
public class Feed implements Serializable {
    public static final int PIN_NORMAL = 0;
    public static final int PIN_BLOCKED = 1;
    public static final int PIN_DELETED = 2;

    public String id;
    /** The post's id under the name the list's reports use (the same as id). */
    public String feedId;
    public String circleId;
    public String circleName;
    public String userId;
    public String nickname;
    public String avatar;
    public String title;
    /** The shared link; empty for a document of the app. */
    public String url;
    public String docId;
    public String imageUrl;
    /** What the member wrote about it. */
    public String content;
    public String date;
    public int commentCount;
    public int pinStatus = PIN_NORMAL;

    public boolean isExternal() {
        return !TextUtils.isEmpty(url);
    }

    public static Feed fromJson(JSONObject jo) {
        Feed feed = new Feed();
        feed.id = jo.optString("id");
        feed.feedId = feed.id;
        feed.circleId = jo.optString("circle_id");
        feed.circleName = jo.optString("circle_name");
        feed.userId = jo.optString("userid");
        feed.nickname = jo.optString("nickname");
        feed.avatar = jo.optString("avatar");
        feed.title = jo.optString("title");
        feed.url = jo.optString("url");
        feed.docId = jo.optString("docid");
        feed.imageUrl = jo.optString("image");
        feed.content = jo.optString("comment");
        feed.date = jo.optString("date");
        feed.commentCount = jo.optInt("comment_count");
        feed.pinStatus = jo.optInt("status", PIN_NORMAL);
        return feed;
    }
}
