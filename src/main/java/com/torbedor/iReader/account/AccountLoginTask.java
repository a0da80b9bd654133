package com.torbedor.iReader.account;

import java.util.HashMap;

/**
 * Takes a login that the host app made (user id, token, account type) into the reader's Account.
 */
public class AccountLoginTask {

    public static void update(String uid, String token, String type, HashMap<String, String> otherLoginInfo) {
        Account.getInstance().setLogin(uid == null ? "" : uid, token == null ? "" : token, type);
    }
}
