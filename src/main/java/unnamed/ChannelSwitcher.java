package unnamed;

/**
 * Switches the home page to a channel of a group, through the group's registered pagers.
 */
public final class ChannelSwitcher {
    private static final ChannelSwitcher INSTANCE = new ChannelSwitcher();

    private ChannelSwitcher() {
    }

    public static ChannelSwitcher getInstance() {
        return INSTANCE;
    }

    public void switchToChannel(String groupFromId, String channelFromId) {
        ChannelResetManager.getInstance().resetChannel(groupFromId, channelFromId);
    }

    /** Makes the group the current one and brings its pagers back to their channel. */
    public void switchToGroup(String groupFromId) {
        ChannelState.getInstance().currentGroupFromId = groupFromId;
        ChannelResetManager.getInstance().notifyChannelSelected(groupFromId);
    }
}
