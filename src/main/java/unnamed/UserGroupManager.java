package unnamed;

/**
 * The channel groups the signed-in user owns, as the account's data store holds them.
 */
public final class UserGroupManager {
    private static final UserGroupManager INSTANCE = new UserGroupManager();

    private UserGroupManager() {
    }

    public static UserGroupManager getInstance() {
        return INSTANCE;
    }

    public int getGroupCount() {
        return AccountManager2.getInstance().getDataStore().getUserGroupsCount();
    }
}
