package com.torbedor.iReader.account;

import java.util.HashMap;

/**
 * Takes a login that the host app made (user id, token, account type) into the reader's Account.
 */
public class AccountLoginTask {

    public static void update(String uid, String token, String type, HashMap<String, String> otherLoginInfo) {
        Account.getInstance().setLogin(uid == null ? "" : uid, token == null ? "" : token, type);
    }

    /** Hears the outcome of a login handed over by the host. */
    public interface Callback {
        void onLoginResult(boolean success);
    }

    /** Takes the host's login (as update does) and tells the callback. */
    public void login(String uid, String token, String type, HashMap<String, String> otherLoginInfo, Callback callback) {
        update(uid, token, type, otherLoginInfo);
        if (callback != null) {
            callback.onLoginResult(Account.getInstance().isLogin());
        }
    }
}
