/*
 * A process-wide singleton holding the current user's session state: account, cookie, channel
 * configuration, cached news lists, read and deleted doc ids, and the bottom tab bar. Most state
 * lives in public fields that other code reads and writes directly. It is saved through
 * FileStorage2 to files under StorageUtil.getBaseDir() and through the "cookie" SharedPreferences.
 * getUserData ties the channel configuration to the account's user id, and most methods near the
 * end only forward to getUserData, getAccount or findBottomTab. clearOldAccountData wipes the
 * stores and then replaces the singleton through reset.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class UserManager {
    private static final String TAG = UserManager.class.getSimpleName();
    public LinkedList<Channel> channelList;
    /**
     * Maps channel id to a weak reference, so an entry can go empty once nothing else holds the
     * channel; cacheChannel keeps it at 30 entries or fewer.
     */
    HashMap<String, WeakReference<Channel>> newsCache;


    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * object.
     */
    private static volatile UserManager instance = null;
    public HashMap<String, VisitedDoc> visitedDocs;
    public String userKey;
    public boolean refreshPending;
    public boolean isBestListLoaded = false;
    public boolean isHotListLoaded = false;
    public long lastUpdateTime = 0;
    public int pushNewCount = 0;
    public boolean hasNewPush = false;
    public boolean isNewsRefreshing = false;
    public BaseNewsList loaderTask = null;
    public ArrayList<NewsItem> bestNewsList = null;
    public LinkedList<Object> pendingEvents = null;
    public LinkedList<Channel> cachedChannels = null;
    public ArrayList<NewsItem> hotNewsList = null;
    /**
     * Doc ids the user removed; addDeletedDocId keeps this at 200 entries or fewer.
     */
    public HashSet<String> deletedDocIds = new HashSet<String>(200);
    public int selectedIndex = -1;
    public boolean isBestListDirty = false;
    public boolean isHotListDirty = false;
    /**
     * Raised by markVisited once the map passes 600 entries; the map is only emptied by the next
     * saveVisitedDocs.
     */
    private boolean isVisitedOverflow = false;
    public List<Channel> recommendChannels;
    public long serverTime;
    public boolean needsSync;
    public boolean pendingRefresh;
    public boolean pushReturnPending;
    public boolean titleDirty;
    public String pendingDocId;
    public int savedPosition;
    public int currentIndex = -1;
    // "now" handed to TimeUtil; 0 means the current time
    public long timeOffset;
    public long timeStyle;
    public long locale;
    public ListDataSource dataSource;
    public ListDataSource listDataSource;
    public ListDataSource lastDataSource;
    public ListDataSource currentDataSource;
    public BaseNewsList currentListContext;
    public BaseNewsList pendingList;
    public BaseNewsList feedList;
    public BaseNewsList currentArticleList;
    public HashMap<String, ScrollEntry> scrollCache = new HashMap<String, ScrollEntry>();
    /**
     * The constructor already reads visited docs from disk, so the first getInstance call does
     * file I/O.
     */
    private UserManager() {
        newsCache = new HashMap<>(30);
        channelList = new LinkedList<Channel>();
        loadVisitedDocs();
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * Swaps in a fresh instance, then makes it force-save its user data and run saveAll without
     * cleanup, which rewrites the stored files from the new object's state. A reference still held
     * to the old instance keeps the old state.
     */
    public static void reset() {
        synchronized (UserManager.class) {
            instance = new UserManager();
        }
        instance.saveUserDataNow();
        instance.saveAll(false);
    }


    public static void restoreAccount() {
        // force create instance to restore login info
        if (instance == null) {
            getInstance();
        }
        // Nulling the field makes getAccount read the account again through UserInfo.load, and the
        // cookie is read again from preferences.
        instance.account = null;
        UserInfo acc = instance.getAccount();
        instance.loadCookie();

        LogUtils.logDebug(TAG, "restore acvd:" + acc.userId);
        LogUtils.logDebug(TAG, "restore acnm:" + acc.nickname);

    }

    /**
     * Reloads the saved config and deleted ids, then drops the in-memory lists and lowers the
     * loaded flags so the lists are fetched again. Push counters come back from PrefsStore.
     */
    public void reloadCaches() {
        loadUserData();

        loadDeletedDocs();
        // loadDeletedDocs keeps the current set when the file is missing, so this only runs when
        // neither memory nor the file had a set.
        if (null == deletedDocIds) {
            deletedDocIds = new HashSet<String>(600);
        }

        isBestListLoaded = false;
        isHotListLoaded = false;

        cachedChannels = null;
        pendingEvents = null;
        hotNewsList = null;

        if (newsCache != null)
            newsCache.clear();
        channelList = new LinkedList<Channel>();
        pushNewCount = PrefsStore.getInt("push_new_count");
        hasNewPush = PrefsStore.getBoolean("has_new_push");
    }

    /**
     * With cleanup true the lists are nulled first, so saveBestNewsList and saveHotNewsList return
     * without writing. User data, deleted ids, push counters and visited ids are still written.
     */
    public void saveAll(boolean cleanup) {
        if (cleanup)
            clearNewsLists();
        saveAllToFile();
        saveDeletedDocs();
        PrefsStore.putInt("push_new_count", pushNewCount);
        PrefsStore.putBoolean("has_new_push", hasNewPush);
        saveVisitedDocs();
    }

    /**
     * Without force, an empty data string skips the write, so a blank config does not overwrite
     * the saved one. Only userId and data are copied into the object that is saved; other fields
     * of the live config are not written.
     */
    private void saveUserData(boolean force) {
        ChannelConfig userData = getUserData();
        if (!force) {
            if (TextUtils.isEmpty(userData.data))
                return;
        }

        ChannelConfig userCache = new ChannelConfig();
        userCache.userId = userData.userId;
        userCache.data = userData.data;
        FileStorage2.save(userCache, StorageUtil.getBaseDir() + "/userDatav3");
        userData.markDirty();

        LogUtils.logDebug(TAG, "save user data to file success");
    }

    /**
     * A ConcurrentModificationException raised during the write is swallowed, so the caller gets
     * no sign that the save did not finish.
     */
    public void saveUserDataNow() {
        try {
            saveUserData(true);
        } catch (ConcurrentModificationException e) {
            // do nothing

        }
    }

    public void saveUserDataIfNeeded() {
        try {
            saveUserData(false);
        } catch (ConcurrentModificationException e) {
            // do nothing
        }

    }


    // ensure logic Channels loaded
    // reload logic Channels if needed
    // return true if reloaded
    public boolean ensureChannelsLoaded(boolean force) {
        boolean reloaded = force;
        ChannelConfig userData = getUserData();
        if (userData == null)
            return false;

        // Without force, a reload happens only when the config has no channels or group g181 is
        // missing or empty; persistInitialChannels is called before the sync in both cases.
        if (!force) {
            if (getUserData().getChannelCount() < 1) {
                ChannelManager.getInstance().persistInitialChannels();
                reloaded = true;
            } else {
                final ChannelGroup channelGroup = getUserData().getGroup("g181");
                if (channelGroup == null || channelGroup.channels == null
                        || channelGroup.channels.size() < 1) {
                    ChannelManager.getInstance().persistInitialChannels();
                    reloaded = true;
                }
            }
        }

        // Every reload, forced or not, resets the retry counter before starting syncWithRetry.
        if (reloaded) {
            ChannelManager.getInstance().resetRetryCount();
            ChannelManager.getInstance().syncWithRetry();
        }
        return reloaded;
    }


    /**
     * channelList and newsCache are nulled too. cacheChannel and getCachedChannel handle a null
     * newsCache, but code using channelList directly gets null until reloadCaches creates a new
     * list.
     */
    private void clearNewsLists() {
        bestNewsList = null;
        hotNewsList = null;
        cachedChannels = null;

        channelList = null;
        newsCache = null;
        if (pendingEvents != null) {
            pendingEvents.clear();
        }
        pendingEvents = null;
    }


    ChannelConfig userData = null;
    UserInfo account = null;
    String cookie = null;

    public void setUserData(ChannelConfig data) {
        userData = data;
    }

    public ChannelConfig getUserData() {
        // Resolves the config for the account's user id. When getUserDataById returns null, which
        // only happens for a negative id, a new config for that id is made and installed.
        final UserInfo account = getInstance().getAccount();
        if (account == null)
            return null;

        ChannelConfig cu = getUserDataById(getInstance().account.userId);
        if (cu == null) {
            cu = new ChannelConfig();
            cu.userId = account.userId;
            getInstance().setUserData(cu);
        }
        return cu;
    }

    /**
     * Synchronized so lazy loading and replacement of userData do not interleave. The saved file
     * is loaded on first use, and a config belonging to another id is replaced by an empty one.
     * Example: the file holds user 5 and the account is user 7, so a fresh config with userId 7
     * comes back.
     */
    synchronized public ChannelConfig getUserDataById(long id) {
        if (id < 0)
            return null;

        if (userData == null)
            loadUserData();

        if (userData != null && id == userData.userId) {
            return userData;
        }

        userData = new ChannelConfig();
        userData.userId = id;
        return userData;
    }

    /**
     * Clears the per-user directory, the best list file and every in-memory list, then the
     * favorites, the feedback store and the push counters. Setting userData to null makes the next
     * getUserDataById reload from the userDatav3 file, which this method leaves in place.
     */
    public void clearBestList() {
        final String baseDir = String.valueOf(account.userId);
        StorageUtil.clearDir(baseDir);

        final String cacheFile = StorageUtil.getBaseDir() + "/bestNewsListv3";
        final File fileCache = new File(cacheFile);
        if (fileCache.exists()) {
            fileCache.delete();
        }

        if (bestNewsList != null) {
            bestNewsList.clear();
        }

        userData = null;

        if (channelList != null)    //清理内存中的频道
            channelList.clear();

        if (bestNewsList != null)   //清理内存中的bestlist
            bestNewsList.clear();

        if (pendingEvents != null)
            pendingEvents.clear();

        if (cachedChannels != null)
            cachedChannels.clear();

        if (hotNewsList != null)
            hotNewsList.clear();

        FavoriteDao.clearAll();//清理收藏
        FeedbackDao.clear();//清理反馈评论
        hasNewPush = false;
        pushNewCount = 0;
    }

    public void saveBestNewsList() {
        if (bestNewsList == null) {
            return;
        }
        if (isBestListDirty == false)
            return;

        // Writes only when the list exists and isBestListDirty is set, and the flag is cleared
        // after the write.
        final String cacheFile = StorageUtil.getBaseDir() + "/bestNewsListv3";
        FileStorage2.save(bestNewsList, cacheFile);
        isBestListDirty = false;
    }

    @SuppressWarnings("unchecked")
    public void loadBestNewsList() {
        final String cacheFile = StorageUtil.getBaseDir() + "/bestNewsListv3";
        Object json = FileStorage2.load(cacheFile);
        if (json != null) {
            try {
                // The unchecked cast only checks for ArrayList at run time; a file of another type
                // throws, which is swallowed and keeps the old list.
                bestNewsList = (ArrayList<NewsItem>) json;
            } catch (Exception e) {
            }
        }
    }

    public void saveHotNewsList() {
        if (hotNewsList == null) {
            return;
        }

        if (isHotListDirty == false)
            return;

        final String cacheFile = StorageUtil.getBaseDir() + "/hotNewsListv3";
        FileStorage2.save(hotNewsList, cacheFile);
        isHotListDirty = false;
    }


    @SuppressWarnings("unchecked")
    public void loadHotNewsList() {
        final String cacheFile = StorageUtil.getBaseDir() + "/hotNewsListv3";
        Object json = FileStorage2.load(cacheFile);
        if (json != null) {
            try {
                hotNewsList = (ArrayList<NewsItem>) json;
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (Exception e) {
            }
        }
    }

    /**
     * When the file is missing or holds another type, the current set is kept.
     */
    public void loadDeletedDocs() {
        final String cacheFile = StorageUtil.getBaseDir() + "/deletedDocListv3";
        Object json = FileStorage2.load(cacheFile);
        if (json != null) {
            try {
                deletedDocIds = (HashSet<String>) json;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public void saveDeletedDocs() {
        if (deletedDocIds == null)
            return;

        final String cacheFile = StorageUtil.getBaseDir() + "/deletedDocListv3";
        FileStorage2.save(deletedDocIds, cacheFile);
    }

    public void saveAllToFile() {
        // getUserData runs first so the config is loaded before saveUserDataIfNeeded reads it.
        getUserData(); // to ensure loaded
        saveBestNewsList();
        saveHotNewsList();
        saveUserDataIfNeeded();
        LogUtils.logDebug(TAG, "save user data to file success");

    }

    public void loadUserData() {
        LogUtils.logError("dana", "GlobalDataCache restore called once");
        final String cacheFile = StorageUtil.getBaseDir() + "/userDatav3";
        Object json = FileStorage2.load(cacheFile);
        try {
            if (json != null) {
                // A restored config gets init() before use. A failed cast or a missing file only
                // logs and leaves userData as it was.
                userData = (ChannelConfig) json;
                userData.init();
                LogUtils.logError(TAG, "restore user data from file success");
            } else
                LogUtils.logError(TAG, "restore user data from file failed");

        } catch (Exception e) {
            LogUtils.logError(TAG, "fall to user cache file not exist case");
        }
    }


    public void cacheChannel(Channel channel) {
        // Only channels with an id and at least one sub-item are cached.
        if (null == channel || TextUtils.isEmpty(channel.id)
                || null == channel.subItems
                || channel.subItems.size() < 1)
            return;

        // Locks on the singleton, the same lock getCachedChannel takes.
        synchronized (UserManager.instance) {
            if (newsCache == null) {
                newsCache = new HashMap<String, WeakReference<Channel>>(30);
            }

            // At 30 entries the whole map is cleared before the put, so the 31st channel leaves a
            // map of one entry.
            if (newsCache.size() > 29) { // clean out-of-date channels in a rough
                // way
                newsCache.clear();
            }
            newsCache.put(channel.id, new WeakReference<Channel>(channel));
        }

    }

    /**
     * Returns null when the id is empty, nothing was cached, or the channel was already garbage
     * collected.
     */
    public Channel getCachedChannel(String channelId) {
        if (TextUtils.isEmpty(channelId))
            return null;

        synchronized (UserManager.instance) {
            if (newsCache == null)
                return null;

            WeakReference<Channel> ref = newsCache.get(channelId);
            if (ref != null) {
                return ref.get();
            }
        }

        return null;
    }


    public Channel findChannel(String channelId) {
        Channel channel = getCachedChannel(channelId);
        // On a cache miss, the lookup falls back to the user config.
        if (channel == null) { // try to find
            ChannelConfig userData = getUserData();
            if (userData == null)
                return null;
            channel = userData.getChannelById(channelId);
        }

        return channel;
    }


    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        // Preferences are written only when the value changes, and each write also records the
        // current time as last_login.
        if (this.cookie == null || !this.cookie.equals(cookie)) {
            this.cookie = cookie;
            saveCookie();
        }
    }

    private void saveCookie() {
        SharedPreferences sharedPreferences = HipuApplication.getInstance().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("cookie", cookie);
        editor.putLong("last_login", new Date().getTime());
        editor.commit();
    }

    private void loadCookie() {
        SharedPreferences sharedPreferences = HipuApplication.getInstance().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        this.cookie = sharedPreferences.getString("cookie", null);
    }
    /**
     * The server clock minus the local clock in milliseconds, as stored by saveServerTime; 0 when
     * it was never set.
     */
    public long getDiffTime() {
        SharedPreferences sharedPreferences = HipuApplication.getInstance().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("diffTime", 0);
    }
    public void setDiffTime(long diff) {
        SharedPreferences sharedPreferences = HipuApplication.getInstance().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("diffTime", diff);
        editor.commit();
    }
    public UserInfo getAccount() {
        // Loads the stored account lazily and falls back to a new empty UserInfo, so the field
        // holds an object after this block.
        if (account == null) {
            synchronized (this) {
                account = UserInfo.load();
                if (null == account) {
                    account = new UserInfo();
                }
            }
        }
        return account;
    }

    public void setAccount(UserInfo account) {
        // Offline downloads stop before the switch. A null account installs an empty UserInfo and
        // is not passed to AccountStore.
        OfflineSettings.getInstance().stopDownloads();
        if (null == account) {
            this.account = new UserInfo();
        } else {
            this.account = account;
            AccountStore.getInstance().updateAccount(account);
        }
    }

    public void clearOldAccountData() {
        LogUtils.logError(TAG, "clearOldAccountData called");
        // The stored account and avatar file are removed while account still names the old user.
        // After the stores are cleared, reset installs a new singleton, so later changes to this
        // object are not seen through getInstance.
        UserInfo.clear();
        if (account != null && account.cacheKey != null) {
            String oldIconFileName = StorageUtil.getFilePath(account.cacheKey, 0);
            try {
                File file = new File(oldIconFileName);
                if (file.exists())
                    file.delete();
            } catch (Exception e) {

            }
        }
        account = null;

        if (bestNewsList != null) {
            bestNewsList.clear();
        }

        String cacheFile = StorageUtil.getBaseDir() + "/bestNewsListv3";

        File fileCache = new File(cacheFile);
        if (fileCache.exists()) {
            fileCache.delete();
        }
        // The file was just deleted; saveBestNewsList writes the cleared list back only when
        // isBestListDirty is set.
        saveBestNewsList();

        pushNewCount = 0;
        hasNewPush = false;

        isBestListLoaded = false;

        userData = null;

        FavoriteDao.clearAll();
        FeedbackDao.clear();
        PrefsStore.clear();

        MessageDataManager.clear();
        CursorHelper.clear();

        reset();
    }

    public void markDocDeleted(NewsItem newsItem) {
        if (newsItem != null) {
            addDeletedDocId(newsItem.docId);
        }
    }

    public void addDeletedDocId(String docId) {
        if (TextUtils.isEmpty(docId))
            return;

        if (deletedDocIds == null) {
            deletedDocIds = new HashSet<String>(200);
        }
        // With 200 ids present, the next add empties the set and leaves only the new id.
        if (deletedDocIds.size() > 199) { // too many, restart
            deletedDocIds.clear();
        }
        deletedDocIds.add(docId);
    }


    public boolean isVisited(String docId) {
        // visitedDocs is never null after construction, because loadVisitedDocs falls back to an
        // empty map.
        return visitedDocs.containsKey(docId);
    }

    public void markVisited(String docId, String style) {
        // Passing 600 entries only raises the flag; the map keeps growing until saveVisitedDocs
        // empties it. A repeat visit overwrites the stored style.
        if (!isVisitedOverflow && visitedDocs.size() > 600) // too many, restart
            isVisitedOverflow = true;
        if (visitedDocs.containsKey(docId)) {
            visitedDocs.get(docId).value = style;
        } else
            visitedDocs.put(docId, new VisitedDoc(style));
    }

    private void saveVisitedDocs() {
        // With the flag raised, the map is emptied before saving, so the file is rewritten empty
        // and the reading history starts over.
        if (isVisitedOverflow) {
            visitedDocs.clear();
            isVisitedOverflow = false;
        }
        final String cacheFile =
                StorageUtil.getBaseDir() + "/visitedDocsv3";
        FileStorage2.save(visitedDocs, cacheFile);
    }

    @SuppressWarnings("unchecked")
    private void loadVisitedDocs() {
        final String cacheFile =
                StorageUtil.getBaseDir() + "/visitedDocsv3";
        Object json = FileStorage2.load(cacheFile);
        if (json != null) {
            try {
                visitedDocs = (HashMap<String, VisitedDoc>)
                        json;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
        if (visitedDocs == null) {
            visitedDocs =
                    new HashMap<String, VisitedDoc>();
        }
    }

    /**
     * This and the next five methods only forward to getAccount or setAccount.
     */
    public UserInfo getCurrentUser() {
        return getAccount();
    }

    public UserInfo getUserInfo() {
        return getAccount();
    }

    public UserInfo getUser() {
        return getAccount();
    }

    public void setUser(UserInfo account) {
        setAccount(account);
    }

    public void setCurrentUser(UserInfo account) {
        setAccount(account);
    }

    public void setUserInfo(UserInfo account) {
        setAccount(account);
    }

    /**
     * Drops the stored user (prefs included) and installs the given one, or an empty one for null.
     */
    public void clearUser(UserInfo account) {
        UserInfo.clear();
        setAccount(account);
    }

    public void clearUserInfo() {
        clearOldAccountData();
    }

    /**
     * This and the next ten methods all return getUserData().
     */
    public ChannelConfig getChannelConfig() {
        return getUserData();
    }

    public ChannelConfig getChannelStore() {
        return getUserData();
    }

    public ChannelConfig getGroupManager() {
        return getUserData();
    }

    public ChannelConfig getMappedChannel() {
        return getUserData();
    }

    public ChannelConfig getGroupData() {
        return getUserData();
    }

    public ChannelConfig getChannelManager() {
        return getUserData();
    }

    public ChannelConfig getChannelGroup() {
        return getUserData();
    }

    public ChannelConfig getChannelGroupData() {
        return getUserData();
    }

    public ChannelConfig getChannelList() {
        return getUserData();
    }

    public ChannelConfig getGroups() {
        return getUserData();
    }

    public ChannelConfig getSubscriptions() {
        return getUserData();
    }

    public boolean refreshGroups(boolean force) {
        return ensureChannelsLoaded(force);
    }

    public boolean isRead(String docId) {
        return isVisited(docId);
    }

    public Channel getChannel(String channelId) {
        return findChannel(channelId);
    }

    public Channel getChannelById(String channelId) {
        return findChannel(channelId);
    }

    public String getSessionCookie() {
        return getCookie();
    }

    public void persist() {
        saveUserDataNow();
    }

    public void setNeedSync(boolean needsSync) {
        this.needsSync = needsSync;
    }

    public void setNeedRefresh(boolean refresh) {
        refreshPending = refresh;
    }

    public boolean isPushPending() {
        return hasNewPush;
    }

    /**
     * Keeps the server time and stores its distance from the local clock.
     */
    public void saveServerTime(long serverTime) {
        this.serverTime = serverTime;
        // Example: a server clock 1,000 ms ahead of the local one stores 1000, and a slower server
        // clock gives a negative value.
        setDiffTime(serverTime - System.currentTimeMillis());
    }

    /**
     * Answers true at most once per setNeedRefresh(true), clearing the flag as it does.
     */
    public boolean consumeRefreshFlag() {
        if (refreshPending) {
            refreshPending = false;
            return true;
        }

        return false;
    }

    // bottom bar tabs in display order; empty means the built-in default bar
    public List<ChannelInfo> bottomTabs = new ArrayList<ChannelInfo>();
    public BottomTabType initialTabType = BottomTabType.NONE;
    public boolean groupListDirty;
    public boolean loggedIn;
    /** Set once this run of the app registered a new account. */
    public boolean registered;

    public List<ChannelInfo> getBottomTabList() {
        // Returns the live list, so changes by callers change the bar itself.
        return bottomTabs;
    }

    public boolean isNewAppStyle() {
        // A non-empty tab list selects the new style; null or empty means the default bar.
        return bottomTabs != null && !bottomTabs.isEmpty();
    }

    public void setInitialTabType(BottomTabType type) {
        initialTabType = type;
    }

    /**
     * The first tab of the given type, or null when the bar has none.
     */
    public ChannelInfo findBottomTab(BottomTabType type) {
        if (bottomTabs == null)
            return null;
        for (ChannelInfo tab : bottomTabs) {
            // Null entries are skipped, and a disabled tab still matches.
            if (tab != null && tab.tabType == type)
                return tab;
        }
        return null;
    }

    public ChannelInfo findTab(BottomTabType type) {
        return findBottomTab(type);
    }

    public ChannelInfo getBottomTab(BottomTabType type) {
        return findBottomTab(type);
    }

    public ChannelInfo getChannelInfo(BottomTabType type) {
        return findBottomTab(type);
    }

    public boolean isTabEnabled(BottomTabType type) {
        ChannelInfo tab = findBottomTab(type);
        // A tab that exists but is disabled counts as off.
        return tab != null && tab.isEnabled();
    }

    public int getVisibleTabCount() {
        return getTabPosition(null);
    }

    /**
     * Index of the tab among the enabled tabs, -1 when it is not shown. A null type gives the
     * number of enabled tabs.
     */
    private int getTabPosition(BottomTabType type) {
        // Example with tabs HOME_PAGE enabled, VIDEO disabled and BOIL_POINT enabled: BOIL_POINT
        // gives 1, and VIDEO gives -1 because disabled tabs are skipped before the type check.
        // null gives 2.
        int index = 0;
        if (bottomTabs != null) {
            for (ChannelInfo tab : bottomTabs) {
                if (tab == null || !tab.isEnabled())
                    continue;
                if (type != null && tab.tabType == type)
                    return index;
                index++;
            }
        }
        return type == null ? index : -1;
    }

    public int getVideoTabPosition() {
        return getTabPosition(BottomTabType.VIDEO);
    }

    public int getBoilTabPosition() {
        return getTabPosition(BottomTabType.BOIL_POINT);
    }

    public int getBoilVideoTabPosition() {
        return getTabPosition(BottomTabType.BOIL_POINT_VIDEO);
    }

    public int getNewHeatTabPosition() {
        return getTabPosition(BottomTabType.NEW_HEAT);
    }

    public void setGroupListDirty(boolean dirty) {
        groupListDirty = dirty;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Drops the item from the cached lists and remembers its doc id as deleted.
     */
    public void removeItem(ColumnItem item) {
        if (item == null)
            return;
        // Removal relies on the lists' equals. The doc id is recorded as deleted even when neither
        // list held the item.
        if (bestNewsList != null)
            bestNewsList.remove(item);
        if (hotNewsList != null)
            hotNewsList.remove(item);
        markDocDeleted(item);
    }
    /** Whether the current user is a guest (no account of their own). */
    public boolean isGuest() {
        UserInfo info = getAccount();
        // getAccount falls back to an empty UserInfo, so a missing stored account is still judged
        // by UserInfo.isGuest.
        return info == null || info.isGuest();
    }

    public boolean isDocRead(String docId) {
        return isRead(docId);
    }
}
