/*
 * Builds a request to the "interact/add-comment" endpoint that posts either a top-level comment or
 * a reply to one. It then turns the answer's "comment" object into a Comment, which getComment
 * returns. The caller constructs it and calls addComment or addReply to load the parameters, and
 * the inherited send path later delivers the answer to onResult.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class AddCommentRequest extends BaseRequest {
  private Comment comment = null;

  public AddCommentRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/add-comment");
    requestName = "add-comment";
  }

  public Comment getComment() {
    return comment;
  }

  private String docId = null;

  public void addComment(String docId, String comment, String logMeta, String impressionId,
                         boolean showNickNamePreferred) {
    // The nickname flag is sent only when true; false leaves the parameter out altogether.
    if (showNickNamePreferred) {
      request.addParam("show_media_name", showNickNamePreferred);
    }

    this.docId = docId;

    // The comment text is URL-encoded before it is added, and docid and itemid both carry the same
    // document id.
    request.addParam("comment", URLEncoder.encode(comment));
    request.addParam("docid", docId);
    request.addParam("meta", logMeta);
    if (!TextUtils.isEmpty(impressionId)) {
      request.addParam("impid", impressionId);
    }
    request.addParam("itemid", docId);
  }

  public void addReply(String docId, String comment, String commentId, String logMeta,
                       String impressionId, boolean showNickNamePreferred) {
    if (showNickNamePreferred) {
      request.addParam("show_media_name", showNickNamePreferred);
    }

    this.docId = docId;

    request.addParam("comment", URLEncoder.encode(comment));
    request.addParam("docid", docId);
    // Same parameters as addComment, plus "reply", which names the comment being answered.
    request.addParam("reply", commentId);
    request.addParam("meta", logMeta);
    if (!TextUtils.isEmpty(impressionId)) {
      request.addParam("impid", impressionId);
    }
    request.addParam("itemid", docId);
  }

  @Override
  protected void onResult(JSONObject jo) {
    try {
      JSONObject commObject = jo.getJSONObject("comment");
      if (commObject == null) {
        return;
      }

      // comment stays null until a parse succeeds; any exception, including a missing "comment"
      // key, is swallowed and leaves it unchanged.
      comment = Comment.parse(commObject);
    } catch (Exception e) {
    }

  }

}
