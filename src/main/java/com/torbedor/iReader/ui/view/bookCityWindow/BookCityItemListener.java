/*
 * Callback taking a URL and an int item code; ITEM_ONE and ITEM_TWO are 1 and 2.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

/**
 * 书城Item监听
 */
public interface BookCityItemListener {

    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;

    void onItemAction(String url, int itemCode);

}
