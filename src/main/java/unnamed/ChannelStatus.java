package unnamed;

import android.text.TextUtils;

/**
 * What the user has subscribed, asked by channel or group: a view on the user's channel config
 * (UserManager).
 */
public class ChannelStatus {

    private ChannelConfig config() {
        return UserManager.getInstance().getUserData();
    }

    public ChannelGroup getGroup(String id) {
        return config().getGroup(id);
    }

    /** The group with that name or from id. */
    public ChannelGroup findGroup(String nameOrFromId) {
        for (ChannelGroup group : config().getGroups()) {
            if (TextUtils.equals(nameOrFromId, group.name) || TextUtils.equals(nameOrFromId, group.fromId)) {
                return group;
            }
        }
        return null;
    }

    public Channel getChannelById(String id) {
        return config().getChannelById(id);
    }

    public Channel findChannel(String id) {
        return config().getChannelById(id);
    }

    public Channel getChannelByName(String name) {
        return config().getChannelByName(name);
    }

    public boolean isBooked(ChannelItem channel) {
        return channel != null && (config().isBooked(channel.id) || config().isBooked(channel.fromId));
    }

    public boolean isSubscribed(ChannelItem channel) {
        return isBooked(channel);
    }
}
