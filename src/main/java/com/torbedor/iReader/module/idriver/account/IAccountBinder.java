/*
 * Account binder with login-state checks, user identity and profile getters, key-based auth
 * lookups, account loading, logout and a real-name check. It extends IBinder, so it also exposes
 * both transact paths.
 */
package com.torbedor.iReader.module.idriver.account;

import com.torbedor.iReader.module.idriver.IBinder;

public interface IAccountBinder extends IBinder
{

    boolean hasAccount();

    boolean hasToken();

    boolean hasZyEid();

    String getUserID();

    String getUserName();

    String getAuthInfo(String key);

    String getAuthUID(String key);

    String getUserType();

    String getNickName();

    String getUserPhone();

    String getUserAvatar();

    String getUserSSID();

    String getZyeid();

    boolean hasAccountFirstLoad();

    void loadAccount();

    /**
     * 账号登出
     */
    void logout();

    /**
     * 账号是否已经实名制
     */
    boolean checkRealName();
    String getRecryptString(String key);
}
