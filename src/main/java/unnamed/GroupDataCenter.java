package unnamed;

/**
 * Where the channel pages find the user's groups (the channel store of the current user).
 */
public class GroupDataCenter {
    private static final GroupDataCenter INSTANCE = new GroupDataCenter();

    /** The group the app shows now (as of the last getInstance()). */
    public String currentGroupId;
    public String currentGroupFromId;

    public static GroupDataCenter getInstance() {
        com.wellatro.news.HipuApplication app = com.wellatro.news.HipuApplication.getInstance();
        INSTANCE.currentGroupId = app.currentGroupId;
        INSTANCE.currentGroupFromId = app.currentGroupFromId;
        return INSTANCE;
    }

    public ChannelConfig getGroupStore() {
        return UserManager.getInstance().getChannelStore();
    }
}
