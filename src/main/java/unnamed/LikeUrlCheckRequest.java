package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * <code>LikeUrlCheckRequest</code> sends a like for a url and reads the result code.
 */
public class LikeUrlCheckRequest extends HttpJsonTask {
  private static final String logTag = LikeUrlCheckRequest.class.getSimpleName();
  /**
   * -1 means no result: either nothing was sent, or the response had no "code".
   */
  private int likeCode = -1;

  public boolean likeUrl(String url, String title) {
    // An empty url sends nothing and returns false.
    if (TextUtils.isEmpty(url)) {
      return false;
    }

    try {
      // The url is always encoded; the title is encoded only when present.
      if (title != null) {
        title = URLEncoder.encode(title, "UTF-8");
      }
      url = URLEncoder.encode(url, "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
    }

    StringBuilder sb = new StringBuilder();
    sb.append(HttpRequest.getHost());
    sb.append("interact/like-url");

    sb.append("?url=").append(url);
    sb.append("&title=").append(title == null ? "" : title);
    // The full query string is built here, so this class never goes through HttpRequest
    // parameters.
    String fullUrl = sb.append("&version=020115").toString();
    LogUtils.logVerbose(logTag, "url:\n" + fullUrl);
    return execute(fullUrl);
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo == null) {
      return;
    }
    likeCode = jo.optInt("code", -1);
  }

  public int getLikeCode() {
    return likeCode;
  }
}
