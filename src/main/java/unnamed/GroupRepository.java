package unnamed;

import com.wellatro.news.data.Group;

/**
 * The group of a channel by the channel's fromId (see {@link GroupLookup}).
 */
public final class GroupRepository {
    private GroupRepository() {
    }

    public static Group getGroupByFromId(String channelFromId) {
        return GroupLookup.findByChannelId(channelFromId);
    }
}
