package com.torbedor.iReader.account;

/**
 * Where the login screen was opened from (its "LauncherBy" extra).
 */
public enum LauncherSource {
    Unknow, Cloud, ORDER, SwitchUser, ACCOUNTSAFE, AppLock, OnlineShop, SEARCH
}
