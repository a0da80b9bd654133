package com.torbedor.iReader.app;

/**
 * The user's preference tags as chosen at first run (empty until chosen).
 */
public class UserPrefs {
    public static String[] prefs = new String[0];
}
