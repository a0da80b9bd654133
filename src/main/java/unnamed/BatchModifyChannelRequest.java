/*
 * Builds and sends one POST to the channel batch-modify endpoint that adds and removes channels in
 * a group, then reads back what the server created and deleted. Call setChannels or setParams
 * before the request is sent. The JSON body is built there once and kept as a string, and
 * writeBody later copies that string out unchanged. parseResponse fills the created and deleted
 * lists that the getters and their aliases return. Those lists stay null until a reply carrying
 * the matching key has been parsed.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchModifyChannelRequest extends BaseRequest
{
  private static final String TAG = CreateChannelRequest.class
      .getSimpleName();
  String groupName = null;
  LinkedList<Channel> createdChannels = null;
  LinkedList<String> deletedChannels = null;
  private String groupId = null;
  /**
   * Serialized body. It stays null if setChannels returned early or JSON building threw, and in
   * that case writeBody sends nothing.
   */
  private String requestBody = null;

  public BatchModifyChannelRequest(ApiResponseListener callback) {
    super(callback);
    httpRequest = new HttpRequest("channel/batch-modify");
    apiName = "create-delete-channel";
    httpRequest.setMethod("POST");
    httpRequest.setHasBody(true);
    sendBody = true;
  }

  public LinkedList<Channel> getCreatedChannels()
  {
    return this.createdChannels;
  }

  public LinkedList<String> getDeletedChannels()
  {
    return this.deletedChannels;
  }

  public void setChannels(List<Channel> createdChannels, List<Channel> deletedChannels, String groupName, String groupId)
  {
    // Only when both lists are null does the method return early, and any earlier body then stays
    // in place. Two empty lists still get past this check and produce the body "{}".
    if ((createdChannels == null) && (deletedChannels == null)) {
      return;
    }

    this.groupName = groupName;
    this.groupId = groupId;

    // A null or empty groupId falls back to the application's current group id, and that id is
    // stamped on each channel entry built below.
    if (TextUtils.isEmpty(this.groupId)) {
      this.groupId = HipuApplication.getInstance().currentGroupId;
    }
    JSONObject json = null;
    try
    {
      json = new JSONObject();
      JSONArray createdArray = null;
      JSONArray deletedArray = null;
      if ((createdChannels != null) && (createdChannels.size() > 0)) {
        createdArray = buildChannelArray(createdChannels, true);
        // buildChannelArray returns null when anything in it throws, so the key is left out rather
        // than sent half built. An array with no usable entries is still sent, for example
        // "deleted_channels": [] when every deleted channel lacks an id.
        if (createdArray != null) {
          json.put("created_channels", createdArray);
        }
      }
      if ((deletedChannels != null) && (deletedChannels.size() > 0)) {
        deletedArray = buildChannelArray(deletedChannels, false);
        if (deletedArray != null) {
          json.put("deleted_channels", deletedArray);
        }
      }

      this.requestBody = json.toString();
    } catch (JSONException e) {
    }
    // Logged at error level on every call that gets past the null check, including when the body
    // stayed null.
    LogUtils.logError(TAG, "full req body: \n" + this.requestBody);
  }

  // Channels without an id are only sent when creating, by name
  private JSONArray buildChannelArray(List<Channel> channels, boolean createOrDelete)
  {
    JSONArray channelArray = null;
    if ((channels == null) || (channels.size() < 1)) {
      return null;
    }
    try
    {
      channelArray = new JSONArray();
      for (Channel c : channels) {
        if (c == null) {
          continue;
        }
        JSONObject channelJson = new JSONObject();
        if (TextUtils.isEmpty(c.id)) {
          if (!createOrDelete)
          {
            continue;
          }

          channelJson.put("name", c.name);
        }
        else {
          channelJson.put("channel_id", c.id);
        }
        // Every entry carries the group id fixed in setChannels, so all entries in one request
        // share a single group.
        channelJson.put("group_id", this.groupId);

        channelArray.put(channelJson);
      }
    }
    catch (Exception e) {
      // A failure on any one channel drops the whole array, not just that entry.
      channelArray = null;
    }
    return channelArray;
  }

  @Override
  protected void parseResponse(JSONObject json)
  {
    if (json == null) {
      return;
    }
    JSONArray createdArray = null;
    int createdCount;
    try {
      // getJSONArray throws when the key is missing or is not an array. createdChannels then keeps
      // its previous value (null on a fresh request), and the deleted list below is still read
      // because it has its own try.
      createdArray = json.getJSONArray("created_channels");
      createdCount = createdArray != null ? createdArray.length() : 0;
      this.createdChannels = new LinkedList();
      for (int i = 0; i < createdCount; i++) {
        Channel c = Channel.fromJson((JSONObject)createdArray.get(i));
        this.createdChannels.add(c);
      }
    }
    catch (JSONException e) {
      e.printStackTrace();
      LogUtils.logDebug(TAG, "parse user channels failed");
    }

    try
    {
      JSONArray deletedArray = json.getJSONArray("deleted_channels");
      // The list is created only once the array is found, so a reply without deleted_channels
      // leaves getDeletedChannels returning null.
      this.deletedChannels = new LinkedList();
      for (int i = 0; i < deletedArray.length(); i++) {
        JSONObject deletedChannelJson = (JSONObject)deletedArray
            .get(i);
        if (deletedChannelJson == null) {
          continue;
        }
        // optString gives "" for an entry without channel_id, so the list can hold empty strings.
        this.deletedChannels.add(deletedChannelJson
            .optString("channel_id"));
      }
    }
    catch (JSONException e) {
    }
  }

  @Override
  protected int writeBody(OutputStream out)
      throws RequestException
  {
    // Sends the body prepared by setChannels, encoded with the platform default charset (UTF-8 on
    // Android). Without a body, nothing is written and 0 is returned.
    return !TextUtils.isEmpty(this.requestBody) ? writeBytes(out, this.requestBody.getBytes()) : 0;
  }

  /**
   * Alias of getCreatedChannels, returning the same list.
   */
  public LinkedList<Channel> getAddedChannels()
  {
    return getCreatedChannels();
  }

  public LinkedList<String> getDeletedChannelIds()
  {
    return getDeletedChannels();
  }

  /** The same as setChannels, for the editor's channel items. */
  public void setParams(List<ChannelItem> created, List<ChannelItem> deleted, String groupName, String groupId)
  {
    setChannels(toChannels(created), toChannels(deleted), groupName, groupId);
  }

  /**
   * A null list stays null, so setChannels can still tell a missing list from an empty one. Items
   * that already are Channel objects are reused, and the rest are converted through toChannel.
   */
  private static List<Channel> toChannels(List<ChannelItem> items)
  {
    if (items == null)
      return null;
    List<Channel> channels = new java.util.ArrayList<Channel>();
    for (ChannelItem item : items)
      channels.add(item instanceof Channel ? (Channel) item : item.toChannel());
    return channels;
  }
}
