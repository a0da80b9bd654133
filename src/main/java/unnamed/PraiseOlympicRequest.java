/*
 * Sends a GET to "interact/praise-olympic" for the document passed to the constructor, so no
 * further setup is needed before sending.
 */
package unnamed;

import org.json.JSONObject;

public class PraiseOlympicRequest extends BaseRequest {

  public PraiseOlympicRequest(ApiResponseListener callback, String docId) {
    super(callback);

    requestName = "praise-olympic";
    request = new HttpRequest("interact/praise-olympic");
    request.setMethod("GET");
    request.addParam("docid", docId);
  }

  @Override
  protected void onResult(JSONObject jo) {
    try {
      jo.optInt("up");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
