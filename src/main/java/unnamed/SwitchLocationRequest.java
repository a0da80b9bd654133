/*
 * Tells "user/switch-location" to move the user to a city channel or to freeze one, and records on
 * the application singleton when this was asked for. switchLocation also flags a pending switch
 * with the city id, while freezeChannel only updates the time. The answer is not read.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class SwitchLocationRequest extends BaseRequest {
  private final String logTag = SwitchLocationRequest.class.getSimpleName();
  public SwitchLocationRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("user/switch-location");
    requestName = "switch-location";
  }

  @Override
  protected void onResult(JSONObject jo) {

  }

  /**
   * switch user location
   */
  public void switchLocation(final String cityId, String cityName, final String fromId, final boolean group_fromid_popup) {
    request.addParam("channel_id", cityId);
    request.addParam("fromid", fromId);
    if (group_fromid_popup){
      request.addParam("position", "popup");
    }

    try {
      // If encoding throws, the location is sent as an empty string instead.
      String encodedLocation = URLEncoder.encode(cityName, "UTF-8");
      request.addParam("location", encodedLocation);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      request.addParam("location", "");
    }
    // These fields are set when the parameters are built, before the request is sent or answered.
    HipuApplication.getInstance().switchLocalPending = true;
    HipuApplication.getInstance().switchLocalFromId = cityId;
    HipuApplication.getInstance().locationSwitchTime = System.currentTimeMillis();
  }

  public void freezeChannel(final String cityId) {
    request.addParam("channel_id", cityId);
    request.addParam("freeze", true);
    request.addParam("position", "popup");
    HipuApplication.getInstance().locationSwitchTime = System.currentTimeMillis();
  }
}
