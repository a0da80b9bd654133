package unnamed;

/**
 * Chooses the group and channel the home page shows next.
 */
public final class HomeChannelSelector {
    private static final HomeChannelSelector INSTANCE = new HomeChannelSelector();

    public static HomeChannelSelector getInstance() {
        return INSTANCE;
    }

    public void select(String groupFromId, String channelFromId) {
        ChannelState state = ChannelState.getInstance();
        state.currentGroupFromId = groupFromId;
        state.currentChannelFromId = channelFromId;
    }

    /** After a login the user's groups are new; the choice is made the same way on them. */
    public void selectAfterLogin(String groupFromId, String channelFromId) {
        select(groupFromId, channelFromId);
    }
}
