/*
 * Searches the server's channels by keyword through "channel/search-channel" and collects the
 * matches as Channel objects. There are two parameter sets: a channel or topic search that sends
 * the keyword as "word", and a stock search that sends it as "stock_keyword". Each public search
 * method only delegates to one of them. Group id and group from-id are optional and sent only when
 * non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * use to search <code>Channel</code>s on the server by keyword
 */
public class SearchChannelsRequest extends BaseRequest {
  /**
   * Null until a parse succeeds; each answer then gets a fresh list.
   */
  LinkedList<Channel> channels = null;

  public SearchChannelsRequest(ApiResponseListener callback) {
    super(callback);
    request = new HttpRequest("channel/search-channel");
    requestName = "search-channel";
  }

  /**
   * get channels on successful
   *
   * @return a instance of <code>LinkedList<Channel></code>
   */
  public LinkedList<Channel> getChannels() {
    return channels;
  }

  public void setSearchParams(String keyword, String groupId, String groupFromId) {
    // The keyword is URL-encoded with the platform default charset before it is added.
    request.addParam("word", URLEncoder.encode(keyword));
    if (!TextUtils.isEmpty(groupId)) {
      request.addParam("group_id", groupId);
    }
    if (!TextUtils.isEmpty(groupFromId)) {
      request.addParam("group_fromid", groupFromId);
    }
  }

  public void setStockSearchParams(String keyword, String groupId, String groupFromId) {
    request.addParam("stock_keyword", URLEncoder.encode(keyword));
    if (!TextUtils.isEmpty(groupId)) {
      request.addParam("group_id", groupId);
    }
    if (!TextUtils.isEmpty(groupFromId)) {
      request.addParam("group_fromid", groupFromId);
    }
  }

  @Override
  protected void onResult(JSONObject jo) {
    if (jo == null) {
      return;
    }
    try {
      // getJSONArray throws on a missing key, so channels then stays null rather than becoming an
      // empty list.
      JSONArray jsonChannels = jo.getJSONArray("channels");
      if (jsonChannels != null) {
        channels = new LinkedList<Channel>();
        for (int i = 0; i < jsonChannels.length(); i++) {
          Channel channel = Channel.fromJson(jsonChannels.getJSONObject(i));
          // Entries that Channel.fromJson cannot turn into a Channel are skipped.
          if (channel == null) {
            continue;
          }
          channels.add(channel);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /** Searches channels (and topics) by keyword. */
  public void searchChannels(String keyword, String groupId, String groupFromId) {
    setSearchParams(keyword, groupId, groupFromId);
  }

  /**
   * Sends exactly the same parameters as searchChannels.
   */
  public void searchTopic(String keyword, String groupId, String groupFromId) {
    setSearchParams(keyword, groupId, groupFromId);
  }

  /** Searches stocks by keyword. */
  public void searchStocks(String keyword, String groupId, String groupFromId) {
    setStockSearchParams(keyword, groupId, groupFromId);
  }

  /**
   * Sends exactly the same parameters as searchStocks.
   */
  public void searchStock(String keyword, String groupId, String groupFromId) {
    setStockSearchParams(keyword, groupId, groupFromId);
  }
}
