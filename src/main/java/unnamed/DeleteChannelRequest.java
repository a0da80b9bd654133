/*
 * Collects channel ids through addDeletedChannel and posts them to the channel delete endpoint,
 * tagged with the application's current group id as read at send time. The reply's
 * deleted_channels array becomes the id array that getDeletedChannelIds returns. That array stays
 * null until a reply carrying the key is parsed.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteChannelRequest extends BaseRequest
{
  private final String TAG = DeleteChannelRequest.class.getSimpleName();
  /**
   * Both objects live as long as the request. writeBody puts both keys again on each call,
   * replacing the earlier values, so a resend carries the same ids plus any added since.
   */
  JSONObject requestJson = new JSONObject();
  JSONArray deletedChannels = new JSONArray();
  String[] deletedChannelIds = null;

  public DeleteChannelRequest(RequestCallback paramRequestCallback)
  {
    super(paramRequestCallback);
    httpRequest = new HttpRequest("channel/delete");
    apiName = "delete-channel";
    httpRequest.setMethod("POST");
    sendBody = true;
    httpRequest.setHasBody(true);
  }

  public String[] getDeletedChannelIds()
  {
    return this.deletedChannelIds;
  }

  public void addDeletedChannel(String paramString)
  {
    this.deletedChannels.put(paramString);
  }

  @Override
  protected int writeBody(OutputStream ops)
      throws RequestException
  {
    try
    {
      this.requestJson.put("deleted_channels", this.deletedChannels);
      this.requestJson.put("group_id", HipuApplication.getInstance().currentGroupId);
    } catch (JSONException localJSONException) {
      localJSONException.printStackTrace();
      LogUtils.logError(TAG, "construct delete channel json request data failed.");
      // Returns 0 without writing, so no partial body goes out.
      return 0;
    }
    LogUtils.logVerbose(TAG, "Post content: \n" + this.requestJson.toString());

    return writeBytes(ops, this.requestJson.toString().getBytes());
  }

  @Override
  protected void parseResponse(JSONObject json)
  {
    if (json == null) {
      return;
    }
    if (json.has("deleted_channels")) {
      try {
        JSONArray array = json.getJSONArray("deleted_channels");
        this.deletedChannelIds = new String[array.length()];
        for (int i = 0; i < array.length(); i++)
          this.deletedChannelIds[i] = array.getString(i);
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        LogUtils.logDebug(TAG, "read deleted_channels failed");
      }
    }
  }


}
