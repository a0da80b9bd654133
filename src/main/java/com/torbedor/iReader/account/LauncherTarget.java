package com.torbedor.iReader.account;

/**
 * What the login screen is opened for (its "LauncherFor" extra).
 */
public enum LauncherTarget {
    LOGIN, CHANGE_PWD, BIND_PHONE
}
