/*
 * Asks "contents/dislike-reason" for the dislike reasons of one or more documents and stores them
 * per document id. Each addDocId call appends the id both to the docIds list and to a repeated
 * "docids" parameter. onResult then looks up every listed id in the answer's "result" object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeReasonRequest extends BaseRequest {

  ArrayList<String> docIds = new ArrayList<String>();
  ArrayList<String> reasons = null;
  HashMap<String, ArrayList> reasonsByDocId = null;

  public DislikeReasonRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("contents/dislike-reason");
    requestName = "dislike-reason";
  }

  /**
   * add a document whose dislike reasons are requested
   */
  public void addDocId(String docId, String pushId) {
    docIds.add(docId);
    request.addParam("docids", docId);
    if (!TextUtils.isEmpty(pushId)) {
      request.addParam("push_id", pushId);
    }
  }

  public ArrayList<String> getReasons(String docId) {
    return reasonsByDocId.get(docId);
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo != null) {
      JSONObject jResult = jo.optJSONObject("result");
      reasonsByDocId = new HashMap<String, ArrayList>();
      for (String docId : docIds) {
        // reasons is reset before each lookup, so a document absent from the answer maps to null
        // instead of to the previous document's list.
        reasons = null;
        parseReasons(jResult, docId);
        reasonsByDocId.put(docId, reasons);
      }

    }
  }

  private void parseReasons(JSONObject jObject, String docId) {
    if (jObject.has(docId)) {
      reasons = new ArrayList<String>();
      JSONArray jArray = jObject.optJSONArray(docId);
      for (int i = 0; i < jArray.length(); i++) {
        // optString turns each array entry into text, so non-string entries are kept as their
        // string form.
        String reason = jArray.optString(i);
        reasons.add(reason);
      }
    }
  }
}
