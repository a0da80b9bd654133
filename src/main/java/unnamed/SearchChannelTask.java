/*
 * Sends a channel search request by word, language, country and type, and collects the channels
 * found. The constructor fixes the endpoint and the API name. search() only adds the parameters,
 * and parseResponseContent() fills the list that getChannels() later returns.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches channels by a word (in the user's language and country, optionally of one type); the
 * matches are in getChannels once the task finished.
 */
public class SearchChannelTask extends ApiTask {
    /**
     * The list is never cleared, so parsing a second response appends to the first one's channels.
     */
    private final List<Channel> channels = new ArrayList<>();

    public SearchChannelTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("channel/search-channel");
        mApiName = "search-channel";
    }

    /**
     * Only records the four parameters on the request; this method does not send it.
     */
    public void search(String word, String language, String country, String type) {
        mApiRequest.addParam("word", word);
        mApiRequest.addParam("lang", language);
        mApiRequest.addParam("country", country);
        mApiRequest.addParam("type", type);
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        // A null body or a missing "channels" array leaves the list empty. Entries that
        // Channel.fromJSON() turns into null are skipped, so the count can be lower than the
        // array's length.
        JSONArray result = json == null ? null : json.optJSONArray("channels");
        for (int i = 0; result != null && i < result.length(); i++) {
            Channel channel = Channel.fromJSON(result.optJSONObject(i));
            if (channel != null) {
                channels.add(channel);
            }
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
