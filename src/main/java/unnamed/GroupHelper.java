package unnamed;

import com.wellatro.news.data.Group;

/**
 * The group of a channel (see {@link GroupLookup}).
 */
public final class GroupHelper {
    private GroupHelper() {
    }

    public static Group getGroup(String channelFromId) {
        return GroupLookup.findByChannelId(channelFromId);
    }
}
