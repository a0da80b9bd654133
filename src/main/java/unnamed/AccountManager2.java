package unnamed;

import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.Banner;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.RecommendChannel;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the signed-in account and its data (groups and channels), the docs the user has read or
 * removed, the push state and a few values shared by the news lists.
 */
public class AccountManager2 {
    private static final String DISCOVERY_CACHE_FILE = "discovery_cards";
    /**
     * Oldest read ids are dropped beyond this many.
     */
    private static final int MAX_READ_DOCS = 1000;
    private static volatile AccountManager2 instance;

    private HipuAccount account;
    /** The account of the user who signed in on the login page (UserManager), while the saved one is a guest; one per user id. */
    private HipuAccount signedIn;
    private final UserDataCache userDataCache = new UserDataCache();
    private final Set<String> readDocIds = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Set<String> removedDocIds = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final List<Banner> profileBanners = new ArrayList<>();
    private RecommendChannel recommendChannel;
    private String pushDocId;
    private String lastPushDocId;
    private boolean openedFromPush;
    private boolean needPushRefresh;

    public String lastReadDocId;
    public String mLastReadDocId;
    public String currentDocId;
    public String o;
    public boolean newsPushReceived;
    public boolean loginStateChanged;
    public boolean hasCachedNews;
    public List<Card> cachedNewsList;
    public final List<Channel> hotChannels = new ArrayList<>();
    /**
     * Difference between local and server clock in millis.
     */
    public long timeOffset;
    /**
     * Format options the lists hand on to ClickUtil2 when they show a card's date.
     */
    public int serverTime;
    public int defaultDirection;
    public int referenceTime;
    public int timeReference;
    public int dateFormatOption;
    public int timeFormat;
    public int userInfo;
    public int userStatus;
    public int userId;
    public int isLogin;
    public int e;

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    public static AccountManager2 get() {
        return getInstance();
    }

    public static AccountManager2 l() {
        return getInstance();
    }

    /**
     * Keeps the latest discovery list in a file so loadCardsFromFile can show it next time.
     */
    public static void processCardList(List<Card> cards) {
        if (cards == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(discoveryCacheFile()))) {
            out.writeObject(new ArrayList<>(cards));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list saved by processCardList, or null when there is none.
     */
    @SuppressWarnings("unchecked")
    public static List<Card> loadCardsFromFile() {
        File file = discoveryCacheFile();
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (List<Card>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File discoveryCacheFile() {
        return new File(HipuApplication.getInstance().getCacheDir(), DISCOVERY_CACHE_FILE);
    }

    //region account

    /**
     * The saved account, loaded on first use, or the user who signed in on the login page over a saved guest one.
     */
    public synchronized HipuAccount getAccount() {
        if (account == null) {
            account = HipuAccount.loadFromPreferences();
        }
        UserInfo user = UserManager.getInstance().getCurrentUser();
        if (!account.isHgUser() || user == null || user.userId <= 0 || user.isGuest()) {
            return account;
        }
        if (signedIn == null || signedIn.userId != user.userId) {
            signedIn = new HipuAccount();
            signedIn.userId = user.userId;
            signedIn.accountType = user.accountType;
        }
        signedIn.userName = user.username;
        signedIn.nickName = user.nickname;
        signedIn.profileUrl = user.profileUrl;
        signedIn.utk = user.utk;
        return signedIn;
    }

    public HipuAccount getCurrentAccount() {
        return getAccount();
    }

    public HipuAccount currentAccount() {
        return getAccount();
    }

    public HipuAccount getUser() {
        return getAccount();
    }

    /**
     * Reads the account from the preferences again.
     */
    public synchronized void refresh() {
        account = HipuAccount.loadFromPreferences();
    }

    public boolean hasAccount() {
        HipuAccount current = getAccount();
        return current != null && current.userId >= 0;
    }

    public boolean isLoggedIn() {
        HipuAccount current = getAccount();
        return current != null && current.isLoggedIn();
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public AccountManager2 getLoginHelper() {
        return this;
    }

    public boolean checkLogin() {
        return isLoggedIn();
    }

    public String getCookie() {
        return AccountStore.getInstance().cookie;
    }

    //endregion

    //region user data (groups, channels, blacklist)

    /** The login's id and the groups it keeps (UserManager's channel store), read into the cache again whenever they changed. */
    private synchronized UserDataCache userData() {
        JSONArray groups = new JSONArray();
        try {
            for (ChannelGroup group : UserManager.getInstance().getChannelStore().getGroups()) {
                groups.put(group.toJson(true));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userDataCache.userid = UserManager.getInstance().getCurrentUser().userId;
        if (!groups.toString().equals(userDataCache.groupJson)) {
            userDataCache.groupJson = groups.toString();
            List<Group> list = new ArrayList<>();
            for (int i = 0; i < groups.length(); i++) {
                list.add(Group.fromJSON(groups.optJSONObject(i)));
            }
            userDataCache.getUserGroups().clear();
            userDataCache.setUserGroups(list);
        }
        return userDataCache;
    }

    public UserDataCache getUserDataCache() {
        return userData();
    }

    public UserDataCache getUserData() {
        return userData();
    }

    public UserDataCache getDataStore() {
        return userData();
    }

    public UserDataCache getGroupManager() {
        return userData();
    }

    public UserDataCache getGroupData() {
        return userData();
    }

    public UserDataCache getGroupCache() {
        return userData();
    }

    public UserDataCache getGroups() {
        return userData();
    }

    public UserDataCache getGroupProvider() {
        return userData();
    }

    public UserDataCache getChannelDataManager() {
        return userData();
    }

    public UserDataCache getChannelStore() {
        return userData();
    }

    public UserDataCache getAccountInfo() {
        return userData();
    }

    /**
     * True for the user's own wemedia channel (the "-994" channel of one of the user's groups).
     */
    public boolean isSelfChannel(Channel channel) {
        if (channel == null || TextUtils.isEmpty(channel.fromId)) {
            return false;
        }
        UserDataCache data = userData();
        for (Group group : data.getUserGroups()) {
            Channel own = data.getYidianhaoChannel(group.id);
            if (own != null && TextUtils.equals(own.fromId, channel.fromId)) {
                return true;
            }
        }
        return false;
    }

    public AccountManager2 getChannelStatus() {
        return this;
    }

    /**
     * Number of channels the user has booked, over all groups.
     */
    public int getCollectionCount() {
        int count = 0;
        for (Group group : userData().getUserGroups()) {
            count += group.channels.size();
        }
        return count;
    }

    public RecommendChannel getRecommendChannel() {
        return recommendChannel;
    }

    public AccountManager2 getBannerCache() {
        return this;
    }

    public AccountManager2 getConfig() {
        return this;
    }

    public void saveBanners(List<Banner> banners) {
        synchronized (profileBanners) {
            profileBanners.clear();
            if (banners != null) {
                profileBanners.addAll(banners);
            }
        }
    }

    public List<Banner> getProfileBanners() {
        synchronized (profileBanners) {
            return new ArrayList<>(profileBanners);
        }
    }

    //endregion

    //region read and removed docs

    /**
     * Records a doc as read; the channel is not needed to tell read docs apart.
     */
    public void markRead(String docId, String channelId) {
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        synchronized (readDocIds) {
            readDocIds.remove(docId);
            readDocIds.add(docId);
            if (readDocIds.size() > MAX_READ_DOCS) {
                String oldest = readDocIds.iterator().next();
                readDocIds.remove(oldest);
            }
        }
    }

    public void markDocRead(String docId, String channelId) {
        markRead(docId, channelId);
    }

    public void addReadDoc(String docId, String channelId) {
        markRead(docId, channelId);
    }

    public void recordDoc(String docId, String channelId) {
        markRead(docId, channelId);
    }

    public void recordDocument(String docId, String channelId) {
        markRead(docId, channelId);
    }

    public void onDocClicked(String docId, String channelId) {
        markRead(docId, channelId);
    }

    public boolean isRead(String docId) {
        return docId != null && readDocIds.contains(docId);
    }

    public boolean hasRead(String docId) {
        return isRead(docId);
    }

    public boolean isDocRead(String docId) {
        return isRead(docId);
    }

    public boolean contains(String docId) {
        return isRead(docId);
    }

    public boolean isNightMode(String docId) {
        return isRead(docId);
    }

    /**
     * The card stays hidden from later lists.
     */
    public void deleteDoc(Card card) {
        if (card != null && card.id != null) {
            removedDocIds.add(card.id);
        }
    }

    public boolean isCardVisible(Card card) {
        return card != null && (card.id == null || !removedDocIds.contains(card.id));
    }

    //endregion

    //region push

    public void setPushDocId(String docId) {
        pushDocId = docId;
    }

    public String getPushDocId() {
        return pushDocId;
    }

    public void setLastPushDocId(String docId) {
        lastPushDocId = docId;
    }

    public void setOpenedFromPush(boolean openedFromPush) {
        this.openedFromPush = openedFromPush;
    }

    public void setNeedPushRefresh(boolean needPushRefresh) {
        this.needPushRefresh = needPushRefresh;
    }

    public boolean hasPushRefresh() {
        return needPushRefresh;
    }

    //endregion

    /** The login token of the current account; null without one. */
    public String getToken() {
        HipuAccount account = getAccount();
        return account == null ? null : account.token;
    }
}
