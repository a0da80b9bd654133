package unnamed;

import android.text.TextUtils;

/**
 * The user's data as the screens reach it: account, cookie, subscribed channels and groups, read
 * and removed documents. It hands on to UserManager, ChannelManager and AccountStore.
 */
public class AppManager {
    private static AppManager instance;

    /** The time "how long ago" texts count back from (0: this device's clock). */
    public long timeReference;
    public long timeBase;
    public long timeFormatEnabled;
    /** The list the opened article or gallery came from, for moving to the next item. */
    public ListDataSource listDataSource;
    public ListDataSource listManager;
    public ListDataSource currentDataSource;
    public ListDataSource cachedDataSource;
    public String lastDocId;
    public int slideIndex;
    public boolean returnFromPush;
    public boolean newPushFlag;
    private final ChannelStatus channelStatus = new ChannelStatus();
    private final GroupManager groupManager = new GroupManager();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /** Starts over with fresh user data (after logout). */
    public static synchronized void resetInstance() {
        UserManager.reset();
        instance = new AppManager();
    }

    public AccountStore getAccount() {
        return AccountStore.getInstance();
    }

    public AccountStore getAccountStore() {
        return AccountStore.getInstance();
    }

    public void setAccount(UserInfo account) {
        UserManager.getInstance().setAccount(account);
    }

    /** Forgets the signed-in user's cached data. */
    public void clearAccount() {
        UserManager.getInstance().clearOldAccountData();
    }

    public String getCookie() {
        return UserManager.getInstance().getCookie();
    }

    public ChannelConfig getUserData() {
        return UserManager.getInstance().getUserData();
    }

    public ChannelStatus getChannelStatus() {
        return channelStatus;
    }

    public ChannelManager getChannelManager() {
        return ChannelManager.getInstance();
    }

    public GroupManager getGroupManager() {
        return groupManager;
    }

    /** The user's channel groups, looked up by index, from id or channel name. */
    public GroupManager getGroupInfo() {
        return groupManager;
    }

    public Channel getChannelById(String id) {
        return getUserData().getChannelById(id);
    }

    public void saveHomeChannel() {
        UserManager.getInstance().saveUserDataNow();
    }

    public void saveSpecialChannel() {
        UserManager.getInstance().saveUserDataNow();
    }

    public boolean isRead(String docId) {
        return !TextUtils.isEmpty(docId) && UserManager.getInstance().isVisited(docId);
    }

    public void markAsRead(String docId, String style) {
        if (!TextUtils.isEmpty(docId)) {
            UserManager.getInstance().markVisited(docId, style);
        }
    }

    public void recordViewedDoc(String docId, String source) {
        markAsRead(docId, source);
    }

    public void removeItem(NewsItem item) {
        UserManager.getInstance().markDocDeleted(item);
    }

    /** The id of this run of the app, sent with the reports. */
    public String getSessionId() {
        return com.wellatro.news.HipuApplication.getInstance().sessionId;
    }

    /** The user's channels, with their groups. */
    public ChannelConfig getChannelList() {
        return getUserData();
    }

    /** Asks the server for the user's groups again (force resets the retries). */
    public void refreshGroups(boolean force) {
        getChannelManager().fetchChannels(force);
    }
}
