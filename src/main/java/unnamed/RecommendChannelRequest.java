/*
 * Fetches suggested channels from one of three endpoints chosen by type, adding optional filters
 * as query parameters. parseResponse keeps only the channels that parse and pass Channel.isValid.
 * After a reply is parsed, getChannels returns a list that may be empty, even when the reply had
 * no channels array.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendChannelRequest extends BaseRequest
{
  private static final String TAG = RecommendChannelRequest.class.getSimpleName();

  /**
   * Indexed by type, so types 0, 1 and 2 select these endpoints in order. Any other type makes the
   * constructor throw ArrayIndexOutOfBoundsException.
   */
  String[] endPointArray = { "channel/recommend-channel", "channel/most-popular-channel", "home/channel-for-weibo" };
  LinkedList<Channel> channels = null;

  private String keyword = null;

  private int type = 0;

  public RecommendChannelRequest(ApiResponseListener rc, int type)
  {
    super(rc);
    httpRequest = new HttpRequest(endPointArray[type]);
    // The endpoint path doubles as the API name.
    apiName = endPointArray[type];
  }

  public RecommendChannelRequest(ApiResponseListener paramRequestCallback, int type, String position, String groupId, String groupName, String channelId, String keyword)
  {
    this(paramRequestCallback, type);
    this.type = type;
    if (!TextUtils.isEmpty(groupId)) {
      httpRequest.addParam("group_id", groupId);
    }
    if (!TextUtils.isEmpty(groupName)) {
      // groupName is sent under group_fromid.
      httpRequest.addParam("group_fromid", groupName);
    }
    if (!TextUtils.isEmpty(channelId)) {
      httpRequest.addParam("channel_id", channelId);
    }
    // position is sent even when empty, while the other filters need non-empty text.
    if (position != null) {
      httpRequest.addParam("position", position);
    }
    if (!TextUtils.isEmpty(keyword))
    {
      httpRequest.addParam("keyword", keyword);
    }
  }

  public LinkedList<Channel> getChannels()
  {
    return this.channels;
  }

  public void setNum(int paramInt)
  {
    // setCount and setLimit both forward to this method, so all three set the same num parameter.
    httpRequest.addParam("num", paramInt);
  }

  @Override
  protected void parseResponse(JSONObject result)
  {
    // The list is replaced before parsing, so a reply that fails partway keeps the channels read
    // up to that point.
    this.channels = new LinkedList();
    try {
        JSONArray channels = result.getJSONArray("channels");
        for(int i = 0; i < channels.length(); i++) {
            Channel channel = Channel.fromJson(channels.getJSONObject(i));
            if(channel != null && Channel.isValid(channel)) {
                this.channels.add(channel);
            }
        }
    } catch (JSONException e)  {
        e.printStackTrace();
    }
  }
  /** How many channels to recommend. */
  public void setCount(int count)
  {
    setNum(count);
  }

  public void setLimit(int count)
  {
    setNum(count);
  }
}
