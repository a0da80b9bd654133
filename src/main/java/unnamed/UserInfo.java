/*
 * Holds the signed-in account and moves it between JSON and the "user_info" preferences. fromJson
 * reads the server's fields. load adds the fields and bindings that only storage keeps, then
 * caches the result in a static copy. save writes every field back and makes the saving instance
 * that cached copy. The clear methods drop the cached copy (clear drops the stored text too), so
 * the next load reads storage again. Channel lookups go to UserManager's channel config rather
 * than to this object.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in account: ids, names, login tokens and the third-party bindings (keyed by platform id,
 * 0 is Sina Weibo). Kept as JSON in the "user_info" preferences.
 */
public class UserInfo extends UserAccount {
    private static final String PREFS = "user_info";
    private static final String KEY = "account";

    /** Creation and registration time of the last account loaded from the server, in ms. */
    public static long createTime = 0;
    public static long registerTime = 0;

    /**
     * The last account loaded or saved. While it is set, load returns it as it is, and save
     * replaces it with the saving instance.
     */
    private static UserInfo cached;

    public long uid = -1;
    /** The user id as an int; 0 when there is no user. */
    public int id;
    public String username;
    public String nickname;
    public String displayName;
    public String password;
    public String encryptedPassword;
    public String email = "";
    public String avatar;
    public String avatarUrl;
    public String profileUrl;
    public String utk;
    public String cacheKey;
    public String token;
    public String credits;
    /** 0 and 1: name and password, 2: guest, 6: Xiaomi. */
    public int loginType;
    public int type;
    public int status;
    public int loginState;
    public String selectedIndex;
    public String accessToken;
    public String tokenSecret;
    public String tokenJson;
    public String tokenExtra;
    public String expiresIn;
    public String expiresAt;
    public String sessionId;
    public String thirdPartyUid;
    /** Who issued the token, sent as token_from. */
    public int thirdPartyName;
    public String sourceType;
    public int collectionCount;
    private String shareToken;
    /**
     * Third-party logins keyed by platform id, one per platform. Adding one for a platform already
     * present replaces it.
     */
    private final Map<Integer, LoginInfoDraft> bindings = new HashMap<>();

    /** A third-party login as the platform hands it over, before the server has taken it. */
    public static class LoginInfoDraft {
        public int platformId;
        public int tokenFrom;
        public String userId;
        public String userName;
        public String sid;
        public String accountId;
        public String accessToken;
        public String expiresIn;
        public String expiresAt;
    }

    public static UserInfo getInstance() {
        return UserManager.getInstance().getAccount();
    }

    public static UserInfo fromJson(JSONObject json) {
        UserInfo user = new UserInfo();
        if (json == null) {
            return user;
        }
        // Falls back to "user_id" when "userid" is absent, and to -1 when both are absent.
        user.userId = json.optLong("userid", json.optLong("user_id", -1));
        user.uid = user.userId;
        // Only positive ids are kept: -1 or 0 gives 0, and 12345 gives 12345.
        user.id = user.userId > 0 ? (int) user.userId : 0;
        user.username = json.optString("username", null);
        user.nickname = json.optString("nickname", null);
        user.profileUrl = json.optString("profile_url", null);
        user.avatarUrl = user.profileUrl;
        user.utk = json.optString("utk", null);
        user.email = json.optString("email", "");
        user.accountType = json.optInt("account_type", user.accountType);
        user.status = json.optInt("status", 0);
        user.credits = json.optString("credits", null);
        user.collectionCount = json.optInt("collection_num", 0);
        // The server gives seconds, so 1600000000 becomes 1600000000000 ms. A zero or missing
        // value leaves both statics as they were.
        long created = json.optLong("create_time", 0) * 1000;
        if (created > 0) {
            createTime = created;
            registerTime = created;
        }
        return user;
    }

    /** The stored account, or an empty one when none is stored. */
    public static synchronized UserInfo load() {
        // Once cached, every call returns the same instance, so changes made to it are seen by all
        // callers.
        if (cached != null) {
            return cached;
        }
        String s = prefs().getString(KEY, null);
        if (TextUtils.isEmpty(s)) {
            // An empty account is not cached, so each call reads the preferences again until an
            // account is saved.
            return new UserInfo();
        }
        try {
            JSONObject jo = new JSONObject(s);
            UserInfo user = fromJson(jo);
            user.password = jo.optString("password", null);
            user.encryptedPassword = jo.optString("encrypted_password", null);
            user.loginType = jo.optInt("login_type", 0);
            user.type = jo.optInt("type", 0);
            user.accessToken = jo.optString("access_token", null);
            user.expiresAt = jo.optString("expires_at", null);
            user.shareToken = jo.optString("share_token", null);
            user.cacheKey = jo.optString("cache_key", null);
            user.avatar = jo.optString("avatar", null);
            // Keeps the profile URL that fromJson copied in when no avatar URL was stored.
            user.avatarUrl = jo.optString("avatar_url", user.avatarUrl);
            JSONObject b = jo.optJSONObject("bindings");
            if (b != null) {
                for (java.util.Iterator<String> it = b.keys(); it.hasNext(); ) {
                    String k = it.next();
                    JSONObject d = b.getJSONObject(k);
                    LoginInfoDraft draft = new LoginInfoDraft();
                    // The keys are the platform ids that save wrote with String.valueOf.
                    draft.platformId = Integer.parseInt(k);
                    draft.userId = d.optString("uid", null);
                    draft.userName = d.optString("name", null);
                    draft.accessToken = d.optString("token", null);
                    draft.expiresAt = d.optString("expires_at", null);
                    user.bindings.put(draft.platformId, draft);
                }
            }
            cached = user;
            return user;
        } catch (JSONException e) {
            // Unreadable text yields an empty, uncached account, the same as when nothing is
            // stored.
            return new UserInfo();
        }
    }

    public static synchronized void clear() {
        cached = null;
        // Unlike clearCache, this also removes the stored text, so load then returns an empty
        // account.
        prefs().edit().remove(KEY).apply();
    }

    /** Forgets the loaded copy, so the next load reads storage again. */
    public static synchronized void clearCache() {
        cached = null;
    }

    public static void resetCache() {
        clearCache();
    }

    public static void onUserChanged() {
        clearCache();
    }

    /** Drops every third-party binding of the current account. */
    public static void clearBinding() {
        UserInfo user = getInstance();
        // Acts on the account UserManager holds. The save writes it and makes it the cached copy.
        user.bindings.clear();
        user.save();
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, 0);
    }

    public synchronized void save() {
        // Runs first so that a cache key derived from the id is part of the written JSON.
        prepareForSave();
        JSONObject jo = new JSONObject();
        try {
            jo.put("userid", userId);
            jo.put("username", username);
            jo.put("nickname", nickname);
            jo.put("profile_url", profileUrl);
            jo.put("avatar_url", avatarUrl);
            jo.put("avatar", avatar);
            jo.put("utk", utk);
            jo.put("email", email);
            jo.put("account_type", accountType);
            jo.put("status", status);
            jo.put("credits", credits);
            // With Android's JSONObject, putting null removes the key, so null fields are left
            // out. load then reads them back as null through its optString defaults.
            jo.put("password", password);
            jo.put("encrypted_password", encryptedPassword);
            jo.put("login_type", loginType);
            jo.put("type", type);
            jo.put("access_token", accessToken);
            jo.put("expires_at", expiresAt);
            jo.put("share_token", shareToken);
            jo.put("cache_key", cacheKey);
            JSONObject b = new JSONObject();
            for (LoginInfoDraft d : bindings.values()) {
                JSONObject dj = new JSONObject();
                dj.put("uid", d.userId);
                dj.put("name", d.userName);
                dj.put("token", d.accessToken);
                dj.put("expires_at", d.expiresAt);
                // Only uid, name, token and expires_at of a binding are written, so the other
                // draft fields come back unset after load.
                b.put(String.valueOf(d.platformId), dj);
            }
            jo.put("bindings", b);
        } catch (JSONException e) {
            // When building the JSON fails, nothing is cached or written.
            return;
        }
        // This method locks only the instance, so it also takes the class lock that load and the
        // clear methods hold.
        synchronized (UserInfo.class) {
            cached = this;
        }
        // apply writes in the background; meanwhile the cached copy set above already serves load.
        prefs().edit().putString(KEY, jo.toString()).apply();
    }

    public void persist() {
        save();
    }

    /** Fills what a saved account needs: the cache key for its files. */
    public void prepareForSave() {
        // Id 42 gives "u42" and id 0 gives "u0". The no-user id -1 leaves the key null, and an
        // existing key is kept.
        if (cacheKey == null && userId >= 0) {
            cacheKey = "u" + userId;
        }
    }

    public void refresh() {
        UserInfo stored = load();
        // Copies only when storage holds a different object for the same user. Once this instance
        // has been saved, load returns it and nothing changes.
        if (stored != this && stored.userId == userId) {
            nickname = stored.nickname;
            profileUrl = stored.profileUrl;
            avatarUrl = stored.avatarUrl;
        }
    }

    public boolean isGuestAccount() {
        return isGuest();
    }

    public boolean isWemedia() {
        return accountType == 8;
    }

    public boolean isWemediaNameDisabled() {
        return !isWemedia();
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setLoginInfo(LoginInfoDraft draft) {
        if (draft != null) {
            bindings.put(draft.platformId, draft);
        }
    }

    public void addDraft(LoginInfoDraft draft) {
        setLoginInfo(draft);
    }

    /** The user's channel groups. */
    public java.util.List<ChannelGroup> getGroups() {
        ChannelConfig config = UserManager.getInstance().getUserData();
        return config == null ? null : config.getGroups();
    }

    /** All channels of the user's groups. */
    public java.util.List<Channel> getChannels() {
        java.util.List<ChannelGroup> groups = getGroups();
        // Null when there is no channel config. Groups whose channel list is null add nothing, and
        // the rest are joined in group order.
        if (groups == null) {
            return null;
        }
        java.util.List<Channel> channels = new java.util.ArrayList<>();
        for (ChannelGroup group : groups) {
            if (group.channels != null) {
                channels.addAll(group.channels);
            }
        }
        return channels;
    }

    /** Whether the user has the group with that id or from id. */
    public boolean hasGroup(String groupId, String fromId) {
        ChannelConfig config = UserManager.getInstance().getUserData();
        // True when either id finds a group in the config; false when there is no config.
        return config != null && (config.getGroup(groupId) != null || config.getGroup(fromId) != null);
    }

    public boolean isLoggedIn() {
        // Needs a positive id and an account that the inherited guest check does not flag.
        return userId > 0 && !isGuest();
    }

    public LoginInfoDraft getDraft(int platformId) {
        return bindings.get(platformId);
    }

    public Object getBoundSina(int platformId) {
        LoginInfoDraft d = bindings.get(platformId);
        // Gives the bound account's user id on that platform, or null when the platform has no
        // binding.
        return d == null ? null : d.userId;
    }

    public boolean isBound(int platformId) {
        LoginInfoDraft d = bindings.get(platformId);
        // A binding counts only when it has an access token; a binding with an empty token is not
        // bound.
        return d != null && !TextUtils.isEmpty(d.accessToken);
    }

    public boolean isBound() {
        return isBound(0);
    }

    public void clearBinding(int platformId) {
        // Changes memory only; the removal reaches storage on the next save.
        bindings.remove(platformId);
    }

    public void removeBinding(int platformId) {
        clearBinding(platformId);
    }
}
