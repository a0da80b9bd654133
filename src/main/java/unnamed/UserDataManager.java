package unnamed;

/**
 * The current user and their channel settings, as UserManager keeps them.
 */
public final class UserDataManager {
    private static final UserDataManager INSTANCE = new UserDataManager();

    private UserDataManager() {
    }

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getCurrentUser() {
        return UserManager.getInstance().getAccount();
    }

    public ChannelConfig getChannelConfig() {
        return UserManager.getInstance().getUserData();
    }
}
