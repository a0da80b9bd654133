/*
 * Callback receiving a selected tab id; the TAB constants run from 1 to 4.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城tab选择监听
 */
public interface BookCityTabListener {

    public static final int TAB_ONE = 1;
    public static final int TAB_TWO = 2;
    public static final int TAB_THREE = 3;
    public static final int TAB_FOUR = 4;

    void onTabSelected(int id);

}
