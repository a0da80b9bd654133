package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Tells whether a channel is the hot channel (it refreshes in its own way).
 */
public final class HotRefreshChecker {
    private static final HotRefreshChecker INSTANCE = new HotRefreshChecker();

    public static HotRefreshChecker getInstance() {
        return INSTANCE;
    }

    public boolean isHotChannel(String channelId) {
        return Channel.HOT_CHANNEL_ID.equalsIgnoreCase(channelId);
    }
}
