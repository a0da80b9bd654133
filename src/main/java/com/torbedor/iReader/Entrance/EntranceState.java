package com.torbedor.iReader.Entrance;

/**
 * Whether the web pages may open the reader's entrances now (off while an order page is being
 * handled), and the platform of the current login.
 */
public class EntranceState {
    public static int platformId;
    private static boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }
}
