package unnamed;

/**
 * Data shared between screens: the account, the channel groups and the news list the detail
 * page pages through.
 */
public class GlobalDataCache {
    private static GlobalDataCache instance;

    /** The list the detail page opened from; a list screen sets it before opening a document. */
    public BaseNewsList currentNewsList;
    private final GroupManager channelGroups = new GroupManager();

    public static synchronized GlobalDataCache getInstance() {
        if (instance == null) {
            instance = new GlobalDataCache();
        }
        return instance;
    }

    public UserAccount getAccount() {
        return UserDataManager.getInstance().getCurrentUser();
    }

    public GroupManager getChannelGroups() {
        return channelGroups;
    }
}
