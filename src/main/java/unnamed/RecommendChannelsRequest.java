/*
 * Asks "channel/recommend-channel" for three channels to recommend when a keyword search found
 * none, and keeps the parsed Channel list. The inherited cached flag is set. onResult clears the
 * list first, so getChannels holds only the latest answer, which is empty for a null or
 * channel-less one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendChannelsRequest extends BaseRequest {
  private static String logTag = RecommendChannelsRequest.class.getSimpleName();
  /**
   * The list is created once and reused, so a reference taken from getChannels also sees later
   * results.
   */
  private List<Channel> channels = new ArrayList<Channel>();

  public RecommendChannelsRequest(ApiResponseListener callback) {
    super(callback);
    request = new HttpRequest("channel/recommend-channel");
    requestName = "recommend-channel";

    cached = true;
  }

  public void setSearchKeyword(String searchKeyword) {
    request.addParam("keyword", searchKeyword);
    request.addParam("position", "empty_search");
    request.addParam("num", 3);
  }

  public List<Channel> getChannels() {
    return channels;
  }

  @Override
  protected void onResult(JSONObject jo) {
    channels.clear();

    if (jo != null) {
      try {
        JSONArray jArray = jo.optJSONArray("channels");
        if (jArray != null && jArray.length() > 0) {
          int length = jArray.length();
          for (int i = 0; i < length; i++) {
            JSONObject jb = jArray.getJSONObject(i);
            // Null entries and entries Channel.fromJson cannot turn into a Channel are skipped; a
            // JSONException ends the loop and keeps the channels parsed so far.
            if (jb != null) {
              Channel channel = Channel.fromJson(jb);
              if (channel != null) {
                channels.add(channel);
              }
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
        LogUtils.logWarn(logTag, "parse get recommend channel list"
            + " (when can't find channel with specific keyword) json result failed");
      }
    }
  }
}
