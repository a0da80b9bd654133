package unnamed;

/**
 * The id of this app build that the servers know it by.
 */
public class AppIdManager {
    private static final AppIdManager INSTANCE = new AppIdManager();

    public static AppIdManager getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return LoginConfig.getAppId();
    }
}
