package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Whether the home page is on its popular (recommended) channel; the home tip is shown only away
 * from it.
 */
public final class ChannelPopularConfig {
    private static final ChannelPopularConfig INSTANCE = new ChannelPopularConfig();
    private boolean popular;

    private ChannelPopularConfig() {
    }

    public static ChannelPopularConfig getInstance() {
        return INSTANCE;
    }

    public void setPopularFlag(boolean popular) {
        this.popular = popular;
    }

    public boolean isEnabled() {
        return popular;
    }

    /** The channel is the popular channel of the home group. */
    public static boolean isGroupMatched(String channelId, String groupId) {
        return Channel.POPULAR_CHANNEL_ID.equalsIgnoreCase(channelId);
    }
}
