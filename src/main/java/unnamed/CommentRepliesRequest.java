/*
 * Requests one page of replies to a comment from "contents/comment-replies". requestReplies sets
 * the comment id, the page size and an optional cursor before sending, and onResult parses the
 * answer's "comment" object into the Comment returned by getComment.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommentRepliesRequest extends BaseRequest {
  public static final String logTag = CommentRepliesRequest.class.getSimpleName();
  String commentId;
  private String lastReplyId;

  private Comment comment;

  public CommentRepliesRequest(RequestCallback callback) {
    super(callback);

    request = new HttpRequest("contents/comment-replies");
    requestName = "comment-replies";
  }

  public void requestReplies(String commentId, int count, String lastReplyId) {
    this.commentId = commentId;
    this.lastReplyId = lastReplyId;
    request.addParam("comment_id", commentId);
    request.addParam("count", count);
    // The cursor is sent only when non-empty, so a null or empty lastReplyId adds no
    // "last_reply_id" parameter.
    if (!TextUtils.isEmpty(lastReplyId)) {
      request.addParam("last_reply_id", lastReplyId);
    }
  }

  public Comment getComment() {
    return comment;
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo != null) {
      JSONObject commObject = jo.optJSONObject("comment");
      comment = Comment.parse(commObject);

    }

  }
}
