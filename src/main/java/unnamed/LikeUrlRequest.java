/*
 * Builds a like for an arbitrary URL with its title on "interact/like-url". setUrlParams is only
 * another name for setUrlAndTitle, and the answer is not read.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class LikeUrlRequest extends BaseRequest {
  public LikeUrlRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("interact/like-url");
    requestName = "like-url";
  }

  public void setUrlAndTitle(String url, String title) {
    // An empty url returns before any parameter is added, so neither url nor title is sent.
    if (TextUtils.isEmpty(url)) {
      return;
    }

    try {
      if (title != null) {
        title = URLEncoder.encode(title, "UTF-8");
        url = URLEncoder.encode(url, "UTF-8");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    request.addParam("url", url);
    request.addParam("title", title);
  }

  @Override
  protected void onResult(JSONObject jo) {

  }

  public void setUrlParams(String url, String title) {
    setUrlAndTitle(url, title);
  }
}
