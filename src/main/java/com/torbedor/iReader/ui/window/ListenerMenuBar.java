/*
 * Callback contract for reader and comic menu-bar buttons, identified by the integer constants,
 * with a default adapter from a click to onMenuBar.
 */
package com.torbedor.iReader.ui.window;

public interface ListenerMenuBar {

    int MENU_BAR_BACK = 1;
    int MENU_BAR_SEARCH = 2;
    int MENU_BAR_MARK = 3;
    int MENU_BAR_MORE = 4;
    int MENU_BAR_EYES = 5;
    int MENU_BAR_PACKAGE = 6;
    int MENU_LONG_BAR_EYES = 7;
    int MENU_BAR_BBS = 8;
    int MENU_BAR_HISTORY = 10;
    int MENU_BAR_INMERSIVE = 11;
    int MENU_BAR_REWARD = 12;
    int MENU_BAR_CLOSE_IDEA = 14;
    int MENU_BAR_OPEN_IDEA = 15;
    int MENU_BAR_DEL_MARK = 16;
    int MENU_BAR_READ_DETAIL = 17;
    int MENU_BAR_ADD_BOOKSHELF = 18;
    int MENU_BAR_NIGHT = 19;
    int MENU_BAR_IDEA = 20;
    int MENU_BAR_NOTIFY = 21;
    int MENU_BAR_REPORT = 22;

    int CARTOON_MENU_BAR_BACK = 33;
    int CARTOON_MENU_BAR_DOWNLOAD = 34;
    int CARTOON_MENU_BAR_BBS = 35;
    int CARTOON_MENU_BAR_MORE = 36;

    int PDF2_MENU_BAR_REFLOW = 37;
    int MENU_BAR_GIFT = 38;
    int MENU_BAR_FRR_AD = 39;


    void onMenuBar(int id, int click, int checkedNow, int checkedLast);

    /** A button of a menu bar (its tag id) was pressed; check is its checked state. */
    default void onClick(android.view.View v, int id, boolean check) {
        // Passes the view's own id first and the button id second. check becomes 1 or 0 for
        // checkedNow, and checkedLast is always 0. For example, a checked button with id
        // MENU_BAR_NIGHT gives onMenuBar(v.getId(), 19, 1, 0).
        onMenuBar(v.getId(), id, check ? 1 : 0, 0);
    }
}
