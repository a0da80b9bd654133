/*
 * Posts to the channel create endpoint to subscribe the user to channels. It can subscribe to
 * existing channels by id, or to a new channel built from one keyword. The caller picks the mode
 * with setChannelIds or setWord, and the last call wins. Subscribe type and book position may also
 * be set. writeBody then builds the JSON body from those fields at send time, and the reply's
 * created_channels array is parsed into the Channel objects that getCreatedChannels returns.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateChannelRequest extends BaseRequest
{
  private static final String TAG = CreateChannelRequest.class.getSimpleName();
  String position = null;
  /**
   * Requested insert position. Any negative value, the default -1 included, is sent as 2.
   */
  int insertAt = -1;
  LinkedList<Channel> createdChannels = null;

  private String wordId;

  private String word;

  private String groupId = null;

  /**
   * Sent unchanged as created_channels only in BOTH mode, and only when non-null.
   */
  private JSONArray presetChannels;

  private String[] channelIds;

  /**
   * Defaults to 0 and is copied into every channel entry of the body.
   */
  private int bookPosition;

  private CreateMode mode = CreateMode.BY_CHANNEL;

  /** -1 books a stock channel, 1 any other. */
  private int subscribeType = 1;
  public CreateChannelRequest(RequestCallback paramRequestCallback)
  {
    super(paramRequestCallback);
    this.httpRequest = new HttpRequest("channel/create");
    this.apiName = "create-channel";
    this.httpRequest.setMethod("POST");
    this.httpRequest.setHasBody(true);
    setPostMode(true);
  }

  public LinkedList<Channel> getCreatedChannels()
  {
    return this.createdChannels;
  }

  public void setChannelIds(String[] channelIds, String position, String groupId, int insertAt)
  {
    this.channelIds = channelIds;
    this.mode = CreateMode.BY_CHANNEL;
    this.insertAt = insertAt;
    this.position = position;
    this.groupId = groupId;

    // count of booked channels, stored up to 3
    int subCnt = PrefsStore.getInt("book_chn_count");
    // Worked example: a stored 1 becomes 2 and is written back, and a stored 3 stays 3 and is
    // rewritten. A value above 3 is neither raised nor written. The count changes when the ids are
    // set, before any request is sent.
    if (subCnt < 3)
      ++subCnt;
    if (subCnt < 4)
       PrefsStore.putInt("book_chn_count", subCnt);
  }

  public void setWord(String word, String wordId, String position, String groupId, int insertAt)
  {
    this.word = word;
    this.wordId = wordId;
    this.position = position;
    this.groupId = groupId;
    this.insertAt = insertAt;
    // Switching to BY_WORD leaves channelIds in place, but writeBody reads only the fields that
    // belong to the current mode.
    this.mode = CreateMode.BY_WORD;
  }

  @Override
  protected int writeBody(OutputStream paramOutputStream)
    throws RequestException
  {
    JSONObject jsonObject = new JSONObject();
    String str;
    try {
      switch(mode) {
        case BY_CHANNEL:
          jsonObject.put("created_channels", buildChannelIds());
          break;
        case BY_WORD:
          jsonObject.put("created_channels", buildWordChannel());
          break;
        // BOTH passes presetChannels through as built elsewhere, and leaves created_channels out
        // when it is null.
        case BOTH:
          if (null != presetChannels)
          {
            jsonObject.put("created_channels", presetChannels);
          }
          break;
        default:
          break;
      }

      // subscribe_type is sent in every mode; position is added only when non-empty.
      jsonObject.put("subscribe_type", subscribeType);
      if (!TextUtils.isEmpty(position))
        jsonObject.put("position", position);
    } catch (JSONException e) {
      // A JSONException is only logged, so the body holds whatever keys were put before the
      // failure.
      e.printStackTrace();
    }
    str = jsonObject.toString();
    LogUtils.logVerbose("createchannelapi", "request:\n" + str);
    // Encoded with the platform default charset, which is UTF-8 on Android.
    return writeBytes(paramOutputStream, str.getBytes());
  }

  private JSONArray buildWordChannel()
  {
    // Produces a one-element array: a channel named after the word, with that word as its only
    // selected token. An empty word still yields the channel, with an empty selected_words list.
    // org.json's put removes a key given null, so a null word or word id leaves that key out.
    JSONArray wordChannels = new JSONArray();
    try
    {
      JSONObject wordChannel = new JSONObject();
      wordChannel.put("name", this.word);
      JSONArray wordArray = new JSONArray();
      if (!TextUtils.isEmpty(this.word)) {
        JSONObject wordJson = new JSONObject();
        wordJson.put("display", this.word);
        wordJson.put("type", "token");
        wordJson.put("word_id", this.wordId);
        wordArray.put(wordJson);
      }
      wordChannel.put("selected_words", wordArray);

      if (!TextUtils.isEmpty(groupId)) 
      {
         wordChannel.put("group_id", groupId);
      }
      
      // Example: insertAt -1 is sent as 2, and insertAt 0 is sent as 0.
      wordChannel.put("insert_at", this.insertAt<0?2:this.insertAt);
      wordChannel.put("book_position", bookPosition);

      wordChannels.put(wordChannel);
    } catch (JSONException e) {
      e.printStackTrace();
      LogUtils.logVerbose(TAG, "create word json for new channel failed");
    }
    return wordChannels;
  }

  private JSONArray buildChannelIds()
  {
    JSONArray channelIdsArray = new JSONArray();
    try {
      // Empty or null ids are skipped, so {"a", "", "b"} yields two entries. Each entry repeats
      // the same group, insert position and book position.
      for (int i = 0; i < this.channelIds.length; i++) {
        if (TextUtils.isEmpty(this.channelIds[i])) {
          continue;
        }
        JSONObject channelIdJson = new JSONObject();
        channelIdJson.put("channel_id", this.channelIds[i]);
        if (!TextUtils.isEmpty(groupId))
        {
           channelIdJson.put("group_id", groupId);
        }
        channelIdJson.put("insert_at", this.insertAt<0?2:this.insertAt);
        channelIdJson.put("book_position", bookPosition);
        channelIdsArray.put(channelIdJson);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      LogUtils.logVerbose(TAG, "build create channel json data failed");
    }
    return channelIdsArray;
  }

  @Override
  protected void parseResponse(JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    JSONArray localJSONArray = null;
    try {
      // A missing created_channels key throws before the list is created, so getCreatedChannels
      // keeps returning null.
      localJSONArray = paramJSONObject.getJSONArray("created_channels");
      int j;
      if (localJSONArray != null) {
        j = localJSONArray.length();
      } else {
        j = 0;
      }

      this.createdChannels = new LinkedList<Channel>();
      int i = 0;
      while (i<j) {
        createdChannels.add(Channel.fromJson((JSONObject)localJSONArray.get(i)));
        i++;
      }
    } catch (JSONException localJSONException1) {
      localJSONException1.printStackTrace();
      LogUtils.logDebug(TAG, "parse user channels failed");
    }
  }

  public void setSubscribeType(int subscribeType)
  {
    this.subscribeType = subscribeType;
  }

  public String getGroupId()
  {
    return this.groupId;
  }

  public void setBookPosition(int paramInt)
  {
    this.bookPosition = paramInt;
  }

  /**
   * Selects the body shape that writeBody produces. Only BOTH uses presetChannels.
   */
  enum CreateMode{
    BY_CHANNEL,
    BY_WORD,
    BOTH
  }




}
