package unnamed;

/**
 * Where the channel pages find the user's groups (the channel store of the current user).
 */
public class GroupDataCenter {
    private static final GroupDataCenter INSTANCE = new GroupDataCenter();

    public static GroupDataCenter getInstance() {
        return INSTANCE;
    }

    public ChannelConfig getGroupStore() {
        return UserManager.getInstance().getChannelStore();
    }
}
