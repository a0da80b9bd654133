/*
 * Singleton that keeps the signed-in user in the private SharedPreferences file "reader_account".
 * Every getter reads the file again, with "" as the default, so nothing is cached in fields.
 * setLogin tells the callbacks before and after it writes, and logout runs through setLogin with
 * empty values and then wipes the file. sign and updateExtInfo read the token and extras from the
 * same store, and several getters are other names for the same value.
 */
package com.torbedor.iReader.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's signed-in user: name, token and profile extras, kept in SharedPreferences.
 * Listeners hear about every change of user.
 */
public class Account {
    private static final String PREFS = "reader_account";
    private static Account sInstance;

    private final List<IAccountChangeCallback> mCallbacks = new ArrayList<IAccountChangeCallback>();

    /**
     * Created on first use; synchronized so two threads cannot each create one.
     */
    public static synchronized Account getInstance() {
        if (sInstance == null) {
            sInstance = new Account();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return prefs().getString(key, "");
    }

    /** Stores a login made by AccountLoginTask and tells the listeners. */
    void setLogin(String userName, String token, String userType) {
        String old = getUserName();
        // Loops over a copy, so a callback may add or remove callbacks while being told without
        // breaking the loop.
        for (IAccountChangeCallback callback : new ArrayList<IAccountChangeCallback>(mCallbacks)) {
            callback.onBeforeAccountChange(old, userName);
        }
        // The ssid hashes name, token and the current time, so each login gets a new session id,
        // even for the same user. apply() updates the in-memory values at once, so the
        // after-callbacks already read the new name.
        prefs().edit().putString("name", userName).putString("token", token).putString("type", userType)
                .putString("ssid", MD5.getMD5(userName + token + System.currentTimeMillis())).apply();
        for (IAccountChangeCallback callback : new ArrayList<IAccountChangeCallback>(mCallbacks)) {
            callback.onAfterAccountChange(old, userName);
        }
    }

    public void logout() {
        // Listeners hear a change to the empty user first; then clear() also removes avatar,
        // phone, the registered flag and the ssid that setLogin just wrote.
        setLogin("", "", "");
        prefs().edit().clear().apply();
    }

    /** Stores profile extras (JSON object: avatar, phone, registered). */
    public void updateExtInfo(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A key missing from the JSON keeps its stored value: {"phone":"x"} changes only the
            // phone. An invalid body is logged and nothing is written.
            prefs().edit().putString("avatar", json.optString("avatar", get("avatar")))
                    .putString("phone", json.optString("phone", get("phone")))
                    .putBoolean("registered", json.optBoolean("registered", isRegistered())).apply();
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** Signs request text with the user's token. */
    public String sign(String text) {
        // MD5 of the text followed by the token; with no token stored, only the text is hashed.
        return MD5.getMD5(text + get("token"));
    }

    public void addAccountChangeCallback(IAccountChangeCallback callback) {
        // Null and duplicate callbacks are ignored.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeAccountChangeCallback(IAccountChangeCallback callback) {
        mCallbacks.remove(callback);
    }

    public String getUserName() {
        return get("name");
    }

    public String getUserId() {
        return getUserName();
    }

    public String getUserType() {
        return get("type");
    }

    public String getUserAvatar() {
        return get("avatar");
    }

    public String getAvatarUrl() {
        return getUserAvatar();
    }

    public String getSessionId() {
        return get("ssid");
    }

    public String getUserSSID() {
        return getSessionId();
    }

    public boolean hasUserName() {
        return !TextUtils.isEmpty(getUserName());
    }

    public boolean hasAccount() {
        return hasUserName();
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(get("token"));
    }

    public boolean isLogin() {
        return hasUserName() && hasToken();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean hasLogin() {
        return isLogin();
    }

    public boolean isRegistered() {
        // With no stored flag, the current login state is the answer.
        return prefs().getBoolean("registered", isLogin());
    }

    public String getPhone() {
        return get("phone");
    }

    /**
     * Any non-empty stored phone counts as bound.
     */
    public boolean isBindPhone() {
        return !TextUtils.isEmpty(get("phone"));
    }
}
