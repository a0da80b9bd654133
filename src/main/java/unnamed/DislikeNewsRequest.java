/*
 * Reports that the user dislikes a document through "interact/dislike-news". After sending, it
 * records the call's URL with DocStore as a pending operation whenever the request is retryable,
 * which the constructor sets.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class DislikeNewsRequest extends BaseRequest {

  String docId = null;


  public DislikeNewsRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/dislike-news");
    requestName = "dislike-news";
    retryable = true;
  }

  public String getDocId() {
    return docId;
  }

  public void dislikeNews(String docId, String channelId, int dataType, int reason,
                          boolean isDoc, String topicId, String logMeta, String impressionId) {
    this.docId = docId;

    request.addParam("docid", docId);
    if (!TextUtils.isEmpty(channelId)) {
      request.addParam("channel_id", channelId);
    }

    request.addParam("data_type", dataType);
    // -1 stands for no reason, and the parameter is then omitted.
    if (reason != -1) {
      request.addParam("reason", reason);
    }
    // in_content is always sent, true or false, unlike the optional channel, topic and impression
    // parameters.
    request.addParam("in_content", isDoc);

    if (!TextUtils.isEmpty(topicId)) {
      request.addParam("topic_id", topicId);
    }

    request.addParam("meta", logMeta);
    if (!TextUtils.isEmpty(impressionId)) {
      request.addParam("impid", impressionId);
    }
    request.addParam("itemid", docId);

  }

  @Override
  protected void onResult(JSONObject jo) {
  }

  @Override
  protected void afterSend() {
    // retryable is set true in the constructor, so the URL is stored unless the flag is cleared
    // before afterSend runs.
    if (retryable) {
      DocStore.addPendingOperation("interact/dislike-news", request.getUrl(), null,
          false);
    }
  }
}
