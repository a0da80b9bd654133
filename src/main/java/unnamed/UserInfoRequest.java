/*
 * Fetches the user's profile and channel groups from "user/get-info". It writes the profile fields
 * into the shared UserInfo from UserManager and saves it, then parses the raw "user_channels"
 * string into channel groups.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest {
  private static final String logTag = UserInfoRequest.class.getSimpleName();

  LinkedList<ChannelGroup> userChannels = null;
  String userChannelsJson;

  public UserInfoRequest(RequestCallback callback) {
    super(callback);
    request = new HttpRequest("user/get-info");
    requestName = "get-info";
  }

  /**
   * get user channels
   */
  public LinkedList<ChannelGroup> getUserChannals() {
    return userChannels;
  }

  /**
   * get user channels json
   */
  public String getUserChannalsJson() {
    return userChannelsJson;
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo == null) {
      return;
    }

    String avatar = JsonUtils.getJsonString(jo, "profile_url");
    UserInfo user = UserManager.getInstance().getUserInfo();
    user.profileUrl = avatar;
    // Missing keys become empty strings through optString and overwrite whatever the stored user
    // had.
    user.nickname = jo.optString("nickname");
    user.username = jo.optString("username");
    user.utk = jo.optString("utk");
    user.save();

    userChannelsJson = jo.optString("user_channels");
    userChannels = UserChannelParser.parse(userChannelsJson);

    if (userChannels != null) {
      // The GROUP_LIST throttle is marked as run only when the channel string parsed to a non-null
      // list.
      RefreshThrottle.markRun(RefreshThrottle.Task.GROUP_LIST);
    }
  }
}
