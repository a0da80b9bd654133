/*
 * A message-center entry about a reply to the user's comment, filled from JSON after the base
 * fields are parsed.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message-center message (type 1): someone replied to the user's comment.
 */
public class CommentMessage extends MessageItem {
    public String docId;
    public String commentId;
    public String commentText;
    public String replyText;
    public String nickname;
    public String profileImage;
    public String createTime;

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        // optString gives an empty string for any key the JSON lacks, so every field is non-null
        // after parse.
        docId = json.optString("docid");
        commentId = json.optString("comment_id");
        commentText = json.optString("comment");
        replyText = json.optString("reply");
        nickname = json.optString("nickname");
        profileImage = json.optString("profile");
        createTime = json.optString("date");
    }
}
