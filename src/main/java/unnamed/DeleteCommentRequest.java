/*
 * Builds a delete on "interact/del-comment" for either a comment or a reply of a document; the
 * server's answer is not parsed.
 */
package unnamed;

import org.json.JSONObject;

/**
 * <code>DeleteCommentRequest</code> is use to delete user comment.
 */
public class DeleteCommentRequest extends BaseRequest {

  private String commentId = null;

  public DeleteCommentRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/del-comment");
    requestName = "del-comment";
  }

  public void deleteComment(String docId, String commentId) {
    this.commentId = commentId;
    request.addParam("docid", docId);
    request.addParam("itemid", docId);
    request.addParam("comment_id", commentId);

  }

  public void deleteReply(String docId, String commentId) {
    request.addParam("docid", docId);
    request.addParam("itemid", docId);
    // A reply is addressed by "reply_id" instead of "comment_id"; docid and itemid again both
    // carry the document id.
    request.addParam("reply_id", commentId);

  }

  @Override
  protected void onResult(JSONObject jo) {
  }
}
