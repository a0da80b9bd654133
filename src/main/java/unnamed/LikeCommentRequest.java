/*
 * Likes one comment through "interact/like-comment"; setCommentId supplies the only parameter, and
 * onResult reads the "like" count with 0 as its default.
 */
package unnamed;

import org.json.JSONObject;

public class LikeCommentRequest extends BaseRequest {

  private String commentId = null;
  private int likeCount = 0;
  public LikeCommentRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/like-comment");
    requestName = "like-comment";
  }

  public void setCommentId(String commentId) {
    this.commentId = commentId;
    request.addParam("comment_id", commentId);
  }

  @Override
  protected void onResult(JSONObject jo) {
    likeCount = JsonUtils.getJsonInt(jo, "like", 0);
  }



}
