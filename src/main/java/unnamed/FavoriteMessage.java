/*
 * Parses one comment-like message, filling the shared MessageItem fields first through
 * super.parse.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message-center message (type 2): someone liked the user's comment.
 */
public class FavoriteMessage extends MessageItem {
    public String docId;
    public String commentId;
    public String commentText;
    public String nickname;
    public String profileImage;
    public String createTime;

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        // optString gives "" for a missing key; the JSON keys "comment", "profile" and "date" fill
        // commentText, profileImage and createTime.
        docId = json.optString("docid");
        commentId = json.optString("comment_id");
        commentText = json.optString("comment");
        nickname = json.optString("nickname");
        profileImage = json.optString("profile");
        createTime = json.optString("date");
    }
}
