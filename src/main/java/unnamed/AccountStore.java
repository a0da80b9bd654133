/*
 * Keeps one shared account record in memory and mirrors it as a single JSON string under the
 * "account" key of the "account_store" preferences. getInstance builds the record once and fills
 * it from that string. Changes reach the preferences only through save(), which rewrites every
 * field at once; setBindState only changes the field until the next save. restoreAccount accepts
 * both snake_case and camelCase keys, so JSON written by save() and account JSON using the other
 * spelling can both be read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.data.HipuAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in account (a guest account until the user logs in), kept in the preferences: ids,
 * names, picture, login time, phone binding and favorite count.
 */
public class AccountStore {
    private static final String PREFS = "account_store";
    private static final String KEY_ACCOUNT = "account";
    private static AccountStore current;

    /**
     * -1 marks "no account read yet"; it stays so when nothing was saved or the saved JSON has no
     * id key.
     */
    public long userId = -1;
    public String username;
    public String nickname;
    public String avatarUrl;
    public String profileImage;
    /** 0 guest, 1 own account, 2 third-party account. */
    public int accountType;
    /** 0 guest, 1 logged in. */
    public int state;
    public long lastLoginTime = -1;
    public String cookie;
    private int bindState;
    private boolean weMedia;
    private int favoriteCount;

    /**
     * Creation and restore happen under the class lock, so concurrent first callers all get the
     * same restored record.
     */
    public static synchronized AccountStore getInstance() {
        if (current == null) {
            current = new AccountStore();
            // With nothing saved, getString yields null and restoreAccount returns at once,
            // leaving userId and lastLoginTime at -1.
            current.restoreAccount(prefs().getString(KEY_ACCOUNT, null));
        }
        return current;
    }

    public static AccountStore getCurrent() {
        return getInstance();
    }

    private static SharedPreferences prefs() {
        return HipuApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Another user signed in: the favorite count is counted again. */
    public static void onUserChanged() {
        // The count is reset and saved right away, so the old user's count is never restored for
        // the new one.
        getInstance().favoriteCount = 0;
        getInstance().save();
    }

    public static void onLoginSucceeded() {
        AccountStore account = getInstance();
        account.state = 1;
        account.lastLoginTime = System.currentTimeMillis();
        account.save();
    }

    /** Reads the account saved as JSON (saveAccount, save). */
    public void restoreAccount(String json) {
        // Empty or null input keeps every current field.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            // Each key falls back to its other spelling, then to the current value: {"userId":5}
            // gives 5, and an object with neither key keeps the previous id.
            userId = o.optLong("userid", o.optLong("userId", userId));
            username = o.optString("username", o.optString("userName", username));
            nickname = o.optString("nickname", o.optString("nickName", nickname));
            avatarUrl = o.optString("avatar", o.optString("profileUrl", avatarUrl));
            // Falls back to the avatar just read, so a record without "profile_image" shows the
            // same picture.
            profileImage = o.optString("profile_image", avatarUrl);
            accountType = o.optInt("account_type", o.optInt("accountType", accountType));
            // Without a "state" key the state follows the account type: type 2 gives 1, type 0
            // gives 0.
            state = o.optInt("state", accountType == 0 ? 0 : 1);
            lastLoginTime = o.optLong("last_login", lastLoginTime);
            bindState = o.optInt("bind_state", bindState);
            weMedia = o.optBoolean("wemedia", o.optBoolean("isWemedia", weMedia));
            favoriteCount = o.optInt("favorite_count", favoriteCount);
            cookie = o.optString("cookie", cookie);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveAccount(String json) {
        restoreAccount(json);
        save();
    }

    public void updateAccount(HipuAccount account, String cookie) {
        if (account == null) {
            return;
        }
        userId = account.userId;
        username = account.userName;
        nickname = account.nickName;
        avatarUrl = account.profileUrl;
        profileImage = account.profileUrl;
        accountType = account.accountType;
        weMedia = account.isWemedia;
        // Login time, bind state and favorite count are not part of the given account and keep
        // their values.
        state = account.accountType == 0 ? 0 : 1;
        this.cookie = cookie;
        save();
    }

    /** The user that just became current (a guest or a login) is the one the screens show. */
    public void updateAccount(UserInfo user) {
        userId = user.userId;
        username = user.username;
        nickname = user.nickname;
        // Prefers avatarUrl and falls back to profileUrl; the cookie is left unchanged.
        avatarUrl = user.avatarUrl != null ? user.avatarUrl : user.profileUrl;
        profileImage = avatarUrl;
        accountType = user.accountType;
        state = accountType == 0 ? 0 : 1;
        save();
    }

    public void save() {
        JSONObject o = new JSONObject();
        try {
            o.put("userid", userId);
            o.put("username", username);
            o.put("nickname", nickname);
            o.put("avatar", avatarUrl);
            o.put("profile_image", profileImage);
            o.put("account_type", accountType);
            o.put("state", state);
            o.put("last_login", lastLoginTime);
            o.put("bind_state", bindState);
            o.put("wemedia", weMedia);
            o.put("favorite_count", favoriteCount);
            o.put("cookie", cookie);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // org.json drops keys whose value is null, so a null name is simply absent and is restored
        // from the other spelling or the current value.
        prefs().edit().putString(KEY_ACCOUNT, o.toString()).apply();
    }

    /** 0: no phone bound. */
    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public boolean isWeMediaAccount() {
        return weMedia;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public void addFavorite() {
        // Each increment is saved at once.
        favoriteCount++;
        save();
    }
}
