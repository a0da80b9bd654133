/*
 * Loads a page of comments for one document from "contents/comments". setCommentsParams fills in
 * the document, the page size and an optional cursor, and onResult splits the answer into hot
 * comments, the regular comment list and a total. Each list is parsed in its own try block, so a
 * missing or malformed "hot_comments" array leaves hotComments null without stopping the parse of
 * "total" and "comments".
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsRequest extends BaseRequest {
  ArrayList<Comment> comments = null;
  ArrayList<Comment> hotComments = null;
  /**
   * Starts at -1 before onResult runs; -1 is also the default passed to JsonUtils for a missing
   * total.
   */
  int total = -1;

  String docId = null;

  public CommentsRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("contents/comments");
    requestName = "get-comments";

  }

  public int getTotal() {
    return total;
  }

  /** The doc's comment count after this page (the answer's total); -1 when it had none. */
  public int getNewCommentCount() {
    return total;
  }

  public ArrayList<Comment> getComments() {
    return comments;
  }

  public ArrayList<Comment> getHotComments() {
    return hotComments;
  }

  public void setCommentsParams(String docId, String lastCommentId, int num) {
    request.addParam("docid", docId);
    request.addParam("count", num);

    this.docId = docId;

    if (!TextUtils.isEmpty(lastCommentId)) {
      request.addParam("last_comment_id", lastCommentId);
    }
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo == null) {
      return;
    }
    JSONArray jComments;
    try {
      jComments = jo.getJSONArray("hot_comments");
      hotComments = new ArrayList<Comment>();
      for (int i = 0; i < jComments.length(); i++) {
        Comment comment = Comment.parse(jComments.getJSONObject(i));
        // Entries for which Comment.parse returns null are dropped, so the list can be shorter
        // than the JSON array.
        if (comment != null) {
          hotComments.add(comment);
        }
      }
    } catch (JSONException e) {
    }

    total = JsonUtils.getJsonInt(jo, "total", -1);

    try {
      jComments = jo.getJSONArray("comments");
      comments = new ArrayList<Comment>(40);
      for (int i = 0; i < jComments.length(); i++) {
        // Same skipping of unparsable entries as for hot comments; a missing "comments" array
        // leaves comments null.
        Comment comment = Comment.parse(jComments.getJSONObject(i));
        if (comment != null) {
          comments.add(comment);
        }
      }
    } catch (JSONException e) {
    }
  }

}
