/*
 * Likes a document through "interact/like-news". Parameters come either from explicit values
 * (setLikeParams) or from a NewsItem (setLikeParamsFromDoc), and the updated "like" count is read
 * from the answer. Because the request is retryable, afterSend records its URL with DocStore as a
 * pending operation, the same way the dislike request does.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class LikeNewsRequest extends BaseRequest {

  int likeCount = 0;
  private String docId = null;


  public LikeNewsRequest(ApiResponseListener callback) {
    super(callback);
    request = new HttpRequest("interact/like-news");
    requestName = "like-news";
    retryable = true;
  }

  public int getLikeCount() {
    return likeCount;
  }

  public String getDocId() {
    return docId;
  }

  /**
   * @param type      sent as dtype only when it is 10
   */
  public void setLikeParams(String docId, String channelId, int type, int dataType,
                            boolean isDoc, String topicId, String logMeta, String impid) {
    this.docId = docId;

    request.addParam("docid", docId);
    if (!TextUtils.isEmpty(channelId)) {
      request.addParam("channel_id", channelId);
    }

    if (type == 10) {
      request.addParam("dtype", type);
    }
    request.addParam("data_type", dataType);
    request.addParam("in_content", isDoc);
    if (!TextUtils.isEmpty(topicId)) {
      request.addParam("topic_id", topicId);
    }
    // The log metadata goes under "log_meta" here, unlike the "meta" key used by the comment and
    // dislike requests.
    request.addParam("log_meta", logMeta);
    if (!TextUtils.isEmpty(impid)) {
      request.addParam("impid", impid);
    }
    request.addParam("itemid", docId);
  }

  public void setLikeParamsFromDoc(NewsItem article, String channelId,
                                   int dataType, boolean isDoc,
                                   String topicId) {
    this.docId = article.docId;

    request.addParam("docid", docId);
    if (!TextUtils.isEmpty(channelId)) {
      request.addParam("channel_id", channelId);
    }

    // An AmazingCommentBlock item is marked with dtype 10, matching setLikeParams, which sends
    // dtype only for type 10.
    if (article instanceof AmazingCommentBlock) {
      request.addParam("dtype", 10);
    }
    request.addParam("data_type", dataType);
    request.addParam("in_content", isDoc);
    if (!TextUtils.isEmpty(topicId)) {
      request.addParam("topic_id", topicId);
    }
    // Unlike setLikeParams, empty log metadata is left out instead of being sent.
    if (!TextUtils.isEmpty(article.logMeta)) {
      request.addParam("log_meta", article.logMeta);
    }
    if (!TextUtils.isEmpty(article.impressionId)) {
      request.addParam("impid", article.impressionId);
    }
    request.addParam("itemid", docId);
  }


  @Override
  protected void onResult(JSONObject jo) {
    if (jo != null) {
      // A null answer leaves likeCount at its previous value, which is 0 before any result.
      likeCount = JsonUtils.getJsonInt(jo, "like", 0);
    }
  }

  @Override
  protected void afterSend() {
    if (retryable) {
      DocStore.addPendingOperation("interact/like-news", request.getUrl(), null,
          false);
    }
  }
}
