package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.UserDataCache;

/**
 * Finds the user's channel group that holds a channel.
 */
public final class GroupLookup {
    private GroupLookup() {
    }

    /** The first of the user's groups with a channel of fromId {@code channelFromId}, or null. */
    public static Group findByChannelId(String channelFromId) {
        UserDataCache data = AccountManager2.getInstance().getGroupData();
        if (data == null || TextUtils.isEmpty(channelFromId)) {
            return null;
        }
        for (Group group : data.getUserGroups()) {
            for (Channel channel : group.channels) {
                if (channel != null && (channelFromId.equals(channel.fromId) || channelFromId.equals(channel.id))) {
                    return group;
                }
            }
        }
        return null;
    }
}
