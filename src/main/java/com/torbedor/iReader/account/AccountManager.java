package com.torbedor.iReader.account;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the signed-in user's parameters and signature to requests, and keeps the account usable.
 */
public class AccountManager {

    /** Adds "sign": the user's signature of the sorted name=value pairs. */
    public static void addSignParam(Map<String, String> map) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        map.put("sign", Account.getInstance().sign(text.toString()));
    }

    /** Adds the user name, then the signature. */
    public static void addUserSignParam(Map<String, String> map) {
        map.put("usr", Account.getInstance().getUserName());
        addSignParam(map);
    }

    /** Adds the user name and session id. */
    public static void appendAccountParams(Map<String, String> map) {
        map.put("usr", Account.getInstance().getUserName());
        map.put("ssid", Account.getInstance().getSessionId());
    }

    /** Makes sure the signed-in user's folders exist. */
    public static void refreshAccount() {
        if (Account.getInstance().isLogin()) {
            FILE.createDir(PATH.getWorkDir());
        }
    }

    /** A user name without token is left over from a broken login: sign it out. */
    public static void tryFixAccount() {
        if (Account.getInstance().hasUserName() && !Account.getInstance().hasToken()) {
            Account.getInstance().logout();
        }
    }
}
