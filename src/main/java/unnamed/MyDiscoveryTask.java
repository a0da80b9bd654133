/*
 * Requests "channel/my-themes" and turns each entry of the reply's "result" array into a
 * ThemeSubscribedChannel. The channels are kept in one list that the INewsListApi methods expose.
 * hasMore is always false and the refresh count is the number of channels parsed, so the list is a
 * single page.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.data.INewsListApi;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the themes the user subscribed to ("my discovery"); the reply's "result" holds them.
 */
public class MyDiscoveryTask extends BaseApiTask implements INewsListApi<ThemeSubscribedChannel> {
    private final List<ThemeSubscribedChannel> channels = new ArrayList<>();

    public MyDiscoveryTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("channel/my-themes");
        mApiName = "my-themes";
    }

    @Override
    public void parseResponseContent(JSONObject data) {
        // A null reply or a missing "result" leaves the list as it was.
        JSONArray array = data == null ? null : data.optJSONArray("result");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject gives null for an entry that is not an object. Entries that fromJson
            // turns into null are skipped, so the count can be below the array length.
            ThemeSubscribedChannel channel = ThemeSubscribedChannel.fromJson(array.optJSONObject(i));
            if (channel != null) {
                // Channels are appended and the list is never cleared in this class.
                channels.add(channel);
            }
        }
    }

    /**
     * Returns the held list itself, not a copy; getResultList returns the same list.
     */
    public List<ThemeSubscribedChannel> getChannelList() {
        return channels;
    }

    @Override
    public BaseApiTask getBaseApiTask() {
        return this;
    }

    @Override
    public int getChannelRefreshType() {
        return 0;
    }

    @Override
    public int getRefreshCount() {
        return channels.size();
    }

    @Override
    public int getOffset() {
        return -1;
    }

    @Override
    public List<ThemeSubscribedChannel> getResultList() {
        return channels;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
