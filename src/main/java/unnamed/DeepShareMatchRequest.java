/*
 * Sends a signed POST to a caller-supplied URL with the current user and device details, then
 * reads the match flag, message and data object from the answer's "result". buildRequestBody must
 * run before the request is sent, because writeBody writes only the JSON string it stored and
 * sends an empty body while that string is null or empty. The request is also marked retryable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepShareMatchRequest extends BaseRequest {


  private boolean isMatch;
  private String userId;
  private String deepMessage;
  private String wuid;
  private String uid;
  private JSONObject data;
  WeakReference<Context> contextRef = null;
  private String requestBody = null;

  public DeepShareMatchRequest(String url, RequestCallback callback) {
    super(callback);
    request = new HttpRequest("");
    requestName = "match";
    request.setUrl(url);
    retryable = true;
    // Method and signing are each set both on the HttpRequest and in the matching inherited flag
    // (usePost, useSign), and the two are kept in step here.
    request.setMethod("POST");
    usePost = true;
    request.setSigned(true);
    useSign = true;
  }

  @Override
  protected int writeBody(OutputStream out) throws RequestException {
    int bytes = 0;

    if (!TextUtils.isEmpty(requestBody)) {
      // getBytes() encodes the JSON text with the platform default charset; the count from
      // writeBytes is returned, or 0 when nothing was written.
      bytes = writeBytes(out, requestBody.getBytes());
    }

    return bytes;
  }

  
  public void buildRequestBody() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userId", String.valueOf(UserManager.getInstance().getUserInfo().id));
      jsonObject.put("platform", "android");
      jsonObject.put("osVersion", Build.VERSION.RELEASE);
      jsonObject.put("deviceName", Build.MODEL);
      jsonObject.put("userIp", HipuApplication.getInstance().clientIp);
      // If any put throws, requestBody keeps its earlier value, so a failed first build leaves the
      // body empty.
      requestBody = jsonObject.toString();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onResult(JSONObject jo) {

    if (jo == null) {
      return;
    } else {
      Log.v("DeepShare API", jo.toString());
      try {

        JSONObject jResult = jo.optJSONObject("result");
        if (jResult != null) {
          data = jResult.optJSONObject("data");
          // Missing keys fall back to org.json defaults: false for isMatch and an empty string for
          // userId.
          isMatch = jResult.optBoolean("isMatch");
          userId = jResult.optString("userId");

          JSONObject jData = jResult.optJSONObject("data");
          if (jData != null) {
            wuid = jData.optString("wuid");
            deepMessage = jData.optString("deep_message");
            uid = jData.optString("uid");
          }
        }
      } catch (Exception e) {
        LogUtils.logError("DeepShare API", e.getMessage());
      }
    }
  }
    
  public boolean isMatch(){
    return isMatch;
  }
  public String getDeepMessage() {
    return deepMessage;
  }
  public JSONObject getData() {
    return data;
  }
}
