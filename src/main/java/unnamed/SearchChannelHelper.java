package unnamed;

import android.app.Activity;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What a picked search suggestion does: it goes to the front of the search history (the file the
 * search page keeps), and a subscribed channel is opened on the home screen while another one opens
 * on its own page.
 */
public class SearchChannelHelper {
    public static final String KEY_ACTION_SOURCE = "actionSource";
    public static final String KEY_PENDING_CHANNEL_NAME = "lastPendingChannelName";

    /** Hears the values the caller hands back to the page it returns to. */
    public interface Callback {
        void onResult(String key, String value);
    }

    private static String historyFile(int searchType) {
        return StorageUtil.getDataDir() + (searchType == 1 ? "/saved_search_history" : "/saved_search_stock");
    }

    /** Puts the channel at the front of the history: 10 entries at most for search type 1, 20 else. */
    @SuppressWarnings("unchecked")
    public static void saveSearch(Channel channel, int searchType) {
        Object stored = null;
        try {
            stored = FileStorage2.readObject(historyFile(searchType));
        } catch (Exception e) {
            Logger2.logException(e);
        }
        List<Object> history = stored instanceof ArrayList ? (ArrayList<Object>) stored : new ArrayList<>();
        unnamed.Channel entry = new unnamed.Channel();
        entry.id = channel.id;
        entry.name = channel.name;
        entry.fromId = channel.fromId;
        entry.type = channel.type;
        for (Iterator<Object> it = history.iterator(); it.hasNext(); ) {
            Object old = it.next();
            if (old instanceof ChannelItem && entry.name != null && entry.name.equals(((ChannelItem) old).name)) {
                it.remove();
            }
        }
        history.add(0, entry);
        int maxSize = searchType == 1 ? 10 : 20;
        while (history.size() > maxSize) {
            history.remove(history.size() - 1);
        }
        FileStorage2.writeObject(history, historyFile(searchType));
    }

    public static void handleChannel(Channel channel, boolean showToast, Activity activity, String actionSource,
                                     Callback callback) {
        if (UserManager.getInstance().getChannelStore().getChannelByName(channel.name) != null) {
            if (showToast) {
                ToastUtil.showToast(R.string.search_channel_subscribed, true);
            }
            callback.onResult(KEY_PENDING_CHANNEL_NAME, channel.name);
            activity.finish();
            return;
        }
        callback.onResult(KEY_ACTION_SOURCE, actionSource);
        SingleNormalChannelPageActivity.launchNormalChannelActivity(activity,
                ChannelData.newBuilder().channel(channel).sourceType(3).build());
    }
}
